package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.h2.H2Types.*;

public class H2DdlParsing {
  /**
   * Optional GLOBAL/LOCAL part of CREATE TABLE. It always succeeds, whether or not anything was
   * consumed.
   */
  private static boolean create_table_statement_2_0_0_1_0(PsiBuilder builder_, int level_) {
    // Every rule begins with this depth check and fails once the nesting level grows too deep.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_2_0_0_1_0")) return false;
    global_local(builder_, level_ + 1);
    return true;
  }

  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // [ table_element_list ]
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    table_element_list(builder_, level_ + 1);
    return true;
  }

  /**
   * Zero or more table options. An empty run still counts as success.
   */
  private static boolean create_table_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // The element succeeded without moving the offset. Breaking here stops the loop from
      // spinning forever on an element that matches empty input.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_table_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean create_table_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8")) return false;
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * CREATE TRIGGER [ IF NOT EXISTS ] trigger_name
   * { BEFORE | AFTER | INSTEAD OF } trigger_action [,...]
   * ON table_name
   * [ FOR EACH ROW ]
   * [ QUEUE int ]
   * [ NOWAIT ]
   * CALL identifier
   * </pre>
   */
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    // Cheap check on the first token so no marker or error section is opened for input that cannot
    // match.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_CREATE, H2_TRIGGER);
    result_ = result_ && create_trigger_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // The statement is pinned once CREATE TRIGGER, the optional IF NOT EXISTS and the trigger name
    // all match. After this, later failures are reported as errors but the node is still closed
    // and the method still returns true.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so each remaining part is still parsed after an
    // earlier part failed. This lets error recovery carry on to ON, the table and CALL.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_action(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_11(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_CALL)) && result_;
    // The final identifier is not wrapped in report_error_. A failure here only lowers result_,
    // and the closing of the error section handles it.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A nested rule may already have closed a node of this type, or one extending it, at the same
    // start offset. Dropping the outer marker then keeps the tree from wrapping the same statement
    // twice.
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(H2_CREATE_TRIGGER_STATEMENT);
    }
    else {
      // Only reached before the pin, so nothing is consumed and other CREATE rules can try the
      // same tokens.
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
    return create_trigger_statement_4_0(builder_, level_ + 1);
  }

  // BEFORE | AFTER | INSTEAD OF
  private static boolean create_trigger_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_BEFORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_AFTER);
    if (!result_) result_ = create_trigger_statement_4_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INSTEAD OF
  private static boolean create_trigger_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_INSTEAD, H2_OF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (, trigger_action)*
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_trigger_statement_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_trigger_statement_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean create_trigger_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6_0")) return false;
    return create_trigger_statement_6_0_0(builder_, level_ + 1);
  }

  // , trigger_action
  private static boolean create_trigger_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COMMA);
    result_ = result_ && trigger_action(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    create_trigger_statement_9_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_trigger_statement_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9_0")) return false;
    return create_trigger_statement_9_0_0(builder_, level_ + 1);
  }

  /**
   * FOR EACH ROW is all or nothing. For example, FOR EACH without ROW rolls back to FOR.
   */
  private static boolean create_trigger_statement_9_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_FOR, H2_EACH, H2_ROW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_trigger_statement_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_10")) return false;
    create_trigger_statement_10_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_trigger_statement_10_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_10_0")) return false;
    return create_trigger_statement_10_0_0(builder_, level_ + 1);
  }

  /**
   * QUEUE must be followed by a number. If the number is missing, the QUEUE token is un-consumed
   * too.
   */
  private static boolean create_trigger_statement_10_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_10_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_QUEUE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * NOWAIT is optional, so a missing token is not an error.
   */
  private static boolean create_trigger_statement_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_11")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2_NOWAIT);
    return true;
  }

  /**
   * <pre>
   * CREATE USER [ IF NOT EXISTS ] user_name
   *   { PASSWORD string | salt_hash_clause }
   * [ ADMIN ]
   * </pre>
   */
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_CREATE, H2_USER);
    result_ = result_ && create_user_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // Pinned after the user name, so a bad or missing PASSWORD/salt clause still yields a user
    // statement node with an error.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_user_statement_4(builder_, level_ + 1));
    // ADMIN is optional, so this step cannot turn result_ false by itself.
    result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_USER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(H2_CREATE_USER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_user_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  private static boolean create_user_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4")) return false;
    return create_user_statement_4_0(builder_, level_ + 1);
  }

  // PASSWORD string | salt_hash_clause
  private static boolean create_user_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_user_statement_4_0_0(builder_, level_ + 1);
    if (!result_) result_ = salt_hash_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PASSWORD string
  private static boolean create_user_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_PASSWORD);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ ADMIN ]
  private static boolean create_user_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_5")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2_ADMIN);
    return true;
  }

  /**
   * <pre>
   * CREATE [ OR REPLACE ] [ FORCE ] VIEW [ IF NOT EXISTS ]
   * view_name [ column_alias_list ] AS select_statement
   * </pre>
   */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CREATE);
    result_ = result_ && create_view_statement_1(builder_, level_ + 1);
    result_ = result_ && create_view_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2_VIEW);
    result_ = result_ && create_view_statement_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin comes only after the view name. Input such as CREATE TABLE therefore fails before
    // this point and rolls back cleanly for the other create rules.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_view_statement_6(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_AS)) && result_;
    // select_statement is the last part and is not wrapped in report_error_. Its failure only
    // clears result_, and the pinned node is still kept.
    result_ = pinned_ && H2DmlParsing.select_statement(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(H2_CREATE_VIEW_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ OR REPLACE ]
  private static boolean create_view_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_1")) return false;
    or_replace(builder_, level_ + 1);
    return true;
  }

  // [ FORCE ]
  private static boolean create_view_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2_FORCE);
    return true;
  }

  private static boolean create_view_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_4")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // [ column_alias_list ]
  private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * alter_statement | create_statement | drop_statement
   * | analyze_statement | comment_statement | truncate_table_statement
   * </pre>
   */
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // "<ddl statement>" names the expected element in error messages when none of the alternatives
    // match.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // Ordered choice: the first alternative that returns true wins, so moving a rule earlier can
    // shadow rules after it that share a prefix.
    result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = analyze_statement(builder_, level_ + 1);
    if (!result_) result_ = comment_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(H2_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // false is passed as pinned, because this rule never commits to a partial match.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }
}
