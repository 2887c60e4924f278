// Stand-in for the host IDE's DOM form control base: only the members this project calls.
package com.intellij.util.xml.ui;

import java.awt.Color;

public class BaseControl {
  public static final Color ERROR_FOREGROUND = new Color(255, 0, 0);
}
