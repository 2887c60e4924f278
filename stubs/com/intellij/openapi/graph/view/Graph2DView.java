// Stand-in for the host IDE's graph library view: only the members this project calls.
package com.intellij.openapi.graph.view;

import java.awt.Point;

public class Graph2DView {
  private final Point myViewPoint = new Point();

  public Graph2DView(Graph2D graph) {
    graph.setCurrentView(this);
  }

  public Point getViewPoint() {
    return myViewPoint;
  }
}
