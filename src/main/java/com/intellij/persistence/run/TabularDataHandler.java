/*
 * Lets a loader stream one query result to a consumer. The loader calls setColumns once, then
 * addRows for each batch, then afterLastRowAdded with the total. The consumer's getPageSize sets
 * the batch size, and its ValuesExtractor turns cells into text. Adapter does nothing with these
 * calls: it asks for every row at once and has no extractor.
 */
package com.intellij.persistence.run;

import java.util.Collection;
import java.util.List;

/** Receives a query's result: its columns, then rows in pages, then the total. */
public interface TabularDataHandler {
  void setColumns(String query, Column[] columns);

  void addRows(List<Row> rows);

  /**
   * The total passed in is the number of rows in the result.
   */
  void afterLastRowAdded(int total);

  /** Rows wanted per page; 0 takes them all. */
  int getPageSize();

  ValuesExtractor getValuesExtractor();

  class Column {
    public final int columnNum;
    public final String name;
    public final int type;
    public final String typeName;
    public final String clazz;

    public Column(int columnNum, String name, int type, String typeName, String clazz) {
      this.columnNum = columnNum;
      this.name = name;
      this.type = type;
      this.typeName = typeName;
      this.clazz = clazz;
    }
  }

  /**
   * rowNum places the row in the result, so rows from separate addRows calls can be put in order.
   */
  class Row {
    public final int rowNum;
    public final Object[] values;

    public Row(int rowNum, Object[] values) {
      this.rowNum = rowNum;
      this.values = values;
    }
  }

  interface ValuesExtractor {
    String getPlainValue(Column col, Row row);

    StringBuilder extractValues(StringBuilder sb, Column[] tableColumns, Collection<Row> rows, boolean forceSkipHeader, int... colNumbers);
  }

  /**
   * Subclass this to override only the calls that are needed.
   */
  class Adapter implements TabularDataHandler {
    public void setColumns(String query, Column[] columns) {
    }

    public void addRows(List<Row> rows) {
    }

    public void afterLastRowAdded(int total) {
    }

    public int getPageSize() {
      return 0;
    }

    /**
     * Callers of an unchanged Adapter get no extractor and must allow for null.
     */
    public ValuesExtractor getValuesExtractor() {
      return null;
    }
  }
}
