// Stand-in for the host IDE's simple tree builder (fills the Swing tree model from the structure): only the members this project calls.
package com.intellij.ui.treeStructure;

import com.intellij.openapi.Disposable;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import java.util.Arrays;
import java.util.Comparator;

public class SimpleTreeBuilder implements Disposable {
  private final JTree myTree;
  private final DefaultTreeModel myModel;
  private final SimpleTreeStructure myStructure;
  private final Comparator myComparator;

  public SimpleTreeBuilder(JTree tree, DefaultTreeModel model, SimpleTreeStructure structure, Comparator comparator) {
    myTree = tree;
    myModel = model;
    myStructure = structure;
    myComparator = comparator;
  }

  public void initRoot() {
    updateFromRoot();
  }

  @SuppressWarnings("unchecked")
  private DefaultMutableTreeNode build(SimpleNode node) {
    DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(node);
    SimpleNode[] children = node.getChildren();
    if (myComparator != null) Arrays.sort(children, myComparator);
    for (SimpleNode child : children) treeNode.add(build(child));
    return treeNode;
  }

  /**
   * Rebuilds the whole model each time, so setRoot loses all expansion; the IDE's builder updates
   * nodes in place and keeps expanded ones.
   */
  public void updateFromRoot() {
    DefaultMutableTreeNode root = build((SimpleNode)myStructure.getRootElement());
    myModel.setRoot(root);
    for (int row = 0; row < myTree.getRowCount(); row++) {
      TreePath path = myTree.getPathForRow(row);
      Object node = ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
      if (((SimpleNode)node).isAutoExpandNode()) myTree.expandPath(path);
    }
  }

  public void dispose() {
    myModel.setRoot(new DefaultMutableTreeNode());
  }
}
