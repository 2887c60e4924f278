/*
 * Describes a tree node for one role of a database relationship. Its text joins the role's
 * multiplicity with the qualified name of the table on the other side. It shows one shared icon
 * and has no children.
 */
package com.intellij.jpa.generation.ui;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.jam.view.tree.JamNodeDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.IconLoader;
import com.intellij.persistence.database.DbUtil;

import javax.swing.Icon;

/** A relationship role under its table: its kind and the opposite table, "many-to-one PUBLIC.CUSTOMER". */
public class DatabaseRelationshipRoleNodeDescriptor extends JamNodeDescriptor<DatabaseRelationshipData.Role> {
  private static final Icon ICON = IconLoader.getIcon("/javaee/relationship.png");

  public DatabaseRelationshipRoleNodeDescriptor(Project project, NodeDescriptor parentDescriptor, Object parameters,
                                                DatabaseRelationshipData.Role role) {
    super(project, parentDescriptor, parameters, role);
  }

  protected String getNewNodeText() {
    final DatabaseRelationshipData.Role role = getElement();
    // The table comes from the opposite role, so the node names the table this role points to, not
    // its own table.
    return role.getMultiplicity() + " " + DbUtil.getElementQualifiedName(role.getOppositeRole().getTable());
  }

  protected Icon getNewOpenIcon() {
    return ICON;
  }

  /**
   * Returns true for every role, so the node is always a leaf.
   */
  public boolean isAlwaysLeaf() {
    return true;
  }
}
