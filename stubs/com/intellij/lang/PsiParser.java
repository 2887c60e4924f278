// Stand-in for the host IDE's parser interface: only the members this project calls.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public interface PsiParser {
  @NotNull
  ASTNode parse(IElementType root, PsiBuilder builder);
}
