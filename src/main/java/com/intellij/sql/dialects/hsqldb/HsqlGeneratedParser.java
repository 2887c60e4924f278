/*
 * Entry point of the HSQLDB parser: parse_root_ hands every file to root, which runs parseScript
 * with statement_with_separator as its per-statement rule. Each statement is tried as DDL, a
 * query, INSERT, UPDATE, DELETE or CALL, in that order. Query, data-change and routine rules live
 * in HsqlDmlParsing and HsqlPlParsing, which call back into this class for table and column lists.
 * When no statement matches, the recovery condition statement_recover holds until the next ';' or
 * the end of input. type_extends_ lets the concrete CREATE, DROP and ALTER node types stand where
 * their grouping types are expected.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.parser.SqlParser;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

/** The HSQLDB script: statements with separators, each a DDL statement, a query, INSERT, UPDATE, DELETE or CALL. */
public class HsqlGeneratedParser extends SqlParser {
  /**
   * The concrete statement types that type_extends_ places under HSQL_CREATE_STATEMENT;
   * DROP_STATEMENTS and ALTER_STATEMENTS do the same for DROP and ALTER.
   */
  private static final TokenSet CREATE_STATEMENTS = TokenSet.create(
    HSQL_CREATE_ALIAS_STATEMENT, HSQL_CREATE_ASSERTION_STATEMENT, HSQL_CREATE_CAST_STATEMENT, HSQL_CREATE_CHARSET_STATEMENT,
    HSQL_CREATE_COLLATION_STATEMENT, HSQL_CREATE_DOMAIN_STATEMENT, HSQL_CREATE_FUNCTION_STATEMENT, HSQL_CREATE_INDEX_STATEMENT,
    HSQL_CREATE_PROCEDURE_STATEMENT, HSQL_CREATE_ROLE_STATEMENT, HSQL_CREATE_SCHEMA_STATEMENT, HSQL_CREATE_SEQUENCE_STATEMENT,
    HSQL_CREATE_TABLE_STATEMENT, HSQL_CREATE_TRANSLATION_STATEMENT, HSQL_CREATE_TRIGGER_STATEMENT, HSQL_CREATE_TYPE_STATEMENT,
    HSQL_CREATE_USER_STATEMENT, HSQL_CREATE_VIEW_STATEMENT);
  private static final TokenSet DROP_STATEMENTS = TokenSet.create(
    HSQL_DROP_ASSERTION_STATEMENT, HSQL_DROP_CAST_STATEMENT, HSQL_DROP_CHARACTER_SET_STATEMENT, HSQL_DROP_COLLATION_STATEMENT,
    HSQL_DROP_DOMAIN_STATEMENT, HSQL_DROP_INDEX_STATEMENT, HSQL_DROP_ROLE_STATEMENT, HSQL_DROP_ROUTINE_STATEMENT,
    HSQL_DROP_SCHEMA_STATEMENT, HSQL_DROP_SEQUENCE_STATEMENT, HSQL_DROP_TABLE_STATEMENT, HSQL_DROP_TRANSLATION_STATEMENT,
    HSQL_DROP_TRIGGER_STATEMENT, HSQL_DROP_VIEW_STATEMENT);
  private static final TokenSet ALTER_STATEMENTS = TokenSet.create(
    HSQL_ALTER_CATALOG_STATEMENT, HSQL_ALTER_CONSTRAINT_STATEMENT, HSQL_ALTER_DOMAIN_STATEMENT, HSQL_ALTER_INDEX_STATEMENT,
    HSQL_ALTER_ROUTINE_STATEMENT, HSQL_ALTER_SCHEMA_STATEMENT, HSQL_ALTER_SEQUENCE_STATEMENT, HSQL_ALTER_TABLE_STATEMENT,
    HSQL_ALTER_TYPE_STATEMENT, HSQL_ALTER_USER_STATEMENT);
  /**
   * The direct children of HSQL_DDL_STATEMENT: the three grouping types, plus GRANT and REVOKE.
   */
  private static final TokenSet DDL_STATEMENTS = TokenSet.create(
    HSQL_CREATE_STATEMENT, HSQL_DROP_STATEMENT, HSQL_ALTER_STATEMENT, HSQL_GRANT_STATEMENT, HSQL_REVOKE_STATEMENT);

  public HsqlGeneratedParser() {
    super(HsqldbDialect.INSTANCE);
  }

  protected boolean parse_root_(IElementType root, PsiBuilder builder, int level) {
    // The root type passed in is ignored; every file is parsed as a script of statements, one
    // level deeper.
    return root(builder, level + 1);
  }

  /** A query inside an expression is this dialect's own. */
  protected boolean parseQueryExpression(PsiBuilder builder, int level) {
    return HsqlDmlParsing.query_expression(builder, level);
  }

  /** A node of type child may stand where a rule builds a node of type parent. */
  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    // For example, HSQL_CREATE_TABLE_STATEMENT extends HSQL_CREATE_STATEMENT and
    // HSQL_DDL_STATEMENT but not HSQL_DROP_STATEMENT, and HSQL_GRANT_STATEMENT extends only
    // HSQL_DDL_STATEMENT and itself. Any other parent accepts only an identical child.
    if (child_ == parent_) return true;
    if (parent_ == HSQL_DDL_STATEMENT) {
      return DDL_STATEMENTS.contains(child_) || CREATE_STATEMENTS.contains(child_) || DROP_STATEMENTS.contains(child_) ||
             ALTER_STATEMENTS.contains(child_);
    }
    if (parent_ == HSQL_CREATE_STATEMENT) return CREATE_STATEMENTS.contains(child_);
    if (parent_ == HSQL_DROP_STATEMENT) return DROP_STATEMENTS.contains(child_);
    if (parent_ == HSQL_ALTER_STATEMENT) return ALTER_STATEMENTS.contains(child_);
    return false;
  }

  /* ********************************************************** */
  // statement_with_separator *
  static boolean root(PsiBuilder builder_, int level_) {
    return parseScript(builder_, level_ + 1, statement_with_separator_parser_);
  }

  /* ********************************************************** */
  // ';' | statement [';']
  static boolean statement_with_separator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_with_separator")) return false;
    // A bare ';' is an empty statement: it counts as success with no statement node and is not
    // consumed here; parseStatementSeparator runs after either branch.
    boolean result_ = builder_.getTokenType() == HSQL_SEMICOLON || statement(builder_, level_ + 1);
    parseStatementSeparator(builder_, level_ + 1);
    return result_;
  }

  /* ********************************************************** */
  // ddl_statement | select_statement | insert_statement | update_statement | delete_statement | call_statement
  //   {recoverWhile=statement_recover}
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section opened here is closed below with statement_recover_parser_ as its recovery
    // condition, so a failed statement is followed by skipping up to ';' or the end of input.
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
    // Alternatives are tried in order and the first success wins.
    result_ = HsqlDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlPlParsing.call_statement(builder_, level_ + 1);
    // There is no wrapper node: on success the marker is dropped so the chosen statement's own
    // node sits directly in the script, and on failure it is rolled back.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // pinned is passed as false because this rule has no pin; its result is just the alternatives'
    // outcome.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // query_expression
  static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    // Peeking avoids a marker when the input cannot start a query; on success the query, simple or
    // compound, is wrapped in a HSQL_SELECT_STATEMENT node.
    if (!nextTokenIs(builder_, HSQL_SELECT) && !nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    boolean result_ = HsqlDmlParsing.query_expression(builder_, level_ + 1);
    if (result_) {
      marker_.done(HSQL_SELECT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // !';'
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    // True for any token except ';' and end of input, so recovery stops right at the next
    // separator.
    return !builder_.eof() && builder_.getTokenType() != HSQL_SEMICOLON;
  }

  /* ********************************************************** */
  // !(',' | ')' | ';')
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    IElementType type = builder_.getTokenType();
    return !builder_.eof() && type != HSQL_COMMA && type != HSQL_RIGHT_PAREN && type != HSQL_SEMICOLON;
  }

  /* ********************************************************** */
  // column_short_reference (',' column_short_reference)*
  public static boolean column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list")) return false;
    // The first column is required; after each comma another is expected, and its absence goes to
    // report_error_ without ending the list's success.
    boolean result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    while (result_ && consumeToken(builder_, HSQL_COMMA)) {
      report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    }
    return result_;
  }

  /* ********************************************************** */
  // table_reference '(' column_short_reference [ASC | DESC] (',' column_short_reference [ASC | DESC])* ')'
  static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    // The table reference pins the rule: once it parses, the result is true even if '(' or ')' is
    // missing, and each index column is still tried. For t (a ASC, b) it reads a with ASC, then b
    // with no direction.
    boolean result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    boolean pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, index_column(builder_, level_ + 1)) && result_;
    while (pinned_ && consumeToken(builder_, HSQL_COMMA)) {
      report_error_(builder_, index_column(builder_, level_ + 1));
    }
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    return result_ || pinned_;
  }

  private static boolean index_column(PsiBuilder builder_, int level_) {
    boolean result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (result_ && !consumeToken(builder_, HSQL_ASC)) consumeToken(builder_, HSQL_DESC);
    return result_;
  }

  /* ********************************************************** */
  // table_reference ['(' column_list ')']
  static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    // Only the table is required; a '(' commits to a column list and a closing ')', both passed to
    // report_error_, but neither changes the result.
    boolean result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (result_ && consumeToken(builder_, HSQL_LEFT_PAREN)) {
      report_error_(builder_, column_list(builder_, level_ + 1));
      report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN));
    }
    return result_;
  }

  /**
   * Adapters that let parseScript and exitErrorRecordingSection call these static rules, each
   * adding one level.
   */
  static final GeneratedParserUtilBase.Parser statement_with_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_with_separator(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
}
