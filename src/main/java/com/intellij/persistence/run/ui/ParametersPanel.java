/*
 * Shows each parameter of a script's statements as a table row with its statement number, name and
 * value, and keeps the table in step with an editor. Rows are kept in myParameters as pairs of
 * statement index and name and rebuilt by documentChanged. Values are read from and written to the
 * ScriptModel directly, so the table holds no values itself. Selecting a row highlights the
 * parameter through selectRanges, while caretPositionChanged selects the row under the caret
 * without echoing back. The static ensureAllParametersAreSet shows the panel in a dialog when some
 * value is empty.
 */
package com.intellij.persistence.run.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogBuilder;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.run.ScriptModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/** The parameters of the script's statements with their values, one row a parameter; values are edited in the table. */
public abstract class ParametersPanel extends JPanel {
  /**
   * Each entry is {statement index (Integer), parameter name (String)}, and a table row's index is
   * its index here.
   */
  private final List<Object[]> myParameters = new ArrayList<Object[]>();
  private final ParametersModel myModel = new ParametersModel();
  private final JTable myTable = new JTable(myModel);
  /**
   * Set while the caret drives the selection, so the listener does not select ranges in the editor
   * in return.
   */
  private boolean myFollowingCaret;

  public ParametersPanel(Project project) {
    super(new BorderLayout());
    add(new JScrollPane(myTable), BorderLayout.CENTER);
    myTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        int row = myTable.getSelectedRow();
        // Skips intermediate selection events, caret-driven changes and rows outside the list,
        // e.g. -1 when the selection is cleared.
        if (e.getValueIsAdjusting() || myFollowingCaret || row < 0 || row >= myParameters.size()) return;
        selectRanges(getScriptModel().getParameterRanges((Integer)myParameters.get(row)[0], (String)myParameters.get(row)[1]));
      }
    });
  }

  protected abstract ScriptModel getScriptModel();

  protected abstract void selectRanges(TextRange... ranges);

  public JComponent getPreferredFocusedComponent() {
    return myTable;
  }

  /** Lists the parameters of the script model again. */
  public void documentChanged() {
    myParameters.clear();
    ScriptModel model = getScriptModel();
    for (int i = 0; i < model.getStatementsCount(); i++) {
      for (String name : model.getParameterNames(i)) myParameters.add(new Object[]{i, name});
    }
    // The count and order of rows may have changed, so the whole table is refreshed.
    myModel.fireTableDataChanged();
  }

  /** Selects the row of the parameter the caret is on, if any; the caret stays where it is. */
  public void caretPositionChanged(int offset) {
    int row = findRow(offset);
    // Returns when the caret is on no listed parameter or its row is already selected, so the
    // selection is not set again.
    if (row < 0 || row == myTable.getSelectedRow()) return;
    myFollowingCaret = true;
    try {
      myTable.getSelectionModel().setSelectionInterval(row, row);
    }
    finally {
      myFollowingCaret = false;
    }
  }

  /** Starts editing the value of the parameter at the offset. */
  public void tryEditParameterValue(int offset) {
    int row = findRow(offset);
    if (row < 0) return;
    // Column 2 is the value column, the only editable one.
    myTable.editCellAt(row, 2);
    myTable.requestFocusInWindow();
  }

  /** The row of the parameter at the offset of the script, or -1. */
  private int findRow(int offset) {
    ScriptModel model = getScriptModel();
    String name = model.getParameterAt(offset);
    int statement = model.getStatementAt(offset);
    for (int row = 0; row < myParameters.size(); row++) {
      // A row matches when both its statement index, compared as an Integer, and its name equal
      // those at the offset.
      if (myParameters.get(row)[0].equals(statement) && myParameters.get(row)[1].equals(name)) return row;
    }
    return -1;
  }

  /**
   * True when every parameter of the model has a value; otherwise the missing ones are asked for in a
   * dialog and the answer is checked again.
   */
  public static boolean ensureAllParametersAreSet(Project project, final ScriptModel model, String title) {
    if (allSet(model)) return true;
    // This panel only reads and writes the given model; selecting ranges does nothing because
    // there is no editor.
    ParametersPanel panel = new ParametersPanel(project) {
      protected ScriptModel getScriptModel() {
        return model;
      }

      protected void selectRanges(TextRange... ranges) {
      }
    };
    panel.documentChanged();
    DialogBuilder builder = new DialogBuilder(project);
    builder.addOkAction();
    builder.addCancelAction();
    builder.setCenterPanel(panel);
    builder.setTitle(title);
    // An edit still open when OK is pressed is committed through the cell editor, which calls
    // setValueAt; after Cancel it is left uncommitted.
    if (builder.show() == DialogWrapper.OK_EXIT_CODE && panel.myTable.isEditing()) {
      panel.myTable.getCellEditor().stopCellEditing();
    }
    // The model is checked again, so the result is false after Cancel or when any value is still
    // empty.
    return allSet(model);
  }

  private static boolean allSet(ScriptModel model) {
    for (int i = 0; i < model.getStatementsCount(); i++) {
      for (String name : model.getParameterNames(i)) {
        // A null or empty value counts as unset.
        if (StringUtil.isEmpty(model.getParameterValue(i, name))) return false;
      }
    }
    return true;
  }

  private class ParametersModel extends AbstractTableModel {
    private final String[] myNames = {"Statement", "Parameter", "Value"};

    public int getRowCount() {
      return myParameters.size();
    }

    public int getColumnCount() {
      return 3;
    }

    public String getColumnName(int column) {
      return myNames[column];
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return columnIndex == 2;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
      Object[] parameter = myParameters.get(rowIndex);
      // Statement indices are 0-based in the model and shown from 1.
      if (columnIndex == 0) return (Integer)parameter[0] + 1;
      if (columnIndex == 1) return parameter[1];
      return getScriptModel().getParameterValue((Integer)parameter[0], (String)parameter[1]);
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {
      Object[] parameter = myParameters.get(rowIndex);
      // Only the value column is editable, so each edit is stored as that parameter's value.
      getScriptModel().setParameterValue((Integer)parameter[0], (String)parameter[1], (String)value);
    }
  }
}
