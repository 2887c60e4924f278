// Stand-in for the host IDE's code style manager: only the members this project calls.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** The stand-in has no code style settings: text keeps the layout it was written with. */
public class CodeStyleManager {
  private static final CodeStyleManager ourInstance = new CodeStyleManager();

  public static CodeStyleManager getInstance(Project project) {
    return ourInstance;
  }

  public PsiElement reformat(PsiElement element) {
    return element;
  }

  public void reformatText(PsiFile file, int startOffset, int endOffset) {
  }
}
