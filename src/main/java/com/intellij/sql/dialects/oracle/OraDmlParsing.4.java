package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDmlParsing {
  // 'from' comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_clause")) return false;
    // This cheap look-ahead lets the method leave before a marker or error section is created when
    // the clause cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FROM);
    pinned_ = result_ ;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    // After 'from' is consumed, pinned_ keeps the FROM_CLAUSE node even if the join expression
    // fails. The method then returns true, so callers do not backtrack over a half-written clause.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_FROM_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This is true whenever 'from' was consumed, even if the rest failed. Callers cannot tell a
    // pinned partial clause from a full one by this value.
    return result_ || pinned_;
  }

  // table_primary from_alias_definition? join_expression*
  static boolean from_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The two calls below always return true once the recursion guard passes, so from_table
    // succeeds exactly when table_primary does.
    result_ = table_primary(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    result_ = result_ && from_table_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      // Dropped, not done. The table, alias and joins become children of whatever node the caller
      // is building.
      marker_.drop();
    }
    return result_;
  }

  // from_alias_definition?
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // join_expression*
  private static boolean from_table_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (join_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // This stops the loop if a join expression succeeded without consuming input, which would
      // otherwise repeat forever at the same offset.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "from_table_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // reference 'to' identifier
  public static boolean generic_rename_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generic_rename_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<generic rename clause>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    pinned_ = result_;
    // A missing 'to' is recorded as an error here, but pinned_ stays true, so the node below is
    // still closed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TO));
    // The identifier call sits before result_, so it still runs when 'to' was missing; once the
    // reference is pinned, the parse keeps going past that error instead of stopping.
    result_ = pinned_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_RENAME_TO_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (group_by_clause having_clause? | having_clause group_by_clause)?
  static boolean group_by_and_having(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_and_having")) return false;
    // The result is ignored, so this always succeeds. When neither alternative matches, nothing is
    // consumed and no node is made.
    group_by_and_having_0(builder_, level_ + 1);
    return true;
  }

  // group_by_clause having_clause? | having_clause group_by_clause
  private static boolean group_by_and_having_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_and_having_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // GROUP BY first is tried before HAVING first. The second alternative accepts HAVING only when
    // a GROUP BY follows it, and rolls back otherwise.
    result_ = group_by_and_having_0_0(builder_, level_ + 1);
    if (!result_) result_ = group_by_and_having_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // group_by_clause having_clause?
  private static boolean group_by_and_having_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_and_having_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = group_by_clause(builder_, level_ + 1);
    result_ = result_ && group_by_and_having_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // having_clause?
  private static boolean group_by_and_having_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_and_having_0_0_1")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause group_by_clause
  private static boolean group_by_and_having_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_and_having_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = having_clause(builder_, level_ + 1);
    result_ = result_ && group_by_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'group' 'by' group_by_expression (comma group_by_expression)*
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin argument 1 ties pinned_ to how far through 'group' 'by' consumeTokens got. From
    // there the clause is kept even if the expressions fail.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_GROUP, OraTypes.ORA_BY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, group_by_expression(builder_, level_ + 1));
    // Runs whenever pinned, even after a failed first expression, so later comma-separated items
    // are still parsed.
    result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_GROUP_BY_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (comma group_by_expression)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    // The offset check after each pass stops a zero-width match from looping forever. The same
    // guard appears in every repetition loop below.
    int offset_ = builder_.getCurrentOffset();
    while (group_by_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma group_by_expression
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    return group_by_clause_3_0_0(builder_, level_ + 1);
  }

  // comma group_by_expression
  private static boolean group_by_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is not pinned. A trailing comma with no expression after it is rolled back and left for
    // the caller, unlike the pinned comma in grouping_expression_list_1_0_0.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && group_by_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // grouping_sets_clause|rollup_cube_clause|simple_expression
  static boolean group_by_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword-led forms are tried before the general expression, which is the fallback.
    result_ = grouping_sets_clause(builder_, level_ + 1);
    if (!result_) result_ = rollup_cube_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // expression_list grouping_expression_list_1
  static boolean grouping_expression_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_expression_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first expression list pins the rule, so errors in later comma-separated lists do not
    // undo it. The marker is dropped, so no node of its own is made and the children attach to the
    // caller.
    result_ = expression_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && grouping_expression_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // grouping_expression_list_1_0*
  private static boolean grouping_expression_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_expression_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (grouping_expression_list_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grouping_expression_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // grouping_expression_list_1_0_0
  private static boolean grouping_expression_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_expression_list_1_0")) return false;
    return grouping_expression_list_1_0_0(builder_, level_ + 1);
  }

  // comma expression_list
  private static boolean grouping_expression_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_expression_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma: "a, " still returns true with an error recorded. The comma is consumed,
    // so the loop's offset check does not stop it. The next pass fails on the missing comma.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && expression_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'grouping' 'sets' '(' grouping_sets_clause_3 ')'
  static boolean grouping_sets_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_GROUPING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_GROUPING, OraTypes.ORA_SETS);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    // Once 'grouping sets' is pinned, the inner list and ')' are still parsed after a missing '('.
    // Each gap is reported, not abandoned.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grouping_sets_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // grouping_sets_clause_3_0
  private static boolean grouping_sets_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_clause_3")) return false;
    return grouping_sets_clause_3_0(builder_, level_ + 1);
  }

  // rollup_cube_clause|grouping_expression_list
  private static boolean grouping_sets_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The rollup/cube form is tried first. The plain expression list is used only when it fails.
    result_ = rollup_cube_clause(builder_, level_ + 1);
    if (!result_) result_ = grouping_expression_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'having' simple_expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HAVING);
    pinned_ = result_;
    // A bare 'having' with no expression still yields a HAVING_CLAUSE node, because the keyword
    // alone sets pinned_.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_HAVING_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'connect' 'by' nocycle? simple_expression hierarchical_query_clause_0_4 hierarchical_query_clause_0_5 |
  //   hierarchical_query_clause_1
  public static boolean hierarchical_query_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause")) return false;
    // The method returns false early only when neither 'connect' nor 'start' is next and
    // replaceVariants returns true. Otherwise it goes on to try both alternatives.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CONNECT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_START)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<hierarchical query clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<hierarchical query clause>");
    result_ = hierarchical_query_clause_0(builder_, level_ + 1);
    if (!result_) result_ = hierarchical_query_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(OraTypes.ORA_HIERARCHICAL_QUERY_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // False is passed as the pin flag because this rule has no pin. A failed attempt has already
    // been fully rolled back.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'connect' 'by' nocycle? simple_expression hierarchical_query_clause_0_4 hierarchical_query_clause_0_5
  private static boolean hierarchical_query_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With no pin, 'connect' without 'by' makes this branch fail and roll back, so the second
    // alternative starts from the same offset.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CONNECT, OraTypes.ORA_BY);
    result_ = result_ && hierarchical_query_clause_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && hierarchical_query_clause_0_4(builder_, level_ + 1);
    result_ = result_ && hierarchical_query_clause_0_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // nocycle?
  private static boolean hierarchical_query_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0_2")) return false;
    // The result is ignored: NOCYCLE is optional and its absence consumes nothing.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCYCLE);
    return true;
  }

  // hierarchical_query_clause_0_4_0*
  private static boolean hierarchical_query_clause_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (hierarchical_query_clause_0_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "hierarchical_query_clause_0_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // hierarchical_query_clause_0_4_0_0
  private static boolean hierarchical_query_clause_0_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4_0")) return false;
    return hierarchical_query_clause_0_4_0_0(builder_, level_ + 1);
  }

  // 'and' simple_expression
  private static boolean hierarchical_query_clause_0_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each 'and' needs an expression after it. Otherwise this step rolls back and the 'and' is
    // left for whatever follows.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AND);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // hierarchical_query_clause_0_5_0?
  private static boolean hierarchical_query_clause_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0_5")) return false;
    // The START WITH part is optional. A 'start' without 'with' rolls back here, and this method
    // still returns true.
    hierarchical_query_clause_0_5_0(builder_, level_ + 1);
    return true;
  }

  // 'start' 'with' simple_expression
  private static boolean hierarchical_query_clause_0_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_START, OraTypes.ORA_WITH);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

}
