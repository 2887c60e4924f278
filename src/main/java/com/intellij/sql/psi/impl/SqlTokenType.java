package com.intellij.sql.psi.impl;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NonNls;

/**
 * A token of the SQL lexer; punctuation and operators are named by their text.
 */
public class SqlTokenType extends IElementType {
  public SqlTokenType(@NonNls String debugName) {
    // No language is given, so the same token types serve every dialect's lexer.
    super(debugName, null);
  }
}
