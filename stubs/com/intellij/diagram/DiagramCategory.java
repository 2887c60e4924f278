// Stand-in for the host IDE's diagram node category: only the members this project calls.
package com.intellij.diagram;

import javax.swing.Icon;

public class DiagramCategory {
  private final String myName;
  private final Icon myIcon;
  private final boolean myEnabledByDefault;

  public DiagramCategory(String name, Icon icon, boolean enabledByDefault) {
    myName = name;
    myIcon = icon;
    myEnabledByDefault = enabledByDefault;
  }

  public boolean isEnabledByDefault() {
    return myEnabledByDefault;
  }
}
