/*
 * Generates generic DDL text into a DdlBuilder for databases without a dedicated dialect, taking
 * column and parameter types from SQLUtil's JDBC type names. sqlCreateTable drives the main path:
 * for each table it writes a create statement, then calls sqlDefineColumn, sqlDefinePrimaryKey and
 * sqlDefineForeignKey for the body items and DialectUtils.createIndex for indices, placing commas
 * between items and newStatement between statements. sqlDefineProcedure writes procedure or
 * function headers, and qualifiedIdentifier renders names, adding schema, catalog and package only
 * for procedures. Every supports method answers false, and most alter, rename, drop and sequence
 * builders throw UnsupportedOperationException instead of emitting SQL.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.TableType;
import com.intellij.util.ArrayUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fallback dialect whose capability flags are all false; use the shared INSTANCE, or subclass it
 * with a different TypeHelper.
 */
public class GenericDialect extends AbstractDatabaseDialect {

    /**
     * Shared instance built with the public constructor, so its TypeHelper returns null for every
     * type code.
     */
    @NotNull public static final GenericDialect INSTANCE = new GenericDialect();

    /**
     * Lets subclasses supply their own TypeHelper in place of the null-returning one that the
     * public constructor installs.
     */
    protected GenericDialect(final TypeHelper helper) {
        super(helper);
    }

    /**
     * Writes one header per prototype. With no prototypes it writes only a bare procedure name,
     * with no parameter list. For example, a packaged prototype with parameters x and one unnamed
     * parameter and a return type yields function name(x T1, T2) returns T3, with no create
     * keyword, where the T values come from SQLUtil.
     */
    @NotNull public DdlBuilder sqlDefineProcedure(@NotNull DdlBuilder builder, @NotNull final DatabaseProcedureInfo procedure) {
        final List<? extends DatabaseProcedureInfo.Prototype> prototypes = procedure.getPrototypes();
        final String pkgName = procedure.getPackage();

        if (prototypes.isEmpty()) {
            // Package members are declared inside their package, so create is written only when
            // the procedure has no package.
            if (pkgName == null) builder.keyword("create").space();
            // Qualification is switched on only around the name, so the reference carries its
            // qualifiers, then switched off again so later output from the same builder is not
            // qualified.
            builder.qualifyReferences(true);
            builder.keyword("procedure").space().qualifiedRef(procedure, this);
            builder.qualifyReferences(false);
        }
        else {
            boolean firstProto = true;
            for (DatabaseProcedureInfo.Prototype prototype : prototypes) {
                // Each prototype after the first starts on a new line; no statement separator is
                // written between prototypes.
                if (firstProto) firstProto = false; else builder.newLine();
                final DatabaseTypedElementInfo returnType = prototype.getReturnType();

                if (pkgName == null) builder.keyword("create").space(); // outside of package

                builder.qualifyReferences(true);
                // A prototype without a return type is written as a procedure; one with a return
                // type becomes a function and also gets the returns clause below.
                builder.keyword(returnType == null ? "procedure" : "function").space().qualifiedRef(procedure, this);
                builder.qualifyReferences(false);
                builder.symbol("(");

                boolean first = true;
                for (final DatabaseParameterInfo parameter : prototype.getParameters()) {
                    if (first) first = false; else builder.symbol(",").space();
                    // A parameter with a null or empty name is written as its type alone.
                    if (StringUtil.isNotEmpty(parameter.getName())) {
                        builder.plain(parameter.getName()).space();
                    }
                    // Uses the two-argument SQLUtil.getJdbcTypeName with false, unlike
                    // getTypeName, which calls the one-argument form.
                    builder.type(SQLUtil.getJdbcTypeName(parameter, false));
                }
                builder.symbol(")");
                if (returnType != null) {
                    builder.space().keyword("returns").space().type(SQLUtil.getJdbcTypeName(returnType, false));
                }
            }
        }
        return builder;
    }

    /**
     * Its TypeHelper yields null for any code, length, precision and scale; type names in this
     * class come from the SQLUtil lookup in getTypeName instead.
     */
    public GenericDialect() {
        super(new TypeHelper() {
            @Override
            public String getTypeName(int code, int length, int precision, int scale) {
                return null;
            }
        });
    }

    /**
     * Maps the element to its JDBC type name through SQLUtil, without consulting the TypeHelper.
     */
    @Override
    @NotNull
    public String getTypeName(@NotNull final DatabaseTypedElementInfo columnInfo) {
        return SQLUtil.getJdbcTypeName(columnInfo);
    }

    /**
     * Writes the name, the type, an optional not null and an optional default, in that order;
     * singlePk is ignored. For a non-nullable column with default 0 the output is name TYPE not
     * null default 0.
     */
    @Override
    public DdlBuilder sqlDefineColumn(DdlBuilder builder, DatabaseColumnInfo column, boolean singlePk) {
        builder.columnRef(column, this).space().type(getTypeName(column));
        if (!column.isNullable()) {
            builder.space().keyword("not").space().keyword("null");
        }
        final String def = column.getDefault();
        if (def != null) {
            // The stored default string is passed to literal unchanged.
            builder.space().keyword("default").space().literal(def);
        }
        return builder;
    }

    /**
     * Emits one create statement per table, in list order. constraintsAtEnd is never read, so the
     * primary key and foreign keys always appear inside the parenthesised body after the columns.
     */
    @Override
    @NotNull
    public DdlBuilder sqlCreateTable(@NotNull final DdlBuilder builder, @NotNull final List<DatabaseTableLongInfo> tables,
                                     boolean constraintsAtEnd) {

        for (final DatabaseTableLongInfo table : tables) {
            final TableType type = table.getTableType();
            builder.keyword("create").space().keyword(type.getTitle()).space().qualifiedRef(table, this);
            // Sequences and indexes get only create, the type title and the name, followed by a
            // statement break, with no column body and no indices.
            if (type == TableType.SEQUENCE || type == TableType.SYSTEM_INDEX || type == TableType.INDEX) {
                builder.newStatement();
            } else {
                builder.space().symbol("(").newLine();
                // first stays true until a body item has been written, so the first column, key or
                // foreign key never gets a leading comma.
                boolean first = true;
                for (DatabaseColumnInfo column : builder.sortKeysIfNeeded(table.getColumns())) {
                    if (first) first = false; else builder.symbol(",").newLine();
                    builder.tab();
                    // Passes false for singlePk because the primary key is written as its own body
                    // item below.
                    sqlDefineColumn(builder, column, false);
                }

                final DatabaseTableKeyInfo primaryKey = table.getPrimaryKey();
                if (primaryKey != null) {
                    if (first) first = false; else builder.symbol(",").newLine();
                    builder.tab();
                    sqlDefinePrimaryKey(builder, primaryKey);
                }

                for (final DatabaseForeignKeyInfo key : builder.sortKeysIfNeeded(table.getForeignKeys())) {
                    final DatabaseTableLongInfo targetTable = key.getRefTable();
                    // A foreign key whose referenced table is null is skipped before the separator
                    // check, so it leaves no stray comma.
                    if (targetTable == null) continue;
                    if (first) first = false; else builder.symbol(",").newLine();
                    builder.tab();
                    sqlDefineForeignKey(builder, key, false);
                }

                // With an empty body the closing parenthesis follows straight after the newline
                // that came after the opening one.
                if (!first) builder.newLine();
                builder.symbol(")");

                // Indices come after the closing parenthesis. Because first is not reset in this
                // loop, each index is preceded by newStatement only when the body had at least one
                // item; with an empty body every index is appended with no separator.
                for (final DatabaseTableKeyInfo key : builder.sortKeysIfNeeded(table.getIndices())) {
                    if (!first) {
                        builder.newStatement();
                    }
                    // An empty access method string is passed, so createIndex gets no access
                    // method for indices written here.
                    DialectUtils.createIndex(builder, key, "", this);
                }
            }
        }
        return builder;
    }

    /**
     * Every supports method in this class returns false, so each feature reads as unavailable for
     * this dialect.
     */
    @Override
    public boolean supportsCorrelatedSubQuery() {
        return false;
    }

    @Override
    public boolean supportsSequence() {
        return false;
    }

    @Override
    public boolean supportsTablespace() {
        return false;
    }

    @Override
    public boolean supportsIndexes() {
        return false;
    }

    @Override
    public boolean supportsAccessMethods() {
        return false;
    }

    @Override
    public boolean supportsAutoIncrement() {
        return false;
    }

    @Override
    public boolean supportsCheckOptionsForViews() {
        return false;
    }

    @Override
    public boolean supportsEmptyTables() {
        return false;
    }

    @Override
    public boolean supportsMultipleRowInserts() {
        return false;
    }

    @Override
    public boolean supportsSequenceInformation() {
        return false;
    }

    @Override
    public boolean supportsUpdate() {
        return false;
    }

    /**
     * Returns false for any name and version, so this dialect never claims a product.
     */
    @Override
    public boolean supportsProduct(@Nullable final String databaseProductName, @NotNull final String databaseProductVersion) {
        return false;
    }

    @Override
    @NotNull
    public String getDisplayName() {
        return "Generic";
    }

    @Override
    public boolean supportsColumnComment() {
        return false;
    }

    /**
     * Each unsupported builder throws, with a message from DialectUtils.getUnsupportedMessage
     * built from this dialect and an integer code; its matching supports flag returns false.
     */
    @Override
    @NotNull
    public DdlBuilder sqlAlterColumnComment(@NotNull final DdlBuilder builder, @NotNull final DatabaseColumnInfo column)
            throws UnsupportedOperationException {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 0));
    }

    @Override
    public boolean supportsAlterColumnNull() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlAlterColumnNullable(@NotNull final DdlBuilder builder, @NotNull final DatabaseColumnInfo column) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 4));
    }

    @Override
    public boolean supportsRenameColumn() {
        return false;
    }

    @Override
    public DdlBuilder sqlAlterColumnName(@NotNull final DdlBuilder builder, @NotNull final DatabaseColumnInfo from, @NotNull final String toName) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 3));
    }

    @Override
    public boolean supportsAlterColumnType() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlAlterColumnType(@NotNull final DdlBuilder builder, @NotNull final DatabaseColumnInfo from, @NotNull final DatabaseColumnInfo to)
            throws UnsupportedOperationException {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 5));
    }

    @Override
    public boolean supportsAlterColumnDefault() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlAlterColumnDefault(@NotNull final DdlBuilder builder, @NotNull final DatabaseColumnInfo column) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 1));
    }

    /**
     * Offers no access methods and no storage options, in line with supportsAccessMethods
     * returning false.
     */
    @Override
    public String[] getIndexAccessMethodsTypes() {
        return ArrayUtil.EMPTY_STRING_ARRAY;
    }

    @Override
    public String[] getIndexStorageOptions() {
        return ArrayUtil.EMPTY_STRING_ARRAY;
    }

    @Override
    public boolean supportsRenameTable() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlRenameTable(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableInfo table, @NotNull final String newName) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 9));
    }

    @Override
    public boolean supportsCreateView() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlCreateView(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableInfo view, @NotNull final String definition, @NotNull final String checkOption) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 10));
    }

    @Override
    public boolean supportsRenameView() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlRenameView(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableInfo view, @NotNull final String newName) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 11));
    }

    @Override
    public boolean supportsDropView() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlDropView(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableInfo view, boolean cascade) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 12));
    }

    @Override
    public boolean supportsCreateIndex() {
        return false;
    }

    /**
     * Unlike the other builders this one writes SQL even though supportsCreateIndex returns false.
     * Only the index and the access method reach DialectUtils.createIndex; tablespace and
     * constraints are not passed on.
     */
    @Override
    @NotNull
    public DdlBuilder sqlCreateIndex(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableKeyInfo index,
                                     @NotNull final String accessMethod, @NotNull final String tablespace, @NotNull final String constraints) {
        return DialectUtils.createIndex(builder, index, accessMethod, this);
    }

    @Override
    public boolean supportsDropIndex() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlDropIndex(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableInfo table, @NotNull final String indexName, boolean cascade) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 14));
    }

    @Override
    public boolean supportsCreateSequence() {
        return false;
    }

    /**
     * All sequence operations throw, in line with supportsSequence and supportsCreateSequence
     * returning false.
     */
    @Override
    @NotNull
    public DdlBuilder sqlCreateSequence(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableInfo sequence,
                                        @NotNull final String increment, @NotNull final String minimum, @NotNull final String maximum,
                                        @NotNull final String start, @NotNull final String cache, boolean cycle) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 15));
    }

    @Override
    public boolean supportsAlterSequence() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlAlterSequence(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableInfo sequence,
                                       @NotNull final String increment, @NotNull final String minimum, @NotNull final String maximum,
                                       @NotNull final String restart, @NotNull final String cache, boolean cycle) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 16));
    }

    @Override
    @NotNull
    public DdlBuilder sqlSequenceInformation(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableInfo sequence) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 17));
    }

    @Override
    public boolean supportsDropSequence() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlDropSequence(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableInfo sequence, boolean cascade) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 18));
    }

    @Override
    public boolean supportsAddForeignKeyConstraint() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlAddForeignKey(@NotNull final DdlBuilder builder, @NotNull final DatabaseForeignKeyInfo keyInfo, boolean matchFull, boolean autoFKIndex) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 19));
    }

    @Override
    public boolean supportsAddUniqueConstraint() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlAddUniqueConstraint(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableInfo table, @NotNull final String constraintName,
                                             @NotNull final List<DatabaseColumnInfo> columns) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 20));
    }

    /**
     * Shares its message code with sqlAddColumn, and throws whatever the column is.
     */
    @Override
    @NotNull
    public DdlBuilder sqlAddColumnAutoIncrement(@NotNull final DdlBuilder builder, @NotNull final DatabaseColumnInfo column) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 26));
    }

    @Override
    public boolean supportsDropConstraint() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlDropConstraint(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableLongInfo table, @NotNull final String constraintName) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 22));
    }

    @Override
    public boolean supportsAddColumn() {
        return false;
    }

    @Override
    @NotNull
    public DdlBuilder sqlAddColumn(@NotNull final DdlBuilder builder, @NotNull final DatabaseColumnInfo column) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 26));
    }

    @Override
    public boolean supportsViewDefinition() {
        return false;
    }

    /**
     * Returns a String rather than writing into a builder, and throws for every element.
     */
    @Override
    public String sqlViewDefinition(DatabaseElementInfo element) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 25));
    }

    @Override
    public boolean supportsProcedureDefinition() {
        return false;
    }

    /**
     * Throws for every procedure; supportsProcedureDefinition returns false.
     */
    @Override
    public String sqlProcedureDefinition(DatabaseProcedureInfo element) {
        throw new UnsupportedOperationException(DialectUtils.getUnsupportedMessage(this, 27));
    }

    /**
     * Procedures are qualified with schema, catalog and package through builder.qualifiedRef.
     * Every other element is written as a plain identifier, and the qualifier's schema and catalog
     * are not used. A null result from either builder call ends in IllegalStateException.
     */
    @Override
    @NotNull
    public DdlBuilder qualifiedIdentifier(DdlBuilder builder, @NotNull String identifier, @NotNull DatabaseElementInfo qualifier) {
        if (qualifier instanceof DatabaseProcedureInfo) {
            final String pkg = ((DatabaseProcedureInfo)qualifier).getPackage();
            final DdlBuilder ref = builder.qualifiedRef(identifier, qualifier.getSchema(), qualifier.getCatalog(), pkg, this);
            if (ref != null) return ref;
        }
        else {
            final DdlBuilder ref = builder.identifier(identifier, this);
            if (ref != null) return ref;
        }
        throw new IllegalStateException();
    }
}
