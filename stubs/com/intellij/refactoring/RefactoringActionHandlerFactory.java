// Stand-in for the host IDE's refactoring handlers (rename asks the new name, then sets it): only the members this project calls.
package com.intellij.refactoring;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.util.IncorrectOperationException;

public class RefactoringActionHandlerFactory {
  private static final RefactoringActionHandlerFactory INSTANCE = new RefactoringActionHandlerFactory();

  public static RefactoringActionHandlerFactory getInstance() {
    return INSTANCE;
  }

  public RefactoringActionHandler createRenameHandler() {
    return new RefactoringActionHandler() {
      public void invoke(Project project, Editor editor, PsiFile file, DataContext dataContext) {
        invoke(project, new PsiElement[]{LangDataKeys.PSI_ELEMENT.getData(dataContext)}, dataContext);
      }

      public void invoke(Project project, PsiElement[] elements, DataContext dataContext) {
        for (PsiElement element : elements) {
          if (!(element instanceof PsiNamedElement)) continue;
          final PsiNamedElement named = (PsiNamedElement)element;
          final String newName = Messages.showInputDialog("Rename '" + named.getName() + "' to:", "Rename", null, named.getName());
          if (newName == null || newName.equals(named.getName())) continue;
          try {
            ApplicationManager.getApplication().runWriteAction(new Runnable() {
              public void run() {
                // Only setName is called, after a plain input dialog; the IDE's rename refactoring
                // also finds and updates references to the element, which this stub does not.
                named.setName(newName);
              }
            });
          }
          catch (IncorrectOperationException e) {
            Messages.showErrorDialog(e.getMessage(), "Rename");
          }
        }
      }
    };
  }
}
