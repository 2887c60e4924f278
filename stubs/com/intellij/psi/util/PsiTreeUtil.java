// Stand-in for the host IDE's PSI tree utilities: only the members this project calls.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class PsiTreeUtil {
  private PsiTreeUtil() {
  }

  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass) {
    return getParentOfType(element, aClass, true);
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
  public static PsiElement getDeepestFirst(PsiElement element) {
    while (element.getFirstChild() != null) element = element.getFirstChild();
    return element;
  }

  /** Asks the place and each element above it, up to maxScope, for its declarations. */
  public static boolean treeWalkUp(com.intellij.psi.scope.PsiScopeProcessor processor, PsiElement entrance, PsiElement maxScope,
                                   com.intellij.psi.ResolveState state) {
    PsiElement lastParent = null;
    for (PsiElement scope = entrance; scope != null; scope = scope.getContext()) {
      // No declaration-holder event is sent first, unlike the host IDE's walk.
      if (!scope.processDeclarations(processor, state, lastParent, entrance)) return false;
      if (scope == maxScope) break;
      lastParent = scope;
    }
    return true;
  }

  public static <T extends PsiElement> java.util.List<T> getChildrenOfTypeAsList(PsiElement element, Class<T> aClass) {
    java.util.List<T> result = new java.util.ArrayList<T>();
    if (element == null) return result;
    for (PsiElement child : element.getChildren()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
    }
    return result;
  }

  public static <T extends PsiElement> T getNextSiblingOfType(PsiElement sibling, Class<T> aClass) {
    for (PsiElement next = sibling == null ? null : sibling.getNextSibling(); next != null; next = next.getNextSibling()) {
      if (aClass.isInstance(next)) return aClass.cast(next);
    }
    return null;
  }

  public static <T extends PsiElement> T getTopmostParentOfType(PsiElement element, Class<T> aClass) {
    T result = null;
    for (T parent = getParentOfType(element, aClass, true); parent != null; parent = getParentOfType(parent, aClass, true)) {
      result = parent;
    }
    return result;
  }
}
