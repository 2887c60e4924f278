// Stand-in for the host IDE's tree node descriptor: only the members this project calls.
package com.intellij.ide.util.treeView;

public abstract class NodeDescriptor<E> {
  private final NodeDescriptor myParentDescriptor;

  protected NodeDescriptor() {
    this(null);
  }

  protected NodeDescriptor(NodeDescriptor parentDescriptor) {
    myParentDescriptor = parentDescriptor;
  }

  public NodeDescriptor getParentDescriptor() {
    return myParentDescriptor;
  }

  public abstract E getElement();
}
