/*
 * Shared base for dialects: type names come from the TypeHelper the subclass passes in, and the
 * JDBC name is used when the helper has none. Key clauses and table drops are written through
 * DdlBuilder, with DialectUtils supplying the shared parts. Dropping a column is refused here, so
 * a subclass that supports it overrides both supportsDropColumn and sqlDropColumn.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.*;
import org.jetbrains.annotations.NotNull;

/**
 * Common part of the dialects: type names through a TypeHelper, key clauses, drop table.
 */
public abstract class AbstractDatabaseDialect implements DatabaseDialect {
  private final TypeHelper myTypeHelper;

  protected AbstractDatabaseDialect(TypeHelper typeHelper) {
    myTypeHelper = typeHelper;
  }

  /** The helper's name for the JDBC type, or the JDBC name when the helper has none. */
  @NotNull
  public String getTypeName(@NotNull DatabaseTypedElementInfo element) {
    return getTypeNameByHelper(element);
  }

  /**
   * Kept apart from getTypeName so that a subclass overriding getTypeName can still reach the
   * helper lookup.
   */
  @NotNull
  protected String getTypeNameByHelper(@NotNull DatabaseTypedElementInfo element) {
    final String name = myTypeHelper.getTypeName(element.getJdbcType(), element.getLength(), element.getLength(), element.getPrecision());
    return name != null ? name : SQLUtil.getJdbcTypeName(element);
  }

  @NotNull
  public String getLengthFunction() {
    return "length";
  }

  public boolean supportsSubSecondTimestamps() {
    return true;
  }

  /** "[constraint name] primary key (a, b)". */
  @NotNull
  public DdlBuilder sqlDefinePrimaryKey(@NotNull DdlBuilder builder, @NotNull DatabaseTableKeyInfo key) {
    // The constraint prefix is written only for a non-empty name, so an unnamed key becomes just
    // "primary key (a, b)".
    if (StringUtil.isNotEmpty(key.getName())) builder.keyword("constraint").space().constraintRef(key.getName(), this).space();
    builder.keyword("primary").space().keyword("key").space();
    return DialectUtils.columnList(builder, key.getColumnNames(), this);
  }

  /** "[constraint name] foreign key (a) references t (b)" (with "match full" when asked). */
  @NotNull
  public DdlBuilder sqlDefineForeignKey(@NotNull DdlBuilder builder, @NotNull DatabaseForeignKeyInfo key, boolean matchFull) {
    if (StringUtil.isNotEmpty(key.getName())) builder.keyword("constraint").space().constraintRef(key.getName(), this).space();
    builder.keyword("foreign").space().keyword("key").space();
    DialectUtils.columnList(builder, key.getColumnNames(), this).space().keyword("references").space();
    // A known table object is written qualified; without one, only the referenced table's name is
    // written as a bare identifier.
    if (key.getRefTable() != null) builder.qualifiedRef(key.getRefTable(), this); else builder.identifier(key.getRefTableName(), this);
    DialectUtils.columnList(builder.space(), key.getRefColumnNames(), this);
    if (matchFull) builder.space().keywords("match", "full");
    return builder;
  }

  @NotNull
  public DdlBuilder sqlAddPrimaryKey(@NotNull DdlBuilder builder, @NotNull DatabaseTableKeyInfo pk) {
    return DialectUtils.getAddPrimaryKeySQL(builder, pk, true, this);
  }

  @NotNull
  public DdlBuilder sqlDropTable(@NotNull DdlBuilder builder, @NotNull DatabaseTableLongInfo table, boolean cascadeConstraints, boolean isMaterializedView) {
    // Always a table drop with cascade allowed, so CASCADE follows whenever cascadeConstraints is
    // set; isMaterializedView still turns it into a materialized view drop.
    return DialectUtils.getTableDropSQL(builder, table, false, cascadeConstraints, true, "CASCADE", isMaterializedView, this);
  }

  public boolean supportsDropColumn() {
    return false;
  }

  @NotNull
  public DdlBuilder sqlDropColumn(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column) {
    // 2 selects "dropping a column", giving "<display name> dialect does not support dropping a
    // column".
    throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 2));
  }
}
