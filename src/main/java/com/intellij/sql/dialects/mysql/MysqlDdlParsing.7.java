package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class MysqlDdlParsing {
  // (COMMA server_option)*
  private static boolean create_server_statement_10(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once nesting passes the builder's limit, so deeply nested
    // input fails instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_10")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (create_server_statement_10_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. The guard reports
      // the empty element and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_server_statement_10");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this returns true unless the recursion guard refused.
    return true;
  }

  // COMMA server_option
  private static boolean create_server_statement_10_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_10_0")) return false;
    return create_server_statement_10_0_0(builder_, level_ + 1);
  }

  // COMMA server_option
  private static boolean create_server_statement_10_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_10_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // A comma with no valid server_option after it is not consumed, so the loop above ends before
    // the stray comma.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    r_ = r_ && server_option(builder_, level_ + 1);
    // On failure the comma is released so the caller sees the input unchanged.
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }


  /*
  create_statement
                   ::= create_index_statement
                   | create_schema_statement
                   | create_server_statement
                   | create_table_statement
                   | create_trigger_statement
                   | create_user_statement
                   | create_view_statement
                   | create_procedure_statement
                   | create_function_statement
                   | create_event_statement
  */
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) return false;
    // This is a cheap check of the first token, so the ten alternatives are never tried unless
    // CREATE is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean r_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker m_ = builder_.mark();
    // Alternatives are tried in this order and the first success wins. A pinned alternative, such
    // as create_table_statement, reports success once its pin is reached, so alternatives listed
    // after it never see that input.
    r_ = create_index_statement(builder_, level_ + 1);
    if (!r_) r_ = create_schema_statement(builder_, level_ + 1);
    if (!r_) r_ = create_server_statement(builder_, level_ + 1);
    if (!r_) r_ = create_table_statement(builder_, level_ + 1);
    if (!r_) r_ = create_trigger_statement(builder_, level_ + 1);
    if (!r_) r_ = create_user_statement(builder_, level_ + 1);
    if (!r_) r_ = create_view_statement(builder_, level_ + 1);
    if (!r_) r_ = MysqlPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!r_) r_ = MysqlPlParsing.create_function_statement(builder_, level_ + 1);
    if (!r_) r_ = create_event_statement(builder_, level_ + 1);
    // If the chosen alternative already closed a node at this same start offset with a type that
    // extends MYSQL_CREATE_STATEMENT, the outer marker is dropped so the tree does not get a
    // second, redundant wrapper.
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_STATEMENT)) {
      m_.drop();
    }
    else {
      if (r_) {
        m_.done(MYSQL_CREATE_STATEMENT);
      }
      else {
        m_.rollbackTo();
      }
    }
    return r_;
  }

  // (IGNORE | REPLACE)? AS? query_expression
  public static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    boolean r_ = false;
    // p_ is never set here, so nothing pins this clause. Any failed part rolls back the whole
    // clause, and the result is exactly r_.
    boolean p_ = false;
    Marker m_ = builder_.mark();
    // The frame name labels this clause in "expected" error messages produced inside the section.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<create table as select clause>");
    r_ = create_table_as_select_clause_0(builder_, level_ + 1);
    r_ = r_ && create_table_as_select_clause_1(builder_, level_ + 1);
    r_ = r_ && MysqlDmlParsing.query_expression(builder_, level_ + 1);
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.done(MYSQL_CREATE_TABLE_AS_SELECT_CLAUSE);
    }
    // The recorded section must be closed on every path, including failure, to keep the builder's
    // error bookkeeping balanced.
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /**
   * This is optional. The clause may start directly with AS or with the query, so the method
   * always returns true past the guard.
   */
  private static boolean create_table_as_select_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_0")) return false;
    create_table_as_select_clause_0_0(builder_, level_ + 1);
    return true;
  }

  // IGNORE | REPLACE
  private static boolean create_table_as_select_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_IGNORE);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_REPLACE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  /**
   * AS is optional: "CREATE TABLE t SELECT ..." and "CREATE TABLE t AS SELECT ..." both match.
   */
  private static boolean create_table_as_select_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AS);
    return true;
  }

  /*
  create_table_like_clause
                   ::= LIKE table_reference
                   | LEFT_PAREN LIKE table_reference RIGHT_PAREN
  */
  public static boolean create_table_like_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause")) return false;
    // This fails fast when neither LEFT_PAREN nor LIKE starts the input, and first registers the
    // clause name as the expected variant for error messages.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_LEFT_PAREN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_LIKE)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<create table like clause>")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<create table like clause>");
    // The two forms begin with different tokens, so at most one of them can match at a given
    // position.
    r_ = create_table_like_clause_0(builder_, level_ + 1);
    if (!r_) r_ = create_table_like_clause_1(builder_, level_ + 1);
    if (r_) {
      m_.done(MYSQL_CREATE_TABLE_LIKE_CLAUSE);
    }
    else {
      m_.rollbackTo();
    }
    // The section is closed on both the success and the rollback path.
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // LIKE table_reference
  private static boolean create_table_like_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LIKE);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // LEFT_PAREN LIKE table_reference RIGHT_PAREN
  private static boolean create_table_like_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LIKE);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  /*
  create_table_statement
                   ::= CREATE [TEMPORARY] TABLE if_not_exists_clause? table_reference
                   ( create_table_like_clause
                   | table_element_list table_option_list?
                   table_partitions_clause? create_table_as_select_clause?
                   | table_option_list? table_partitions_clause? create_table_as_select_clause
                   )
  */
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = create_table_statement_0(builder_, level_ + 1);
    r_ = r_ && create_table_statement_1(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // This pins the statement after the table reference. From here on, a failure in the body still
    // closes a CREATE_TABLE_STATEMENT node and returns true. For example, "CREATE TABLE t"
    // followed by garbage becomes a table statement with an error, and create_statement tries no
    // later alternative.
    p_ = r_;
    r_ = r_ && create_table_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    // A node of a type extending MYSQL_CREATE_TABLE_STATEMENT that already starts here is reused
    // instead of being wrapped again.
    if (last_ != null && last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_TABLE_STATEMENT)) {
      m_.drop();
    }
    else if (r_ || p_) {
      m_.done(MYSQL_CREATE_TABLE_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    // The section is closed after the marker is finished, whatever the outcome.
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // CREATE TABLE | CREATE TEMPORARY TABLE
  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0")) return false;
    return create_table_statement_0_0(builder_, level_ + 1);
  }

  // CREATE [TEMPORARY] TABLE
  private static boolean create_table_statement_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // "CREATE TABLE" is tried first. For "CREATE TEMPORARY TABLE" that attempt fails on TEMPORARY
    // and rolls back, so the second form starts again from CREATE.
    r_ = create_table_statement_0_0_0(builder_, level_ + 1);
    if (!r_) r_ = create_table_statement_0_0_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // CREATE TABLE
  private static boolean create_table_statement_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_TABLE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // CREATE TEMPORARY TABLE
  private static boolean create_table_statement_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_TEMPORARY, MYSQL_TABLE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // if_not_exists_clause?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    // The optional IF NOT EXISTS clause never fails the statement.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }


  // ( create_table_like_clause
  //                    | table_element_list table_option_list?
  //                    table_partitions_clause? create_table_as_select_clause?
  //                    | table_option_list? table_partitions_clause? create_table_as_select_clause
  //                    )
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    return create_table_statement_3_0(builder_, level_ + 1);
  }

  // create_table_like_clause | table_element_list table_option_list?
  //                    table_partitions_clause? create_table_as_select_clause?
  //                    | table_option_list? table_partitions_clause? create_table_as_select_clause
  private static boolean create_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // The order matters here. The LIKE form and the element-list form each need a distinct leading
    // part. The last form is tried only after both fail, and it can match with just an AS SELECT
    // clause because everything before that clause is optional.
    r_ = create_table_like_clause(builder_, level_ + 1);
    if (!r_) r_ = create_table_statement_3_0_1(builder_, level_ + 1);
    if (!r_) r_ = create_table_statement_3_0_2(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // table_element_list table_option_list?
  //                    table_partitions_clause? create_table_as_select_clause?
  private static boolean create_table_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = table_element_list(builder_, level_ + 1);
    // The three trailing parts are optional and always return true, so this alternative succeeds
    // exactly when table_element_list does.
    r_ = r_ && create_table_statement_3_0_1_1(builder_, level_ + 1);
    r_ = r_ && create_table_statement_3_0_1_2(builder_, level_ + 1);
    r_ = r_ && create_table_statement_3_0_1_3(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // table_option_list?
  private static boolean create_table_statement_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_1_1")) return false;
    table_option_list(builder_, level_ + 1);
    return true;
  }

  // table_partitions_clause?
  private static boolean create_table_statement_3_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_1_2")) return false;
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // create_table_as_select_clause?
  private static boolean create_table_statement_3_0_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_1_3")) return false;
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  // table_option_list? table_partitions_clause? create_table_as_select_clause
  private static boolean create_table_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_2")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = create_table_statement_3_0_2_0(builder_, level_ + 1);
    r_ = r_ && create_table_statement_3_0_2_1(builder_, level_ + 1);
    // Only this part is required in this alternative. Without a query expression the optional
    // options and partitions already consumed are rolled back.
    r_ = r_ && create_table_as_select_clause(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // table_option_list?
  private static boolean create_table_statement_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_2_0")) return false;
    table_option_list(builder_, level_ + 1);
    return true;
  }

  // table_partitions_clause?
  private static boolean create_table_statement_3_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_2_1")) return false;
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }


  /*
  create_trigger_statement
      ::= CREATE definer_clause? TRIGGER trigger_name trigger_time trigger_event trigger_on_clause FOR EACH ROW
  trigger_body
  */
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CREATE);
    r_ = r_ && create_trigger_statement_1(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TRIGGER);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    // This pins the statement once the trigger name is parsed. Each later step puts r_ on the
    // right of &&, so every remaining part still runs and reports its own error after an earlier
    // part fails, as long as p_ holds.
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_time(builder_, level_ + 1));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_event(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_,
                                                    SqlGeneratedParserUtil
                                                      .consumeTokens(builder_, -1, MYSQL_FOR, MYSQL_EACH, MYSQL_ROW)) && r_;
    // The body is combined like the steps above, but without a report_error_ wrapper of its own.
    r_ = p_ && trigger_body(builder_, level_ + 1) && r_;
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    // This applies the same no-double-wrap rule, here for trigger statement nodes.
    if (last_ != null && last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_TRIGGER_STATEMENT)) {
      m_.drop();
    }
    else if (r_ || p_) {
      m_.done(MYSQL_CREATE_TRIGGER_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // definer_clause?
  private static boolean create_trigger_statement_1(PsiBuilder builder_, int level_) {
    // The optional definer clause never fails the statement.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  /*
  create_user_statement
      ::= CREATE USER user_definition
      create_user_statement_3
  */
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean r_ = false;
    // p_ stays false in this method, so a CREATE USER statement is not pinned. A failure anywhere
    // rolls back to the CREATE token.
    boolean p_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and USER must appear together. A CREATE followed by anything else fails here and the
    // marker rolls back.
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_USER);
    r_ = r_ && user_definition(builder_, level_ + 1);
    r_ = r_ && create_user_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    // This applies the same no-double-wrap rule, here for user statement nodes.
    if (last_ != null && last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_USER_STATEMENT)) {
      m_.drop();
    }
    else if (r_ || p_) {
      m_.done(MYSQL_CREATE_USER_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }
}
