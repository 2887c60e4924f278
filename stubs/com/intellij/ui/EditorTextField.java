// Stand-in for the host IDE's editor text field (a plain text area showing the document): only the members this project calls.
package com.intellij.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;

import javax.swing.JPanel;
import java.awt.BorderLayout;

public class EditorTextField extends JPanel {
  private final Project myProject;
  private final LanguageFileType myFileType;
  private Document myDocument;
  private EditorEx myEditor;

  public EditorTextField(String text, Project project, LanguageFileType fileType) {
    super(new BorderLayout());
    myProject = project;
    myFileType = fileType;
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
    getEditor();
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
}
