/*
 * Shows a text that may be shortened: the policy produces ever shorter forms of the full text
 * until one fits the parent's width less the icon, and the full text stays as the tooltip.
 * Clipping runs again when the text or the icon changes and each time the parent is resized.
 */
package com.intellij.javaee.module.view;

import com.intellij.util.ui.FilePathSplittingPolicy;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** A label that shortens its text by the policy so that it fits the width of the given parent. */
public class FilePathClipperComponent extends JPanel {
  private final JLabel myLabel = new JLabel();
  private final JComponent myParent;
  private final FilePathSplittingPolicy myPolicy;
  private String myText;

  public FilePathClipperComponent(String text, JComponent parent, Icon icon, FilePathSplittingPolicy policy) {
    super(new BorderLayout());
    add(myLabel, BorderLayout.CENTER);
    myParent = parent;
    myPolicy = policy;
    myLabel.setIcon(icon);
    parent.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        clip();
      }
    });
    setText(text);
  }

  public void setText(String text) {
    myText = text;
    clip();
  }

  public String getText() {
    return myText;
  }

  public void setClipperIcon(Icon icon) {
    myLabel.setIcon(icon);
    clip();
  }

  public void setColor(Color color) {
    myLabel.setForeground(color);
  }

  private void clip() {
    // The usable width is the parent's width less the icon and its text gap when there is an icon;
    // if that is zero or less, as before the parent is laid out, the text is shown whole.
    int width = myParent.getWidth() - (myLabel.getIcon() == null ? 0 : myLabel.getIcon().getIconWidth() + myLabel.getIconTextGap());
    String shown = myText;
    if (width > 0) {
      // Tries lengths from the full length down to 1; if none fits, the form for length 1 is
      // shown, and an empty text skips the loop.
      for (int length = myText.length(); length > 0; length--) {
        shown = myPolicy.getPresentableName(myText, length);
        if (myLabel.getFontMetrics(myLabel.getFont()).stringWidth(shown) <= width) break;
      }
    }
    myLabel.setText(shown);
    myLabel.setToolTipText(myText);
  }
}
