/*
 * Swing panel for result-export settings (opening and closing quotes, value separator, header row,
 * row numbers), plus static helpers that move those settings among the panel, a
 * DefaultValuesExtractor and PropertiesComponent storage. Text fields show values in escaped form,
 * so a tab appears as backslash-t, and the getters unescape them. Stored strings use the same
 * escaping. storeExporterProperties reads the panel into the extractor and storage,
 * restoreExporterProperties fills the extractor back from storage, and reset copies the extractor
 * into the panel. The layout is built in the constructor, and the label texts come from
 * DatabaseBundle with '&' marking mnemonics.
 */
package com.intellij.persistence.database.console;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Container;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class DataExportPropertiesComponent {
  /**
   * Storage keys; the two booleans are stored as "true"/"false", and the three strings in escaped
   * form.
   */
  @NonNls
  public static final String PROPERTY_EXTRACT_INCLUDE_HEADER = "JdbcConsole.Extract.IncludeHeader";
  @NonNls
  public static final String PROPERTY_EXTRACT_INCLUDE_ROW_NUMBERS = "JdbcConsole.Extract.IncludeRowNumbers";
  @NonNls
  public static final String PROPERTY_EXTRACT_OPENING_QUOTE = "JdbcConsole.Extract.OpeningQuote";
  @NonNls
  public static final String PROPERTY_EXTRACT_CLOSING_QUOTE = "JdbcConsole.Extract.ClosingQuote";
  @NonNls
  public static final String PROPERTY_EXTRACT_SEPARATOR = "JdbcConsole.Extract.Separator";

  private JTextField myValuesSeparatorTextField;
  /**
   * Field 1 holds the opening quote and field 2 the closing quote, as the getters and setters
   * below show.
   */
  private JTextField myStringQuotationTextField1;
  private JTextField myStringQuotationTextField2;
  private JCheckBox myIncludeHeaderCheckBox;
  private JCheckBox myIncludeRowNumberCheckBox;
  private JPanel myPanel;

  public DataExportPropertiesComponent() {
    $$$setupUI$$$();
  }

  /**
   * Values are read from the panel once, unescaped, then given to the extractor and also written
   * back escaped to storage.
   */
  public static void storeExporterProperties(@NotNull DefaultValuesExtractor valuesExtractor, @NotNull PropertiesComponent storage,
                                             @NotNull DataExportPropertiesComponent export) {
    valuesExtractor.setIncludeHeader(export.isIncludeHeader());
    valuesExtractor.setIncludeRowNumbers(export.isIncludeRowNumbers());
    valuesExtractor.setOpeningQuote(export.getStringOpeningQuote());
    valuesExtractor.setClosingQuote(export.getStringClosingQuote());
    valuesExtractor.setSeparator(export.getValuesSeparator());

    storage.setValue(PROPERTY_EXTRACT_INCLUDE_HEADER, String.valueOf(export.isIncludeHeader()));
    storage.setValue(PROPERTY_EXTRACT_INCLUDE_ROW_NUMBERS, String.valueOf(export.isIncludeRowNumbers()));
    storeStringValue(storage, PROPERTY_EXTRACT_OPENING_QUOTE, export.getStringOpeningQuote());
    storeStringValue(storage, PROPERTY_EXTRACT_CLOSING_QUOTE, export.getStringClosingQuote());
    storeStringValue(storage, PROPERTY_EXTRACT_SEPARATOR, export.getValuesSeparator());
  }

  public static void restoreExporterProperties(@NotNull DefaultValuesExtractor valuesExtractor, @NotNull PropertiesComponent storage) {
    // A key that was never stored reads as false.
    valuesExtractor.setIncludeHeader(storage.isValueSet(PROPERTY_EXTRACT_INCLUDE_HEADER) && storage.isTrueValue(PROPERTY_EXTRACT_INCLUDE_HEADER));
    valuesExtractor.setIncludeRowNumbers(storage.isValueSet(PROPERTY_EXTRACT_INCLUDE_ROW_NUMBERS) && storage.isTrueValue(PROPERTY_EXTRACT_INCLUDE_ROW_NUMBERS));
    valuesExtractor.setOpeningQuote(restoreStringValue(storage, PROPERTY_EXTRACT_OPENING_QUOTE));
    valuesExtractor.setClosingQuote(restoreStringValue(storage, PROPERTY_EXTRACT_CLOSING_QUOTE));
    valuesExtractor.setSeparator(restoreStringValue(storage, PROPERTY_EXTRACT_SEPARATOR));
  }

  /**
   * Escaping lets control characters such as a tab be stored as a readable two-character text.
   */
  private static void storeStringValue(@NotNull PropertiesComponent storage, @NotNull String propName, final String value) {
    storage.setValue(propName, StringUtil.escapeStringCharacters(value));
  }

  @NotNull
  private static String restoreStringValue(@NotNull PropertiesComponent storage, @NotNull String propName) {
    // When the key is absent, all three string settings, the separator included, fall back to a
    // single quote "'".
    return storage.isValueSet(propName) ? StringUtil.unescapeStringCharacters(storage.getValue(propName)) : "'";
  }

  public boolean isIncludeHeader() {
    return myIncludeHeaderCheckBox.isSelected();
  }

  public boolean isIncludeRowNumbers() {
    return myIncludeRowNumberCheckBox.isSelected();
  }

  public String getValuesSeparator() {
    // For example, a field holding backslash followed by 't' returns a one-character tab string.
    return StringUtil.unescapeStringCharacters(myValuesSeparatorTextField.getText());
  }

  public String getStringOpeningQuote() {
    return StringUtil.unescapeStringCharacters(myStringQuotationTextField1.getText());
  }

  public String getStringClosingQuote() {
    return StringUtil.unescapeStringCharacters(myStringQuotationTextField2.getText());
  }

  public void setIncludeHeader(final boolean val) {
    myIncludeHeaderCheckBox.setSelected(val);
  }

  public void setIncludeRowNumbers(final boolean val) {
    myIncludeRowNumberCheckBox.setSelected(val);
  }

  public void setStringOpeningQuote(final String val) {
    // This setter and the matching getter are inverses, so a real tab is shown as backslash-t and
    // read back as a tab.
    myStringQuotationTextField1.setText(StringUtil.escapeStringCharacters(val));
  }

  public void setStringClosingQuote(final String val) {
    myStringQuotationTextField2.setText(StringUtil.escapeStringCharacters(val));
  }

  public void setValuesSeparator(final String val) {
    myValuesSeparatorTextField.setText(StringUtil.escapeStringCharacters(val));
  }

  public JPanel getComponent() {
    return myPanel;
  }

  /**
   * Fills the panel from the extractor, the reverse of the first half of storeExporterProperties.
   */
  public void reset(final DefaultValuesExtractor exporter) {
    setIncludeHeader(exporter.isIncludeHeader());
    setIncludeRowNumbers(exporter.isIncludeRowNumbers());
    setStringOpeningQuote(exporter.getOpeningQuote());
    setStringClosingQuote(exporter.getClosingQuote());
    setValuesSeparator(exporter.getSeparator());
  }

  /** Method generated by IntelliJ IDEA GUI Designer
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    myPanel = new JPanel();
    // The grid has 5 rows and 2 columns: quotation label and quote fields, separator label and
    // field, header checkbox, row-number checkbox, then a spacer.
    myPanel.setLayout(new GridLayoutManager(5, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JLabel label1 = new JLabel();
    this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.export.quotation"));
    myPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label2 = new JLabel();
    this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.export.separator"));
    myPanel.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myValuesSeparatorTextField = new JTextField();
    // Each text field is 3 columns wide, as it holds only a short escaped string.
    myValuesSeparatorTextField.setColumns(3);
    myPanel.add(myValuesSeparatorTextField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JPanel panel1 = new JPanel();
    // A nested one-row panel places the opening-quote and closing-quote fields side by side in the
    // right cell of row 0.
    panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myPanel.add(panel1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myStringQuotationTextField1 = new JTextField();
    myStringQuotationTextField1.setColumns(3);
    panel1.add(myStringQuotationTextField1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myStringQuotationTextField2 = new JTextField();
    myStringQuotationTextField2.setColumns(3);
    panel1.add(myStringQuotationTextField2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer1 = new Spacer();
    // A vertical spacer in the last row takes any extra height, so the controls stay together at
    // the top.
    myPanel.add(spacer1, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    myIncludeHeaderCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(myIncludeHeaderCheckBox, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.export.header"));
    // Each checkbox spans both columns of its row.
    myPanel.add(myIncludeHeaderCheckBox, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myIncludeRowNumberCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(myIncludeRowNumberCheckBox, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.export.rownumber"));
    myPanel.add(myIncludeRowNumberCheckBox, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // Links the labels to their fields; the quotation label points at the opening-quote field
    // only.
    label1.setLabelFor(myStringQuotationTextField1);
    label2.setLabelFor(myValuesSeparatorTextField);
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() { return myPanel; }

  /**
   * @noinspection ALL
   */
  private void $$$loadLabelText$$$(JLabel component, String text) {
    // The first '&' followed by a character other than '&' marks the mnemonic, and each '&' is
    // removed. For example, "Se&parator" becomes "Separator" with mnemonic 'p' at index 2, since
    // two characters were appended before it. In "A&&B" the second '&' is kept as text, giving
    // "A&B" with no mnemonic.
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for(int i=0; i<text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        // A trailing lone '&' is dropped, and the loop ends there.
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    // A label without a mnemonic keeps its default settings.
    if (haveMnemonic) {
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * @noinspection ALL
   */
  private void $$$loadButtonText$$$(AbstractButton component, String text) {
    // Parses '&' markers by the same rules as the label version, but sets the mnemonic on a
    // button.
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for(int i=0; i<text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setMnemonic(mnemonic);
      // The index points at the character that was marked, so an earlier occurrence of the same
      // letter is not underlined instead.
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

}
