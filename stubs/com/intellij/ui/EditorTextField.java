// Stand-in for the host IDE's one-line editor field (a text field with document events): only the members this project calls.
package com.intellij.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;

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
  private final Document myDocument = new Document() {
    public String getText() {
      return myField.getText();
    }

    public void addDocumentListener(DocumentListener listener) {
      myListeners.add(listener);
    }
  };

  public EditorTextField() {
    super(new BorderLayout());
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

  public Document getDocument() {
    return myDocument;
  }

  public String getText() {
    return myField.getText();
  }

  public void setText(String text) {
    myField.setText(text);
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    myField.setEnabled(enabled);
  }

  public void selectAll() {
    myField.selectAll();
  }

  public Color getBackground() {
    return myField == null ? super.getBackground() : myField.getBackground();
  }
}
