/*
 * Describes the Sybase ASE dialect to the shared SQL support through one instance. That instance
 * names the dialect, answers which keyword tokens are reserved, and lists the tokens that close a
 * statement. Both answers come from fixed tables built once when the class loads.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.impl.SqlTokenType;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

/** Sybase Adaptive Server Enterprise (Transact-SQL). */
public class SybaseDialect extends SqlLanguageDialect {
  /**
   * The only instance, since the constructor is private; AseElementTypes and AseGeneratedParser
   * both bind to it.
   */
  public static final SybaseDialect INSTANCE = new SybaseDialect();

  /** The ASE reserved words among the keywords; the other keywords may name objects. */
  private static final TokenSet RESERVED_KEYWORDS = TokenSet.create(
    ASE_ADD, ASE_ALL, ASE_ALTER, ASE_AND, ASE_ANY, ASE_AS, ASE_ASC, ASE_AUTHORIZATION, ASE_BEGIN, ASE_BREAK, ASE_BY,
    ASE_CASCADE, ASE_CASE, ASE_CHECK, ASE_CLUSTERED, ASE_COMPUTE, ASE_CONSTRAINT, ASE_CONTINUE, ASE_CREATE,
    ASE_CURSOR, ASE_DATABASE, ASE_DBCC, ASE_DECLARE, ASE_DECRYPT, ASE_DECRYPT_DEFAULT, ASE_DEFAULT, ASE_DELETE,
    ASE_DESC, ASE_DETERMINISTIC, ASE_DISTINCT, ASE_DROP, ASE_DUAL_CONTROL, ASE_ELSE, ASE_ENCRYPT, ASE_END,
    ASE_EXCLUSIVE, ASE_EXEC, ASE_EXECUTE, ASE_EXP_ROW_SIZE, ASE_EXTERNAL, ASE_FILLFACTOR, ASE_FOR, ASE_FOREIGN,
    ASE_FROM, ASE_FUNC, ASE_FUNCTION, ASE_GO, ASE_GOTO, ASE_GRANT, ASE_GROUP, ASE_HAVING, ASE_IDENTITY,
    ASE_IDENTITY_GAP, ASE_IF, ASE_IN, ASE_INDEX, ASE_INOUT, ASE_INSENSITIVE, ASE_INSERT, ASE_INTO, ASE_IS, ASE_JAR,
    ASE_KEY, ASE_LIKE, ASE_LOAD, ASE_LOCK, ASE_MATERIALIZED, ASE_MAX_ROWS_PER_PAGE, ASE_MODIFY, ASE_NATIONAL,
    ASE_NONCLUSTERED, ASE_NOT, ASE_NULL, ASE_OF, ASE_OFF, ASE_ON, ASE_ONLY, ASE_OPTION, ASE_OR, ASE_ORDER, ASE_OUT,
    ASE_OUTPUT, ASE_PARTITION, ASE_PLAN, ASE_PRIMARY, ASE_PRIVILEGES, ASE_PROC, ASE_PROCEDURE, ASE_PROXY_TABLE,
    ASE_PUBLIC, ASE_READ, ASE_REFERENCES, ASE_REMOVE, ASE_REPLACE, ASE_RESERVEPAGEGAP, ASE_RETURN, ASE_RETURNS,
    ASE_REVOKE, ASE_ROLE, ASE_RULE, ASE_SCHEMA, ASE_SCROLL, ASE_SELECT, ASE_SEMI_SENSITIVE, ASE_SET, ASE_STATISTICS,
    ASE_TABLE, ASE_TEMPORARY, ASE_TO, ASE_TRIGGER, ASE_TRUNCATE, ASE_UNION, ASE_UNIQUE, ASE_UNPARTITION, ASE_UPDATE,
    ASE_USE, ASE_USER, ASE_USING, ASE_VALUES, ASE_VARYING, ASE_VIEW, ASE_WHEN, ASE_WHERE, ASE_WHILE, ASE_WITH);

  /** A statement ends with ';' or with GO, the end of a batch. */
  private static final SqlTokenType[] CLOSING_TOKENS = {ASE_SEMICOLON, ASE_GO};

  private SybaseDialect() {
    // "Sybase" is the name passed to the base class, while getDisplayName shows "Sybase ASE".
    super("Sybase");
  }

  public String getDisplayName() {
    return "Sybase ASE";
  }

  public boolean isReservedKeyword(IElementType tokenType) {
    // Answers only from RESERVED_KEYWORDS, so any other token, keyword or not, gives false.
    return RESERVED_KEYWORDS.contains(tokenType);
  }

  public SqlTokenType[] getStatementClosingTokens() {
    // The same array instance is returned on every call, so all callers share it.
    return CLOSING_TOKENS;
  }
}
