/*
 * Moves a result panel forward by one page, enabled while the panel is ready and rows remain after
 * the end of the current page.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.run.ui.TableResultPanel;

import static com.intellij.persistence.run.ui.TableResultPanel.TABLE_PANEL_KEY;

public class NextPageAction extends DumbAwareAction {
  public NextPageAction() {
    super(null, null, DatabaseIcons.PLAY_FORWARD);
  }

  public void update(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    event.getPresentation().setEnabled(resultPanel != null && resultPanel.isReady() && resultPanel.getPageEnd() < resultPanel.getTotal());
  }

  public void actionPerformed(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    if (resultPanel == null) return;

    // The next page starts right after the current one ends, so a page covering rows 1 to 100
    // reloads from row 101.
    resultPanel.reload(resultPanel.getPageEnd() + 1, true);
  }
}
