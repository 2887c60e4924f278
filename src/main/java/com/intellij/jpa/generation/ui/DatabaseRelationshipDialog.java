/*
 * A dialog that fills its widgets from a DatabaseRelationshipData: table combos list the parent
 * dialog's data source tables, text fields hold the attributes, and kind combos offer a single
 * value or each container type. A two-column join table lists column pairs, and its cell editors
 * offer the columns of whichever table is selected on that side when editing starts. doValidate
 * guards OK, and doOKAction copies every widget back, replacing the joins wholesale.
 */
package com.intellij.jpa.generation.ui;

import com.intellij.jpa.JpaMessages;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.util.JavaContainerType;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.*;
import javax.swing.table.DefaultTableModel;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits a relationship: the table, attribute and collection kind of each end, and the pairs of
 * joined columns. The data changes only on OK.
 */
public class DatabaseRelationshipDialog extends DialogWrapper {
  private final DatabaseRelationshipData myData;
  private final JComboBox mySourceTable;
  private final JComboBox myTargetTable;
  private final JTextField mySourceAttribute = new JTextField(15);
  private final JTextField myTargetAttribute = new JTextField(15);
  private final JComboBox mySourceKind = kindCombo();
  private final JComboBox myTargetKind = kindCombo();
  private final DefaultTableModel myJoins = new DefaultTableModel(0, 2);
  private final JTable myJoinTable = new JTable(myJoins);
  private final JPanel myPanel;

  public DatabaseRelationshipDialog(Project project, String title, DatabaseRelationshipData data, DatabaseSchemaImportDialog parent) {
    super(project, true);
    setTitle(title);
    myData = data;
    // Without a data source both table combos are empty, so validation reports a missing table.
    final List<DbTableElement> tables = parent.getDatasource() == null ? new ArrayList<DbTableElement>() : parent.getDatasource().getTables();
    mySourceTable = new JComboBox(tables.toArray());
    myTargetTable = new JComboBox(tables.toArray());
    // One renderer serves both table combos and the join editors: tables show their qualified
    // name, columns their name, null shows as empty.
    final ListCellRenderer renderer = new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
        final Object text = value instanceof DatabaseTableLongInfo ? DbUtil.getElementQualifiedName((DatabaseTableLongInfo)value)
                            : value instanceof DatabaseColumnInfo ? ((DatabaseColumnInfo)value).getName() : value == null ? "" : value;
        return super.getListCellRendererComponent(list, text, index, isSelected, hasFocus);
      }
    };
    mySourceTable.setRenderer(renderer);
    myTargetTable.setRenderer(renderer);
    // A non-null table missing from the list leaves the combo's initial selection, the first
    // table. A null table clears the selection.
    mySourceTable.setSelectedItem(data.getSource().getTable());
    myTargetTable.setSelectedItem(data.getTarget().getTable());
    mySourceAttribute.setText(data.getSource().getAttribute());
    myTargetAttribute.setText(data.getTarget().getAttribute());
    // kindOf and kindCombo must use the same message text so this selection finds the "single"
    // entry by equality.
    mySourceKind.setSelectedItem(kindOf(data.getSource().getContainerType()));
    myTargetKind.setSelectedItem(kindOf(data.getTarget().getContainerType()));
    myJoins.setColumnIdentifiers(new Object[]{JpaMessages.message("column.relationship.source.column"),
      JpaMessages.message("column.relationship.target.column")});
    for (DatabaseRelationshipData.Join join : data.getJoins()) myJoins.addRow(new Object[]{join.getSourceColumn(), join.getTargetColumn()});
    // Column 0 edits source columns and column 1 target columns.
    for (int i = 0; i < 2; i++) {
      myJoinTable.getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditor(new JComboBox()) {
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
          final JComboBox combo = (JComboBox)getComponent();
          final Object selected = (column == 0 ? mySourceTable : myTargetTable).getSelectedItem();
          // The model is rebuilt every time editing starts, so the choices follow the table
          // currently selected on that side.
          combo.setModel(new DefaultComboBoxModel(selected == null ? new Object[0]
                                                                   : ((DatabaseTableLongInfo)selected).getColumns().toArray()));
          combo.setRenderer(renderer);
          return super.getTableCellEditorComponent(table, value, isSelected, row, column);
        }
      });
      myJoinTable.getColumnModel().getColumn(i).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
        protected void setValue(Object value) {
          // Cells hold column objects or null. Null, as in a freshly added row, renders as empty
          // text.
          setText(value instanceof DatabaseColumnInfo ? ((DatabaseColumnInfo)value).getName() : "");
        }
      });
    }
    final JButton add = new JButton(JpaMessages.message("button.add.join"));
    add.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Both cells start null, and validation rejects the row until both are chosen.
        myJoins.addRow(new Object[]{null, null});
      }
    });
    final JButton remove = new JButton(JpaMessages.message("button.remove.join"));
    remove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // With no row selected the index is -1 and nothing is removed.
        if (myJoinTable.getSelectedRow() >= 0) myJoins.removeRow(myJoinTable.getSelectedRow());
      }
    });

    // Column 1 holds the right-aligned labels and columns 3 and 5 hold the source and target
    // widgets. Odd rows hold components and even rows are 4dlu gaps. Row 9, the join table, takes
    // the extra height.
    myPanel = new JPanel(new FormLayout("right:d,4dlu,fill:140dlu:grow,8dlu,fill:140dlu:grow",
                                        "d,4dlu,d,4dlu,d,4dlu,d,4dlu,fill:80dlu:grow,4dlu,d"));
    final CellConstraints cc = new CellConstraints();
    myPanel.add(new JLabel(JpaMessages.message("label.relationship.source")), cc.xy(3, 1));
    myPanel.add(new JLabel(JpaMessages.message("label.relationship.target")), cc.xy(5, 1));
    myPanel.add(new JLabel(JpaMessages.message("label.relationship.table")), cc.xy(1, 3));
    myPanel.add(mySourceTable, cc.xy(3, 3));
    myPanel.add(myTargetTable, cc.xy(5, 3));
    myPanel.add(new JLabel(JpaMessages.message("label.relationship.attribute")), cc.xy(1, 5));
    myPanel.add(mySourceAttribute, cc.xy(3, 5));
    myPanel.add(myTargetAttribute, cc.xy(5, 5));
    myPanel.add(new JLabel(JpaMessages.message("label.relationship.kind")), cc.xy(1, 7));
    myPanel.add(mySourceKind, cc.xy(3, 7));
    myPanel.add(myTargetKind, cc.xy(5, 7));
    myPanel.add(new JScrollPane(myJoinTable), cc.xyw(1, 9, 5));
    final JPanel buttons = new JPanel();
    buttons.add(add);
    buttons.add(remove);
    myPanel.add(buttons, cc.xyw(1, 11, 5));
    // DialogWrapper.init asks createCenterPanel for the panel, so it must run after myPanel is
    // assigned.
    init();
  }

  /**
   * The first entry is the "single" label, followed by each JavaContainerType value. Choosing the
   * label stores a null container type on OK.
   */
  private static JComboBox kindCombo() {
    final List<Object> kinds = new ArrayList<Object>();
    kinds.add(JpaMessages.message("relationship.kind.single"));
    for (JavaContainerType type : JavaContainerType.values()) kinds.add(type);
    return new JComboBox(kinds.toArray());
  }

  private static Object kindOf(JavaContainerType type) {
    return type == null ? JpaMessages.message("relationship.kind.single") : type;
  }

  protected JComponent createCenterPanel() {
    return myPanel;
  }

  /**
   * Checks run in order, and the first failure is reported. One attribute may be blank as long as
   * the other is filled.
   */
  protected ValidationInfo doValidate() {
    if (mySourceTable.getSelectedItem() == null || myTargetTable.getSelectedItem() == null) {
      return new ValidationInfo(JpaMessages.message("relationship.error.no.table"));
    }
    if (mySourceAttribute.getText().trim().length() == 0 && myTargetAttribute.getText().trim().length() == 0) {
      return new ValidationInfo(JpaMessages.message("relationship.error.no.attribute"));
    }
    // An empty join table and a row with a missing column give the same message.
    if (myJoins.getRowCount() == 0) return new ValidationInfo(JpaMessages.message("relationship.error.no.join"));
    for (int row = 0; row < myJoins.getRowCount(); row++) {
      if (myJoins.getValueAt(row, 0) == null || myJoins.getValueAt(row, 1) == null) {
        return new ValidationInfo(JpaMessages.message("relationship.error.no.join"));
      }
    }
    return null;
  }

  protected void doOKAction() {
    // Leaves the data untouched when validation fails.
    if (doValidate() != null) return;
    // Commits a cell edit in progress; otherwise the column being picked would not yet be in the
    // model when the rows are read.
    if (myJoinTable.isEditing()) myJoinTable.getCellEditor().stopCellEditing();
    myData.getSource().setTable((DatabaseTableLongInfo)mySourceTable.getSelectedItem());
    myData.getTarget().setTable((DatabaseTableLongInfo)myTargetTable.getSelectedItem());
    myData.getSource().setAttribute(mySourceAttribute.getText().trim());
    myData.getTarget().setAttribute(myTargetAttribute.getText().trim());
    // The "single" label is not a JavaContainerType, so it maps to null, a single value.
    myData.getSource().setContainerType(mySourceKind.getSelectedItem() instanceof JavaContainerType
                                        ? (JavaContainerType)mySourceKind.getSelectedItem() : null);
    myData.getTarget().setContainerType(myTargetKind.getSelectedItem() instanceof JavaContainerType
                                        ? (JavaContainerType)myTargetKind.getSelectedItem() : null);
    // The joins are rebuilt from the rows in table order, with the join-table columns passed as
    // null.
    myData.getJoins().clear();
    for (int row = 0; row < myJoins.getRowCount(); row++) {
      myData.getJoins().add(new DatabaseRelationshipData.Join((DatabaseColumnInfo)myJoins.getValueAt(row, 0), null, null,
                                                              (DatabaseColumnInfo)myJoins.getValueAt(row, 1)));
    }
    // Closes the dialog with the OK exit code.
    super.doOKAction();
  }
}
