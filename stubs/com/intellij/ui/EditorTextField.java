// Stand-in for the host IDE's editor text field (a text field, or a text area showing a document, with document events): only the members this project calls.
package com.intellij.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import java.awt.BorderLayout;
import java.awt.Color;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EditorTextField extends JPanel {
  private final JTextField myField = new JTextField();
  private final List<DocumentListener> myListeners = new CopyOnWriteArrayList<DocumentListener>();
  private final boolean myEditorMode;
  private EditorEx myEditor;
  private Document myDocument = new Document() {
    public String getText() {
      return myField.getText();
    }

    public int getTextLength() {
      return myField.getText().length();
    }

    public void insertString(int offset, CharSequence s) {
      try {
        myField.getDocument().insertString(offset, s.toString(), null);
      }
      catch (BadLocationException e) {
        throw new IllegalArgumentException(e);
      }
    }

    public void addDocumentListener(DocumentListener listener) {
      myListeners.add(listener);
    }
  };

  /** A one-line field typed into directly. */
  public EditorTextField() {
    super(new BorderLayout());
    myEditorMode = false;
    add(myField, BorderLayout.CENTER);
    ((AbstractDocument)myField.getDocument()).setDocumentFilter(new DocumentFilter() {
      public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
        replace(fb, offset, 0, string, attr);
      }

      public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
        replace(fb, offset, length, "", null);
      }

      public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        DocumentEvent event = new DocumentEvent(myDocument);
        for (DocumentListener listener : myListeners) listener.beforeDocumentChange(event);
        fb.replace(offset, length, text, attrs);
        for (DocumentListener listener : myListeners) listener.documentChanged(event);
      }
    });
  }

  /** An editor of a file type's text, shown in the editor that {@link #createEditor()} makes. */
  public EditorTextField(String text, Project project, LanguageFileType fileType) {
    super(new BorderLayout());
    myEditorMode = true;
    myDocument = EditorFactory.getInstance().createDocument(text);
  }

  protected EditorEx createEditor() {
    EditorEx editor = new EditorEx();
    editor.getContentComponent().setLineWrap(isOneLineMode());
    return editor;
  }

  protected boolean isOneLineMode() {
    return true;
  }

  private EditorEx getEditor() {
    if (myEditor == null) {
      myEditor = createEditor();
      add(myEditor.getComponent(), BorderLayout.CENTER);
    }
    return myEditor;
  }

  public void addNotify() {
    if (myEditorMode) getEditor();
    super.addNotify();
  }

  public Document getDocument() {
    return myDocument;
  }

  public void setDocument(Document document) {
    myDocument = document;
    getEditor().getContentComponent().setText(document.getText());
    getEditor().getContentComponent().setCaretPosition(0);
  }

  public String getText() {
    return myDocument.getText();
  }

  public void setText(String text) {
    // In the editor mode this writes only the hidden plain field, so the document and shown editor
    // keep their old text, unlike the IDE's EditorTextField, whose setText replaces the document
    // text.
    myField.setText(text);
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    myField.setEnabled(enabled);
  }

  public void selectAll() {
    // Selects text only in the plain field, so in the editor mode the shown editor's text is not
    // selected, unlike the IDE's class.
    myField.selectAll();
  }

  public Color getBackground() {
    return myField == null ? super.getBackground() : myField.getBackground();
  }
}
