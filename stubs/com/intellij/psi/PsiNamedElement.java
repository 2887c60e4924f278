// Stand-in for the host IDE's named PSI element: only the members this project calls.
package com.intellij.psi;

import com.intellij.util.IncorrectOperationException;
import org.jetbrains.annotations.NotNull;

public interface PsiNamedElement extends PsiElement {
  String getName();

  PsiElement setName(@NotNull String name) throws IncorrectOperationException;
}
