// Stand-in for the host IDE's simple tree node: only the members this project calls.
package com.intellij.ui.treeStructure;

import javax.swing.Icon;

public abstract class SimpleNode {
  public static final Object[] NONE = new Object[0];
  private String myName;
  private Icon myIcon;

  public abstract SimpleNode[] getChildren();

  public abstract Object[] getEqualityObjects();

  protected void setPlainText(String text) {
    myName = text;
  }

  protected void setUniformIcon(Icon icon) {
    myIcon = icon;
  }

  public String getName() {
    return myName;
  }

  public Icon getIcon() {
    return myIcon;
  }

  public boolean isAutoExpandNode() {
    return false;
  }

  public int getWeight() {
    return 10;
  }

  public String toString() {
    return myName;
  }
}
