package com.intellij.persistence.run.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataKey;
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
