/*
 * Leaf tree node for a page pulled in by an include directive, labeled with its file name and
 * icon. Two nodes are equal when they wrap the same file.
 */
package com.intellij.jsf.yfilesGraph.renderer;

import com.intellij.psi.jsp.JspFile;
import com.intellij.ui.treeStructure.SimpleNode;

/** A page included at translation time (an include directive). */
public class DesigntimeIncludeNode extends SimpleNode {
  private final JspFile myFile;

  public DesigntimeIncludeNode(JspFile file) {
    myFile = file;
    setPlainText(file.getName());
    setUniformIcon(file.getIcon(0));
  }

  public SimpleNode[] getChildren() {
    return new SimpleNode[0];
  }

  public Object[] getEqualityObjects() {
    return new Object[]{myFile};
  }
}
