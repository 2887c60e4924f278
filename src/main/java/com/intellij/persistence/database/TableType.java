package com.intellij.persistence.database;

import org.jetbrains.annotations.NotNull;

/**
 * Kinds of tables JDBC metadata reports (TABLE_TYPE); the title is also the DDL keyword.
 */
public enum TableType {
  TABLE("table"), VIEW("view"), SYSTEM_TABLE("system table"), SYSTEM_VIEW("system view"), GLOBAL_TEMPORARY("global temporary table"),
  LOCAL_TEMPORARY("local temporary table"), ALIAS("alias"), SYNONYM("synonym"), SEQUENCE("sequence"), INDEX("index"), SYSTEM_INDEX("system index");

  private final String myTitle;

  TableType(String title) {
    myTitle = title;
  }

  public String getTitle() {
    return myTitle;
  }

  /** The type of a JDBC TABLE_TYPE string ("BASE TABLE", "SYSTEM VIEW", ...); unknown ones count as tables. */
  @NotNull
  public static TableType fromJdbc(String jdbcType) {
    // Null reads as empty; spaces become underscores, so "system view" matches SYSTEM_VIEW by
    // name.
    final String s = jdbcType == null ? "" : jdbcType.trim().toUpperCase().replace(' ', '_');
    for (TableType type : values()) {
      if (type.name().equals(s)) return type;
    }
    // Unmatched types fall back by suffix: "MATERIALIZED VIEW" gives VIEW; "BASE TABLE" and empty
    // give TABLE.
    return s.endsWith("VIEW") ? VIEW : TABLE;
  }
}
