// Stand-in for the host IDE's colored table cell renderer: only the members this project calls.
package com.intellij.ui;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import java.awt.Component;

public abstract class ColoredTableCellRenderer extends SimpleColoredComponent implements TableCellRenderer {
  public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
    clear();
    setOpaque(true);
    setBackground(selected ? table.getSelectionBackground() : table.getBackground());
    customizeCellRenderer(table, value, selected, hasFocus, row, column);
    return this;
  }

  protected abstract void customizeCellRenderer(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column);
}
