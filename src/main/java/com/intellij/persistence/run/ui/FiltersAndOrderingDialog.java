/*
 * Builds a dialog with a header row and then one row per column of a table's result: the column's
 * name, a text field for its filter and a combo box for its ordering. setColumnParams fills the
 * widgets from a map keyed by column name, and getColumnParams reads them back into a new map.
 * Both walk the columns by the same index, so the column, field and combo arrays stay aligned.
 * Combo indices 0, 1 and 2 stand for the orders 0, 1 and -1.
 */
package com.intellij.persistence.run.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.run.TabularDataHandler;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Per column of a table's result: a filter (an SQL condition on the column, e.g. "> 10") and the ordering. */
public class FiltersAndOrderingDialog extends DialogWrapper {
  /**
   * The empty first entry means no ordering; a combo's selected index is the order code, except
   * that index 2 means descending (-1).
   */
  private static final String[] ORDERS = {"", "ascending", "descending"};
  private final TabularDataHandler.Column[] myColumns;
  private final JTextField[] myFilters;
  private final JComboBox[] myOrders;
  private final JPanel myPanel;

  public static class Params {
    public String filter;
    /** 1 ascending, -1 descending, 0 unordered. */
    public int order;

    public Params(String filter, int order) {
      this.filter = filter;
      this.order = order;
    }
  }

  public FiltersAndOrderingDialog(Component parent, DatabaseTableLongInfo table, TabularDataHandler.Column[] columns) {
    super((Project)null, true);
    myColumns = columns;
    myFilters = new JTextField[columns.length];
    myOrders = new JComboBox[columns.length];
    // The grid has one row per column plus the header row, with three cells each; cells fill row
    // by row, so the order of the add calls decides where each widget lands.
    myPanel = new JPanel(new GridLayout(columns.length + 1, 3, 6, 4));
    myPanel.add(new JLabel("Column"));
    myPanel.add(new JLabel("Filter"));
    myPanel.add(new JLabel("Order"));
    for (int i = 0; i < columns.length; i++) {
      myPanel.add(new JLabel(columns[i].name));
      myPanel.add(myFilters[i] = new JTextField(16));
      myPanel.add(myOrders[i] = new JComboBox(ORDERS));
    }
    setTitle("Filters and Ordering: " + table.getName());
    // init() builds the dialog and asks createCenterPanel for its content, so it must come after
    // the panel is filled.
    init();
  }

  protected JComponent createCenterPanel() {
    return myPanel;
  }

  public void setColumnParams(Map<String, Params> columnParams) {
    for (int i = 0; i < myColumns.length; i++) {
      Params params = columnParams.get(myColumns[i].name);
      myFilters[i].setText(params == null ? "" : params.filter);
      // An order of -1 selects index 2 (descending), while 0 and 1 select their own index; a
      // missing entry clears the field and selects no ordering.
      myOrders[i].setSelectedIndex(params == null ? 0 : params.order < 0 ? 2 : params.order);
    }
  }

  /** The columns with a filter or an ordering, in column order. */
  public Map<String, Params> getColumnParams() {
    Map<String, Params> result = new LinkedHashMap<String, Params>();
    for (int i = 0; i < myColumns.length; i++) {
      int index = myOrders[i].getSelectedIndex();
      String filter = myFilters[i].getText().trim();
      // A column is kept only if its trimmed filter is non-empty or an order is chosen; e.g. a
      // filter of "  " with no order is dropped, while "> 10" with index 2 becomes Params("> 10",
      // -1).
      if (filter.length() > 0 || index > 0) result.put(myColumns[i].name, new Params(filter, index == 2 ? -1 : index));
    }
    return result;
  }
}
