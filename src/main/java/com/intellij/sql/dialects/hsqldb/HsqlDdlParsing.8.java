package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

public class HsqlDdlParsing {
  /**
   * Trigger event: INSERT, DELETE, or UPDATE with an optional OF column list. Alternatives are
   * tried in that order, and the marker rolls back if none match.
   */
  private static boolean create_trigger_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_INSERT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DELETE);
    if (!result_) result_ = create_trigger_statement_4_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * UPDATE must be present. The OF column list after it is optional, so a bare UPDATE succeeds.
   */
  private static boolean create_trigger_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_UPDATE);
    result_ = result_ && create_trigger_statement_4_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Wraps the optional OF clause. This returns true even when the clause is absent.
   */
  private static boolean create_trigger_statement_4_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2_1")) return false;
    create_trigger_statement_4_0_2_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_trigger_statement_4_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2_1_0")) return false;
    return create_trigger_statement_4_0_2_1_0_0(builder_, level_ + 1);
  }

  /**
   * OF and the column list must both match. Otherwise the marker rolls back, so a lone OF is not
   * consumed here.
   */
  private static boolean create_trigger_statement_4_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_OF);
    result_ = result_ && HsqlGeneratedParser.column_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional clause. This always returns true.
   */
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    trigger_before_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional REFERENCING clause. This always returns true.
   */
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    trigger_referencing_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional FOR EACH part. This returns true whether or not it matched.
   */
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) return false;
    return create_trigger_statement_8_0_0(builder_, level_ + 1);
  }

  /**
   * FOR EACH must be followed by ROW or STATEMENT. If not, everything rolls back, including FOR
   * EACH.
   */
  private static boolean create_trigger_statement_8_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_FOR, HSQL_EACH);
    result_ = result_ && create_trigger_statement_8_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_trigger_statement_8_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0_0_2")) return false;
    return create_trigger_statement_8_0_0_2_0(builder_, level_ + 1);
  }

  /**
   * Exactly one of ROW or STATEMENT. Nothing is consumed on a miss.
   */
  private static boolean create_trigger_statement_8_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ROW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_STATEMENT_TOKEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional WHEN clause. This always returns true.
   */
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    triggered_when_clause(builder_, level_ + 1);
    return true;
  }

  // type ddl
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // Once CREATE TYPE and the name are matched, the rule is committed. From here on, errors are
    // reported inside this node and nothing is rolled back.
    pinned_ = result_;
    // report_error_ records a missing AS as an error but does not stop the remaining steps, which
    // are gated on pinned_.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS));
    // Ordering matters: the sub-rule runs before "&& result_", so once pinned the type element is
    // still parsed after a missing AS. This keeps later tokens inside this statement.
    result_ = pinned_ && type_element(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If a child node of a compatible type already starts at this offset and was the last one
    // completed, no second wrapper is built around it.
    if ( last_ != null && last_.getStartOffset() == start_ &&
    HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_TYPE_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(HSQL_CREATE_TYPE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells callers the input was claimed, even if result_ is false, so
    // no other alternative retries it.
    return result_ || pinned_;
  }

  // user ddl
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_USER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // CREATE USER plus the user name commits the rule. A missing PASSWORD or string is reported,
    // not backtracked.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_PASSWORD));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    // The optional ADMIN suffix runs last and always succeeds, so it cannot make the statement
    // fail.
    result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if ( last_ != null && last_.getStartOffset() == start_ &&
    HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_USER_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(HSQL_CREATE_USER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional ADMIN keyword. This returns true whether or not it is present.
   */
  private static boolean create_user_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_5")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ADMIN);
    return true;
  }

  // view ddl
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // CREATE VIEW plus a table reference commits the rule. The alias list, AS, query, ORDER BY and
    // LIMIT are then each attempted in this order, with failures reported rather than backtracked.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, HsqlDmlParsing.simple_query_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_view_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_view_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if ( last_ != null && last_.getStartOffset() == start_ &&
    HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_VIEW_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(HSQL_CREATE_VIEW_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional column alias list. This always returns true, so report_error_ on it never fires.
   */
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional ORDER BY after the view query. This always returns true.
   */
  private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
    HsqlDmlParsing.order_by_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional LIMIT clause. This always returns true.
   */
  private static boolean create_view_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_7")) return false;
    HsqlDmlParsing.limit_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Tries each statement family in order, and the first one that succeeds wins. Every alternative
   * starts at the same offset, because a failed one leaves no tokens consumed unless it pinned.
   */
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // "<ddl statement>" is the name used in the error message when none of the alternatives match.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if ( last_ != null && last_.getStartOffset() == start_ &&
    HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DDL_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HSQL_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // The pinned flag is passed as false because this rule never pins. Any commitment happens
    // inside the chosen alternative.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DEFAULT);
    // DEFAULT alone commits the clause. A missing expression after it still yields a
    // default-constraint node, with an error.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // There is no check on the latest done marker here, so a successful or pinned parse always
    // produces its own node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Only a CHECK constraint is accepted here, and it is parsed one level deeper.
   */
  static boolean domain_constraint_definition(PsiBuilder builder_, int level_) {
    return check_constraint_definition(builder_, level_ + 1);
  }

  public static boolean drop_assertion_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_assertion_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_COLLATION);
    // Pinning happens right after the leading tokens, before the reference. A missing name is
    // therefore reported inside this statement node.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ASSERTION_REFERENCE));
    // drop_behavior always returns true, so only a failed reference can leave result_ false at
    // this point.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if ( last_ != null && last_.getStartOffset() == start_ &&
    HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_ASSERTION_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(HSQL_DROP_ASSERTION_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional trailing RESTRICT or CASCADE. This returns true even when neither is present.
   */
  static boolean drop_behavior(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior")) return false;
    drop_behavior_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Exactly one of RESTRICT or CASCADE. On no match the marker rolls back so no tokens are
   * consumed.
   */
  private static boolean drop_behavior_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RESTRICT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CASCADE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // cast ddl
  // DROP CAST <left paren> <source data type> AS <target data type> <right paren>
  // <drop behavior>
  public static boolean drop_cast_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cast_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_CAST);
    // DROP CAST commits the rule. Each later piece is still attempted after an earlier one fails,
    // so a broken signature stays inside this node.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN));
    // The same type_element rule parses both the source and the target type, one on each side of
    // AS.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN))
              && result_;
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if ( last_ != null && last_.getStartOffset() == start_ &&
    HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_CAST_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(HSQL_DROP_CAST_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
