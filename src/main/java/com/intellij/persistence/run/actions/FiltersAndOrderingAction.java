/*
 * Opens the filter and ordering dialog for a result panel that shows a database table, and shows
 * whether any column filter is active through the toggle's selected state. update works out that
 * state from the panel's column parameters. actionPerformed seeds the dialog with the panel's
 * current parameters and writes the dialog's parameters back only when it closes with exit code 0.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Toggleable;
import com.intellij.openapi.util.IconLoader;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.FiltersAndOrderingDialog;
import com.intellij.persistence.run.ui.TableResultPanel;

import static com.intellij.persistence.run.ui.TableResultPanel.TABLE_PANEL_KEY;

public class FiltersAndOrderingAction extends AnAction implements Toggleable {
  public FiltersAndOrderingAction() {
    super(null, null, IconLoader.getIcon("/ant/filter.png"));
  }

  public void update(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    final boolean disabled = resultPanel == null ||
                             resultPanel.getDatabaseTable() == null ||
                             resultPanel.getColumns().length == 0 ||
                             resultPanel.getColumns().length == 0;
    event.getPresentation().setEnabled(!disabled);
    // Visibility depends only on having a database table, so a table with no loaded columns still
    // shows the action, just disabled.
    event.getPresentation().setVisible(resultPanel != null && resultPanel.getDatabaseTable() != null);
    if (disabled) return;
    boolean filtered = false;
    // Any column with a non-empty filter marks the action selected; ordering settings alone leave
    // it unselected.
    for (final FiltersAndOrderingDialog.Params params : resultPanel.getColumnParams().values()) {
      if (StringUtil.isNotEmpty(params.filter)) {
        filtered = true;
        break;
      }
    }
    event.getPresentation().putClientProperty(SELECTED_PROPERTY, filtered);
  }

  public void actionPerformed(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    if (resultPanel == null || resultPanel.getColumns().length == 0 || resultPanel.getColumns().length == 0) return;

    final TabularDataHandler.Column[] columns = resultPanel.getColumns();
    final FiltersAndOrderingDialog dialog = new FiltersAndOrderingDialog(resultPanel, resultPanel.getDatabaseTable(), columns);
    dialog.setColumnParams(resultPanel.getColumnParams());
    dialog.show();

    // Exit code 0 is the OK exit; any other exit leaves the panel's parameters untouched.
    if (0 == dialog.getExitCode()) {
      resultPanel.setColumnParams(dialog.getColumnParams());
    }
  }

}
