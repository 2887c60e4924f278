package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

/** A quoted token: a string literal or a delimited identifier ("x", `x`, [x]). */
public class SqlStringTokenElement extends LeafPsiElement {
  public SqlStringTokenElement(ASTNode node) {
    super(node);
  }

  /** The text between the quotes, doubled closing quotes read as one. */
  public String getTokenText() {
    String text = getText();
    // A token shorter than two characters, such as a lone quote, has no quotes to strip and is
    // returned as it is.
    if (text.length() < 2) return text;
    // The closing quote is taken from the end, so "[a]]b]" gives "a]b" and "'it''s'" gives "it's".
    char close = text.charAt(text.length() - 1);
    String inner = text.substring(1, text.length() - 1);
    return inner.replace(String.valueOf(close) + close, String.valueOf(close));
  }

  /** The range of the text between the quotes. */
  public TextRange getRangeInElement() {
    // This follows the same two-character rule as getTokenText.
    return getTextLength() < 2 ? new TextRange(0, getTextLength()) : new TextRange(1, getTextLength() - 1);
  }
}
