// Stand-in for the host IDE's diagram node category: only the members this project calls.
package com.intellij.diagram;

import javax.swing.Icon;

public class DiagramCategory {
  private final boolean myEnabledByDefault;

  public DiagramCategory(String name, Icon icon, boolean enabledByDefault) {
    myEnabledByDefault = enabledByDefault;
  }

  public boolean isEnabledByDefault() {
    return myEnabledByDefault;
  }
}
