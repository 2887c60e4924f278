package com.intellij.persistence.database;

import com.intellij.lang.Language;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.sql.dialects.SqlDialectSupport;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class DbUIUtil {
  /** The SQL dialects (one per registered dialect support) as the combo's items; with allowEmpty a first empty item. */
  public static void initLanguageComboBox(JComboBox combo, boolean allowEmpty) {
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    if (allowEmpty) model.addElement(null);
    for (SqlDialectSupport support : SqlDialectSupport.EP_NAME.getExtensions()) model.addElement(support.getLanguageDialect());
    combo.setModel(model);
    combo.setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        String text = value instanceof Language ? ((Language)value).getDisplayName() : "<none>";
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
      }
    });
  }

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
