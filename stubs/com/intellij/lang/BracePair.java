// Stand-in for the host IDE's brace pair: only the members this project calls.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

public class BracePair {
  private final IElementType myLeftBrace;
  private final IElementType myRightBrace;

  public BracePair(IElementType leftBrace, IElementType rightBrace, boolean structural) {
    myLeftBrace = leftBrace;
    // The structural flag is dropped; the IDE keeps it for isStructural.
    myRightBrace = rightBrace;
  }

  public IElementType getLeftBraceType() {
    return myLeftBrace;
  }

  public IElementType getRightBraceType() {
    return myRightBrace;
  }
}
