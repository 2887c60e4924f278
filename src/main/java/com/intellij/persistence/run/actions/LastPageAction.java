/*
 * Moves a result panel to its last page, enabled while the panel is ready and the current page
 * ends before the total row count.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.run.ui.TableResultPanel;

import static com.intellij.persistence.run.ui.TableResultPanel.TABLE_PANEL_KEY;

public class LastPageAction extends DumbAwareAction {
  public LastPageAction() {
    super(null, null, DatabaseIcons.PLAY_LAST);
  }

  public void update(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    event.getPresentation().setEnabled(resultPanel != null && resultPanel.isReady() && resultPanel.getPageEnd() < resultPanel.getTotal());
  }

  public void actionPerformed(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    if (resultPanel == null) return;

    // The start row is chosen so that a page of the current size ends on the last row. For
    // example, a total of 250 with page size 100 gives 250 - 100 + 1 = 151, which covers rows 151
    // to 250.
    resultPanel.reload(resultPanel.getTotal() - resultPanel.getCurrentPageSize() + 1, true);
  }
}
