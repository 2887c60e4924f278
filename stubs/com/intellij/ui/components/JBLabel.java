// Stand-in for the host IDE's label (style, colour, width anchor): only the members this project calls.
package com.intellij.ui.components;

import com.intellij.util.ui.UIUtil;

import javax.swing.JComponent;
import javax.swing.JLabel;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

public class JBLabel extends JLabel {
  private JComponent myAnchor;

  public void setComponentStyle(UIUtil.ComponentStyle style) {
    Font font = getFont();
    if (font != null && style != UIUtil.ComponentStyle.REGULAR) {
      setFont(font.deriveFont(font.getSize2D() - (style == UIUtil.ComponentStyle.SMALL ? 2 : 4)));
    }
  }

  public void setFontColor(UIUtil.FontColor color) {
    setForeground(color == UIUtil.FontColor.BRIGHTER ? Color.GRAY : null);
  }

  /** The label takes at least the width of the anchor, so labels of a form line up. */
  public void setAnchor(JComponent anchor) {
    myAnchor = anchor;
  }

  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    if (myAnchor != null && myAnchor != this) size.width = Math.max(size.width, myAnchor.getPreferredSize().width);
    return size;
  }
}
