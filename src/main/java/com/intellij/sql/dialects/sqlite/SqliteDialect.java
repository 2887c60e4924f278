/*
 * Defines the single SQLite dialect object: its name, the set of SQLite keywords, and which
 * keyword tokens count as reserved. The reserved check lower-cases a keyword token's string form
 * and looks it up in a fixed word set. The keyword set is the sorted union of the shared SQL
 * tokens and the SQLite grammar's tokens.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;

/**
 * The SQLite dialect. Its keywords are those of SqliteTypes and the shared SqlTokens; only the
 * keywords SQLite itself reserves may not stand as names, every other keyword is also an identifier.
 */
public class SqliteDialect extends SqlLanguageDialect {
  /**
   * The one instance; the constructor is private, so everything that needs the dialect, including
   * the file element type and the parser, uses this object.
   */
  public static final SqliteDialect INSTANCE = new SqliteDialect();

  /**
   * All entries are lower case, because isReservedKeyword lower-cases the token before the lookup.
   */
  private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList(
    "add", "all", "alter", "and", "as", "autoincrement", "between", "case", "check", "collate", "commit", "constraint",
    "create", "default", "deferrable", "delete", "distinct", "drop", "else", "escape", "except", "exists", "foreign",
    "from", "group", "having", "in", "index", "insert", "intersect", "into", "is", "join", "limit", "not", "null", "on",
    "or", "order", "primary", "references", "select", "set", "table", "then", "to", "transaction", "union", "unique",
    "update", "using", "values", "when", "where"));

  private SqliteDialect() {
    super("SQLite");
  }

  public String getDisplayName() {
    return "SQLite";
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // A token that is not a SqlKeywordTokenType is never reserved; a keyword token whose text is
    // "Limit" becomes "limit", is found, and so is reserved, while a keyword outside this set may
    // still stand as a name.
    return tokenType instanceof SqlKeywordTokenType && RESERVED.contains(tokenType.toString().toLowerCase());
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    // A TreeSet keeps the keywords sorted, and a keyword found in both token classes appears only
    // once.
    Set<String> result = new TreeSet<String>(SqlTokenRegistry.getTokens(SqlTokens.class));
    result.addAll(SqlTokenRegistry.getTokens(SqliteTypes.class));
    return result;
  }
}
