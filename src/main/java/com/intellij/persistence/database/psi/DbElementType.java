package com.intellij.persistence.database.psi;

/**
 * Kinds of database tree elements, with the names shown for them.
 */
public enum DbElementType {
  PROJECT("project"), DATASOURCE("data source"), CATALOG("catalog"), SCHEMA("schema"), TABLE("table"), COLUMN("column"),
  PRIMARY_KEY("primary key"), FOREIGN_KEY("foreign key"), INDEX("index"), MODULE("package"), PROCEDURE("procedure"),
  FUNCTION("function"), PARAMETER("parameter"), ANY_CALLABLE("procedure or function");

  private final String myName;

  DbElementType(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }
}
