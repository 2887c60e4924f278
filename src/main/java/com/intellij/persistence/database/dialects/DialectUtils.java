/*
 * Builds the DDL fragments and whole ALTER TABLE and DROP statements that several dialects write
 * the same way. Each helper appends to the given DdlBuilder and returns it so calls chain. The
 * dialect is passed in so identifiers, references and type names take that product's form, while
 * the boolean and clause arguments carry per-product variations. Operation numbers are also turned
 * into unsupported-operation messages.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.persistence.database.*;
import org.jetbrains.annotations.NotNull;

/**
 * DDL pieces the dialects share.
 */
public class DialectUtils {
  /**
   * Indexed by the operation numbers passed to getUnsupportedMessage, 28 entries numbered 0 to 27;
   * the order is the contract, so existing entries must not move.
   */
  private static final String[] OPERATIONS = {
    "column comments", "altering a column's default", "dropping a column", "renaming a column", "altering a column's nullability",
    "altering a column's type", "dropping a primary key", "adding a primary key", "dropping a table", "renaming a table",
    "creating a view", "renaming a view", "dropping a view", "creating an index", "dropping an index", "creating a sequence",
    "altering a sequence", "sequence information", "dropping a sequence", "adding a foreign key", "adding a unique constraint",
    "adding an auto-increment column", "dropping a constraint", "inserting rows", "updating rows", "view definitions",
    "adding a column", "procedure definitions"};

  private DialectUtils() {
  }

  /** The message of an unsupported operation, by its number (0 column comments ... 27 procedure definitions). */
  public static String getUnsupportedMessage(DatabaseDialect dialect, int operation) {
    // A number outside 0..27 throws ArrayIndexOutOfBoundsException; 2 gives "Sybase dialect does
    // not support dropping a column" for a dialect named Sybase.
    return dialect.getDisplayName() + " dialect does not support " + OPERATIONS[operation];
  }

  /** "(a, b)" */
  public static DdlBuilder columnList(DdlBuilder b, String[] columnNames, DatabaseDialect dialect) {
    b.symbol("(");
    for (int i = 0; i < columnNames.length; i++) {
      // The separator goes before every name but the first, so [a, b] gives "(a, b)" and an empty
      // array gives "()".
      if (i > 0) b.symbol(",").space();
      b.identifier(columnNames[i], dialect);
    }
    return b.symbol(")");
  }

  /** "create [unique] index name on table (a, b) [using method]" */
  @NotNull
  public static DdlBuilder createIndex(DdlBuilder b, DatabaseTableKeyInfo index, String accessMethod, DatabaseDialect dialect) {
    b.keyword("create").space();
    if (index.isUnique()) b.keyword("unique").space();
    b.keyword("index").space().identifier(index.getName(), dialect).space().keyword("on").space().qualifiedRef(index.getTable(), dialect).space();
    columnList(b, index.getColumnNames(), dialect);
    // An empty access method writes no USING clause; a non-empty one is written as plain text, not
    // as an identifier.
    if (accessMethod.length() > 0) b.space().keyword("using").space().plain(accessMethod);
    return b;
  }

  private static DdlBuilder alterTable(DdlBuilder b, DatabaseTableInfo table, DatabaseDialect dialect) {
    return b.keywords("ALTER", "TABLE").space().qualifiedRef(table, dialect).space();
  }

  /** "ALTER TABLE t <drop clause> c[ <constraints clause>]" */
  public static DdlBuilder getColumnDropSQL(DdlBuilder b, DatabaseColumnInfo column, String dropClause, boolean addConstraintsClause,
                                            String constraintsClause, DatabaseDialect dialect) {
    alterTable(b, column.getTable(), dialect).keyword(dropClause).space().columnRef(column, dialect);
    // constraintsClause is written only when addConstraintsClause is set, letting a product append
    // its own clause after the column.
    if (addConstraintsClause) b.space().keyword(constraintsClause);
    return b;
  }

  /** "DROP TABLE|VIEW|MATERIALIZED VIEW t[ CASCADE]"; the cascade clause only where the product has one. */
  public static DdlBuilder getTableDropSQL(DdlBuilder b, DatabaseTableLongInfo table, boolean isView, boolean cascadeConstraints,
                                           boolean supportsCascade, String cascadeClause, boolean isMaterializedView, DatabaseDialect dialect) {
    // A materialized view wins over isView, so with both flags set the statement is DROP
    // MATERIALIZED VIEW.
    b.keyword("DROP").space().keyword(isMaterializedView ? "MATERIALIZED VIEW" : isView ? "VIEW" : "TABLE").space().qualifiedRef(table, dialect);
    // Needs both the request and the product's support; with either false, no cascade clause is
    // written.
    if (cascadeConstraints && supportsCascade) b.space().keyword(cascadeClause);
    return b;
  }

  /** "ALTER TABLE t ADD [CONSTRAINT name] PRIMARY KEY (a, b)" */
  public static DdlBuilder getAddPrimaryKeySQL(DdlBuilder b, DatabaseTableKeyInfo pk, boolean appendConstraintName, DatabaseDialect dialect) {
    alterTable(b, pk.getTable(), dialect).keyword("ADD").space();
    // A null name writes no CONSTRAINT clause even when appendConstraintName is set.
    if (appendConstraintName && pk.getName() != null) b.keyword("CONSTRAINT").space().constraintRef(pk.getName(), dialect).space();
    return columnList(b.keywords("PRIMARY", "KEY").space(), pk.getColumnNames(), dialect);
  }

  /** "ALTER TABLE t <alter clause> c[ type] NULL|NOT NULL" */
  public static DdlBuilder getColumnNullableAlterSQL(DdlBuilder b, DatabaseColumnInfo column, DatabaseDialect dialect, String alterClause, boolean specifyType) {
    alterTable(b, column.getTable(), dialect).keyword(alterClause).space().columnRef(column, dialect).space();
    // specifyType puts the column's type name between the column and the NULL or NOT NULL keyword.
    if (specifyType) b.type(dialect.getTypeName(column)).space();
    return b.keyword(column.isNullable() ? "NULL" : "NOT NULL");
  }

  /** "ALTER TABLE t <alter clause> c [<set clause> ]type[ NULL|NOT NULL]" */
  public static DdlBuilder getColumnTypeAlterSQL(DdlBuilder b, DatabaseDialect dialect, String alterClause, String setClause, boolean specifyNullability,
                                                 DatabaseColumnInfo to) {
    alterTable(b, to.getTable(), dialect).keyword(alterClause).space().columnRef(to, dialect).space();
    // An empty setClause is skipped, so the type follows the column directly.
    if (setClause.length() > 0) b.keyword(setClause).space();
    b.type(dialect.getTypeName(to));
    if (specifyNullability) b.space().keyword(to.isNullable() ? "NULL" : "NOT NULL");
    return b;
  }

  public static DdlBuilder addDefaultValue(DdlBuilder b, DatabaseColumnInfo column) {
    return b.literal(column.getDefault());
  }

  /** "ALTER TABLE t ADD c type[ DEFAULT x][ NULL| NOT NULL]" */
  public static DdlBuilder getAddColumnSQL(DdlBuilder b, DatabaseColumnInfo column, DatabaseDialect dialect, boolean addDefaultClause,
                                          boolean supportsNullQualifier, boolean addNullClause) {
    alterTable(b, column.getTable(), dialect).keyword("ADD").space().columnRef(column, dialect).space().type(dialect.getTypeName(column));
    // DEFAULT is written only when asked and the column has a non-empty default, so a null or
    // empty default writes nothing.
    if (addDefaultClause && column.getDefault() != null && column.getDefault().length() > 0) addDefaultValue(b.space().keyword("DEFAULT").space(), column);
    // Nullable columns get NULL only when supportsNullQualifier is set, and other columns get NOT
    // NULL only when addNullClause is set; these two lines test opposite nullability, so at most
    // one applies.
    if (column.isNullable() && supportsNullQualifier) b.space().keyword("NULL");
    if (!column.isNullable() && addNullClause) b.space().keyword("NOT NULL");
    return b;
  }
}
