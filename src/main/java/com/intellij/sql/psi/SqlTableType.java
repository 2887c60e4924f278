package com.intellij.sql.psi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The type of a table-valued expression (a table, a query): its columns with their names and types. */
public class SqlTableType extends SqlType {
  /**
   * Shared instance. Its list is immutable, so alias() with aliases builds a new type instead of
   * changing this one.
   */
  public static final SqlTableType EMPTY_TABLE = new SqlTableType(Collections.<Column>emptyList());

  private final List<Column> myColumns;

  public SqlTableType(List<Column> columns) {
    super("TABLE");
    // The list is kept as given, not copied, so callers must not change it afterwards.
    myColumns = columns;
  }

  public List<Column> getColumns() {
    return myColumns;
  }

  /** The same columns under the names of the alias list, position by position; no aliases keep the names. */
  public SqlTableType alias(SqlColumnAliasDefinition[] aliases) {
    // With no aliases, the same instance is returned.
    if (aliases.length == 0) return this;
    List<Column> columns = new ArrayList<Column>();
    for (int i = 0; i < myColumns.size(); i++) {
      Column column = myColumns.get(i);
      // Columns (id, name) with aliases (a) give (a, name). Aliases beyond the last column are
      // dropped. A renamed column points at its alias definition, not at the old element.
      columns.add(i < aliases.length ? new Column(aliases[i].getName(), column.getType(), aliases[i]) : column);
    }
    return new SqlTableType(columns);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("TABLE(");
    // "TABLE(" is 6 characters, so a separator comes only after the first column, e.g. TABLE(id
    // INTEGER, name VARCHAR).
    for (Column column : myColumns) sb.append(sb.length() > 6 ? ", " : "").append(column.getName()).append(' ').append(column.getType());
    return sb.append(')').toString();
  }

  /** A column: its name, its type and the element it comes from (a select item, a column definition ...). */
  public static class Column {
    private final String myName;
    private final SqlType myType;
    private final Object myElement;

    public Column(String name, SqlType type, Object element) {
      myName = name;
      myType = type;
      myElement = element;
    }

    public String getName() {
      return myName;
    }

    public SqlType getType() {
      return myType;
    }

    public Object getElement() {
      return myElement;
    }
  }
}
