package com.intellij.persistence.database;

import com.intellij.persistence.database.psi.DbDataSourceElement;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class DbUIUtil {
  /** The data sources as the combo's items, shown by name; with allowEmpty a first empty item stands for none. */
  public static void configureDataSourceComboBox(JComboBox combo, DbDataSourceElement[] dataSources, boolean allowEmpty) {
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    if (allowEmpty) model.addElement(null);
    for (DbDataSourceElement dataSource : dataSources) model.addElement(dataSource);
    combo.setModel(model);
    combo.setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        String text = value instanceof DbDataSourceElement ? ((DbDataSourceElement)value).getName() : "<none>";
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
      }
    });
  }
}
