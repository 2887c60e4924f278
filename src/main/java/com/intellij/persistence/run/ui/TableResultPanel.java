package com.intellij.persistence.run.ui;

import com.intellij.openapi.Disposable;
import com.intellij.ide.CopyProvider;
import com.intellij.ide.DataManager;
import com.intellij.ide.DeleteProvider;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.run.EditableDataAccessor;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.console.JdbcEngine;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.persistence.run.TabularDataAccessor;
import com.intellij.persistence.run.TabularDataHandler;

import java.awt.BorderLayout;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/** One query's result as a table; rows arrive through the handler calls (on the Swing thread). */
public class TableResultPanel extends JPanel implements TabularDataHandler, Disposable, DataProvider {
  /**
   * The key under which getData hands actions this panel.
   */
  public static final DataKey<TableResultPanel> TABLE_PANEL_KEY = DataKey.create("TABLE_PANEL_KEY");

  private final TabularDataAccessor myDataLoader;
  private final ValuesExtractor myValuesExtractor;
  private final List<Row> myRows = new ArrayList<Row>();
  /**
   * Empty until setColumns, so the model reports no columns rather than failing.
   */
  private Column[] myColumns = new Column[0];
  private final ResultModel myModel = new ResultModel();
  private final ResultTable myTable = new ResultTable();
  private String myQueryText;
  /**
   * -1 until afterLastRowAdded for the current query; isReady depends on it.
   */
  private int myTotal = -1;
  private int myPageSize;
  private DatabaseTableLongInfo myDatabaseTable;
  /**
   * Insertion order fixes the order of the WHERE conditions and ORDER BY terms.
   */
  private Map<String, FiltersAndOrderingDialog.Params> myColumnParams = new LinkedHashMap<String, FiltersAndOrderingDialog.Params>();

  public TableResultPanel(TabularDataAccessor dataLoader, ValuesExtractor valuesExtractor) {
    super(new BorderLayout());
    myDataLoader = dataLoader;
    myValuesExtractor = valuesExtractor;
    add(new JScrollPane(myTable), BorderLayout.CENTER);
    myTable.setCellSelectionEnabled(true);
    // The panel is its own data provider, so actions on it reach getData.
    DataManager.registerDataProvider(this, this);
  }

  /** Gives actions this panel, the copier of the selected rows (as the values extractor writes them), and their deleter. */
  public Object getData(String dataId) {
    if (TABLE_PANEL_KEY.getName().equals(dataId)) return this;
    if (PlatformDataKeys.COPY_PROVIDER.getName().equals(dataId)) {
      return new CopyProvider() {
        public void performCopy(DataContext dataContext) {
          List<Row> rows = new ArrayList<Row>();
          for (int row : myTable.getSelectedRows()) rows.add(myRows.get(row));
          CopyPasteManager.getInstance().setContents(new StringSelection(myValuesExtractor.extractValues(new StringBuilder(), myColumns, rows, false).toString()));
        }

        public boolean isCopyEnabled(DataContext dataContext) {
          return myTable.getSelectedRowCount() > 0;
        }
      };
    }
    // Delete is offered only for editable results; null leaves the key to other providers.
    if (PlatformDataKeys.DELETE_ELEMENT_PROVIDER.getName().equals(dataId) && isEditable()) {
      return new DeleteProvider() {
        public void deleteElement(DataContext dataContext) {
          deleteSelectedRows();
        }

        public boolean canDeleteElement(DataContext dataContext) {
          // Not while a load is still running.
          return isReady() && myTable.getSelectedRowCount() > 0;
        }
      };
    }
    return null;
  }

  /** Loads the table's rows from the given (1-based) row on; the rows may then be edited in the table. */
  public void loadTableData(DatabaseTableLongInfo table, int firstRow) {
    myDatabaseTable = table;
    // myDatabaseTable is set first because getTableReference reads it.
    myDataLoader.loadData("select * from " + getTableReference(), firstRow, true, getEDTSafeWrapper(), new com.intellij.openapi.util.ActionCallback());
  }

  /** The edited table's name as SQL writes it: qualified by its catalog and schema, quoted where needed. */
  private String getTableReference() {
    return new DdlBuilder().qualifyReferences(true).storedNames(true).qualifiedRef(myDatabaseTable.getName(), myDatabaseTable.getSchema(), myDatabaseTable.getCatalog(), null, GenericDialect.INSTANCE).generate();
  }

  /** The number of the selected row in the result (1-based), 0 when none is selected. */
  public int getCurrentRow() {
    int row = myTable.getSelectedRow();
    // The row's position in the whole result: on a page starting at 51, the third row gives 53.
    return row < 0 ? 0 : myRows.get(row).rowNum;
  }

  /** The selected column (1-based), 0 when none is selected. */
  public int getCurrentColumn() {
    // No selection gives -1, hence 0.
    return myTable.getSelectedColumn() + 1;
  }

  /** Selects the cell of the result's row and column (1-based) and scrolls to it; a row of another page has its page (pages
   * counted from the first row) loaded first, a row past the result's end is kept within the loaded rows. */
  public void scrollTo(final int row, final int column) {
    // Paging only with a page size; a row before the page, or after it but within the total, loads
    // another page, and any other row is clamped below. While loading, myTotal is -1, so rows past
    // the page load nothing.
    if (myPageSize > 0 && (row < getPageStart() || row > getPageEnd() && row <= myTotal)) {
      ActionCallback callback = new ActionCallback();
      // The start of the row's page: row 57 with pages of 25 gives 57 - 56 % 25 = 51, pages
      // starting at 1, 26 and 51.
      myDataLoader.loadData(myQueryText, row - (row - 1) % myPageSize, true, getEDTSafeWrapper(), callback);
      callback.doWhenDone(new Runnable() {
        public void run() {
          // after the page's rows, which the wrapper hands to the Swing thread before the load is done
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              scrollTo(row, column);
            }
          });
        }
      });
      return;
    }
    // Nothing to select.
    if (myRows.isEmpty() || myColumns.length == 0) return;
    // Row position to page index, clamped: with the page at 51, row 40 selects the first row and a
    // row past the loaded ones the last.
    int index = Math.max(0, Math.min(myRows.size() - 1, row - myRows.get(0).rowNum));
    // Column clamped to at most the column count, then made 0-based; 0 or less selects the first.
    myTable.changeSelection(index, Math.max(0, Math.min(myColumns.length, column) - 1), false, false);
  }

  public void setColumns(String query, Column[] columns) {
    // A new query starts with no rows and not ready; the structure change rebuilds the table's
    // columns.
    myQueryText = query;
    myColumns = columns;
    myRows.clear();
    myTotal = -1;
    myModel.fireTableStructureChanged();
  }

  public void addRows(List<Row> rows) {
    // Rows accumulate until the next setColumns.
    myRows.addAll(rows);
    myModel.fireTableDataChanged();
  }

  public void afterLastRowAdded(int total) {
    // The total marks the load of the current query as complete.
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

  public ResultTable getTable() {
    return myTable;
  }

  /** Model indices of the view's rows, or of its columns as the rows' values number them (from 1; 0 is the row number). */
  public int[] toModel(int[] viewIndices, boolean rows) {
    int[] result = new int[viewIndices.length];
    for (int i = 0; i < result.length; i++) {
      // Column model indices are shifted by 1 because value 0 is the row number.
      result[i] = rows ? myTable.convertRowIndexToModel(viewIndices[i]) : myTable.convertColumnIndexToModel(viewIndices[i]) + 1;
    }
    return result;
  }

  /** The table the rows come from, when they come from one table: the rows may then be edited. */
  public DatabaseTableLongInfo getDatabaseTable() {
    return myDatabaseTable;
  }

  public boolean isEditable() {
    // Needs a table loaded through loadTableData and an accessor that is an EditableDataAccessor
    // and says it can edit.
    return myDatabaseTable != null && myDataLoader instanceof EditableDataAccessor && ((EditableDataAccessor)myDataLoader).isEditable();
  }

  /** Position (1-based) of the first row shown. */
  public int getPageStart() {
    // 1 when empty, so an empty page counts as starting at the first row.
    return myRows.isEmpty() ? 1 : myRows.get(0).rowNum;
  }

  /** Position of the last row shown; 0 when none is. */
  public int getPageEnd() {
    // 0 when empty, so with paging any row up to the total loads its page.
    return myRows.isEmpty() ? 0 : myRows.get(myRows.size() - 1).rowNum;
  }

  public int getCurrentPageSize() {
    // Without paging the loaded row count stands in, so reloading backwards moves by what is
    // shown.
    return myPageSize > 0 ? myPageSize : myRows.size();
  }

  /** Loads the page that starts at the position (forward), or the page that ends just before it. */
  public void reload(int position, boolean forward) {
    // Backwards: position 51 with pages of 25 loads from 26; never below 1.
    int start = forward ? position : Math.max(1, position - getCurrentPageSize());
    // Before any query nothing is loaded.
    if (myQueryText != null) myDataLoader.loadData(myQueryText, start, true, getEDTSafeWrapper(), new ActionCallback());
  }

  /** Inserts a row of defaults into the table, then shows the page again. */
  public void insertRow() {
    ((EditableDataAccessor)myDataLoader).insertData(getTableReference(), myRows.size(), new Object[myColumns.length], getEDTSafeWrapper(), new ActionCallback());
  }

  public void deleteSelectedRows() {
    int[] selected = myTable.getSelectedRows();
    int[] rowNums = new int[selected.length];
    // Positions in the whole result, not page indices, go to the accessor.
    for (int i = 0; i < selected.length; i++) rowNums[i] = myRows.get(selected[i]).rowNum;
    ((EditableDataAccessor)myDataLoader).deleteData(getTableReference(), rowNums, getEDTSafeWrapper(), new ActionCallback());
  }

  /** Filter and ordering per column name. */
  public Map<String, FiltersAndOrderingDialog.Params> getColumnParams() {
    return myColumnParams;
  }

  /** Applies the filters and ordering: the table's rows are queried again with them, from the first row. */
  public void setColumnParams(Map<String, FiltersAndOrderingDialog.Params> columnParams) {
    // Kept so the dialog can be filled again with the current filters and ordering.
    myColumnParams = columnParams;
    StringBuilder where = new StringBuilder();
    StringBuilder order = new StringBuilder();
    for (Map.Entry<String, FiltersAndOrderingDialog.Params> entry : columnParams.entrySet()) {
      FiltersAndOrderingDialog.Params params = entry.getValue();
      // Column names are quoted; a filter follows its column as typed, so "> 10" gives the
      // condition column > 10.
      String column = JdbcEngine.quote(entry.getKey());
      // The first condition opens WHERE, the others are joined with AND.
      if (StringUtil.isNotEmpty(params.filter)) where.append(where.length() == 0 ? " WHERE " : " AND ").append(column).append(' ').append(params.filter);
      // Ordering terms follow the map's entry order; the first opens ORDER BY.
      if (params.order != 0) order.append(order.length() == 0 ? " ORDER BY " : ", ").append(column).append(params.order > 0 ? " ASC" : " DESC");
    }
    myQueryText = "SELECT * FROM " + getTableReference() + where + order;
    // From the first row, since the filtered result is a different one.
    reload(1, true);
  }

  /** The result's settings; an editor that shows it overrides this. */
  public void showPropertiesDialog() {
  }

  public TabularDataHandler getEDTSafeWrapper() {
    return wrapEDTSafe(this);
  }

  public void dispose() {
  }

  /** A handler that passes each call to the given one on the Swing thread; the rows' LOBs, readable only while the caller's
   * result is open, are read into LobInfo first. */
  public static TabularDataHandler wrapEDTSafe(final TabularDataHandler handler) {
    // Each call is posted in the order it arrives, so the Swing thread sees columns, rows and
    // total in that order.
    return new TabularDataHandler() {
      public void setColumns(final String query, final Column[] columns) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            handler.setColumns(query, columns);
          }
        });
      }

      public void addRows(final List<Row> rows) {
        for (Row row : rows) {
          // Values are replaced in place on the caller's thread, while its result is still open;
          // the same list is posted afterwards.
          for (int i = 0; i < row.values.length; i++) row.values[i] = ExternalObjectConverter.LobInfo.of(row.values[i]);
        }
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

      // Read directly on the caller's thread, not posted.
      public int getPageSize() {
        return handler.getPageSize();
      }

      public ValuesExtractor getValuesExtractor() {
        return handler.getValuesExtractor();
      }
    };
  }

  public class ResultTable extends JTable {
    private ResultTable() {
      super(myModel);
    }

    /** The first selected row, null when none is. */
    public Row getSelectedObject() {
      int row = getSelectedRow();
      // The view index is converted, so this stays right if the view is sorted.
      return row < 0 ? null : myRows.get(convertRowIndexToModel(row));
    }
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
      // The cell shows the extractor's plain text of the value.
      return myValuesExtractor.getPlainValue(myColumns[columnIndex], myRows.get(rowIndex));
    }
  }
}
