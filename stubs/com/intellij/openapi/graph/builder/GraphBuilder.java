// Stand-in for the host IDE's graph builder (keeps the model object of each node): only the members this project calls.
package com.intellij.openapi.graph.builder;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.view.Graph2D;

import java.util.HashMap;
import java.util.Map;

public class GraphBuilder<N, E> {
  private final Graph2D myGraph;
  private final Map<Node, N> myNodeObjects = new HashMap<Node, N>();

  public GraphBuilder(Graph2D graph) {
    myGraph = graph;
  }

  public Node addNode(N nodeObject) {
    Node node = myGraph.createNode();
    myNodeObjects.put(node, nodeObject);
    return node;
  }

  public N getNodeObject(Node node) {
    return myNodeObjects.get(node);
  }

  public String getNodeName(N nodeObject) {
    return nodeObject == null ? null : nodeObject.toString();
  }
}
