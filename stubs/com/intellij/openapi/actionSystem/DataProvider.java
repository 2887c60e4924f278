// Stand-in for the host IDE's data provider: only the members this project calls.
package com.intellij.openapi.actionSystem;

public interface DataProvider {
  Object getData(String dataId);
}
