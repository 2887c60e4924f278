// Stand-in for the host IDE's command line field: only the members this project calls.
package com.intellij.ui;

import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.BorderLayout;

public class RawCommandLineEditor extends JPanel {
  private final JTextField myTextField = new JTextField();

  public RawCommandLineEditor() {
    super(new BorderLayout());
    add(myTextField, BorderLayout.CENTER);
  }

  /**
   * A tooltip here; the IDE titles its editing dialog with it.
   */
  public void setDialogCaption(String caption) {
    myTextField.setToolTipText(caption);
  }

  public JTextField getTextField() {
    return myTextField;
  }

  public String getText() {
    return myTextField.getText();
  }

  public void setText(String text) {
    myTextField.setText(text);
  }
}
