// Stand-in for the host IDE's list popup: only the members this project calls.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/** A popup menu with one item per value of the step; choosing one calls onChosen, closing it otherwise calls canceled. */
public class ListPopup {
  /** The popup shown last (where it shows depends on the display; the step is what was offered). */
  public static ListPopup ourLastShown;
  private final JPopupMenu myMenu = new JPopupMenu();
  private final ListPopupStep<?> myStep;
  private boolean myChosen;
  private Runnable myFinalRunnable;

  public <T> ListPopup(final ListPopupStep<T> step) {
    myStep = step;
    myMenu.setLabel(step.getTitle());
    for (final T value : step.getValues()) {
      if (step instanceof com.intellij.openapi.ui.popup.util.BaseListPopupStep &&
          ((com.intellij.openapi.ui.popup.util.BaseListPopupStep<T>)step).getSeparatorAbove(value) != null) {
        // The separator's text is dropped here; the IDE's list popup shows it.
        myMenu.addSeparator();
      }
      JMenuItem item = new JMenuItem(step.getTextFor(value), step.getIconFor(value));
      item.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          myChosen = true;
          step.onChosen(value, true);
          if (myFinalRunnable != null) myFinalRunnable.run();
        }
      });
      myMenu.add(item);
    }
    myMenu.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
      }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
      }

      public void popupMenuCanceled(PopupMenuEvent e) {
        if (!myChosen) step.canceled();
      }
    });
  }

  public ListPopupStep<?> getListStep() {
    return myStep;
  }

  public void showUnderneathOf(Component component) {
    ourLastShown = this;
    if (component.isShowing()) myMenu.show(component, 0, component.getHeight());
  }

  public void showInBestPositionFor(Editor editor) {
    showUnderneathOf(editor.getContentComponent());
  }

  public void showInBestPositionFor(DataContext dataContext) {
    Object component = dataContext.getData("contextComponent");
    if (component instanceof Component) showUnderneathOf((Component)component);
  }
  /** Runs once a value was chosen and the popup closed. */
  public void setFinalRunnable(Runnable runnable) {
    myFinalRunnable = runnable;
  }
}
