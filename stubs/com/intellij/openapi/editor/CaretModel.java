// Stand-in for the host IDE's caret model: only the members this project calls.
package com.intellij.openapi.editor;

public interface CaretModel {
  int getOffset();

  void moveToOffset(int offset);
}
