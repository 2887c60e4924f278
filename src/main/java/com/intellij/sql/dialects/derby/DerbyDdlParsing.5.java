package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.report_error_;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;

@SuppressWarnings("Duplicates")
public class DerbyDdlParsing {
  // create_table_as_select_clause?
  private static boolean create_table_statement_3_0_1_1(PsiBuilder builder_, int level_) {
    // The guard stops runaway recursion by returning false when the nesting level is too deep. The
    // optional clause below is then skipped, and this method still reports success only when the
    // guard passes.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_1_1")) return false;
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DERBY_CREATE DERBY_TRIGGER compound_identifier (DERBY_NO DERBY_CASCADE DERBY_BEFORE|DERBY_AFTER) (DERBY_INSERT|DERBY_DELETE|DERBY_UPDATE (DERBY_OF column_list )?) DERBY_ON compound_identifier referencing_clause? (DERBY_FOR DERBY_EACH (DERBY_ROW|DERBY_STATEMENT_TOKEN))? (DERBY_MODE DERBY_DB2SQL)? statement
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TRIGGER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // Once CREATE TRIGGER and the trigger name have matched, the rule is pinned: from here on a
    // missing part is reported as an error instead of rolling back, so the IDE keeps a partial
    // trigger node while the user is still typing.
    pinned_ = result_;
    // This step is chained on result_, so it runs only if the prefix matched. The later steps are
    // chained on pinned_, so they still run after an earlier clause has failed, and the trailing
    // "&& result_" keeps the overall result false.
    result_ = result_ && report_error_(builder_, create_trigger_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && DerbyGeneratedParser.statement(builder_, level_ + 1) && result_;
    // If the last node completed at the same start offset already has this statement's type or a
    // subtype, this marker is dropped so the same range does not get two nested nodes.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_TRIGGER_STATEMENT))  {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_CREATE_TRIGGER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells the caller this rule owns the input even when result_ is
    // false. Callers therefore do not backtrack into other CREATE rules past this point.
    return result_ || pinned_;
  }

  // (DERBY_NO DERBY_CASCADE DERBY_BEFORE|DERBY_AFTER)
  private static boolean create_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_3")) return false;
    return create_trigger_statement_3_0(builder_, level_ + 1);
  }

  // DERBY_NO DERBY_CASCADE DERBY_BEFORE|DERBY_AFTER
  private static boolean create_trigger_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DERBY_AFTER is tried first, and the three-token NO CASCADE BEFORE form is tried only if
    // AFTER does not match. A bare BEFORE without NO CASCADE fails this group.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_AFTER);
    if (!result_) {
      result_ = create_trigger_statement_3_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_CASCADE DERBY_BEFORE
  private static boolean create_trigger_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three tokens must match in order, or the marker rolls back and nothing is consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_NO, DERBY_CASCADE, DERBY_BEFORE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (DERBY_INSERT|DERBY_DELETE|DERBY_UPDATE (DERBY_OF column_list )?)
  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
    return create_trigger_statement_4_0(builder_, level_ + 1);
  }

  // DERBY_INSERT|DERBY_DELETE|DERBY_UPDATE (DERBY_OF column_list )?
  private static boolean create_trigger_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in order INSERT, DELETE, then UPDATE. Only UPDATE may be followed
    // by an OF column list.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_INSERT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DELETE);
    }
    if (!result_) {
      result_ = create_trigger_statement_4_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_UPDATE (DERBY_OF column_list )?
  private static boolean create_trigger_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_UPDATE);
    // The OF clause is optional and its helper always returns true, so a bare UPDATE succeeds.
    result_ = result_ && create_trigger_statement_4_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (DERBY_OF column_list )?
  private static boolean create_trigger_statement_4_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2_1")) return false;
    // The result is ignored on purpose to make the group optional. A partial "OF" without a column
    // list is rolled back inside the helper and leaves the OF token unconsumed.
    create_trigger_statement_4_0_2_1_0(builder_, level_ + 1);
    return true;
  }

  // DERBY_OF column_list
  private static boolean create_trigger_statement_4_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_OF);
    result_ = result_ && DerbyGeneratedParser.column_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // referencing_clause?
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    // The return value is discarded because the referencing clause is optional.
    referencing_clause(builder_, level_ + 1);
    return true;
  }

  // (DERBY_FOR DERBY_EACH (DERBY_ROW|DERBY_STATEMENT_TOKEN))?
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // DERBY_FOR DERBY_EACH (DERBY_ROW|DERBY_STATEMENT_TOKEN)
  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR EACH must be followed by ROW or STATEMENT. Otherwise the whole group rolls back, and FOR
    // is left for the next step.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_FOR, DERBY_EACH);
    result_ = result_ && create_trigger_statement_8_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_ROW|DERBY_STATEMENT_TOKEN
  private static boolean create_trigger_statement_8_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0_2")) return false;
    // This wrapper only forwards to the alternation below, which mirrors the parenthesised group
    // in the grammar comment.
    return create_trigger_statement_8_0_2_0(builder_, level_ + 1);
  }

  // DERBY_ROW|DERBY_STATEMENT_TOKEN
  private static boolean create_trigger_statement_8_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ROW);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_STATEMENT_TOKEN);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (DERBY_MODE DERBY_DB2SQL)?
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    create_trigger_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // DERBY_MODE DERBY_DB2SQL
  private static boolean create_trigger_statement_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MODE DB2SQL is optional and is consumed only as a full pair.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_MODE, DERBY_DB2SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DERBY_CREATE DERBY_TYPE compound_identifier DERBY_EXTERNAL DERBY_NAME string DERBY_LANGUAGE DERBY_JAVA
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    pinned_ = result_;
    // Pinning happens after the type name, so EXTERNAL NAME, the string and LANGUAGE JAVA are each
    // reported separately when missing, while the statement node is still built.
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DERBY_EXTERNAL, DERBY_NAME));
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    // Passing -1 as the pin argument to consumeTokens differs from the 0 used for the leading
    // keywords. Its effect is decided by SqlGeneratedParserUtil.
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DERBY_LANGUAGE, DERBY_JAVA)) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_TYPE_STATEMENT))  {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_CREATE_TYPE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_CREATE DERBY_VIEW compound_identifier column_alias_list? DERBY_AS query_expression
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_CREATE, DERBY_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // The alias list is optional, so this step cannot fail. AS and the query still run even if it
    // does, because they are chained on pinned_.
    result_ = result_ && report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DERBY_AS)) && result_;
    // The view body is delegated to DerbyDmlParsing, so any query form accepted there is accepted
    // after AS.
    result_ = pinned_ && DerbyDmlParsing.query_expression(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_VIEW_STATEMENT))  {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_CREATE_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_alias_list?
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_statement | drop_statement | alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // "<ddl statement>" is the expected-item name used in error messages when no alternative
    // matches.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // The order matters: the first alternative that returns true wins. CREATE rules that pin
    // return true even when incomplete, so a broken CREATE never falls through to drop, alter,
    // grant or revoke.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = drop_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = grant_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = revoke_statement(builder_, level_ + 1);
    }
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_DDL_STATEMENT))  {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DERBY_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // false is passed as pinned because this alternation never pins.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // DERBY_DEFAULT simple_expression
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DEFAULT);
    // DEFAULT alone pins the rule, so "DEFAULT" with no expression still produces a default
    // constraint node carrying an error.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // This rule builds DERBY_DEFAULT_CONSTRAINT_DEFINITION, not a clause type, and does not
      // check for an existing node at the same offset.
      marker_.done(DERBY_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_DROP DERBY_FUNCTION compound_identifier
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The second argument 2 matches the pin on the second token: once DROP FUNCTION has matched, a
    // missing name is an error instead of a rollback.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DERBY_DROP, DERBY_FUNCTION);
    // Because both drop rules start with DROP, pinning only after the second keyword lets
    // drop_statement move on to DROP INDEX when FUNCTION is absent.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_DROP_FUNCTION_STATEMENT))  {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_FUNCTION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_DROP DERBY_INDEX compound_identifier
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // As with DROP FUNCTION, the rule pins only after DROP INDEX, so other DROP forms can still be
    // tried when the second keyword differs.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DERBY_DROP, DERBY_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_DROP_INDEX_STATEMENT))  {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_INDEX_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
