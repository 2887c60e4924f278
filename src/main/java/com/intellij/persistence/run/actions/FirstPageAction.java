/*
 * Moves a result panel back to its first page, enabled only when the panel is ready and the
 * current page does not already start at row 1.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.run.ui.TableResultPanel;

import static com.intellij.persistence.run.ui.TableResultPanel.TABLE_PANEL_KEY;

public class FirstPageAction extends DumbAwareAction {
  public FirstPageAction() {
    super(null, null, DatabaseIcons.PLAY_FIRST);
  }

  public void update(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    event.getPresentation().setEnabled(resultPanel != null && resultPanel.isReady() && resultPanel.getPageStart() > 1);
  }

  public void actionPerformed(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    if (resultPanel == null) return;

    // Row positions are 1-based, so 1 is the first row; the flag is false, as in
    // PreviousPageAction.
    resultPanel.reload(1, false);
  }
}
