// Stand-in for the host IDE's lexer: only the members this project calls.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.Nullable;

public abstract class Lexer {
  public abstract void start(CharSequence buffer, int startOffset, int endOffset, int initialState);

  public void start(CharSequence buffer) {
    start(buffer, 0, buffer.length(), 0);
  }

  /** The current token's type, null at the end of the buffer. */
  @Nullable
  public abstract IElementType getTokenType();

  public abstract int getTokenStart();

  public abstract void advance();
}
