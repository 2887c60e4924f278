// Stand-in for the host IDE's colored list cell renderer: only the members this project calls.
package com.intellij.ui;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import java.awt.Component;

public abstract class ColoredListCellRenderer extends SimpleColoredComponent implements ListCellRenderer {
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean hasFocus) {
    clear();
    setOpaque(true);
    setBackground(selected ? list.getSelectionBackground() : list.getBackground());
    customizeCellRenderer(list, value, index, selected, hasFocus);
    return this;
  }

  protected abstract void customizeCellRenderer(JList list, Object value, int index, boolean selected, boolean hasFocus);
}
