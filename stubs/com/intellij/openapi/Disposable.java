// Stand-in for the host IDE's disposable: only the members this project calls.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
