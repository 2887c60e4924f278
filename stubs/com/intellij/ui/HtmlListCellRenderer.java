// Stand-in for the host IDE's HTML list renderer: only the members this project calls.
package com.intellij.ui;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import java.awt.Component;
import java.awt.Font;

public abstract class HtmlListCellRenderer<T> implements ListCellRenderer<T> {
  private final ListCellRenderer myOriginal;
  private final StringBuilder myText = new StringBuilder();

  public HtmlListCellRenderer(ListCellRenderer original) {
    myOriginal = original;
  }

  protected abstract void doCustomize(JList list, T value, int index, boolean selected, boolean hasFocus);

  public void append(String fragment, SimpleTextAttributes attributes) {
    String text = fragment.replace("&", "&amp;").replace("<", "&lt;");
    if ((attributes.getStyle() & Font.BOLD) != 0) text = "<b>" + text + "</b>";
    if (attributes.getFgColor() != null) {
      text = String.format("<font color=\"#%06x\">%s</font>", attributes.getFgColor().getRGB() & 0xffffff, text);
    }
    myText.append(text);
  }

  @SuppressWarnings("unchecked")
  public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean selected, boolean hasFocus) {
    myText.setLength(0);
    doCustomize(list, value, index, selected, hasFocus);
    return myOriginal.getListCellRendererComponent(list, "<html>" + myText + "</html>", index, selected, hasFocus);
  }
}
