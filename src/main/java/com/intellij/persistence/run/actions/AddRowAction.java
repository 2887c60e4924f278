/*
 * Gates and performs row insertion in an editable result panel found through TABLE_PANEL_KEY.
 * update sets visibility and enablement, and also checks that every table column missing from the
 * result can be filled without a value; actionPerformed just asks the panel to insert a row.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.util.Comparing;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.util.PlatformIcons;

import static com.intellij.persistence.run.ui.TableResultPanel.TABLE_PANEL_KEY;

public class AddRowAction extends DumbAwareAction {
  public AddRowAction() {
    super(null, null, PlatformIcons.ADD_ICON);
  }

  public void update(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    final boolean visible = resultPanel != null && resultPanel.isEditable();
    event.getPresentation().setVisible(visible);
    // Columns are read only when visible is true, so later uses of columns.length happen only
    // after visible has already ruled out a null panel.
    final TabularDataHandler.Column[] columns = visible? resultPanel.getColumns() : null;

    final DatabaseTableLongInfo table = resultPanel == null ? null : resultPanel.getDatabaseTable();
    boolean enabled = visible && resultPanel.isReady() && columns.length > 0 && !resultPanel.getTable().isEditing();
    if (enabled && table != null) {
      for (final DatabaseColumnInfo columnInfo : table.getColumns()) {
        final String tableName = columnInfo.getName();
        boolean dataAvailable = false;
        for (final TabularDataHandler.Column column : columns) {
          // Names match case-insensitively, so a result column named name covers table column
          // NAME.
          if (Comparing.strEqual(tableName, column.name, false)) {
            dataAvailable = true;
            break;
          }
        }

        // A table column absent from the result blocks insertion unless the database can supply it
        // through auto-increment, a default or NULL. Example: the table has ID NOT NULL with no
        // default and the query selects only NAME, so the action is disabled.
        if (!dataAvailable && !columnInfo.isAutoIncrement() && columnInfo.getDefault() == null && !columnInfo.isNullable()) {
          enabled = false;
          break;
        }
      }
    }

    event.getPresentation().setEnabled(enabled);
  }

  public void actionPerformed(final AnActionEvent event) {
    TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    if (resultPanel == null) return;
    
    resultPanel.insertRow();
  }
}
