/*
 * Parses a SQLite script with a PsiBuilder: root hands statement_with_separator to parseScript,
 * each statement tries the DDL, DML and other statement rules in turn, and a statement that fails
 * is recovered up to the next ';'. Every rule follows one pattern: it opens a marker and usually
 * an error-recording section, consumes tokens or calls sub-rules at level_ + 1, then drops or
 * rolls back the marker and closes the section. Pinned rules keep their partial tree once their
 * leading token is consumed and report what is missing instead of failing. type_extends_ lets a
 * node stand for any other type in its set.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.parser.SqlParser;

import static com.intellij.sql.dialects.sqlite.SqliteGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlite.SqliteTypes.*;

/**
 * The SQLite parser: a script of statements, each one of the DDL, DML or other statements of the
 * parsing classes, and the list and literal rules those classes share.
 */
public class SqliteGeneratedParser extends SqlParser {

  public SqliteGeneratedParser() {
    // Binds the parser to the SQLite dialect singleton.
    super(SqliteDialect.INSTANCE);
  }

  @Override
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    // The root_ type is not used here; the script's statements are parsed by root.
    return root(builder_, level_ + 1);
  }

  /** A query inside an expression is this dialect's own. */
  protected boolean parseQueryExpression(PsiBuilder builder_, int level_) {
    return SqliteDmlParsing.query_expression(builder_, level_);
  }

  // A node type extends every other type of its set: a rule's wrapper is left out when the node
  // just built at the same start has a type of the wrapper's set.
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    TokenSet.create(SQLITE_DDL_STATEMENT, SQLITE_CREATE_STATEMENT, SQLITE_CREATE_TABLE_STATEMENT, SQLITE_CREATE_INDEX_STATEMENT,
              SQLITE_CREATE_VIEW_STATEMENT, SQLITE_CREATE_TRIGGER_STATEMENT, SQLITE_CREATE_VIRTUAL_TABLE_STATEMENT,
              SQLITE_DROP_STATEMENT, SQLITE_DROP_TABLE_STATEMENT, SQLITE_DROP_INDEX_STATEMENT, SQLITE_DROP_VIEW_STATEMENT,
              SQLITE_DROP_TRIGGER_STATEMENT, SQLITE_ALTER_STATEMENT, SQLITE_ALTER_TABLE_STATEMENT),
    TokenSet.create(SQLITE_DML_STATEMENT, SQLITE_SELECT_STATEMENT, SQLITE_INSERT_STATEMENT, SQLITE_UPDATE_STATEMENT,
              SQLITE_DELETE_STATEMENT),
    TokenSet.create(SQLITE_OTHER_STATEMENT, SQLITE_ANALYZE_STATEMENT, SQLITE_CREATE_SCHEMA_STATEMENT, SQLITE_BEGIN_TRANSACTION_STATEMENT,
              SQLITE_COMMIT_TRANSACTION_STATEMENT, SQLITE_ROLLBACK_TRANSACTION_STATEMENT, SQLITE_DETACH_DATABASE_STATEMENT,
              SQLITE_EXPLAIN_STATEMENT, SQLITE_PRAGMA_STATEMENT, SQLITE_REINDEX_STATEMENT, SQLITE_CREATE_SAVEPOINT_STATEMENT,
              SQLITE_RELEASE_SAVEPOINT_STATEMENT, SQLITE_VACUUM_STATEMENT),
    TokenSet.create(SQLITE_QUERY_EXPRESSION, SQLITE_SIMPLE_QUERY_EXPRESSION, SQLITE_UNION_EXPRESSION, SQLITE_INTERSECT_EXPRESSION,
              SQLITE_PARENTHESIZED_QUERY_EXPRESSION, SQLITE_VALUES_EXPRESSION),
    TokenSet.create(SQLITE_JOIN_EXPRESSION, SQLITE_PARENTHESIZED_JOIN_EXPRESSION),
  };

  // Types in no set extend nothing, not even themselves.
  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    // For example, SQLITE_SELECT_STATEMENT extends SQLITE_DML_STATEMENT, because both are in the
    // second set, but it does not extend SQLITE_DDL_STATEMENT, because no set holds both.
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  /* ********************************************************** */
  // 'ON' | 'OFF' | 'YES' | 'NO' | 'TRUE' | 'FALSE' | integer
  public static boolean boolean_literal(PsiBuilder builder_, int level_) {
    // level_ is the nesting depth; every sub-rule call passes level_ + 1, and the guard may refuse
    // the rule at this depth.
    if (!recursion_guard_(builder_, level_, "boolean_literal")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<boolean literal>");
    // The alternatives are tried in order and stop at the first token that matches; each failed
    // consumeToken leaves the builder where it was.
    result_ = consumeToken(builder_, SQLITE_ON);
    if (!result_) result_ = consumeToken(builder_, SQLITE_OFF);
    // 'yes', 'true' and 'false' are matched by their text rather than by a SQLite token type.
    if (!result_) result_ = consumeToken(builder_, "yes");
    if (!result_) result_ = consumeToken(builder_, SQLITE_NO);
    if (!result_) result_ = consumeToken(builder_, "true");
    if (!result_) result_ = consumeToken(builder_, "false");
    // An integer also counts as a boolean literal here, so both 1 and ON parse to the same kind of
    // node.
    if (!result_) result_ = consumeToken(builder_, SqlTokens.SQL_INTEGER);
    if (result_) {
      // On success, the matched token is wrapped in a shared SQL_LITERAL_EXPRESSION node rather
      // than a SQLite-specific one.
      marker_.done(SqlCompositeElementTypes.SQL_LITERAL_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // column_reference (',' column_reference)*
  public static boolean column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first column reference is required; the repetition after it always returns true, so the
    // list fails only when this reference fails.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_ = result_ && column_list_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' column_reference)*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_1")) return false;
    // The offset check ends the loop when an iteration succeeds without consuming input, which
    // would otherwise repeat forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' column_reference, pinned on ','
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    // A quick look ahead: without a comma there is nothing to roll back and the repetition stops.
    if (!nextTokenIs(builder_, SQLITE_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_COMMA);
    // Once the comma is consumed the rule is pinned; for "a, )" it returns true and keeps the
    // comma, and the missing reference is reported by the error section.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' column_list ')', pinned on '('
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    if (!nextTokenIs(builder_, SQLITE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records a missing column list but lets the rule go on to the closing
    // parenthesis.
    result_ = result_ && report_error_(builder_, column_list(builder_, level_ + 1));
    // consumeToken is evaluated before "&& result_", so ')' is still consumed when the list inside
    // failed.
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After '(' this returns true even when the list or ')' is missing, so callers treat the
    // clause as present.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(',' | ')' | ';')
  public static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The lookahead is always rolled back, so this predicate never consumes input; it is true on
    // "x" and false on ",", ")" or ";".
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ',' | ')' | ';'
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    result_ = consumeToken(builder_, SQLITE_COMMA);
    if (!result_) result_ = consumeToken(builder_, SQLITE_RIGHT_PAREN);
    if (!result_) result_ = consumeToken(builder_, SQLITE_SEMICOLON);
    return result_;
  }

  /* ********************************************************** */
  // index_column: column_reference collate_clause? asc_desc_clause?
  static boolean index_column(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The collation and ordering clauses are optional and always succeed, so only the column
    // reference can make index_column fail.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_ = result_ && index_column_1(builder_, level_ + 1);
    result_ = result_ && index_column_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // collate_clause?
  private static boolean index_column_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_1")) return false;
    SqliteDdlParsing.collate_clause(builder_, level_ + 1);
    return true;
  }

  // asc_desc_clause?
  private static boolean index_column_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_2")) return false;
    SqliteDdlParsing.asc_desc_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // script: statement_with_separator*
  static boolean root(PsiBuilder builder_, int level_) {
    // parseScript applies statement_with_separator repeatedly over the whole input.
    return parseScript(builder_, level_ + 1, statement_with_separator_parser_);
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | other_statement
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    // DDL is tried first, then DML, then the remaining statements; the first rule that matches
    // wins.
    result_ = SqliteDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = SqliteDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = SqliteOtherParsing.other_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // !';'
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // True on any token except ';', and the lookahead is rolled back; this is the predicate
    // statement_with_separator_0 passes as its recovery.
    result_ = !consumeToken(builder_, SQLITE_SEMICOLON);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // (statement {recoverWhile=statement_recover})? ';'?
  static boolean statement_with_separator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_with_separator")) return false;
    // An empty statement is just its separator.
    if (builder_.getTokenType() != SQLITE_SEMICOLON) statement_with_separator_0(builder_, level_ + 1);
    // The separator is parsed whether the statement succeeded or not; the statement's own result
    // is not used here.
    return parseStatementSeparator(builder_, level_ + 1);
  }

  // statement, recovered by statement_recover: what is left up to the next ';' is one error
  private static boolean statement_with_separator_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_with_separator_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = statement(builder_, level_ + 1);
    if (!result_) {
      // Rolling back first leaves the failed statement's tokens in place, so the recovery passed
      // below starts at the statement's start.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // statement_recover stays true until ';', so recovery stops at the separator and the next
    // statement starts after it.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // table_reference '(' index_column (',' index_column)* ')', pinned on '('
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule is pinned only after both the table reference and '(' match, so a bare table name
    // fails and is rolled back, which lets a caller try other alternatives.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, index_column(builder_, level_ + 1));
    // As at the closing parenthesis, the call comes before "&& result_", so the remaining columns
    // are still parsed after a bad first column; "t(a, b DESC)" parses a, then ", b DESC".
    result_ = pinned_ && report_error_(builder_, table_index_column_list_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' index_column)*
  private static boolean table_index_column_list_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_column_list_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_index_column_list_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_index_column_list_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' index_column, pinned on ','
  private static boolean table_index_column_list_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_column_list_3_0")) return false;
    if (!nextTokenIs(builder_, SQLITE_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_COMMA);
    pinned_ = result_;
    result_ = result_ && index_column(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The column list part is optional and always returns true, so only the table reference can
    // fail this rule.
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    // Returns false without consuming when the next token is not '(', and true once '(' is
    // consumed, even if what follows is broken.
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * Wraps statement_recover as a Parser object so it can be passed as the recovery predicate; it
   * is created once, when the class initializes.
   */
  final static GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
  /**
   * Wraps statement_with_separator as a Parser object so parseScript can call it once for each
   * statement.
   */
  final static GeneratedParserUtilBase.Parser statement_with_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_with_separator(builder_, level_ + 1);
    }
  };
}
