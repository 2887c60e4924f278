// Stand-in for the host IDE's popup handler (context menu of an action group): only the members this project calls.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class PopupHandler {
  public static void installPopupHandler(JComponent component, final ActionGroup group, final String place, final ActionManager actionManager) {
    component.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        show(e);
      }

      public void mouseReleased(MouseEvent e) {
        show(e);
      }

      private void show(MouseEvent e) {
        if (e.isPopupTrigger()) actionManager.createActionPopupMenu(place, group).getComponent().show(e.getComponent(), e.getX(), e.getY());
      }
    });
  }
}
