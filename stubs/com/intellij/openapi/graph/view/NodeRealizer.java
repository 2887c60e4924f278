// Stand-in for the host IDE's graph library node realizer (where a node is drawn): only the members this project calls.
package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.Node;

public class NodeRealizer {
  private final Node myNode;
  private double myX, myY;

  public NodeRealizer(Node node) {
    myNode = node;
  }

  public Node getNode() {
    return myNode;
  }

  /**
   * Always 0 in this stub.
   */
  public double getX() {
    return myX;
  }

  public double getY() {
    return myY;
  }
}
