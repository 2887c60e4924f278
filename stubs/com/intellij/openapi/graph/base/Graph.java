// Stand-in for the host IDE's graph library graph: only the members this project calls.
package com.intellij.openapi.graph.base;

public class Graph {
  public Node createNode() {
    return new Node(this);
  }
}
