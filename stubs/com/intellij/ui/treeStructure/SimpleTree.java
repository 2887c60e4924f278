// Stand-in for the host IDE's simple tree (a tree with a popup action group and node icons): only the members this project calls.
package com.intellij.ui.treeStructure;

import com.intellij.openapi.actionSystem.ActionGroup;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SimpleTree extends JTree {
  private ActionGroup myPopupGroup;

  public SimpleTree(TreeModel model) {
    super(model);
    setCellRenderer(new DefaultTreeCellRenderer() {
      public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        Object node = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)value).getUserObject() : null;
        if (node instanceof SimpleNode && ((SimpleNode)node).getIcon() != null) setIcon(((SimpleNode)node).getIcon());
        return this;
      }
    });
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger() && myPopupGroup != null) invokeContextMenu(e);
      }

      public void mouseReleased(MouseEvent e) {
        mousePressed(e);
      }
    });
  }

  /**
   * The place is dropped here; the IDE builds the popup menu for it.
   */
  public void setPopupGroup(ActionGroup group, String place) {
    myPopupGroup = group;
  }

  public ActionGroup getPopupGroup() {
    return myPopupGroup;
  }

  /**
   * Empty in this stub, so no menu opens; the IDE shows the popup group.
   */
  protected void invokeContextMenu(MouseEvent e) {
  }
}
