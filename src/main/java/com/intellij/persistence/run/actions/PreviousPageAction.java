/*
 * Moves a result panel back one page, enabled only while the panel is ready and the current page
 * starts after row 1.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.run.ui.TableResultPanel;

import static com.intellij.persistence.run.ui.TableResultPanel.TABLE_PANEL_KEY;

public class PreviousPageAction extends DumbAwareAction {
  public PreviousPageAction() {
    super(null, null, DatabaseIcons.PLAY_BACK);
  }

  public void update(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    event.getPresentation().setEnabled(resultPanel != null && resultPanel.isReady() && resultPanel.getPageStart() > 1);
  }

  public void actionPerformed(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    if (resultPanel == null) return;

    // The current start is passed with false, unlike the true used by NextPageAction and
    // ReloadPageAction; Math.max keeps the position at row 1 or above.
    resultPanel.reload(Math.max(1, resultPanel.getPageStart()), false);
  }
}
