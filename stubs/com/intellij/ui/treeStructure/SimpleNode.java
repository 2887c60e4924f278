// Stand-in for the host IDE's simple tree node: only the members this project calls.
package com.intellij.ui.treeStructure;

import com.intellij.ide.util.treeView.NodeDescriptor;

import javax.swing.Icon;

public abstract class SimpleNode extends NodeDescriptor {
  public static final Object[] NONE = new Object[0];
  private String myName;
  private Icon myIcon;

  protected SimpleNode() {
  }

  protected SimpleNode(NodeDescriptor parentDescriptor) {
    super(parentDescriptor);
  }

  /** A plain node stands for itself. */
  public Object getElement() {
    return this;
  }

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
