package com.intellij.jpa.remote.impl;

import java.io.Serializable;

/**
 * A query result as a table: columns named by field paths, then rows.
 */
public interface QueryResult {
  Column[] getColumnInfos(int start, int pageSize, String[] expectedColumns);

  boolean next();

  Object getObject(int column);

  int getSize();

  /** A column: its 0-based index, field path, simple type name and class name. */
  class Column implements Serializable {
    /**
     * 0-based, unlike the 1-based column argument of RemoteQueryResult.getObject.
     */
    public final int index;
    public final String name;
    public final String type;
    public final String clazz;

    public Column(final int index, final String name, final String type, final String clazz) {
      this.index = index;
      this.name = name;
      this.type = type;
      this.clazz = clazz;
    }

    /**
     * Leaves out the simple type name, e.g. "0:customer.name:java.lang.String".
     */
    public String toString() {
      return index + ":" + name + ":" + clazz;
    }
  }
}
