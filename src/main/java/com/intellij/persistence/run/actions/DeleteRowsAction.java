/*
 * Controls when row deletion is offered in a result panel; only update is overridden here, so the
 * delete behaviour itself comes from the inherited DeleteAction.
 */
package com.intellij.persistence.run.actions;

import com.intellij.ide.actions.DeleteAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAware;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.util.PlatformIcons;

import static com.intellij.persistence.run.ui.TableResultPanel.TABLE_PANEL_KEY;

public class DeleteRowsAction extends DeleteAction implements DumbAware {
  public DeleteRowsAction() {
    super(null, null, PlatformIcons.DELETE_ICON);
  }

  public void update(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    final boolean visible = resultPanel != null && resultPanel.isEditable();
    event.getPresentation().setVisible(visible);

    // Enabled only for an editable, ready panel with at least one selected row; visible being true
    // already guarantees the panel is not null.
    event.getPresentation().setEnabled(visible && resultPanel.isReady() && resultPanel.getTable().getSelectedRowCount() > 0);
  }

}
