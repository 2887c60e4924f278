// Stand-in for the host IDE's JSP PSI utilities: only the members this project calls.
package com.intellij.psi;

import com.intellij.psi.jsp.JspFile;

public class JspPsiUtil {
  private JspPsiUtil() {
  }

  public static JspFile getJspFile(PsiElement element) {
    PsiFile file = element instanceof PsiFile ? (PsiFile)element : element.getContainingFile();
    return file instanceof JspFile ? (JspFile)file : null;
  }

  public static boolean isInJspFile(PsiElement element) {
    return getJspFile(element) != null;
  }
}
