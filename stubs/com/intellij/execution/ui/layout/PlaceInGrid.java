// Stand-in for the host IDE's layout grid place: only the members this project calls.
package com.intellij.execution.ui.layout;

public enum PlaceInGrid {
  left, center, right, bottom
}
