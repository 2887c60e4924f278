// Stand-in for the host IDE's language console (an input editor under a history view): only the members this project calls.
package com.intellij.execution.console;

import com.intellij.lang.Language;
import com.intellij.openapi.editor.ex.DocumentEx;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.impl.TextComponentEditor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/** The input editor; the UI update runnable runs after each edit and caret move. */
public class LanguageConsoleImpl {
  private final TextComponentEditor myConsoleEditor = new TextComponentEditor();
  private Runnable myUiUpdateRunnable;

  public LanguageConsoleImpl(Project project, String title, Language language) {
    JTextComponent area = (JTextComponent)myConsoleEditor.getContentComponent();
    area.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        update();
      }

      public void removeUpdate(DocumentEvent e) {
        update();
      }

      public void changedUpdate(DocumentEvent e) {
      }
    });
    area.addCaretListener(new CaretListener() {
      public void caretUpdate(CaretEvent e) {
        update();
      }
    });
  }

  private void update() {
    if (myUiUpdateRunnable != null) myUiUpdateRunnable.run();
  }

  public Editor getConsoleEditor() {
    return myConsoleEditor;
  }

  public Editor getCurrentEditor() {
    return myConsoleEditor;
  }

  public DocumentEx getEditorDocument() {
    return myConsoleEditor.getDocument();
  }

  public boolean isFullEditorMode() {
    return false;
  }

  /** The console has no file of its own. */
  public PsiFile getFile() {
    // Always null in this stub. The IDE's console backs its input editor with a PSI file of the
    // console's language.
    return null;
  }

  public void setUiUpdateRunnable(Runnable uiUpdateRunnable) {
    myUiUpdateRunnable = uiUpdateRunnable;
  }
}
