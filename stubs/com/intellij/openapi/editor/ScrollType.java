// Stand-in for the host IDE's scroll type: only the members this project calls.
package com.intellij.openapi.editor;

public enum ScrollType {
  RELATIVE
}
