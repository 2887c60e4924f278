// Stand-in for the host IDE's labelled text field panel: only the members this project calls.
package com.intellij.ui;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class FieldPanel extends AbstractFieldPanel {
  private final JTextField myTextField;

  public FieldPanel() {
    this(new JTextField(30));
  }

  private FieldPanel(JTextField field) {
    super(field);
    myTextField = field;
    field.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        fireChanged();
      }

      public void removeUpdate(DocumentEvent e) {
        fireChanged();
      }

      public void changedUpdate(DocumentEvent e) {
        fireChanged();
      }
    });
  }

  public String getText() {
    return myTextField.getText();
  }

  public void setText(String text) {
    myTextField.setText(text);
  }
}
