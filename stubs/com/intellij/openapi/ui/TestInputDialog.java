// Stand-in for the host IDE's input dialog hook for tests: only the members this project calls.
package com.intellij.openapi.ui;

public interface TestInputDialog {
  String show(String message);
}
