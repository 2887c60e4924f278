/*
 * Provides the general tab of the table editor properties dialog: one page-size text field inside
 * a panel built in the constructor. Callers fill the field with setResultPageSize, show the panel
 * from getComponent, and read the edited value back as an int with getPageSize.
 */
package com.intellij.persistence.database.editor;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DatabaseTableEditorGeneralPropertiesComponent {
  private JTextField myResultPageSizeTextField;

  private JPanel myPanel;

  public DatabaseTableEditorGeneralPropertiesComponent() {
    $$$setupUI$$$();
  }

  /**
   * Parses the field text with StringUtil.parseInt and falls back to 0 when it is not a number, so
   * "100" yields 100 while "abc" or an empty field yields 0.
   */
  public int getPageSize() {
    return StringUtil.parseInt(myResultPageSizeTextField.getText(), 0);
  }

  public void setResultPageSize(int pageSize) {
    myResultPageSizeTextField.setText(String.valueOf(pageSize));
  }

  public JPanel getComponent() {
    return myPanel;
  }

  // Builds the form: a "Page size" label with its text field, and a spacer below
  private void $$$setupUI$$$() {
    JPanel panel = new JPanel();
    myPanel = panel;
    // Two rows by two columns with no insets; the -1 gaps leave the horizontal and vertical
    // spacing to the layout's defaults.
    panel.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));

    JLabel label = new JLabel();
    label.setText("Page size");
    // The mnemonic underlines the first character of "Page size"; together with setLabelFor at the
    // end, pressing it moves focus to the text field.
    label.setDisplayedMnemonic('P');
    label.setDisplayedMnemonicIndex(0);
    panel.add(label, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    JTextField field = new JTextField();
    myResultPageSizeTextField = field;
    // Three columns sizes the field for short numbers; it may grow horizontally but keeps a fixed
    // height.
    field.setColumns(3);
    panel.add(field, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    // The spacer takes the second row and wants to grow vertically, which keeps the label and
    // field pinned to the top when the panel is taller than needed.
    panel.add(new Spacer(), new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    label.setLabelFor(field);
  }

  /**
   * Returns the same panel as getComponent.
   */
  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }
}
