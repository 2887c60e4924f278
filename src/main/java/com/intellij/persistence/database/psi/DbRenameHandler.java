/*
 * Sends rename requests for database PSI wrappers to the platform's standard rename handler, which
 * renames the PSI element each wrapper delegates to. Availability and the renaming check both
 * depend on the context's PSI element being a DbElement.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.RefactoringActionHandlerFactory;
import com.intellij.refactoring.rename.RenameHandler;

import org.jetbrains.annotations.NotNull;

public class DbRenameHandler implements RenameHandler {
  public boolean isAvailableOnDataContext(final DataContext dataContext) {
    return LangDataKeys.PSI_ELEMENT.getData(dataContext) instanceof DbElement;
  }

  public boolean isRenaming(final DataContext dataContext) {
    return isAvailableOnDataContext(dataContext);
  }

  public void invoke(@NotNull final Project project, final Editor editor, final PsiFile file, final DataContext dataContext) {
    PsiElement psiElement = LangDataKeys.PSI_ELEMENT.getData(dataContext);
    // A wrapper whose delegate is not itself a PSI element, such as a plain metadata object, makes
    // the request end quietly without renaming anything.
    Object delegate = psiElement instanceof DbElement? ((DbElement)psiElement).getDelegate() : null;
    if (!(delegate instanceof PsiElement)) {
      return;
    }
    RefactoringActionHandlerFactory.getInstance().createRenameHandler().invoke(project, new PsiElement[]{(PsiElement)delegate}, dataContext);
  }

  public void invoke(@NotNull final Project project, final @NotNull PsiElement[] elements, final DataContext dataContext) {
    // The given elements are ignored: the element is read again from the data context, and the
    // editor and file are passed as null because the other overload never reads them.
    invoke(project, null, null, dataContext);
  }
}
