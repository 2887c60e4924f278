/*
 * Parses a whole H2 script: root hands statement_item to parseScript, each item tries a statement
 * and then a separator, and a failed statement is skipped under the statement_recover predicate up
 * to the next ';' or statement keyword. A statement is a DDL statement from H2DdlParsing, or else
 * a SELECT from H2DmlParsing, which also serves queries embedded in expressions through
 * parseQueryExpression. type_extends_ answers from EXTENDS_SETS_ whether two node types count as
 * one kind of statement, which select_statement uses to avoid nesting a node in another of its
 * kind. The public list rules drop their markers, so their tokens and references land in the
 * caller's node.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.impl.parser.SqlParser;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * The H2 script: statements separated by ';', each a statement of H2DdlParsing or H2DmlParsing, and
 * the list rules those classes share.
 */
@SuppressWarnings({"UnnecessaryLocalVariable", "SimplifiableIfStatement", "RedundantIfStatement"})
public class H2GeneratedParser extends SqlParser {
  // The parser is bound to the H2 dialect singleton.
  public H2GeneratedParser() {
    super(H2Dialect.INSTANCE);
  }

  // root_ is ignored; parsing always starts at the script rule root.
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    return root(builder_, level_ + 1);
  }

  /** A query inside an expression is this dialect's own. */
  protected boolean parseQueryExpression(PsiBuilder builder_, int level_) {
    // level_ is passed on unchanged, so an embedded query's recursion depth continues from the
    // expression that holds it.
    return H2DmlParsing.select_statement(builder_, level_);
  }

  // Every statement type extends every other, so a statement rule that finds a finished statement of
  // its own start offset adds no wrapper: the tree holds one node per statement, of its own type.
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    TokenSet.create(H2_ALTER_INDEX_RENAME_STATEMENT, H2_ALTER_SCHEMA_RENAME_STATEMENT, H2_ALTER_SEQUENCE_STATEMENT,
                    H2_ALTER_STATEMENT, H2_ALTER_TABLE_ALTER_STATEMENT, H2_ALTER_USER_ADMIN_STATEMENT, H2_ALTER_VIEW_STATEMENT,
                    H2_ANALYZE_STATEMENT, H2_COMMENT_STATEMENT, H2_CREATE_AGGREGATE_STATEMENT, H2_CREATE_ALIAS_STATEMENT,
                    H2_CREATE_CONSTANT_STATEMENT, H2_CREATE_DOMAIN_STATEMENT, H2_CREATE_INDEX_STATEMENT,
                    H2_CREATE_LINKED_TABLE_STATEMENT, H2_CREATE_ROLE_STATEMENT, H2_CREATE_SCHEMA_STATEMENT,
                    H2_CREATE_SEQUENCE_STATEMENT, H2_CREATE_STATEMENT, H2_CREATE_TABLE_STATEMENT, H2_CREATE_TRIGGER_STATEMENT,
                    H2_CREATE_USER_STATEMENT, H2_CREATE_VIEW_STATEMENT, H2_DDL_STATEMENT, H2_DROP_AGGREGATE_STATEMENT,
                    H2_DROP_ALIAS_STATEMENT, H2_DROP_ALL_OBJECTS_STATEMENT, H2_DROP_CONSTANT_STATEMENT, H2_DROP_DOMAIN_STATEMENT,
                    H2_DROP_INDEX_STATEMENT, H2_DROP_ROLE_STATEMENT, H2_DROP_SCHEMA_STATEMENT, H2_DROP_SEQUENCE_STATEMENT,
                    H2_DROP_STATEMENT, H2_DROP_TABLE_STATEMENT, H2_DROP_TRIGGER_STATEMENT, H2_DROP_USER_STATEMENT,
                    H2_DROP_VIEW_STATEMENT, H2_SELECT_STATEMENT, H2_TRUNCATE_TABLE_STATEMENT),
  };

  // Both types must lie in one set: H2_SELECT_STATEMENT with H2_CREATE_TABLE_STATEMENT gives true,
  // while a type outside every set gives false, even paired with itself.
  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  /* ********************************************************** */
  // '(' column_short_reference (',' column_short_reference)* ')', pinned on '('
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on '(': once it is taken, the later parts are still tried after a failure and the
    // rule returns true.
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    result_ = pinned_ && report_error_(builder_, column_list_as_ref_list_2(builder_, level_ + 1)) && result_;
    // A missing ')' makes result_ false, yet the pinned rule still returns true, leaving the error
    // to exitErrorRecordingSection.
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' column_short_reference)*
  private static boolean column_list_as_ref_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_as_ref_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // The loop stops at the first iteration that fails or consumes nothing; the second case is
      // reported by empty_element_parsed_guard_, so an empty match cannot loop forever.
      if (!column_list_as_ref_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_list_as_ref_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' column_short_reference, pinned on ','
  private static boolean column_list_as_ref_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_as_ref_list_2_0")) return false;
    if (!nextTokenIs(builder_, H2_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_COMMA);
    pinned_ = result_;
    // A missing reference after the comma makes result_ false, but the pin keeps the comma and the
    // rule returns true.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(',' | ')' | ';')
  public static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    // The marker always rolls back, so the check consumes nothing: the result is true when the
    // next token is none of ',' ')' ';', as at an identifier, and false at ','.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ',' | ')' | ';'
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    result_ = consumeToken(builder_, H2_COMMA);
    if (!result_) result_ = consumeToken(builder_, H2_RIGHT_PAREN);
    if (!result_) result_ = consumeToken(builder_, H2_SEMICOLON);
    return result_;
  }

  /* ********************************************************** */
  // statement_item *
  static boolean root(PsiBuilder builder_, int level_) {
    // statement_item_parser_ is the per-item rule handed to parseScript.
    return parseScript(builder_, level_ + 1, statement_item_parser_);
  }

  /* ********************************************************** */
  // ddl_statement | select_statement
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    // DDL is tried first and SELECT only when no DDL statement parses; each alternative makes its
    // own node, so this rule only drops or rolls back its marker.
    result_ = H2DdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = H2DmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // statement? ';'
  static boolean statement_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_item")) return false;
    // statement_item_0's result is ignored and the separator is parsed either way, so the item
    // succeeds past the guard even when its statement is empty or broken.
    statement_item_0(builder_, level_ + 1);
    parseStatementSeparator(builder_, level_ + 1);
    return true;
  }

  // statement, recovered by statement_recover
  private static boolean statement_item_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_item_0")) return false;
    // An empty statement is no error.
    if (builder_.getTokenType() == H2_SEMICOLON) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    // The statement runs inside a recover section, so when it fails, exitErrorRecordingSection
    // skips input using statement_recover_parser_.
    result_ = statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    // The failed statement's own first keyword does not stop its recovery: it is passed, and the one error stands after it.
    if (!result_ && !statement_recover(builder_, level_ + 1)) builder_.advanceLexer();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // !(';' | ALTER | ANALYZE | COMMENT | CREATE | DROP | SELECT | TRUNCATE)
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    // The lookahead is undone, as in comma_paren_semicolon_recover; the result stays true until
    // ';' or a token that can start a statement, and that is where recovery stops.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ';' | ALTER | ANALYZE | COMMENT | CREATE | DROP | SELECT | TRUNCATE
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    // The order of the tries does not matter: the lookahead is rolled back and only whether any
    // token matched counts.
    result_ = consumeToken(builder_, H2_SEMICOLON);
    if (!result_) result_ = consumeToken(builder_, H2_ALTER);
    if (!result_) result_ = consumeToken(builder_, H2_ANALYZE);
    if (!result_) result_ = consumeToken(builder_, H2_COMMENT);
    if (!result_) result_ = consumeToken(builder_, H2_CREATE);
    if (!result_) result_ = consumeToken(builder_, H2_DROP);
    if (!result_) result_ = consumeToken(builder_, H2_SELECT);
    if (!result_) result_ = consumeToken(builder_, H2_TRUNCATE);
    return result_;
  }

  /* ********************************************************** */
  // '(' index_column (',' index_column)* ')'
  // index_column ::= column_short_reference [ ASC | DESC ]
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A table reference comes first and then '(' pins, as in t (a ASC, b DESC); a table with no
    // '(' after it rolls back and fails.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_;
    // After '(' every part is tried even if one failed, and the pinned rule returns true; the
    // marker is dropped, so no node is made.
    result_ = result_ && report_error_(builder_, index_column(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, table_index_column_list_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' index_column)*
  private static boolean table_index_column_list_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_column_list_3")) return false;
    // Same offset-guarded loop as column_list_as_ref_list_2, over index columns.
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
    if (!nextTokenIs(builder_, H2_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_COMMA);
    pinned_ = result_;
    // A missing index column after the comma keeps the comma through the pin and still returns
    // true.
    result_ = result_ && index_column(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_short_reference [ ASC | DESC ]
  private static boolean index_column(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column")) return false;
    boolean result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    // ASC is tried before DESC; at most one is taken, and only after a column reference parsed.
    if (result_ && !consumeToken(builder_, H2_ASC)) consumeToken(builder_, H2_DESC);
    return result_;
  }

  /* ********************************************************** */
  // table_reference [ column_list_as_ref_list ] | column_list_as_ref_list
  public static boolean table_opt_column_opt_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_opt_column_opt_list")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Accepts t, t (a, b) or (a, b) alone: after a table the column list is optional and its
    // result ignored, while without a table the list is required.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (result_) column_list_as_ref_list(builder_, level_ + 1);
    else result_ = column_list_as_ref_list(builder_, level_ + 1);
    // Both alternatives start at the same offset; when both fail, the rollback restores the input
    // and false is returned.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Adapters handed to parseScript and, as the recovery predicate, to exitErrorRecordingSection;
  // each adds one level.
  static final GeneratedParserUtilBase.Parser statement_item_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_item(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
}
