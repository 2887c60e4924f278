// Stand-in for the host IDE's popup factory (action groups as popup menus): only the members this project calls.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.actionSystem.*;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import java.awt.Component;
import java.awt.event.ActionEvent;

public class JBPopupFactory {
  public enum ActionSelectionAid {NUMBERING, MNEMONICS, SPEEDSEARCH}

  private static final JBPopupFactory ourInstance = new JBPopupFactory();

  public static JBPopupFactory getInstance() {
    return ourInstance;
  }

  public ListPopup createActionGroupPopup(String title, ActionGroup group, final DataContext dataContext, ActionSelectionAid aid,
                                          boolean showDisabledActions) {
    final JPopupMenu menu = new JPopupMenu(title);
    int number = 1;
    for (final AnAction action : group.getChildren()) {
      if (action == null || action instanceof Separator) continue;
      final AnActionEvent event = new AnActionEvent(null, dataContext, "", action.getTemplatePresentation(), ActionManager.getInstance(), 0);
      action.update(event);
      if (!event.getPresentation().isEnabled() && !showDisabledActions) continue;
      String text = (aid == ActionSelectionAid.NUMBERING ? number++ + ". " : "") + action.getTemplatePresentation().getText();
      menu.add(new AbstractAction(text) {
        public void actionPerformed(ActionEvent e) {
          action.actionPerformed(event);
        }
      }).setEnabled(event.getPresentation().isEnabled());
    }
    return new ListPopup() {
      public void setFinalRunnable(final Runnable runnable) {
        menu.addPopupMenuListener(new PopupMenuListener() {
          public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
          }

          public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            javax.swing.SwingUtilities.invokeLater(runnable);
          }

          public void popupMenuCanceled(PopupMenuEvent e) {
          }
        });
      }

      public void showUnderneathOf(Component component) {
        menu.show(component, 0, component.getHeight());
      }
    };
  }
}
