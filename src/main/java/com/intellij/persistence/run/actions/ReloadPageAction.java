/*
 * Re-runs the current page of a result panel, enabled whenever the panel exists and is ready.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.util.PlatformIcons;

import static com.intellij.persistence.run.ui.TableResultPanel.TABLE_PANEL_KEY;

public class ReloadPageAction extends DumbAwareAction {
  public ReloadPageAction() {
    super(null, null, PlatformIcons.SYNCHRONIZE_ICON);
  }

  public void update(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    event.getPresentation().setEnabled(resultPanel != null && resultPanel.isReady());
  }

  public void actionPerformed(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    if (resultPanel == null) return;
    
    // Reloads from the current page start, so the position does not move; the true flag matches
    // what NextPageAction passes.
    resultPanel.reload(resultPanel.getPageStart(), true);
  }
}
