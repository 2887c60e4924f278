// Stand-in for the host IDE's message dialog hook for tests: only the members this project calls.
package com.intellij.openapi.ui;

public interface TestDialog {
  int show(String message);
}
