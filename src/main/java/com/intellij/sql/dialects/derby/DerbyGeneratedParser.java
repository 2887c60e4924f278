/*
 * Turns a Derby script into a PSI tree. parse_root_ hands statement_with_separator_parser_ to
 * parseScript, and each statement_with_separator call runs statement, lets statement_recover stop
 * error recovery at the next ';', then takes the separator. Every rule works on the one shared
 * PsiBuilder: it marks on entry, then rolls back, drops, or closes the marker with a node type.
 * Pinned rules keep a partial match, so the error is reported where it occurs. Each call passes
 * level_ + 1 so that recursion_guard_ sees the nesting depth.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.impl.parser.SqlParser;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlTokens.SQL_SEMICOLON;

/**
 * The Derby parser: a script of statements separated by ';', each a statement of DerbyDdlParsing, a query or a
 * data-change statement (DerbyDmlParsing) or CALL (DerbyPlParsing); the same statements are trigger bodies.
 * Also the helper rules the Derby rule classes share (column lists, recovery, type_extends_).
 */
public class DerbyGeneratedParser extends SqlParser {
  /**
   * Passes the Derby dialect singleton to the SqlParser base.
   */
  public DerbyGeneratedParser() {
    super(DerbyDialect.INSTANCE);
  }

  // root ::= statement_with_separator*
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    // statement_with_separator returns true even for a broken statement, so a bad statement does
    // not end the script on its own.
    return parseScript(builder_, level_ + 1, statement_with_separator_parser_);
  }

  /** A query inside an expression is this dialect's own. */
  protected boolean parseQueryExpression(PsiBuilder builder_, int level_) {
    // Subqueries nested in expressions use the same Derby query_expression rule that
    // select_statement uses for top-level queries.
    return DerbyDmlParsing.query_expression(builder_, level_);
  }

  // Types in one set are treated as subtypes of each other by type_extends_: a statement rule's
  // wrapper is skipped when the inner node is already a statement starting at the same offset.
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    TokenSet.create(DERBY_ALTER_STATEMENT, DERBY_ALTER_TABLE_STATEMENT, DERBY_CREATE_FUNCTION_STATEMENT, DERBY_CREATE_INDEX_STATEMENT,
                    DERBY_CREATE_PROCEDURE_STATEMENT, DERBY_CREATE_ROLE_STATEMENT, DERBY_CREATE_SCHEMA_STATEMENT,
                    DERBY_CREATE_SEQUENCE_STATEMENT, DERBY_CREATE_STATEMENT, DERBY_CREATE_SYNONYM_STATEMENT, DERBY_CREATE_TABLE_STATEMENT,
                    DERBY_CREATE_TRIGGER_STATEMENT, DERBY_CREATE_TYPE_STATEMENT, DERBY_CREATE_VIEW_STATEMENT, DERBY_DDL_STATEMENT,
                    DERBY_DROP_FUNCTION_STATEMENT, DERBY_DROP_INDEX_STATEMENT, DERBY_DROP_PROCEDURE_STATEMENT, DERBY_DROP_ROLE_STATEMENT,
                    DERBY_DROP_SCHEMA_STATEMENT, DERBY_DROP_SEQUENCE_STATEMENT, DERBY_DROP_STATEMENT, DERBY_DROP_SYNONYM_STATEMENT,
                    DERBY_DROP_TABLE_STATEMENT, DERBY_DROP_TRIGGER_STATEMENT, DERBY_DROP_TYPE_STATEMENT, DERBY_DROP_VIEW_STATEMENT,
                    DERBY_GRANT_STATEMENT, DERBY_REVOKE_STATEMENT),
    TokenSet.create(DERBY_QUERY_EXPRESSION),
  };

  /**
   * True only when some set holds both types. For example, (DERBY_CREATE_TABLE_STATEMENT,
   * DERBY_DDL_STATEMENT) gives true, but DERBY_QUERY_EXPRESSION against DERBY_DDL_STATEMENT gives
   * false because they sit in different sets; a type in no set gives false even against itself.
   */
  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  /* ********************************************************** */
  // column_short_reference (',' column_short_reference)*
  public static boolean column_list(PsiBuilder builder_, int level_) {
    // At least one column is required. column_list_1 returns true unless its recursion guard
    // trips, so in practice only a missing first column makes this fail, and the rollback then
    // undoes whatever was consumed.
    if (!recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && column_list_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' column_short_reference)*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_1")) return false;
    // The offset is tracked so that an iteration which succeeds without consuming anything ends
    // the loop, reported by empty_element_parsed_guard_, instead of spinning forever.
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
    // Zero repetitions still match, so a single column is a complete list.
    return true;
  }

  // ',' column_short_reference
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_COMMA);
    // Pinned on the comma: "a, )" reports the missing column here instead of ending the list.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A consumed comma makes this return true even when the column failed; the offset has moved,
    // so the loop tries the next comma and stops at ')' in "a, )".
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' column_list ')'
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // Look-ahead only: without '(' the rule fails before any marker or error section is created.
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, column_list(builder_, level_ + 1));
    // The ')' is tried whenever '(' was consumed, even after a failed column list, so "( )"
    // reports the empty list and still takes its closing parenthesis.
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once '(' is consumed the rule reports success, so optional callers such as
    // table_opt_column_list keep a half-written list instead of backtracking over it.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(',' | ')' | ';')
  public static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    // A zero-width predicate: the marker always rolls back, so nothing is consumed, and the result
    // is true exactly when the next token is not ',', ')' or ';'.
    if (!recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ',' | ')' | ';'
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_COMMA);
    if (!result_) result_ = consumeToken(builder_, DERBY_RIGHT_PAREN);
    if (!result_) result_ = consumeToken(builder_, SQL_SEMICOLON);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // !<<reservedKeywordCondition>>
  public static boolean not_reserved_keyword(PsiBuilder builder_, int level_) {
    // Also zero-width: the marker always rolls back, and the result is the negation of
    // reservedKeywordCondition at the current position.
    if (!recursion_guard_(builder_, level_, "not_reserved_keyword")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !reservedKeywordCondition(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* ********************************************************** */
  // ddl_statement | select_statement | insert_statement | update_statement | delete_statement | call_statement
  public static boolean statement(PsiBuilder builder_, int level_) {
    // The first alternative that matches wins, so the order settles ambiguities, with DDL tried
    // first. On a total miss the marker rolls back, leaving the tokens untouched for the recovery
    // in statement_with_separator.
    if (!recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = DerbyDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyPlParsing.call_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // query_expression
  static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    // '(' lets a parenthesized query open a statement; any other token fails before a marker is
    // made.
    if (!nextTokenIs(builder_, DERBY_SELECT) && !nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    boolean result_ = DerbyDmlParsing.query_expression(builder_, level_ + 1);
    if (result_) {
      // DERBY_SELECT_STATEMENT is in none of EXTENDS_SETS_, so type_extends_ gives false for it
      // against any type.
      marker_.done(DERBY_SELECT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // !';'
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    // True while the current token is not ';', and nothing is consumed, so recovery halts just
    // before the separator and leaves it for parseStatementSeparator.
    if (!recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !consumeToken(builder_, SQL_SEMICOLON);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* ********************************************************** */
  // statement <<parseStatementSeparator>>, the statement recovered up to the next ';'
  static boolean statement_with_separator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_with_separator")) return false;
    // An empty statement is just its separator.
    if (builder_.getTokenType() == SQL_SEMICOLON) return parseStatementSeparator(builder_, level_ + 1);
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = statement(builder_, level_ + 1);
    // The marker is only a checkpoint and is dropped either way; a failed statement has already
    // rolled itself back.
    marker_.drop();
    // A statement that failed, or stopped short of its end, leaves the rest up to ';' in one error
    // element, so the next statement starts clean.
    exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    // The separator is parsed whatever the statement's outcome, and the rule returns true
    // regardless.
    parseStatementSeparator(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference '(' index_column (',' index_column)* ')'
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Pinned on the table: "ON t" without its columns reports the missing '(' there.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_LEFT_PAREN));
    // Once the table matched, each later step is still attempted after an earlier one failed. For
    // example, "ON t a, b)" reports the missing '(' yet parses both columns and the ')'.
    result_ = pinned_ && report_error_(builder_, index_column(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, table_index_column_list_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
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

  // ',' index_column
  private static boolean table_index_column_list_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_column_list_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A comma commits to another column: a trailing comma before ')' reports the missing column
    // and returns true, and the next loop pass ends at the ')'.
    result_ = consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_; // pin = 1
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

  // column_short_reference (ASC | DESC)?
  private static boolean index_column(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column")) return false;
    // The rule fails only when the column reference fails. ASC or DESC is consumed if present, and
    // its absence is no error; no node is built here.
    if (!parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE)) return false;
    if (!consumeToken(builder_, DERBY_ASC)) consumeToken(builder_, DERBY_DESC);
    return true;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    // With a table reference the rule succeeds whatever follows, because column_list_as_ref_list
    // returns false without a marker when no '(' comes next.
    if (!parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) return false;
    // The column list is optional: REFERENCES t alone names the primary key of t.
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * These wrap the static rules as Parser objects for the generic script loop and recovery, each
   * adding one nesting level.
   */
  static final GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser statement_with_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_with_separator(builder_, level_ + 1);
    }
  };
}
