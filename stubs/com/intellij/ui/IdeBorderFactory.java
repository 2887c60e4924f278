// Stand-in for the host IDE's border factory: only the members this project calls.
package com.intellij.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import java.awt.Color;
import java.awt.Font;

public class IdeBorderFactory {
  public static class BoldSmallWithIndent {
    public static TitledBorder createTitledBorder(Border border, String title, int justification, int position, Font font, Color color) {
      TitledBorder titled = BorderFactory.createTitledBorder(border, title, justification, position, font, color);
      Font base = titled.getTitleFont();
      if (font == null && base != null) titled.setTitleFont(base.deriveFont(Font.BOLD));
      return titled;
    }
  }
}
