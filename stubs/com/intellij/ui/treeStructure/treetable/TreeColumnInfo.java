// Stand-in for the host IDE's tree column of a tree-table (the node's own text): only the members this project calls.
package com.intellij.ui.treeStructure.treetable;

import com.intellij.util.ui.ColumnInfo;

public class TreeColumnInfo extends ColumnInfo<Object, String> {
  public TreeColumnInfo(String name) {
    super(name);
  }

  public String valueOf(Object node) {
    return String.valueOf(node);
  }
}
