// Stand-in for the host IDE's graph library graph: only the members this project calls.
package com.intellij.openapi.graph.base;

import java.util.ArrayList;
import java.util.List;

public class Graph {
  private final List<Node> myNodes = new ArrayList<Node>();

  public Node createNode() {
    Node node = new Node(this);
    myNodes.add(node);
    return node;
  }

  public List<Node> getNodes() {
    return myNodes;
  }
}
