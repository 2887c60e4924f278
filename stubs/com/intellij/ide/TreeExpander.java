// Stand-in for the host IDE's tree expand/collapse hook: only the members this project calls.
package com.intellij.ide;

public interface TreeExpander {
  void expandAll();

  boolean canExpand();

  void collapseAll();

  boolean canCollapse();
}
