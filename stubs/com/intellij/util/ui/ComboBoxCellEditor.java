// Stand-in for the host IDE's combo box cell editor (items asked anew each time editing starts): only the members this project calls.
package com.intellij.util.ui;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import java.awt.Component;
import java.util.List;

public abstract class ComboBoxCellEditor extends DefaultCellEditor {
  public ComboBoxCellEditor() {
    super(new JComboBox());
  }

  protected abstract List<String> getComboBoxItems();

  protected boolean isComboboxEditable() {
    return false;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    JComboBox comboBox = (JComboBox)getComponent();
    comboBox.setModel(new DefaultComboBoxModel(getComboBoxItems().toArray()));
    comboBox.setEditable(isComboboxEditable());
    return super.getTableCellEditorComponent(table, value, isSelected, row, column);
  }
}
