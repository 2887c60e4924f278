package com.intellij.javaee.module.view.common;

import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.JavaeeUtil;
import com.intellij.javaee.model.xml.SecurityRole;
import com.intellij.javaee.model.xml.application.JavaeeApplication;
import com.intellij.openapi.actionSystem.DataConstants;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.util.xml.ui.CommittablePanel;

import javax.swing.*;
import javax.swing.table.DefaultTableModel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

/** The security roles of a descriptor as a table of name and description; new rows become new roles on commit. */
public class SecurityRolesView implements CommittablePanel, DataProvider {
  private final JavaeeApplication myRoot;
  private final String myHelpId;
  private final DefaultTableModel myModel;
  private final JTable myTable;
  private final JPanel myPanel = new JPanel(new BorderLayout());

  private SecurityRolesView(JavaeeApplication root, String helpId) {
    myRoot = root;
    myHelpId = helpId;
    myModel = new DefaultTableModel(new Object[]{J2EEBundle.message("column.name.security.role.name"),
      J2EEBundle.message("column.name.security.role.description")}, 0);
    myTable = new JTable(myModel);
    myTable.setPreferredScrollableViewportSize(new java.awt.Dimension(400, 100));
    JButton add = new JButton(J2EEBundle.message("button.add.security.role"));
    add.addActionListener(e -> myModel.addRow(new Object[]{"", ""}));
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 2));
    buttons.add(add);
    myPanel.add(new JScrollPane(myTable), BorderLayout.CENTER);
    myPanel.add(buttons, BorderLayout.SOUTH);
  }

  public static CommittablePanel createSecurityRolesViewForDeploymentDescriptor(JavaeeApplication root, String helpId) {
    return new SecurityRolesView(root, helpId);
  }

  public JTable getTable() {
    return myTable;
  }

  public void reset() {
    myModel.setRowCount(0);
    for (SecurityRole role : myRoot.getSecurityRoles()) {
      myModel.addRow(new Object[]{role.getRoleName().getStringValue(), JavaeeUtil.getDescription(role)});
    }
  }

  /** Rows without a name are left out. */
  public void commit() {
    if (myTable.isEditing()) myTable.getCellEditor().stopCellEditing();
    List<SecurityRole> roles = myRoot.getSecurityRoles();
    int index = 0;
    for (int row = 0; row < myModel.getRowCount(); row++) {
      String name = String.valueOf(myModel.getValueAt(row, 0)).trim();
      if (name.length() == 0) continue;
      SecurityRole role = index < roles.size() ? roles.get(index) : myRoot.addSecurityRole();
      index++;
      if (!name.equals(role.getRoleName().getStringValue())) role.getRoleName().setValue(name);
      JavaeeUtil.setDescription(role, String.valueOf(myModel.getValueAt(row, 1)));
    }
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
