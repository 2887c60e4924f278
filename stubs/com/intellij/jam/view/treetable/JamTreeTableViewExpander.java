// Stand-in for the host IDE's tree-table expander: only the members this project calls.
package com.intellij.jam.view.treetable;

import com.intellij.ide.TreeExpander;

public class JamTreeTableViewExpander implements TreeExpander {
  private final JamTreeTableView myView;

  public JamTreeTableViewExpander(JamTreeTableView view) {
    myView = view;
  }

  public void expandAll() {
    myView.getTreeTableView().expandTo(Integer.MAX_VALUE);
  }

  public boolean canExpand() {
    return myView.getTreeTableView().getRowCount() > 0;
  }

  public void collapseAll() {
    myView.getTreeTableView().expandTo(0);
  }

  public boolean canCollapse() {
    return myView.getTreeTableView().getRowCount() > 0;
  }
}
