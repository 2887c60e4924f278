// Stand-in for the host IDE's common tree actions: only the members this project calls.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.util.PlatformIcons;

import javax.swing.JComponent;

public class CommonActionsManager {
  private static final CommonActionsManager ourInstance = new CommonActionsManager();

  public static CommonActionsManager getInstance() {
    return ourInstance;
  }

  /**
   * The component is ignored here, whereas the IDE registers the action's shortcut on it.
   */
  public AnAction createExpandAllAction(final TreeExpander expander, JComponent component) {
    return new AnAction("Expand All", "Expand All", PlatformIcons.EXPAND_ALL_ICON) {
      public void actionPerformed(AnActionEvent e) {
        expander.expandAll();
      }

      public void update(AnActionEvent e) {
        e.getPresentation().setEnabled(expander.canExpand());
      }
    };
  }

  public AnAction createCollapseAllAction(final TreeExpander expander, JComponent component) {
    return new AnAction("Collapse All", "Collapse All", PlatformIcons.COLLAPSE_ALL_ICON) {
      public void actionPerformed(AnActionEvent e) {
        expander.collapseAll();
      }

      public void update(AnActionEvent e) {
        e.getPresentation().setEnabled(expander.canCollapse());
      }
    };
  }
}
