/*
 * Opens the panel's properties dialog, offered only when the file editor in context is a
 * DatabaseTableFileEditor. update reads both the file editor and the result panel from the same
 * data context. Visibility depends only on the editor, while enablement also needs a panel to be
 * present.
 */
package com.intellij.persistence.run.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.persistence.database.editor.DatabaseTableFileEditor;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.util.PlatformIcons;

import static com.intellij.persistence.run.ui.TableResultPanel.TABLE_PANEL_KEY;

public class ShowPropertiesAction extends DumbAwareAction {
  public ShowPropertiesAction() {
    super(null, null, PlatformIcons.PROPERTIES_ICON);
  }

  public void update(final AnActionEvent e) {
    final FileEditor editor = PlatformDataKeys.FILE_EDITOR.getData(e.getDataContext());
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(e.getDataContext());
    e.getPresentation().setVisible(editor instanceof DatabaseTableFileEditor);
    e.getPresentation().setEnabled(editor instanceof DatabaseTableFileEditor && resultPanel != null);

  }

  public void actionPerformed(final AnActionEvent e) {
    final TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(e.getDataContext());
    if (resultPanel == null) return;

    // The dialog itself belongs to the panel; this action only finds the panel and passes the
    // request on.
    resultPanel.showPropertiesDialog();
  }
}
