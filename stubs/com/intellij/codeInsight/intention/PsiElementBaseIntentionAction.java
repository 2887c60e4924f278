// Stand-in for the host IDE's intention on the element at the caret: only the members this project calls.
package com.intellij.codeInsight.intention;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.IncorrectOperationException;

public abstract class PsiElementBaseIntentionAction implements IntentionAction {
  public abstract String getText();

  public abstract String getFamilyName();

  public abstract boolean isAvailable(Project project, Editor editor, PsiElement element);

  public abstract void invoke(Project project, Editor editor, PsiFile file) throws IncorrectOperationException;

  public boolean startInWriteAction() {
    return true;
  }
}
