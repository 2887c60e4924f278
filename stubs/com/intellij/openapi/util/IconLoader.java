// Stand-in for the host IDE's icon loader (blank placeholders of the usual size): only the members this project calls.
package com.intellij.openapi.util;

import javax.swing.Icon;
import java.awt.Component;
import java.awt.Graphics;

public class IconLoader {
  public static Icon getIcon(String path) {
    final int size = path.contains("Big") || path.contains("big") ? 32 : 16;
    // Paints nothing; the IDE loads the image from path.
    return new Icon() {
      public void paintIcon(Component c, Graphics g, int x, int y) {
      }

      public int getIconWidth() {
        return size;
      }

      public int getIconHeight() {
        return size;
      }
    };
  }

  public static Icon findIcon(String path) {
    return getIcon(path);
  }
}
