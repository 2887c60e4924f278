/*
 * Edits the application descriptor's security roles in a table whose rows stay index-aligned with
 * myRowRoles. reset fills both from the root, and the Add button appends an empty row paired with
 * a null role. commit stops any cell edit, checks every name, and only then creates, renames,
 * describes or undefines roles row by row. getData answers the help id lookup.
 */
package com.intellij.javaee.module.view.common;

import com.intellij.ide.TypePresentationService;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.JavaeeUtil;
import com.intellij.javaee.model.xml.SecurityRole;
import com.intellij.javaee.model.xml.application.JavaeeApplication;
import com.intellij.openapi.actionSystem.DataConstants;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiNameHelper;
import com.intellij.util.xml.ui.CommittablePanel;

import javax.swing.*;
import javax.swing.table.DefaultTableModel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The security roles of a descriptor as a table of name and description, one row each; new rows become new roles on commit. */
public class SecurityRolesView implements CommittablePanel, DataProvider {
  private final JavaeeApplication myRoot;
  private final String myHelpId;
  private final DefaultTableModel myModel;
  private final JTable myTable;
  /** The role each row edits; null for a row that has no role yet. */
  private final List<SecurityRole> myRowRoles = new ArrayList<SecurityRole>();
  private final JPanel myPanel = new JPanel(new BorderLayout());

  private SecurityRolesView(JavaeeApplication root, String helpId) {
    myRoot = root;
    myHelpId = helpId;
    myModel = new DefaultTableModel(new Object[]{J2EEBundle.message("column.name.security.role.name"),
      J2EEBundle.message("column.name.security.role.description")}, 0);
    myTable = new JTable(myModel);
    myTable.setPreferredScrollableViewportSize(new java.awt.Dimension(400, 100));
    JButton add = new JButton(J2EEBundle.message("button.add.security.role"));
    add.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Row and role slot are always added together, so model row i matches slot i of
        // myRowRoles; the null slot makes commit create the role.
        myModel.addRow(new Object[]{"", ""});
        myRowRoles.add(null);
      }
    });
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 2));
    buttons.add(add);
    myPanel.add(new JScrollPane(myTable), BorderLayout.CENTER);
    myPanel.add(buttons, BorderLayout.SOUTH);
  }

  public static CommittablePanel createSecurityRolesViewForDeploymentDescriptor(JavaeeApplication root, String helpId) {
    return new SecurityRolesView(root, helpId);
  }

  public void reset() {
    // Clearing both lists together keeps them aligned; rows not yet committed are dropped.
    myModel.setRowCount(0);
    myRowRoles.clear();
    for (SecurityRole role : myRoot.getSecurityRoles()) {
      myModel.addRow(new Object[]{role.getRoleName().getStringValue(), JavaeeUtil.getDescription(role)});
      myRowRoles.add(role);
    }
  }

  /** Each row writes its own role; a row without a name removes it. A bad or repeated name is shown and nothing is written. */
  public void commit() {
    // Stopping the editor pushes the text still being typed into the model; without it the cell
    // being edited would be read with its old value.
    if (myTable.isEditing()) myTable.getCellEditor().stopCellEditing();
    if (!checkNames()) return;
    for (int row = 0; row < myModel.getRowCount(); row++) {
      String name = getName(row);
      SecurityRole role = myRowRoles.get(row);
      if (name.length() == 0) {
        // The table row stays; only its role is undefined, and the slot is cleared so that typing
        // a name there and committing again creates a fresh role below.
        if (role != null) role.undefine();
        myRowRoles.set(row, null);
        continue;
      }
      // The new role is kept in the row's slot, so the next commit updates it instead of adding a
      // second one.
      if (role == null) myRowRoles.set(row, role = myRoot.addSecurityRole());
      // The name is written only when it differs, while the description is written on every
      // commit.
      if (!name.equals(role.getRoleName().getStringValue())) role.getRoleName().setValue(name);
      JavaeeUtil.setDescription(role, String.valueOf(myModel.getValueAt(row, 1)));
    }
  }

  private String getName(int row) {
    // Trimmed, so "  admin " is checked and stored as "admin", and a row of only spaces counts as
    // empty.
    return String.valueOf(myModel.getValueAt(row, 0)).trim();
  }

  /** As EditSecurityRoleDialog checks a name: a Java identifier, then unique among the roles. */
  private boolean checkNames() {
    PsiNameHelper nameHelper = JavaPsiFacade.getInstance(myRoot.getPsiManager().getProject()).getNameHelper();
    Set<String> names = new HashSet<String>();
    for (int row = 0; row < myModel.getRowCount(); row++) {
      String name = getName(row);
      // Empty rows mean removal, so they are neither checked nor counted; several empty rows are
      // not duplicates.
      if (name.length() == 0) continue;
      if (!nameHelper.isIdentifier(name)) {
        Messages.showErrorDialog(J2EEBundle.message("error.message.name.should.be.identifier"), J2EEBundle.message("message.title.error"));
        return false;
      }
      // Set.add fails on a repeat: names admin, user, admin stop at the third row. The comparison
      // is case-sensitive, and only the first problem is reported.
      if (!names.add(name)) {
        Messages.showErrorDialog(
          J2EEBundle.message("error.message.0.name.should.be.unique", TypePresentationService.getService().getTypePresentableName(SecurityRole.class)),
          J2EEBundle.message("message.title.error"));
        return false;
      }
    }
    return true;
  }

  public JComponent getComponent() {
    return myPanel;
  }

  public void dispose() {
  }

  public Object getData(String dataId) {
    return DataConstants.HELP_ID.equals(dataId) ? myHelpId : null;
  }
}
