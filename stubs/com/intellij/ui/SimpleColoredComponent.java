// Stand-in for the host IDE's colored text component (text fragments with their own attributes and an icon): only the members this project calls.
package com.intellij.ui;

import javax.swing.JLabel;
import java.awt.Color;
import java.awt.Font;

public class SimpleColoredComponent extends JLabel {
  private final StringBuilder myHtml = new StringBuilder();
  private final StringBuilder myPlain = new StringBuilder();

  public void clear() {
    myHtml.setLength(0);
    myPlain.setLength(0);
    setText("");
    setIcon(null);
  }

  public void append(String fragment, SimpleTextAttributes attributes) {
    String text = fragment.replace("&", "&amp;").replace("<", "&lt;");
    if ((attributes.getStyle() & Font.BOLD) != 0) text = "<b>" + text + "</b>";
    if ((attributes.getStyle() & Font.ITALIC) != 0) text = "<i>" + text + "</i>";
    Color color = attributes.getFgColor();
    if (color != null) text = "<font color='#" + Integer.toHexString(color.getRGB() & 0xFFFFFF | 0x1000000).substring(1) + "'>" + text + "</font>";
    myHtml.append(text);
    myPlain.append(fragment);
    setText("<html>" + myHtml + "</html>");
  }

  /** The text of the fragments, without attributes. */
  public String toString() {
    return myPlain.toString();
  }
}
