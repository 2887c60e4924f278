// Stand-in for the host IDE's balloon message: only the members this project calls.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.MessageType;
import com.intellij.ui.awt.RelativePoint;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;

/** A tool tip shown at a point; each shown balloon's text is kept in SHOWN (a host's status line would show it too). */
public class Balloon {
  public static final List<String> SHOWN = new ArrayList<String>();

  public enum Position { below, above, atLeft, atRight }

  private final String myText;
  private final MessageType myType;

  public Balloon(String text, MessageType type) {
    myText = text;
    myType = type;
  }

  public void show(RelativePoint point, Position position) {
    SHOWN.add(myType + ": " + myText);
    if (point == null || point.getComponent() == null || !point.getComponent().isShowing()) return;
    JToolTip tip = new JToolTip();
    tip.setTipText(myText);
    java.awt.Point at = new java.awt.Point(point.getPoint());
    javax.swing.SwingUtilities.convertPointToScreen(at, point.getComponent());
    Popup popup = PopupFactory.getSharedInstance().getPopup(point.getComponent(), tip, at.x, at.y);
    popup.show();
  }
}
