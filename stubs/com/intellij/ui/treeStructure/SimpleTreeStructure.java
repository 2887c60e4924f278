// Stand-in for the host IDE's simple tree structure: only the members this project calls.
package com.intellij.ui.treeStructure;

public abstract class SimpleTreeStructure {
  public abstract Object getRootElement();
}
