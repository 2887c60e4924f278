// Stand-in for the host IDE's graph library node: only the members this project calls.
package com.intellij.openapi.graph.base;

public class Node {
  private final Graph myGraph;

  Node(Graph graph) {
    myGraph = graph;
  }

  public Graph getGraph() {
    return myGraph;
  }
}
