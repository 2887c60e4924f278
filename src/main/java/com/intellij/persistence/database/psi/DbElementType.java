package com.intellij.persistence.database.psi;

/**
 * Kinds of database tree elements, with the names shown for them.
 */
public enum DbElementType implements com.intellij.sql.psi.SqlDbElementType {
  /**
   * getName gives the shown name. Enum.name() still gives the constant, for example MODULE versus
   * "package".
   */
  PROJECT("project"), DATASOURCE("data source"), CATALOG("catalog"), SCHEMA("schema"), TABLE("table"), COLUMN("column"),
  PRIMARY_KEY("primary key"), FOREIGN_KEY("foreign key"), INDEX("index"), MODULE("package"), PROCEDURE("procedure"),
  FUNCTION("function"), PARAMETER("parameter"),
  // what SQL references may stand for beyond the database tree (SqlDbElementType); the last ones never resolve
  ANY("object"), ANY_CALLABLE("routine"), VARIABLE("variable"), TYPE("type"), SEQUENCE("sequence"), SYNONYM("synonym"),
  TRIGGER("trigger"), CONSTRAINT("constraint"), CURSOR("cursor"), LABEL("label"),
  ASSERTION("assertion", false), CHARSET("character set", false), COLLATION("collation", false), DOMAIN("domain", false),
  OPERATOR("operator", false), PARTITION("partition", false), ROLE("role", false), SAVEPOINT("savepoint", false),
  TABLESPACE("tablespace", false), TRANSLATION("translation", false), USER("user", false);

  private final String myName;

  private final boolean myResolvable;

  /**
   * Types built with only a name are resolvable.
   */
  DbElementType(String name) {
    this(name, true);
  }

  DbElementType(String name, boolean resolvable) {
    myName = name;
    myResolvable = resolvable;
  }

  /** Whether a reference to such an element can be looked up (users, roles, charsets ... cannot). */
  public boolean isResolvable() {
    return myResolvable;
  }

  public String getName() {
    return myName;
  }
}
