// Stand-in for the host IDE's PSI tree utilities: only the members this project calls.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class PsiTreeUtil {
  private PsiTreeUtil() {
  }

  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass, boolean strict) {
    if (element == null) return null;
    if (strict) element = element.getParent();
    while (element != null && !aClass.isInstance(element)) {
      if (element instanceof PsiFile) return null;
      element = element.getParent();
    }
    return aClass.cast(element);
  }

  public static PsiElement getChildOfAnyType(PsiElement element, Class<?>... classes) {
    if (element == null) return null;
    for (PsiElement child : element.getChildren()) {
      for (Class<?> aClass : classes) {
        if (aClass.isInstance(child)) return child;
      }
    }
    return null;
  }
}
