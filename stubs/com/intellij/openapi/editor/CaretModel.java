// Stand-in for the host IDE's caret model: only the members this project calls.
package com.intellij.openapi.editor;

public interface CaretModel {
  int getOffset();

  void moveToOffset(int offset);
  /** Moves the caret by columns along the line (lines are not moved by this stand-in). */
  default void moveCaretRelatively(int columnShift, int lineShift, boolean withSelection, boolean blockSelection, boolean scrollToCaret) {
    moveToOffset(getOffset() + columnShift);
  }
}
