// Stand-in for the host IDE's text range: only the members this project calls.
package com.intellij.openapi.util;

public class TextRange {
  private final int myStartOffset;
  private final int myEndOffset;

  /**
   * There is no check here that 0 <= start <= end, which the platform's constructor asserts.
   */
  public TextRange(int startOffset, int endOffset) {
    myStartOffset = startOffset;
    myEndOffset = endOffset;
  }

  public int getStartOffset() {
    return myStartOffset;
  }

  public int getEndOffset() {
    return myEndOffset;
  }

  public TextRange shiftRight(int delta) {
    return new TextRange(myStartOffset + delta, myEndOffset + delta);
  }

  public String toString() {
    return "(" + myStartOffset + "," + myEndOffset + ")";
  }
  public static TextRange create(int startOffset, int endOffset) {
    return new TextRange(startOffset, endOffset);
  }

  public boolean contains(int offset) {
    return getStartOffset() <= offset && offset < getEndOffset();
  }
}
