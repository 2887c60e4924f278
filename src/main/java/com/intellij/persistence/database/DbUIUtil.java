package com.intellij.persistence.database;

import com.intellij.lang.Language;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.sql.dialects.SqlDialectSupport;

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

  /** The SQL dialects (one per registered dialect support) as the combo's items; with allowEmpty a first empty item. */
  public static void initLanguageComboBox(JComboBox combo, boolean allowEmpty) {
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    // The null first item stands for no dialect.
    if (allowEmpty) model.addElement(null);
    // Items follow the order in which the extension point lists its extensions.
    for (SqlDialectSupport support : SqlDialectSupport.EP_NAME.getExtensions()) model.addElement(support.getLanguageDialect());
    combo.setModel(model);
    combo.setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        String text = value instanceof Language ? ((Language)value).getDisplayName() : "<none>";
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
      }
    });
  }

  /** Fills the combo with the data sources (after an empty choice when asked), each shown by its icon and name. */
  public static void configureDataSourceComboBox(JComboBox comboBox, DbDataSourceElement[] dataSources, boolean withEmptyItem) {
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    // The null item stands for no data source.
    if (withEmptyItem) model.addElement(null);
    for (DbDataSourceElement dataSource : dataSources) model.addElement(dataSource);
    comboBox.setModel(model);
    comboBox.setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean hasFocus) {
        DbDataSourceElement dataSource = (DbDataSourceElement)value;
        // The null item shows a single space rather than empty text, since an empty label would
        // give the row no height.
        JLabel label = (JLabel)super.getListCellRendererComponent(list, dataSource == null ? " " : dataSource.getName(), index, selected, hasFocus);
        // The renderer component is reused for every cell, so the icon is set, or cleared, on each
        // call.
        label.setIcon(dataSource == null ? null : dataSource.getIcon());
        return label;
      }
    });
  }

  /** Lists the data sources in the combo, shown by name with their icon. */
  public static void configureDataSourceComboBox(JComboBox comboBox, DbDataSourceElement[] dataSources) {
    // DefaultComboBoxModel selects the first item of an array it is given. The next line undoes
    // that, so nothing starts selected.
    comboBox.setModel(new DefaultComboBoxModel(dataSources));
    comboBox.setSelectedItem(null);
    comboBox.setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Text rather than the element is passed, so the cell shows the name, not toString. For
        // text, super also clears the icon.
        super.getListCellRendererComponent(list, value == null ? "" : ((DbDataSourceElement)value).getName(), index, isSelected, cellHasFocus);
        // A null item keeps the icon super cleared, so it shows no icon.
        if (value != null) setIcon(((DbDataSourceElement)value).getIcon());
        return this;
      }
    });
  }
}
