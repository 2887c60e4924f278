/*
 * Gives the shared SQL support its MySQL settings through one instance. The keyword names come
 * from the MysqlTypes constants, and the reserved test uses a token set written out here. The
 * function definitions come from a map that is filled once, when the class initializes. Callers
 * see the map only through a read-only view, so every caller shares the same definitions.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.util.SqlTokenRegistry;
import gnu.trove.THashMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * The MySQL dialect: its keywords are those of MysqlTypes; MySQL's reserved words among them can't be names. Its
 * functions (those named by a reserved word, IF(...), and those with keyword arguments, EXTRACT(YEAR FROM d)) come from
 * mysql-functions.txt beside the class.
 */
public class MysqlDialect extends SqlLanguageDialect {
  /**
   * Static fields initialize in textual order, so this instance exists before the reserved set and
   * the function map below are built. The constructor reads neither of them.
   */
  public static final MysqlDialect INSTANCE = new MysqlDialect();

  /**
   * The reserved words are listed by hand here, unlike HSQLDB's, which are read from a class of
   * their own. isReservedKeyword answers only by membership in this set, so any MysqlTypes keyword
   * left out of it counts as not reserved.
   */
  private static final TokenSet ourReservedTokens = TokenSet.create(
    MYSQL_ADD, MYSQL_ALL, MYSQL_ALTER, MYSQL_ANALYZE, MYSQL_AND, MYSQL_AS, MYSQL_ASC, MYSQL_BEFORE, MYSQL_BETWEEN,
    MYSQL_BIGINT, MYSQL_BINARY, MYSQL_BLOB, MYSQL_BY, MYSQL_CASCADE, MYSQL_CHANGE, MYSQL_CHAR, MYSQL_CHARACTER,
    MYSQL_CHECK, MYSQL_COLLATE, MYSQL_COLUMN, MYSQL_CONSTRAINT, MYSQL_CONVERT, MYSQL_CREATE, MYSQL_CROSS,
    MYSQL_DATABASE, MYSQL_DATABASES, MYSQL_DAY_HOUR, MYSQL_DAY_MINUTE,
    MYSQL_DAY_SECOND, MYSQL_DEC, MYSQL_DECIMAL, MYSQL_DECLARE, MYSQL_DEFAULT, MYSQL_DELETE, MYSQL_DESC,
    MYSQL_DETERMINISTIC, MYSQL_DISTINCT, MYSQL_DOUBLE, MYSQL_DROP, MYSQL_EACH, MYSQL_EXISTS, MYSQL_FLOAT, MYSQL_FOR,
    MYSQL_FORCE, MYSQL_FOREIGN, MYSQL_FROM, MYSQL_FULLTEXT, MYSQL_GRANT, MYSQL_GROUP, MYSQL_HAVING,
    MYSQL_HOUR_MINUTE, MYSQL_HOUR_SECOND, MYSQL_IF, MYSQL_IGNORE, MYSQL_IN, MYSQL_INDEX, MYSQL_INNER, MYSQL_INOUT,
    MYSQL_INSERT, MYSQL_INT, MYSQL_INTEGER, MYSQL_INTERVAL, MYSQL_INTO, MYSQL_IS, MYSQL_JOIN, MYSQL_KEY, MYSQL_KEYS,
    MYSQL_LEFT, MYSQL_LIKE, MYSQL_LIMIT, MYSQL_LINEAR, MYSQL_LOCK, MYSQL_LONG, MYSQL_LONGBLOB, MYSQL_LONGTEXT,
    MYSQL_MATCH, MYSQL_MAXVALUE, MYSQL_MEDIUMBLOB, MYSQL_MEDIUMINT, MYSQL_MEDIUMTEXT, MYSQL_MINUTE_SECOND,
    MYSQL_MODIFIES, MYSQL_NOT, MYSQL_NULL, MYSQL_NUMERIC, MYSQL_ON, MYSQL_OPTIMIZE, MYSQL_OPTION, MYSQL_OR,
    MYSQL_ORDER, MYSQL_OUT, MYSQL_OUTER, MYSQL_PRECISION, MYSQL_PRIMARY, MYSQL_PROCEDURE, MYSQL_RANGE, MYSQL_READS,
    MYSQL_REAL, MYSQL_REFERENCES, MYSQL_REGEXP, MYSQL_RENAME, MYSQL_REPLACE, MYSQL_REQUIRE, MYSQL_RESTRICT, MYSQL_RETURN,
    MYSQL_REVOKE, MYSQL_RIGHT, MYSQL_RLIKE, MYSQL_SCHEMA, MYSQL_SELECT, MYSQL_SET, MYSQL_SMALLINT, MYSQL_SPATIAL, MYSQL_SQL,
    MYSQL_SSL, MYSQL_TABLE, MYSQL_TINYBLOB, MYSQL_TINYINT, MYSQL_TINYTEXT, MYSQL_TO, MYSQL_TRIGGER, MYSQL_UNION,
    MYSQL_UNIQUE, MYSQL_UNSIGNED, MYSQL_UPDATE, MYSQL_USAGE, MYSQL_USING, MYSQL_VALUES, MYSQL_VARBINARY,
    MYSQL_VARCHAR, MYSQL_VARYING, MYSQL_WHERE, MYSQL_WITH, MYSQL_YEAR_MONTH, MYSQL_ZEROFILL,
    MYSQL_CALL, MYSQL_ELSE, MYSQL_ELSEIF, MYSQL_THEN, MYSQL_WHILE);

  /**
   * Built once, when the class initializes, unlike HSQLDB's map, which waits for first use.
   * getSupportedFunctions hands out views of this same map.
   */
  private static final Map<String, SqlFunctionDefinition> ourFunctions =
    SqlFunctionsUtil.loadFunctionDefinition(MysqlDialect.class, new THashMap<String, SqlFunctionDefinition>());

  private MysqlDialect() {
    super("MySQL");
  }

  @NotNull
  public String getDisplayName() {
    return "MySQL";
  }

  public boolean isReservedKeyword(IElementType tokenType) {
    return ourReservedTokens.contains(tokenType);
  }

  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // The wrapper is new on each call but is backed by the shared map, so callers cannot modify
    // it.
    return Collections.unmodifiableMap(ourFunctions);
  }

  @NotNull
  public Set<String> getKeywords() {
    // Asks the registry for the MysqlTypes token names on each call; this value is not kept in a
    // field.
    return SqlTokenRegistry.getTokens(MysqlTypes.class);
  }
}
