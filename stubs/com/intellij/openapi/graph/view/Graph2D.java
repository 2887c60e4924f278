// Stand-in for the host IDE's graph library drawn graph: only the members this project calls.
package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.Graph;
import com.intellij.openapi.graph.base.Node;

import java.util.HashMap;
import java.util.Map;

public class Graph2D extends Graph {
  private final Map<Node, NodeRealizer> myRealizers = new HashMap<Node, NodeRealizer>();
  private Graph2DView myCurrentView;

  public NodeRealizer getRealizer(Node node) {
    NodeRealizer realizer = myRealizers.get(node);
    if (realizer == null) myRealizers.put(node, realizer = new NodeRealizer(node));
    return realizer;
  }

  public Graph2DView getCurrentView() {
    return myCurrentView;
  }

  public void setCurrentView(Graph2DView view) {
    myCurrentView = view;
  }
}
