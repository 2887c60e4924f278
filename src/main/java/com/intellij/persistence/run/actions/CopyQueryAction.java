/*
 * Copies the SQL text behind the current result panel to the clipboard, with the action enabled
 * only while the panel has query text.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.run.ui.TableResultPanel;

import java.awt.datatransfer.StringSelection;

import static com.intellij.persistence.run.ui.TableResultPanel.TABLE_PANEL_KEY;

public class CopyQueryAction extends DumbAwareAction {
  public CopyQueryAction() {
    super(null, null, DatabaseIcons.EXPORT_SQL_ICON);
  }

  public void update(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    event.getPresentation().setEnabled(resultPanel != null && resultPanel.getQueryText() != null);
  }

  public void actionPerformed(final AnActionEvent event) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(event.getDataContext());
    if (resultPanel == null) return;
    
    // The text is wrapped in a StringSelection so it goes to the clipboard as plain text.
    CopyPasteManager.getInstance().setContents(new StringSelection(resultPanel.getQueryText()));
  }
}
