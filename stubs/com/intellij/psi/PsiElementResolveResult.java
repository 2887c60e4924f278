// Stand-in for the host IDE's resolve result of one element: only the members this project calls.
package com.intellij.psi;

import java.util.Collection;

public class PsiElementResolveResult implements ResolveResult {
  private final PsiElement myElement;

  public PsiElementResolveResult(PsiElement element) {
    myElement = element;
  }

  public PsiElement getElement() {
    return myElement;
  }

  public static ResolveResult[] createResults(Collection<? extends PsiElement> elements) {
    ResolveResult[] results = new ResolveResult[elements.size()];
    int i = 0;
    for (PsiElement element : elements) results[i++] = new PsiElementResolveResult(element);
    return results;
  }
}
