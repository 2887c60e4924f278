// Stand-in for the host IDE's reference with several possible targets: only the members this project calls.
package com.intellij.psi;

public interface PsiPolyVariantReference extends PsiReference {
  ResolveResult[] multiResolve(boolean incompleteCode);
}
