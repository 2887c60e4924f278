package com.intellij.persistence.run.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.persistence.run.TabularDataAccessor;
import com.intellij.persistence.run.TabularDataHandler;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/** One query's result as a table; rows arrive through the handler calls (on the Swing thread). */
public class TableResultPanel extends JPanel implements TabularDataHandler, Disposable {
  public static final DataKey<TableResultPanel> TABLE_PANEL_KEY = DataKey.create("TABLE_PANEL_KEY");

  private final TabularDataAccessor myDataLoader;
  private final ValuesExtractor myValuesExtractor;
  private final List<Row> myRows = new ArrayList<Row>();
  private Column[] myColumns = new Column[0];
  private final ResultModel myModel = new ResultModel();
  private final JTable myTable = new JTable(myModel);
  private String myQueryText;
  private int myTotal = -1;
  private int myPageSize;

  public TableResultPanel(TabularDataAccessor dataLoader, ValuesExtractor valuesExtractor) {
    super(new BorderLayout());
    myDataLoader = dataLoader;
    myValuesExtractor = valuesExtractor;
    add(new JScrollPane(myTable), BorderLayout.CENTER);
    myTable.setCellSelectionEnabled(true);
    com.intellij.ide.DataManager.registerDataProvider(this, dataId -> TABLE_PANEL_KEY.getName().equals(dataId) ? this : null);
  }

  /** Loads the table's rows from the given (1-based) row on. */
  public void loadTableData(DatabaseTableInfo table, int firstRow) {
    DdlBuilder name = new DdlBuilder().qualifyReferences(true).qualifiedRef(table.getName(), table.getSchema(), table.getCatalog(), null, GenericDialect.INSTANCE);
    myDataLoader.loadData("select * from " + name.generate(), firstRow - 1, true, getEDTSafeWrapper(), new com.intellij.openapi.util.ActionCallback());
  }

  /** The number of the selected row in the result (1-based), 0 when none is selected. */
  public int getCurrentRow() {
    int row = myTable.getSelectedRow();
    return row < 0 ? 0 : myRows.get(row).rowNum;
  }

  /** The selected column (1-based), 0 when none is selected. */
  public int getCurrentColumn() {
    return myTable.getSelectedColumn() + 1;
  }

  /** Selects the cell of the result's row and column (1-based; kept within the loaded rows) and scrolls to it. */
  public void scrollTo(int row, int column) {
    if (myRows.isEmpty() || myColumns.length == 0) return;
    int index = Math.max(0, Math.min(myRows.size() - 1, row - myRows.get(0).rowNum));
    myTable.changeSelection(index, Math.max(0, Math.min(myColumns.length, column) - 1), false, false);
  }

  /** Shows the settings of the panel's owner; a plain result panel has none. */
  public void showPropertiesDialog() {
  }

  public void setColumns(String query, Column[] columns) {
    myQueryText = query;
    myColumns = columns;
    myRows.clear();
    myTotal = -1;
    myModel.fireTableStructureChanged();
  }

  public void addRows(List<Row> rows) {
    myRows.addAll(rows);
    myModel.fireTableDataChanged();
  }

  public void afterLastRowAdded(int total) {
    myTotal = total;
  }

  public boolean isReady() {
    return myTotal >= 0;
  }

  public int getTotal() {
    return myTotal;
  }

  public int getPageSize() {
    return myPageSize;
  }

  public void setPageSize(int pageSize) {
    myPageSize = pageSize;
  }

  public ValuesExtractor getValuesExtractor() {
    return myValuesExtractor;
  }

  public TabularDataAccessor getDataLoader() {
    return myDataLoader;
  }

  public String getQueryText() {
    return myQueryText;
  }

  public Column[] getColumns() {
    return myColumns;
  }

  public List<Row> getRows() {
    return myRows;
  }

  public JTable getTable() {
    return myTable;
  }

  /** Runs the query again, from its first row. */
  public void reload() {
    if (myQueryText != null) myDataLoader.loadData(myQueryText, 0, true, getEDTSafeWrapper(), new com.intellij.openapi.util.ActionCallback());
  }

  public TabularDataHandler getEDTSafeWrapper() {
    return wrapEDTSafe(this);
  }

  public void dispose() {
  }

  /** A handler that passes each call to the given one on the Swing thread. */
  public static TabularDataHandler wrapEDTSafe(final TabularDataHandler handler) {
    return new TabularDataHandler() {
      public void setColumns(final String query, final Column[] columns) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            handler.setColumns(query, columns);
          }
        });
      }

      public void addRows(final List<Row> rows) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            handler.addRows(rows);
          }
        });
      }

      public void afterLastRowAdded(final int total) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            handler.afterLastRowAdded(total);
          }
        });
      }

      public int getPageSize() {
        return handler.getPageSize();
      }

      public ValuesExtractor getValuesExtractor() {
        return handler.getValuesExtractor();
      }
    };
  }

  private class ResultModel extends AbstractTableModel {
    public int getRowCount() {
      return myRows.size();
    }

    public int getColumnCount() {
      return myColumns.length;
    }

    public String getColumnName(int column) {
      return myColumns[column].name;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
      return myValuesExtractor.getPlainValue(myColumns[columnIndex], myRows.get(rowIndex));
    }
  }
}
