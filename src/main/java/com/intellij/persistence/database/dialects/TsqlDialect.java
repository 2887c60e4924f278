/*
 * Supplies the SQL Server variant of the Sybase-based dialect: it recognises SQL Server by product
 * name, reports which schema changes it supports, and writes T-SQL DDL into a caller-supplied
 * DdlBuilder. Most statement builders either chain builder calls directly or hand fixed keywords
 * and flags to DialectUtils. Renames go through the sp_rename procedure, and view or procedure
 * text is fetched through sp_helptext. Capability flags pair with builders: column comments report
 * false and their builder throws, so callers should check the flag first.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DdlBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TsqlDialect extends SybaseDialect implements DatabaseDialect {
  @NotNull
  public static final TsqlDialect INSTANCE = new TsqlDialect();

  public TsqlDialect() {
    // Type names for all generated DDL come from the SQL Server type helper handed to the Sybase
    // base class.
    super(new TypeHelper.SQLServerTypeHelper());
  }

  @Override
  @NotNull
  public String getDisplayName() {
    return "SQL Server";
  }

  @Override
  @NotNull
  public String getLengthFunction() {
    return "len";
  }

  public int getPrecisionDigits(int columnSize) {
    return columnSize;
  }

  public boolean supportsProduct(@Nullable final String databaseProductName, @NotNull final String databaseProductVersion) {
    if (databaseProductName == null) return false;
    // The name is trimmed and lower-cased before the prefix test, so " Microsoft SQL Server"
    // matches; the version is never consulted.
    if (databaseProductName.trim().toLowerCase().startsWith("microsoft")) {
      return true;
    }
    return false;
  }

  public boolean supportsColumnComment() {
    return false;
  }

  @NotNull
  public DdlBuilder sqlAlterColumnComment(@NotNull final DdlBuilder b, @NotNull final DatabaseColumnInfo column) throws UnsupportedOperationException {
    // Always throws, in line with supportsColumnComment returning false.
    throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 0));
  }

  public boolean supportsDropColumn() {
    return true;
  }

  @NotNull
  public DdlBuilder sqlDropColumn(@NotNull final DdlBuilder b, @NotNull final DatabaseColumnInfo column) {
    return DialectUtils.getColumnDropSQL(b, column, "DROP COLUMN", false, "", this);
  }

  @NotNull
  public DdlBuilder sqlDropTable(@NotNull final DdlBuilder b,
                                 @NotNull final DatabaseTableLongInfo table,
                                 final boolean cascadeConstraints,
                                 final boolean isMaterializedView) {
    // The materialized-view flag is not passed on; views and tables get the same drop statement.
    return DialectUtils.getTableDropSQL(b, table, false, cascadeConstraints, false, "CASCADE", false, this);
  }

  @Override
  @NotNull
  public DdlBuilder sqlAddPrimaryKey(@NotNull final DdlBuilder b, @NotNull final DatabaseTableKeyInfo pk) {
    // every key column has to be NOT NULL before the primary key can be added
    for (int i = 0; i < pk.getColumnCount(); i++) {
      final DatabaseColumnInfo column = pk.getColumn(i);
      // Example: a key on (id, code) first emits two statements, ALTER TABLE t ALTER COLUMN id
      // <type> NOT NULL and the same for code, each ended by newStatement, and then the ADD
      // PRIMARY KEY statement.
      b.keyword("ALTER TABLE").space().qualifiedRef(pk.getTable(), this).space().keyword("ALTER COLUMN")
        .space().columnRef(column, this).space().type(getTypeName(column)).space().keyword("NOT NULL").newStatement();
    }
    DialectUtils.getAddPrimaryKeySQL(b, pk, false, this);
    b.newStatement();
    return b;
  }

  public boolean supportsAlterColumnNull() {
    return true;
  }

  @NotNull
  public DdlBuilder sqlAlterColumnNullable(@NotNull final DdlBuilder b, @NotNull final DatabaseColumnInfo column) {
    // Concatenating the char with the string yields "ALTER COLUMN".
    final String alterClause = 'A' + "LTER COLUMN";
    return DialectUtils.getColumnNullableAlterSQL(b, column, this, alterClause, true);
  }

  @Override
  public boolean supportsRenameColumn() {
    return true;
  }

  @Override
  public DdlBuilder sqlAlterColumnName(@NotNull final DdlBuilder b, @NotNull final DatabaseColumnInfo from, @NotNull final String toName) {
    final DatabaseTableLongInfo table = from.getTable();
    b.keyword("exec").space().ref(null, "sp_rename").space();
    // The quoted first argument joins table and column with a dot, giving sp_rename 't.col',
    // newName, 'COLUMN'.
    b.symbol("\'").qualifiedRef(table, this).symbol(".").columnRef(from, this).symbol("\'");
    b.symbol(",").space().newName(toName, this);
    b.symbol(",").space().literal("'COLUMN'");
    return b;
  }

  @Override
  public boolean supportsAlterColumnType() {
    return true;
  }

  @NotNull
  public DdlBuilder sqlAlterColumnType(@NotNull final DdlBuilder b,
                                       @NotNull final DatabaseColumnInfo from,
                                       @NotNull final DatabaseColumnInfo to) throws UnsupportedOperationException {
    final String alterClause = 'A' + "LTER COLUMN";
    // Quote suppression is switched on only while the type-change statement is written and
    // switched off on the returned builder; the statement is built from the target column alone.
    b.suppressQuoteConstraints(true);
    return DialectUtils.getColumnTypeAlterSQL(b, this, alterClause, "", false, to).suppressQuoteConstraints(false);
  }

  public boolean supportsAlterColumnDefault() {
    return true;
  }

  @NotNull
  public DdlBuilder sqlAlterColumnDefault(@NotNull final DdlBuilder b, @NotNull final DatabaseColumnInfo column) {
    b.keywords("ALTER", "TABLE").space();
    b.qualifiedRef(column.getTable(), this).space();
    b.keywords("ADD", "CONSTRAINT").space();
    // The constraint name is built as table_column_default, so column "status" of table "orders"
    // gives orders_status_default.
    b.constraintRef(column.getTable().getName() + "_" + column.getName() + "_default", this);
    
    String defaultValue = column.getDefault();
    // The DEFAULT clause is always written; a null or empty default is written as NULL.
    b.space().keyword("DEFAULT").space();
    if (defaultValue != null && !defaultValue.isEmpty()) { 
      DialectUtils.addDefaultValue(b, column);
    }
    else {
      b.keyword("NULL");
    }

    // T-SQL attaches a default constraint to its column with a trailing FOR clause.
    b.space().keyword("FOR").space();
    b.columnRef(column, this);
    return b;
  }

  @NotNull
  public DdlBuilder sqlAddColumn(@NotNull final DdlBuilder b, @NotNull final DatabaseColumnInfo column) {
    final boolean addDefaultClause = true;
    final boolean supportsNullQualifier = true;
    final boolean addNullClause = true;
    // The three named flags ask DialectUtils to include the DEFAULT and NULL clauses in the added
    // column's definition.
    return DialectUtils.getAddColumnSQL(b, column, this, addDefaultClause, supportsNullQualifier, addNullClause);
  }

  @NotNull
  public DdlBuilder sqlDropIndex(@NotNull final DdlBuilder b,
                                 @NotNull final DatabaseTableInfo table,
                                 @NotNull final String indexName,
                                 final boolean cascade) {
    // Uses the table.index form, so the cascade flag has no effect on the output.
    return b.keywords("DROP", "INDEX").space().qualifiedRef(table, this).symbol(".").identifier(indexName, this);
  }

  @NotNull
  public DdlBuilder sqlRenameTable(@NotNull final DdlBuilder b,
                                   @NotNull final DatabaseTableInfo table,
                                   @NotNull final String newName) {
    b.keyword("EXEC").space();

    // The new name goes through qualifiedRefOpt with the original table, unlike the quoted
    // table.column argument used for column renames.
    b.ref(null, "sp_rename").space().qualifiedRef(table, this).symbol(",").space().qualifiedRefOpt(newName, table, this);

    return b;
  }

  @NotNull
  public String sqlViewDefinition(@NotNull final DatabaseElementInfo element) {
    // Builds a text command, not builder output: catalog "db", schema "dbo" and name "v" give
    // sp_helptext "db.dbo.v"; a null part is written as the text null by string concatenation.
    return "sp_helptext \"" + element.getCatalog() + '.' + element.getSchema() + '.' + element.getName() + '"';
  }

  @Override
  public boolean supportsProcedureDefinition() {
    return true;
  }
  
  @Override
  public String sqlProcedureDefinition(DatabaseProcedureInfo element) {
    return "sp_helptext \"" + element.getCatalog() + '.' + element.getSchema() + '.' + element.getName() + '"';
  }

  @Override
  public boolean supportsRenameTable() {
    return true;
  }

  @Override
  public boolean supportsRenameView() {
    return true;
  }

  @NotNull
  public DdlBuilder sqlRenameView(@NotNull final DdlBuilder b,
                                  @NotNull final DatabaseTableInfo view,
                                  @NotNull final String newName) {
    // A view is renamed with the same sp_rename statement as a table.
    return sqlRenameTable(b, view, newName);
  }

  @Override
  public boolean supportsSubSecondTimestamps() {
    return false;
  }

}
