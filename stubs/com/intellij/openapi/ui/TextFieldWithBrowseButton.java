// Stand-in for the host IDE's text field with a browse button: only the members this project calls.
package com.intellij.openapi.ui;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.BorderLayout;
import java.awt.event.ActionListener;

public class TextFieldWithBrowseButton extends JPanel {
  private final JTextField myTextField = new JTextField();
  private final JButton myButton = new JButton("...");

  public TextFieldWithBrowseButton() {
    super(new BorderLayout(2, 0));
    add(myTextField, BorderLayout.CENTER);
    add(myButton, BorderLayout.EAST);
  }

  public JTextField getTextField() {
    return myTextField;
  }

  public JButton getButton() {
    return myButton;
  }

  public String getText() {
    return myTextField.getText();
  }

  public void setText(String text) {
    myTextField.setText(text);
  }

  public void setEditable(boolean editable) {
    myTextField.setEditable(editable);
  }

  public void addActionListener(ActionListener listener) {
    myButton.addActionListener(listener);
  }
}
