// Stand-in for the host IDE's PSI builder: only the members this project calls.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PsiBuilder {
  CharSequence getOriginalText();

  /** Steps past the current token and the whitespace and comments after it. */
  void advanceLexer();

  @Nullable
  IElementType getTokenType();

  @Nullable
  String getTokenText();

  int getCurrentOffset();

  boolean eof();

  @NotNull
  Marker mark();

  /** Adds an empty error element at the current token. */
  void error(String messageText);

  @NotNull
  ASTNode getTreeBuilt();

  /** The start of the last finished (non-error) marker, or null. */
  @Nullable
  LighterASTNode getLatestDoneMarker();

  /** The raw token (whitespace and comments included) this many steps from the current one. */
  @Nullable
  IElementType rawLookup(int steps);

  int rawTokenTypeStart(int steps);

  interface Marker {
    @NotNull
    Marker precede();

    void drop();

    void rollbackTo();

    void done(@NotNull IElementType type);

    void error(String message);
  }
}
