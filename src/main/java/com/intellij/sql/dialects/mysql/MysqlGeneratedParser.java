/*
 * Parses a whole MySQL script into a tree. root hands parseScript a step that tries a statement
 * only when the next token is not ';' and then takes the separator. A statement is tried first as
 * DDL and then as a routine-body statement. One that fails is recovered up to the next ';' by a
 * look-ahead predicate. The class also holds helpers that the other MySQL parsing classes call:
 * comma lists, parenthesized lists, column and index lists, charset and collation names, and
 * type_extends_, which tells which statement node types count as kinds of a broader one.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.impl.parser.SqlParser;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * The MySQL grammar's entry: a script of statements, each a DDL statement (MysqlDdlParsing) or a
 * routine-body statement (MysqlPlParsing), and the small rules the parsing classes share.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlGeneratedParser extends SqlParser {

  // Binds the parser to the one MySQL dialect instance.
  public MysqlGeneratedParser() {
    super(MysqlDialect.INSTANCE);
  }

  // root_ is not used: whatever root type is asked for, the parse reads a statement script.
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    return root(builder_, level_ + 1);
  }

  /** A query inside an expression is this dialect's own. */
  protected boolean parseQueryExpression(PsiBuilder builder_, int level_) {
    // The hook forwards to MysqlDmlParsing, so a SELECT met while parsing an expression becomes a
    // MYSQL_QUERY_EXPRESSION; level_ is passed on unchanged.
    return MysqlDmlParsing.query_expression(builder_, level_);
  }

  // Each set is a node type followed by the types that extend it.
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    TokenSet.create(MYSQL_DDL_STATEMENT, MYSQL_CREATE_STATEMENT, MYSQL_DROP_STATEMENT, MYSQL_ALTER_STATEMENT,
                    MYSQL_GRANT_STATEMENT, MYSQL_REVOKE_STATEMENT, MYSQL_RENAME_STATEMENT, MYSQL_SET_PASSWORD_STATEMENT,
                    MYSQL_CREATE_EVENT_STATEMENT, MYSQL_CREATE_FUNCTION_STATEMENT, MYSQL_CREATE_INDEX_STATEMENT,
                    MYSQL_CREATE_PROCEDURE_STATEMENT, MYSQL_CREATE_SCHEMA_STATEMENT, MYSQL_CREATE_SERVER_STATEMENT,
                    MYSQL_CREATE_TABLE_STATEMENT, MYSQL_CREATE_TRIGGER_STATEMENT, MYSQL_CREATE_USER_STATEMENT,
                    MYSQL_CREATE_VIEW_STATEMENT, MYSQL_DROP_EVENT_STATEMENT, MYSQL_DROP_FUNCTION_STATEMENT,
                    MYSQL_DROP_INDEX_STATEMENT, MYSQL_DROP_PROCEDURE_STATEMENT, MYSQL_DROP_SCHEMA_STATEMENT,
                    MYSQL_DROP_SERVER_STATEMENT, MYSQL_DROP_TABLE_STATEMENT, MYSQL_DROP_TRIGGER_STATEMENT,
                    MYSQL_DROP_USER_STATEMENT, MYSQL_DROP_VIEW_STATEMENT, MYSQL_ALTER_EVENT_STATEMENT,
                    MYSQL_ALTER_FUNCTION_STATEMENT, MYSQL_ALTER_PROCEDURE_STATEMENT, MYSQL_ALTER_SCHEMA_STATEMENT,
                    MYSQL_ALTER_SERVER_STATEMENT, MYSQL_ALTER_TABLE_STATEMENT, MYSQL_ALTER_USER_STATEMENT,
                    MYSQL_ALTER_VIEW_STATEMENT, MYSQL_RENAME_TABLE_STATEMENT, MYSQL_RENAME_USER_STATEMENT),
    TokenSet.create(MYSQL_CREATE_STATEMENT, MYSQL_CREATE_EVENT_STATEMENT, MYSQL_CREATE_FUNCTION_STATEMENT,
                    MYSQL_CREATE_INDEX_STATEMENT, MYSQL_CREATE_PROCEDURE_STATEMENT, MYSQL_CREATE_SCHEMA_STATEMENT,
                    MYSQL_CREATE_SERVER_STATEMENT, MYSQL_CREATE_TABLE_STATEMENT, MYSQL_CREATE_TRIGGER_STATEMENT,
                    MYSQL_CREATE_USER_STATEMENT, MYSQL_CREATE_VIEW_STATEMENT),
    TokenSet.create(MYSQL_DROP_STATEMENT, MYSQL_DROP_EVENT_STATEMENT, MYSQL_DROP_FUNCTION_STATEMENT,
                    MYSQL_DROP_INDEX_STATEMENT, MYSQL_DROP_PROCEDURE_STATEMENT, MYSQL_DROP_SCHEMA_STATEMENT,
                    MYSQL_DROP_SERVER_STATEMENT, MYSQL_DROP_TABLE_STATEMENT, MYSQL_DROP_TRIGGER_STATEMENT,
                    MYSQL_DROP_USER_STATEMENT, MYSQL_DROP_VIEW_STATEMENT),
    TokenSet.create(MYSQL_ALTER_STATEMENT, MYSQL_ALTER_EVENT_STATEMENT, MYSQL_ALTER_FUNCTION_STATEMENT,
                    MYSQL_ALTER_PROCEDURE_STATEMENT, MYSQL_ALTER_SCHEMA_STATEMENT, MYSQL_ALTER_SERVER_STATEMENT,
                    MYSQL_ALTER_TABLE_STATEMENT, MYSQL_ALTER_USER_STATEMENT, MYSQL_ALTER_VIEW_STATEMENT),
    TokenSet.create(MYSQL_RENAME_STATEMENT, MYSQL_RENAME_TABLE_STATEMENT, MYSQL_RENAME_USER_STATEMENT),
  };

  // True when the child is the parent or a type that extends it (a type named after the first of a set).
  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    // Identity is tested first, so a type always extends itself, even when it is in no set.
    if (child_ == parent_) return true;
    for (TokenSet set : EXTENDS_SETS_) {
      // A set is used only when its getTypes()[0] is the parent; any member of such a set then
      // extends that parent.
      if (set.getTypes()[0] == parent_ && set.contains(child_)) return true;
    }
    return false;
  }

  /* ********************************************************** */
  // statement_with_separator*
  static boolean root(PsiBuilder builder_, int level_) {
    // parseScript drives the loop over statement_with_separator_parser_.
    if (!recursion_guard_(builder_, level_, "root")) return false;
    return parseScript(builder_, level_ + 1, statement_with_separator_parser_);
  }

  /* ********************************************************** */
  // (!';' statement)? ';'?
  static boolean statement_with_separator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_with_separator")) return false;
    // no marker around the statement: a failed one keeps its error and the tokens its recovery took
    if (statement_with_separator_0_0(builder_, level_ + 1)) statement(builder_, level_ + 1);
    // The step's result is the separator's, whether or not a statement parsed.
    return parseStatementSeparator(builder_, level_ + 1);
  }

  // !';'
  private static boolean statement_with_separator_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_with_separator_0_0")) return false;
    return not_next_(builder_, level_ + 1, MYSQL_SEMICOLON);
  }

  // !(token | ...): a look-ahead that consumes nothing and records no expected tokens
  private static boolean not_next_(PsiBuilder builder_, int level_, IElementType... tokens_) {
    boolean result_ = true;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Tries the tokens in order and stops at the first one consumed. For !(',' | ';') facing ';',
    // COMMA fails, SEMICOLON is taken, and result_ turns false.
    for (IElementType token_ : tokens_) result_ = result_ && !consumeToken(builder_, token_);
    // The rollback makes this a pure look-ahead, because any token taken above is given back.
    marker_.rollbackTo();
    return exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
  }

  /* ********************************************************** */
  // MysqlDdlParsing.ddl_statement | MysqlPlParsing.pl_statement, recovered by statement_recover
  static boolean statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section is named <statement> for the errors it records. Its exit gets
    // statement_recover_parser_ so that it can skip tokens after a failure.
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
    // DDL is tried before routine-body statements, so a token that could start either kind goes to
    // the DDL rule first.
    result_ = MysqlDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlPlParsing.pl_statement(builder_, level_ + 1);
    if (!result_) {
      // False here means neither rule accepted the input; the rollback leaves every token for the
      // recovery at exit.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // pinned_ is false for this section, and recovery skips tokens while statement_recover holds,
    // which is up to the next ';'.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    return result_;
  }

  // !';'
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    // The same !';' look-ahead used as the guard before each statement.
    return statement_with_separator_0_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // reference | string
  public static boolean charset_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<charset>");
    // A charset may be a name, taken as SQL_CHARSET_REFERENCE, or a string literal: utf8 or
    // 'utf8'.
    result_ = parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // reference | string
  public static boolean collation_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collation_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<collation>");
    // The same two forms as charset_ref, with the name taken as SQL_COLLATION_REFERENCE.
    result_ = parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // column_reference (',' column_reference)*
  public static boolean column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list")) return false;
    // A bare list without parentheses; each item is a short column reference.
    return comma_list(builder_, level_ + 1, column_ref_parser_);
  }

  /* ********************************************************** */
  // '(' column_list ')'
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // The same items inside parentheses, as after USING or an INSERT table.
    return paren_list(builder_, level_ + 1, column_ref_parser_);
  }

  /* ********************************************************** */
  // '(' index_column (',' index_column)* ')'
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    return paren_list(builder_, level_ + 1, index_column_parser_);
  }

  /* ********************************************************** */
  // table_reference index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the table reference: once it parses, the rule returns true even when the index
    // column list fails.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped, so the reference and the column list join the caller's node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_reference ('(' number ')')? (ASC | DESC)?
  private static boolean index_column(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // For name(10) DESC, the reference is read here, then (10) in index_column_1, then DESC.
    result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && index_column_1(builder_, level_ + 1);
    // The direction is read only after the reference and the prefix succeeded, and DESC is tried
    // only when ASC was not found.
    if (result_ && !consumeToken(builder_, MYSQL_ASC)) consumeToken(builder_, MYSQL_DESC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' number ')')?
  private static boolean index_column_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_1")) return false;
    // The prefix length is optional: without a '(' the rule succeeds at once.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return true;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // A missing ')' leaves result_ false, but the pinned marker is kept and the error is recorded.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whatever the section reported, so index_column carries on after a broken
    // prefix.
    return true;
  }

  /* ********************************************************** */
  // '(' item (',' item)* ')', pinned on '('
  static boolean paren_list(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser item_) {
    if (!recursion_guard_(builder_, level_, "paren_list")) return false;
    // Pinned on '(': after it the rule returns true even if the items or the ')' are missing.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, comma_list(builder_, level_ + 1, item_));
    // ')' is tried even when the items failed, because pinned_ comes first and result_ last. For
    // (), the empty list is reported, ')' is taken, and the rule still succeeds.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped, not done, so the list adds no node and its items become children of
      // the caller's node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // item (',' item)*, each item after a comma pinned on the comma
  static boolean comma_list(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser item_) {
    if (!recursion_guard_(builder_, level_, "comma_list")) return false;
    // The first item is required; without it the rule returns false at once.
    if (!item_.parse(builder_, level_ + 1)) return false;
    // This is the offset after the first item; each round compares it with the offset after the
    // next comma and item.
    int offset_ = builder_.getCurrentOffset();
    while (consumeToken(builder_, MYSQL_COMMA)) {
      // After a comma, a failed item is reported rather than returned. For a, , b the middle item
      // fails at ',', the error is recorded, and the loop goes on to read b.
      report_error_(builder_, item_.parse(builder_, level_ + 1));
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "comma_list");
        break;
      }
      offset_ = next_offset_;
    }
    // True once the first item has parsed; any later failure shows only in the recorded errors.
    return true;
  }

  /* ********************************************************** */
  // !(',' | ';')
  public static boolean comma_semicolon_recover(PsiBuilder builder_, int level_) {
    // A recovery predicate for list items: true while the next token is neither ',' nor ';', so
    // recovery stops at the next separator.
    if (!recursion_guard_(builder_, level_, "comma_semicolon_recover")) return false;
    return not_next_(builder_, level_ + 1, MYSQL_COMMA, MYSQL_SEMICOLON);
  }

  /* ********************************************************** */
  // !(',' | ')' | ';')
  public static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    // The same predicate for items inside parentheses, which also stops at ')'.
    if (!recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    return not_next_(builder_, level_ + 1, MYSQL_COMMA, MYSQL_RIGHT_PAREN, MYSQL_SEMICOLON);
  }

  // These wrappers let the rules above be passed as Parser values, each adding one level: the
  // script step, the statement recovery and the two kinds of list item.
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
  static final GeneratedParserUtilBase.Parser column_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    }
  };
  static final GeneratedParserUtilBase.Parser index_column_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return index_column(builder_, level_ + 1);
    }
  };
}
