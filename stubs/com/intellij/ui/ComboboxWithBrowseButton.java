// Stand-in for the host IDE's combo box with a browse button: only the members this project calls.
package com.intellij.ui;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.event.ActionListener;

public class ComboboxWithBrowseButton extends JPanel {
  private final JComboBox myComboBox = new JComboBox();
  private final JButton myButton = new JButton("...");

  public ComboboxWithBrowseButton() {
    super(new BorderLayout(2, 0));
    add(myComboBox, BorderLayout.CENTER);
    add(myButton, BorderLayout.EAST);
  }

  public JComboBox getComboBox() {
    return myComboBox;
  }

  public JButton getButton() {
    return myButton;
  }

  public void addActionListener(ActionListener listener) {
    myButton.addActionListener(listener);
  }

  public void setButtonEnabled(boolean enabled) {
    myButton.setEnabled(enabled);
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    myComboBox.setEnabled(enabled);
    myButton.setEnabled(enabled);
  }
}
