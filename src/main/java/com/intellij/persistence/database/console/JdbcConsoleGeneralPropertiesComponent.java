/*
 * Swing form for the general JDBC console settings: the SQL dialect, auto-commit, result page
 * size, and whether results open in a new tab. It keeps no values of its own. Setters write
 * straight into the widgets, and getters read them back when the caller needs them. $$$setupUI$$$
 * builds the grid of widgets, loading most label texts and their '&' mnemonic markers from the
 * DatabaseBundle resource bundle.
 */
package com.intellij.persistence.database.console;

import com.intellij.lang.Language;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DbUIUtil;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JdbcConsoleGeneralPropertiesComponent {
  private JComboBox myDialectComboBox;
  private JTextField myResultPageSizeTextField;
  private JCheckBox myNewTabCheckBox;
  private JCheckBox myAutocommitCheckBox;
  private JPanel myPanel;

  public JdbcConsoleGeneralPropertiesComponent() {
    // Must run before the combo setup, since $$$setupUI$$$ is what creates myDialectComboBox.
    $$$setupUI$$$();
    DbUIUtil.initLanguageComboBox(myDialectComboBox, false);
  }

  public void setResultPageSize(final int resultPageSize) {
    myResultPageSizeTextField.setText(String.valueOf(resultPageSize));
  }

  public void setDialect(final Language language) {
    myDialectComboBox.setSelectedItem(language);
  }

  public void setOpenResultsInNewTab(final boolean openResultsInNewTab) {
    myNewTabCheckBox.setSelected(openResultsInNewTab);
  }

  public int getPageSize() {
    // Text that does not parse falls back to 0, so "50" gives 50 while "" or "abc" give 0.
    return StringUtil.parseInt(myResultPageSizeTextField.getText(), 0);
  }

  public boolean isOpenResultsInNewTab() {
    return myNewTabCheckBox.isSelected();
  }

  public Language getDialect() {
    // Returns null when nothing is selected.
    return (Language) myDialectComboBox.getSelectedItem();
  }

  public boolean isAutocommit() {
    return myAutocommitCheckBox.isSelected();
  }

  public void setAutocommit(final boolean value) {
    myAutocommitCheckBox.setSelected(value);
  }

  public JPanel getComponent() {
    return myPanel;
  }

  private void $$$setupUI$$$() {
    final JPanel panel = new JPanel();
    myPanel = panel;
    // Five rows and two columns: row 0 holds the language, row 1 auto-commit, row 2 page size and
    // row 3 the new-tab box. Row 4 holds a vertical spacer that takes up extra height.
    panel.setLayout(new GridLayoutManager(5, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JLabel languageLabel = new JLabel();
    $$$loadLabelText$$$(languageLabel, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.label.language"));
    panel.add(languageLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JComboBox dialectComboBox = new JComboBox();
    myDialectComboBox = dialectComboBox;
    panel.add(dialectComboBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel pageSizeLabel = new JLabel();
    $$$loadLabelText$$$(pageSizeLabel, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.label.page.size"));
    panel.add(pageSizeLabel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JTextField pageSizeField = new JTextField();
    myResultPageSizeTextField = pageSizeField;
    // Sized for about three characters; the field does not stretch (FILL_NONE) and sits at the
    // east edge of its cell.
    pageSizeField.setColumns(3);
    panel.add(pageSizeField, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JCheckBox newTabCheckBox = new JCheckBox();
    myNewTabCheckBox = newTabCheckBox;
    $$$loadButtonText$$$(newTabCheckBox, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.label.new.tab"));
    // Spans both columns, as the auto-commit box does in row 1.
    panel.add(newTabCheckBox, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    panel.add(new Spacer(), new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    final JCheckBox autocommitCheckBox = new JCheckBox();
    myAutocommitCheckBox = autocommitCheckBox;
    // This text is fixed in code rather than loaded from the bundle.
    autocommitCheckBox.setText("Connection in auto-commit mode");
    autocommitCheckBox.setMnemonic('C');
    // Index 19 of "Connection in auto-commit mode" is the lowercase 'c' of "commit", so the
    // underline falls there rather than on the leading 'C'.
    autocommitCheckBox.setDisplayedMnemonicIndex(19);
    panel.add(autocommitCheckBox, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // Links each label to its field, so the label's mnemonic moves focus to that field.
    languageLabel.setLabelFor(dialectComboBox);
    pageSizeLabel.setLabelFor(pageSizeField);
  }

  /**
   * Returns the same panel as getComponent.
   */
  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }

  // The first single '&' marks the mnemonic character; "&&" stands for a literal '&'.
  private void $$$loadLabelText$$$(final JLabel label, final String text) {
    // Example: "A&&B &Col" yields the text "A&B Col" with mnemonic 'C' at index 4, the position
    // the character takes in the stripped text.
    final StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int index = 0; index < text.length(); index++) {
      if (text.charAt(index) == '&') {
        index++;
        // A lone '&' at the end of the text is dropped.
        if (index == text.length()) {
          break;
        }
        // Only the first single '&' sets the mnemonic; later single markers are removed, and the
        // character after them is kept as plain text.
        if (!haveMnemonic && text.charAt(index) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(index);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(index));
    }
    label.setText(result.toString());
    if (haveMnemonic) {
      label.setDisplayedMnemonic(mnemonic);
      label.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * Same parsing as $$$loadLabelText$$$, applied through the AbstractButton mnemonic methods.
   */
  private void $$$loadButtonText$$$(final AbstractButton button, final String text) {
    final StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int index = 0; index < text.length(); index++) {
      if (text.charAt(index) == '&') {
        index++;
        if (index == text.length()) {
          break;
        }
        if (!haveMnemonic && text.charAt(index) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(index);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(index));
    }
    button.setText(result.toString());
    if (haveMnemonic) {
      button.setMnemonic(mnemonic);
      button.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
