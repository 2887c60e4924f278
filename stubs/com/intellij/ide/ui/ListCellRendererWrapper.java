// Stand-in for the host IDE's list cell renderer wrapper: only the members this project calls.
package com.intellij.ide.ui;

import javax.swing.*;
import java.awt.Component;

public abstract class ListCellRendererWrapper<T> implements ListCellRenderer {
  private final ListCellRenderer myDelegate;
  private String myText;
  private Icon myIcon;

  public ListCellRendererWrapper(ListCellRenderer delegate) {
    myDelegate = delegate;
  }

  public abstract void customize(JList list, T value, int index, boolean selected, boolean hasFocus);

  public void setText(String text) {
    myText = text;
  }

  public void setIcon(Icon icon) {
    myIcon = icon;
  }

  @SuppressWarnings("unchecked")
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean hasFocus) {
    myText = null;
    myIcon = null;
    customize(list, (T)value, index, selected, hasFocus);
    Component component = myDelegate.getListCellRendererComponent(list, myText != null ? myText : value, index, selected, hasFocus);
    if (component instanceof JLabel) ((JLabel)component).setIcon(myIcon);
    return component;
  }
}
