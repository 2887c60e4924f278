// Stand-in for the host IDE's data context: only the members this project calls.
package com.intellij.openapi.actionSystem;

public interface DataContext {
  Object getData(String dataId);
}
