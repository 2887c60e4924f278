package com.intellij.persistence.database;

import com.intellij.persistence.database.psi.DbDataSourceElement;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import java.awt.Component;

public class DbUIUtil {
  private DbUIUtil() {
  }

  /** Lists the data sources in the combo, shown by name with their icon. */
  public static void configureDataSourceComboBox(JComboBox comboBox, DbDataSourceElement[] dataSources) {
    comboBox.setModel(new DefaultComboBoxModel(dataSources));
    comboBox.setSelectedItem(null);
    comboBox.setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value == null ? "" : ((DbDataSourceElement)value).getName(), index, isSelected, cellHasFocus);
        if (value != null) setIcon(((DbDataSourceElement)value).getIcon());
        return this;
      }
    });
  }
}
