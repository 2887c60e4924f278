/*
 * Declares per-product database knowledge: capability checks paired with DDL writers that append
 * to a DdlBuilder and return it for chaining. It also covers type naming, identifier quoting and
 * the queries that fetch view and procedure sources. supportsProduct tells whether a dialect fits
 * a given product name and version. Callers ask the matching supports method before calling a
 * writer.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.persistence.database.*;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * What a database product can do and the DDL it takes. Each sqlXxx writes to the builder and
 * throws UnsupportedOperationException where the matching supportsXxx is false.
 */
public interface DatabaseDialect {
  /**
   * Starts every message that DialectUtils.getUnsupportedMessage builds, as in "Sybase dialect
   * does not support ...".
   */
  @NotNull
  String getDisplayName();

  /**
   * The product name may be null; the Sybase dialect answers false for it, and otherwise matches a
   * trimmed, lower-cased prefix without looking at the version.
   */
  boolean supportsProduct(@Nullable String databaseProductName, @NotNull String databaseProductVersion);

  /**
   * AbstractDatabaseDialect asks its TypeHelper first and falls back to the JDBC type name when
   * the helper has none.
   */
  @NotNull
  String getTypeName(@NotNull DatabaseTypedElementInfo element);

  /** The name of the function that gives a string's length. */
  @NotNull
  String getLengthFunction();

  @NotNull
  DdlBuilder qualifiedIdentifier(DdlBuilder builder, @NotNull String identifier, @NotNull DatabaseElementInfo qualifier);

  DdlBuilder sqlDefineColumn(DdlBuilder builder, DatabaseColumnInfo column, boolean singlePk);

  /**
   * Writes the key clause as it sits inside a table definition, while sqlAddPrimaryKey writes a
   * whole ALTER TABLE statement for an existing table.
   */
  @NotNull
  DdlBuilder sqlDefinePrimaryKey(@NotNull DdlBuilder builder, @NotNull DatabaseTableKeyInfo key);

  /**
   * In the base implementation matchFull appends MATCH FULL after the referenced columns, and an
   * unnamed key gets no CONSTRAINT prefix.
   */
  @NotNull
  DdlBuilder sqlDefineForeignKey(@NotNull DdlBuilder builder, @NotNull DatabaseForeignKeyInfo key, boolean matchFull);

  @NotNull
  DdlBuilder sqlDefineProcedure(@NotNull DdlBuilder builder, @NotNull DatabaseProcedureInfo procedure);

  @NotNull
  DdlBuilder sqlCreateTable(@NotNull DdlBuilder builder, @NotNull List<DatabaseTableLongInfo> tables, boolean constraintsAtEnd);

  /**
   * The base implementation writes DROP TABLE, or DROP MATERIALIZED VIEW when isMaterializedView
   * is set, with CASCADE only when cascadeConstraints is set.
   */
  @NotNull
  DdlBuilder sqlDropTable(@NotNull DdlBuilder builder, @NotNull DatabaseTableLongInfo table, boolean cascadeConstraints, boolean isMaterializedView);

  @NotNull
  DdlBuilder sqlAddPrimaryKey(@NotNull DdlBuilder builder, @NotNull DatabaseTableKeyInfo pk);

  boolean supportsCorrelatedSubQuery();

  boolean supportsSequence();

  boolean supportsTablespace();

  boolean supportsIndexes();

  boolean supportsAccessMethods();

  boolean supportsAutoIncrement();

  boolean supportsCheckOptionsForViews();

  boolean supportsEmptyTables();

  boolean supportsMultipleRowInserts();

  boolean supportsSequenceInformation();

  boolean supportsUpdate();

  boolean supportsSubSecondTimestamps();

  boolean supportsColumnComment();

  /**
   * The throws clause only documents the exception; it is unchecked, so writers that do not
   * declare it may throw it as well.
   */
  @NotNull
  DdlBuilder sqlAlterColumnComment(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column) throws UnsupportedOperationException;

  boolean supportsAlterColumnNull();

  @NotNull
  DdlBuilder sqlAlterColumnNullable(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column);

  boolean supportsRenameColumn();

  DdlBuilder sqlAlterColumnName(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo from, @NotNull String toName);

  boolean supportsAlterColumnType();

  @NotNull
  DdlBuilder sqlAlterColumnType(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo from, @NotNull DatabaseColumnInfo to) throws UnsupportedOperationException;

  boolean supportsAlterColumnDefault();

  @NotNull
  DdlBuilder sqlAlterColumnDefault(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column);

  /**
   * AbstractDatabaseDialect answers false and its sqlDropColumn throws, so a dialect adding column
   * drops overrides both.
   */
  boolean supportsDropColumn();

  @NotNull
  DdlBuilder sqlDropColumn(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column);

  String[] getIndexAccessMethodsTypes();

  String[] getIndexStorageOptions();

  boolean supportsRenameTable();

  @NotNull
  DdlBuilder sqlRenameTable(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo table, @NotNull String newName);

  boolean supportsCreateView();

  @NotNull
  DdlBuilder sqlCreateView(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo view, @NotNull String definition, @NotNull String checkOption);

  boolean supportsRenameView();

  @NotNull
  DdlBuilder sqlRenameView(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo view, @NotNull String newName);

  boolean supportsDropView();

  @NotNull
  DdlBuilder sqlDropView(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo view, boolean cascade);

  boolean supportsCreateIndex();

  /**
   * DialectUtils.createIndex, which a dialect can use here, writes a USING clause only for a
   * non-empty accessMethod.
   */
  @NotNull
  DdlBuilder sqlCreateIndex(@NotNull DdlBuilder builder, @NotNull DatabaseTableKeyInfo index, @NotNull String accessMethod, @NotNull String tablespace, @NotNull String constraints);

  boolean supportsDropIndex();

  @NotNull
  DdlBuilder sqlDropIndex(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo table, @NotNull String indexName, boolean cascade);

  boolean supportsCreateSequence();

  @NotNull
  DdlBuilder sqlCreateSequence(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo sequence, @NotNull String increment, @NotNull String minimum,
                               @NotNull String maximum, @NotNull String start, @NotNull String cache, boolean cycle);

  boolean supportsAlterSequence();

  @NotNull
  DdlBuilder sqlAlterSequence(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo sequence, @NotNull String increment, @NotNull String minimum,
                              @NotNull String maximum, @NotNull String restart, @NotNull String cache, boolean cycle);

  @NotNull
  DdlBuilder sqlSequenceInformation(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo sequence);

  boolean supportsDropSequence();

  @NotNull
  DdlBuilder sqlDropSequence(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo sequence, boolean cascade);

  boolean supportsAddForeignKeyConstraint();

  @NotNull
  DdlBuilder sqlAddForeignKey(@NotNull DdlBuilder builder, @NotNull DatabaseForeignKeyInfo keyInfo, boolean matchFull, boolean autoFKIndex);

  boolean supportsAddUniqueConstraint();

  @NotNull
  DdlBuilder sqlAddUniqueConstraint(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo table, @NotNull String constraintName, @NotNull List<DatabaseColumnInfo> columns);

  @NotNull
  DdlBuilder sqlAddColumnAutoIncrement(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column);

  boolean supportsDropConstraint();

  @NotNull
  DdlBuilder sqlDropConstraint(@NotNull DdlBuilder builder, @NotNull DatabaseTableLongInfo table, @NotNull String constraintName);

  boolean supportsAddColumn();

  /**
   * DialectUtils.getAddColumnSQL writes the shared ALTER TABLE ... ADD form, with switches for
   * DEFAULT, NULL and NOT NULL.
   */
  @NotNull
  DdlBuilder sqlAddColumn(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column);

  boolean supportsViewDefinition();

  /** The query whose result rows give the view's source. */
  String sqlViewDefinition(DatabaseElementInfo element);

  boolean supportsProcedureDefinition();

  /** The query whose result rows give the procedure's source. */
  String sqlProcedureDefinition(DatabaseProcedureInfo element);
  /** The name as an identifier of SQL: the very same string when it needs no quotes, else in double quotes (force: always). */
  default String quoteIdentifier(String name, boolean force) {
    // A name is left unquoted only when it starts with a letter or underscore and goes on with
    // letters, digits, underscores or dollars; so order_id stays as it is, while Order Id becomes
    // "Order Id" in double quotes.
    if (!force && name.matches("[A-Za-z_][A-Za-z_0-9$]*")) return name;
    // An embedded double quote is doubled, so a"b is written as "a""b".
    return "\"" + name.replace("\"", "\"\"") + "\"";
  }
}
