// Stand-in for the host IDE's delete action: only the members this project calls.
package com.intellij.ide.actions;

import com.intellij.ide.DeleteProvider;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;

import javax.swing.Icon;

/** Deletes through the delete provider of the data context. */
public class DeleteAction extends AnAction {
  public DeleteAction(String text, String description, Icon icon) {
    super(text, description, icon);
  }

  public void actionPerformed(AnActionEvent e) {
    DeleteProvider provider = PlatformDataKeys.DELETE_ELEMENT_PROVIDER.getData(e.getDataContext());
    if (provider != null && provider.canDeleteElement(e.getDataContext())) provider.deleteElement(e.getDataContext());
  }
}
