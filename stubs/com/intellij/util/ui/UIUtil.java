// Stand-in for the host IDE's UI utilities: only the members this project calls.
package com.intellij.util.ui;

public class UIUtil {
  public enum ComponentStyle { REGULAR, SMALL, MINI }

  public enum FontColor { NORMAL, BRIGHTER }
}
