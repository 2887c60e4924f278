package com.intellij.persistence.database;

import com.intellij.persistence.database.psi.DbDataSourceElement;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import java.awt.Component;

/** Swing helpers for the database tools. */
public class DbUIUtil {
  private DbUIUtil() {
  }

  /** Fills the combo with the data sources (after an empty choice when asked), each shown by its icon and name. */
  public static void configureDataSourceComboBox(JComboBox comboBox, DbDataSourceElement[] dataSources, boolean withEmptyItem) {
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    if (withEmptyItem) model.addElement(null);
    for (DbDataSourceElement dataSource : dataSources) model.addElement(dataSource);
    comboBox.setModel(model);
    comboBox.setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean hasFocus) {
        DbDataSourceElement dataSource = (DbDataSourceElement)value;
        JLabel label = (JLabel)super.getListCellRendererComponent(list, dataSource == null ? " " : dataSource.getName(), index, selected, hasFocus);
        label.setIcon(dataSource == null ? null : dataSource.getIcon());
        return label;
      }
    });
  }
}
