// Stand-in for the host IDE's graph library node cell renderer: only the members this project calls.
package com.intellij.openapi.graph.view;

import javax.swing.JComponent;

public interface NodeCellRenderer {
  JComponent getNodeCellRendererComponent(Graph2DView view, NodeRealizer nodeRealizer, Object userObject, boolean selected);
}
