// Stand-in for the host IDE's rename handler registry (the registered handlers first, then the plain rename): only the members this project calls.
package com.intellij.refactoring.rename;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.RefactoringActionHandlerFactory;

public class RenameHandlerRegistry {
  private static final RenameHandlerRegistry INSTANCE = new RenameHandlerRegistry();

  public static RenameHandlerRegistry getInstance() {
    return INSTANCE;
  }

  public RefactoringActionHandler getRenameHandler(DataContext dataContext) {
    for (RenameHandler handler : RenameHandler.EP_NAME.getExtensions()) {
      if (handler.isRenaming(dataContext)) return handler;
    }
    return RefactoringActionHandlerFactory.getInstance().createRenameHandler();
  }
}
