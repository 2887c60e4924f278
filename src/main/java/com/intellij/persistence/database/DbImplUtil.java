/*
 * Gathers the database tools' dialect lookup and the small queries run against a live data source
 * for previews. A dialect is found from a product name and version, or from the data source's
 * manager with the generic dialect as fallback. The tryLoad methods build SQL through that dialect
 * and hand it to query. query opens a connection from the element's LocalDataSource, writes
 * escaped HTML into the caller's StringBuilder, and closes the result set, statement and
 * connection in that order.
 */
package com.intellij.persistence.database;

import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.persistence.database.dialects.SybaseDialect;
import com.intellij.persistence.database.dialects.TsqlDialect;
import com.intellij.persistence.database.psi.*;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class DbImplUtil {
  /** The dialects known by product; the first that supports the product wins. */
  private static final DatabaseDialect[] DIALECTS = {TsqlDialect.INSTANCE, SybaseDialect.INSTANCE};

  private DbImplUtil() {
  }

  @Nullable
  public static DatabaseDialect guessDatabaseDialect(@NotNull DatabaseConnectionInfo info) {
    // A null product version becomes an empty string, so the version passed on is never null; the
    // product name may stay null.
    return guessDatabaseDialect(info.getDatabaseProductName(), StringUtil.notNullize(info.getDatabaseProductVersion()));
  }

  /** The database dialect of a SQL dialect, known by its name as a database product ("Sybase" ...); null when none. */
  @Nullable
  public static DatabaseDialect guessDatabaseDialect(@NotNull com.intellij.sql.dialects.SqlLanguageDialect dialect) {
    // The SQL dialect's ID serves as the product name, with no version.
    return guessDatabaseDialect(dialect.getID(), "");
  }

  @Nullable
  public static DatabaseDialect guessDatabaseDialect(@Nullable String productName, @NotNull String productVersion) {
    // Order decides: TsqlDialect is asked before SybaseDialect, so a product both accept maps to
    // TsqlDialect; a product neither accepts gives null.
    for (DatabaseDialect dialect : DIALECTS) {
      if (dialect.supportsProduct(productName, productVersion)) return dialect;
    }
    return null;
  }

  /** The dialect the element's data source manager gives, else the generic one. */
  @NotNull
  public static DatabaseDialect getDatabaseDialect(DbElement element) {
    final DbDataSourceElement dataSource = element.getDataSource();
    final DbPsiManager manager = dataSource.getDbManager();
    // Only a manager implementing DbPsiManagerSpi is asked. Any other manager, or a null answer
    // from it, gives GenericDialect.
    final DatabaseDialect dialect = manager instanceof DbPsiManagerSpi ? ((DbPsiManagerSpi)manager).getDatabaseDialect(dataSource) : null;
    return dialect != null ? dialect : GenericDialect.INSTANCE;
  }

  public static boolean canConnectTo(DbElement element) {
    final Object delegate = element.getDataSource().getDelegate();
    // query casts the delegate to LocalDataSource without checking, and this test covers that cast
    // as well as a missing or empty URL.
    return delegate instanceof LocalDataSource && StringUtil.isNotEmpty(((LocalDataSource)delegate).getUrl());
  }

  /** Tables and views hold rows; sequences and indexes do not. */
  public static boolean isDataTable(DatabaseTableInfo table) {
    final TableType type = table.getTableType();
    // Every type but SEQUENCE, INDEX and SYSTEM_INDEX counts as holding rows.
    return type != TableType.SEQUENCE && type != TableType.INDEX && type != TableType.SYSTEM_INDEX;
  }

  /** Appends the first rows of the table as an HTML table, or the error that stopped it. */
  public static void tryLoadFirstNRows(DbTableElement table, StringBuilder sb, int rows) {
    // Names are qualified and treated as stored, so only an all-upper-case name stays bare. For
    // example, table BOOKS in schema PUBLIC gives PUBLIC.BOOKS, while books or Books is written in
    // double quotes.
    final DdlBuilder name = new DdlBuilder().qualifyReferences(true).storedNames(true);
    name.qualifiedRef(table.getName(), table.getSchema(), table.getCatalog(), null, getDatabaseDialect(table));
    query(table, "select * from " + name.generate(), rows, true, sb);
  }

  public static void tryLoadViewDefinition(DbTableElement view, StringBuilder sb) {
    final DatabaseDialect dialect = getDatabaseDialect(view);
    // A dialect that cannot give view definitions leaves sb unchanged; the procedure case below
    // works the same way.
    if (dialect.supportsViewDefinition()) query(view, dialect.sqlViewDefinition(view), 0, false, sb);
  }

  public static void tryLoadProcedureDefinition(DbProcedureElement procedure, StringBuilder sb) {
    final DatabaseDialect dialect = getDatabaseDialect(procedure);
    if (dialect.supportsProcedureDefinition()) query(procedure, dialect.sqlProcedureDefinition(procedure), 0, false, sb);
  }

  /** Runs the query on the element's data source: rows as an HTML table, or the text of the first column. */
  private static void query(DbElement element, String sql, int maxRows, boolean asTable, StringBuilder sb) {
    final LocalDataSource dataSource = (LocalDataSource)element.getDataSource().getDelegate();
    try {
      final Connection connection = dataSource.getConnection();
      try {
        final Statement statement = connection.createStatement();
        try {
          // A limit of zero means no limit in JDBC; the definition queries pass zero, and the row
          // preview passes its row count.
          statement.setMaxRows(maxRows);
          final ResultSet rs = statement.executeQuery(sql);
          try {
            final ResultSetMetaData md = rs.getMetaData();
            final ExternalObjectConverter converter = new ExternalObjectConverter();
            // Table mode writes a header row of column labels before any data rows, so an empty
            // result still shows the column names.
            if (asTable) {
              sb.append("<table border=\"1\"><tr>");
              for (int i = 1; i <= md.getColumnCount(); i++) sb.append("<th>").append(escape(md.getColumnLabel(i))).append("</th>");
              sb.append("</tr>");
            }
            while (rs.next()) {
              if (!asTable) {
                // Definition mode appends column 1 of each row with no separator between rows and
                // skips the other columns.
                sb.append(escape(rs.getString(1)));
                continue;
              }
              sb.append("<tr>");
              for (int i = 1; i <= md.getColumnCount(); i++) {
                // as the console shows them: bytes in hex, a BLOB as its size
                final String text = converter.objectToString(ExternalObjectConverter.LobInfo.of(rs.getObject(i)), null);
                sb.append("<td>").append(escape(text)).append("</td>");
              }
              sb.append("</tr>");
            }
            if (asTable) sb.append("</table>");
          }
          finally {
            rs.close();
          }
        }
        finally {
          statement.close();
        }
      }
      finally {
        connection.close();
      }
    }
    catch (SQLException e) {
      // Any SQLException, from connecting through closing, appends its message in red after
      // whatever HTML was already written to sb.
      sb.append("<font color=\"red\">").append(escape(e.getMessage())).append("</font>");
    }
  }

  private static String escape(String s) {
    // Null becomes the text null. The ampersand is replaced first so the entities added for < and
    // > are not escaped again; a<b&c becomes a&lt;b&amp;c.
    return s == null ? "null" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
