// Stand-in for the host IDE's tool window anchor: only the members this project calls.
package com.intellij.openapi.wm;

public enum ToolWindowAnchor {
  LEFT, RIGHT, TOP, BOTTOM
}
