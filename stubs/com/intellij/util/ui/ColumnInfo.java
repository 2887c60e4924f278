// Stand-in for the host IDE's table column description: only the members this project calls.
package com.intellij.util.ui;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class ColumnInfo<Item, Aspect> {
  private final String myName;

  public ColumnInfo(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public abstract Aspect valueOf(Item item);

  public void setValue(Item item, Aspect value) {
  }

  public boolean isCellEditable(Item item) {
    return false;
  }

  public TableCellRenderer getRenderer(Item item) {
    return null;
  }

  public TableCellRenderer getCustomizedRenderer(Item item, TableCellRenderer renderer) {
    return renderer;
  }

  public TableCellEditor getEditor(Item item) {
    return null;
  }

  /** A fixed width, or -1 for a column that takes its share. */
  public int getWidth(JTable table) {
    return -1;
  }

  public int getAdditionalWidth() {
    return 0;
  }
}
