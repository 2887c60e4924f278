// Stand-in for the host IDE's rename handler: only the members this project calls.
package com.intellij.refactoring.rename;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.refactoring.RefactoringActionHandler;

public interface RenameHandler extends RefactoringActionHandler {
  ExtensionPointName<RenameHandler> EP_NAME = ExtensionPointName.create("com.intellij.renameHandler");

  boolean isAvailableOnDataContext(DataContext dataContext);

  boolean isRenaming(DataContext dataContext);
}
