// Stand-in for the host IDE's list renderer wrapper: only the members this project calls.
package com.intellij.ide.ui;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import java.awt.Component;

public abstract class ListCellRendererWrapper<T> implements ListCellRenderer<T> {
  private final ListCellRenderer myOriginal;
  private String myText;

  public ListCellRendererWrapper(ListCellRenderer original) {
    myOriginal = original;
  }

  public abstract void customize(JList list, T value, int index, boolean selected, boolean hasFocus);

  public void setText(String text) {
    myText = text;
  }

  @SuppressWarnings("unchecked")
  public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean selected, boolean hasFocus) {
    myText = null;
    if (value != null) customize(list, value, index, selected, hasFocus);
    Component component = myOriginal.getListCellRendererComponent(list, value, index, selected, hasFocus);
    if (myText != null && component instanceof JLabel) ((JLabel)component).setText(myText);
    return component;
  }
}
