// Stand-in for the host IDE's selection model: only the members this project calls.
package com.intellij.openapi.editor;

public interface SelectionModel {
  void removeSelection();
}
