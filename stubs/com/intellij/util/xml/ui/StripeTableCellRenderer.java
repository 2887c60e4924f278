// Stand-in for the host IDE's striped table renderer: only the members this project calls.
package com.intellij.util.xml.ui;

import java.awt.Color;

public class StripeTableCellRenderer {
  public static Color darken(Color color) {
    return new Color(color.getRed() * 9 / 10, color.getGreen() * 9 / 10, color.getBlue() * 9 / 10);
  }
}
