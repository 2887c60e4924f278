// Stand-in for the host IDE's parser definition: only the members this project calls.
package com.intellij.lang;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;

public interface ParserDefinition {
  @NotNull
  Lexer createLexer(Project project);

  PsiParser createParser(Project project);

  IFileElementType getFileNodeType();

  @NotNull
  TokenSet getWhitespaceTokens();

  @NotNull
  TokenSet getCommentTokens();
  /** The PSI element of a composite node. */
  default com.intellij.psi.PsiElement createElement(ASTNode node) {
    // Throws unless overridden; the host makes every definition implement this.
    throw new UnsupportedOperationException("No PSI for " + node.getElementType());
  }

  /** The PSI file over the parsed tree. */
  default com.intellij.psi.PsiFile createFile(Project project, String name, ASTNode root) {
    throw new UnsupportedOperationException("No PSI file for " + getFileNodeType());
  }
}
