// Stand-in for the host IDE's border factory: only the members this project calls.
package com.intellij.ui;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import java.awt.Color;
import java.awt.Font;

public class IdeBorderFactory {
  public static Border createEmptyBorder(int top, int left, int bottom, int right) {
    return new javax.swing.border.EmptyBorder(top, left, bottom, right);
  }

  private static TitledBorder titled(Border border, String title, int justification, int position, Font font, Color color, int style) {
    TitledBorder result = new TitledBorder(border, title, justification, position, font, color);
    Font base = result.getTitleFont() != null ? result.getTitleFont() : new java.awt.Label().getFont();
    if (base != null) result.setTitleFont(base.deriveFont(style, base.getSize2D() - 1));
    return result;
  }

  public static class PlainSmallWithIndent {
    public static TitledBorder createTitledBorder(Border border, String title, int justification, int position, Font font, Color color) {
      return titled(border, title, justification, position, font, color, Font.PLAIN);
    }
  }

  public static class BoldSmallWithoutIndent {
    public static TitledBorder createTitledBorder(Border border, String title, int justification, int position, Font font, Color color) {
      return titled(border, title, justification, position, font, color, Font.BOLD);
    }
  }

  public static class BoldSmallWithIndent {
    public static TitledBorder createTitledBorder(Border border, String title, int justification, int position, Font font, Color color) {
      return titled(border, title, justification, position, font, color, Font.BOLD);
    }
  }

  public static class PlainSmallWithoutIndent {
    public static TitledBorder createTitledBorder(Border border, String title, int justification, int position, Font font, Color color) {
      return titled(border, title, justification, position, font, color, Font.PLAIN);
    }
  }
}
