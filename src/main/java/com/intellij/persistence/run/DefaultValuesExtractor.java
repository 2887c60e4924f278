/*
 * Turns tabular result rows into text. Columns can be selected, with an optional header line and
 * an optional leading row number. Values are separated by a configurable separator. Character and
 * date/time values are wrapped in configurable quotes and escaped. guessJdbcType decides which
 * values count as textual. It uses the declared JDBC type, then the type name, then the Java class
 * name.
 */
package com.intellij.persistence.run;

import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.console.ExternalObjectConverter;

import java.sql.Types;
import java.util.Collection;

import org.jetbrains.annotations.Nullable;

public class DefaultValuesExtractor implements TabularDataHandler.ValuesExtractor {
  private boolean myIncludeHeader;
  private boolean myIncludeRowNumbers;
  private String myOpeningQuote;
  private String myClosingQuote;
  private String mySeparator;
  private final ExternalObjectConverter myConverter;

  public DefaultValuesExtractor(ExternalObjectConverter converter) {
    myConverter = converter;
  }


  public ExternalObjectConverter getConverter() {
    return myConverter;
  }

  public boolean isIncludeHeader() {
    return myIncludeHeader;
  }

  public void setIncludeHeader(boolean includeHeader) {
    myIncludeHeader = includeHeader;
  }

  public void setIncludeRowNumbers(boolean includeRowNumbers) {
    myIncludeRowNumbers = includeRowNumbers;
  }

  public boolean isIncludeRowNumbers() {
    return myIncludeRowNumbers;
  }

  public String getOpeningQuote() {
    return myOpeningQuote;
  }

  public void setOpeningQuote(String openingQuote) {
    myOpeningQuote = openingQuote;
  }

  public String getClosingQuote() {
    return myClosingQuote;
  }

  public void setClosingQuote(String closingQuote) {
    myClosingQuote = closingQuote;
  }

  public String getSeparator() {
    return mySeparator;
  }

  public void setSeparator(String separator) {
    // An empty or null separator becomes a single space.
    mySeparator = StringUtil.isEmpty(separator) ? " " : separator;
  }

  public String getPlainValue(TabularDataHandler.Column col, TabularDataHandler.Row row) {
    return getValueLiteral(row, col, true);
  }

  /**
   * Appends the header, if enabled and not suppressed by forceSkipHeader, and then one line per
   * row to sb, returning sb. An empty colNumbers means all columns in table order. Otherwise the
   * entries are 1-based column numbers. For example, colNumbers {3, 1} outputs columns at indices
   * 2 then 0.
   */
  public StringBuilder extractValues(StringBuilder sb, TabularDataHandler.Column[] tableColumns, Collection<TabularDataHandler.Row> rows, boolean forceSkipHeader, int... colNumbers) {
    boolean isAllColumns = colNumbers.length == 0;
    int count = isAllColumns ? tableColumns.length: colNumbers.length;

    // Rows are separated by newlines. When a header was written, the first row also needs a
    // leading newline, so needHr is cleared to force it.
    boolean needHr = true;
    if (myIncludeHeader && !forceSkipHeader) {
      needHr = false;
      boolean noPrevText = true;
      // "#" is written to the header only when row numbers are enabled, first, as the rows have them.
      if (myIncludeRowNumbers) {
        noPrevText = false;
        sb.append("#");
      }

      for (int i = 0; i < count; i++) {
        // Converts the 1-based column number to an index; 0 or negative numbers give a negative
        // index and the column is skipped entirely, separator included.
        int colNum = isAllColumns ? i : colNumbers[i] - 1;
        if (colNum < 0) {
          continue;
        }

        // The separator goes only between items, so no separator appears before the first one,
        // whether that first item is "#", a row number or a column.
        if (noPrevText) {
          noPrevText = false;
        } else {
          sb.append(mySeparator);
        }

        sb.append(colNum < 0 ? "#" : tableColumns[colNum].name);
      }
    }

    for (TabularDataHandler.Row row : rows) {
      if (needHr) {
        needHr = false;
      } else {
        sb.append("\n");
      }
      boolean noPrevText = true;

      if (myIncludeRowNumbers) {
        noPrevText = false;
        sb.append(row.rowNum);
      }

      for (int i = 0; i < count; i++) {
        int colNum = isAllColumns ? i : colNumbers[i] - 1;
        if (colNum < 0) {
          continue;
        }

        if (noPrevText) {
          noPrevText = false;
        } else {
          sb.append(mySeparator);
        }

        // Non-plain mode, so textual values come back quoted and escaped.
        String val = getValueLiteral(row, tableColumns[colNum], false);
        sb.append(val);
      }
    }

    return sb;
  }

  @Nullable
  private String getValueLiteral(TabularDataHandler.Row row, TabularDataHandler.Column column, boolean plain) {
    int jdbcType = guessJdbcType(column);

    String text = column.columnNum < row.values.length ? myConverter.objectToString(row.values[column.columnNum], column) : "<missing>";
    if (!plain && (jdbcType == Types.VARCHAR || jdbcType == Types.CHAR || jdbcType == Types.LONGVARCHAR || jdbcType == Types.TIME || jdbcType == Types.TIMESTAMP || jdbcType == Types.DATE)) {
      return text == null ? "<null>" : myOpeningQuote + StringUtil.escapeStringCharacters(text) + myClosingQuote;
    }

    return text;
  }

  /**
   * Returns the declared JDBC type unless it is Types.OTHER. In that case it guesses from the type
   * name and falls back to the Java class name.
   */
  public static int guessJdbcType(TabularDataHandler.Column column) {
    if (column.type != Types.OTHER) {
      return column.type;
    }

    int type = SQLUtil.guessJdbcTypeByName(column.typeName);
    // A TINYINT column whose values are java.lang.Boolean is reported as BOOLEAN.
    if (type == Types.TINYINT && "java.lang.Boolean".equals(column.clazz)) {
      type = Types.BOOLEAN;
    }

    // When the type name gave no match (Types.NULL), the value class decides. Matching is by
    // suffix for date and time classes, so "java.sql.Timestamp" maps to TIMESTAMP through the
    // third suffix test. Unknown classes leave the type as NULL.
    if (type == Types.NULL && column.clazz != null) {
      if (column.clazz.equals("java.lang.Boolean")) {
        type = Types.BOOLEAN;
      } else if (column.clazz.equals("java.lang.String")) {
        type = Types.VARCHAR;
      } else if (column.clazz.equals("java.lang.Integer")) {
        type = Types.INTEGER;
      } else if (column.clazz.equals("java.lang.Double")) {
        type = Types.DOUBLE;
      } else if (column.clazz.equals("java.lang.Float")) {
        type = Types.FLOAT;
      } else if (column.clazz.endsWith(".Date")) {
        type = Types.DATE;
      } else if (column.clazz.endsWith(".Time")) {
        type = Types.TIME;
      } else if (column.clazz.endsWith(".Timestamp")) {
        type = Types.TIMESTAMP;
      }
    }
    return type;
  }

}
