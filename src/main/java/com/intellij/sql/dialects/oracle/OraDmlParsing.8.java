package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDmlParsing {
  // ',' model_partition_column
  private static boolean model_column_clauses_0_0_3_0_0(PsiBuilder builder_, int level_) {
    // When the recursion guard refuses, the rule fails before any marker is created, so there is
    // nothing to roll back.
    if (!recursion_guard_(builder_, level_, "model_column_clauses_0_0_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Nothing is pinned here, so a comma without a following partition column is rolled back and
    // left for the caller.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && model_partition_column(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // model_column (',' model_column)*
  static boolean model_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = model_column(builder_, level_ + 1);
    pinned_ = result_;
    // model_column_list_1 returns true whenever its recursion guard passes, so after a first
    // model_column the list succeeds and the marker is dropped.
    result_ = result_ && model_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule returns true even when its tail failed, so the caller treats the partial input
    // as this rule and does not try alternatives over it.
    return result_ || pinned_;
  }

  // (',' model_column)*
  private static boolean model_column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!model_column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without consuming input would repeat forever at the same
      // offset, so the guard reports it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "model_column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are allowed, so this returns true even when no comma follows.
    return true;
  }

  // ',' model_column
  private static boolean model_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_column_list_1_0")) return false;
    return model_column_list_1_0_0(builder_, level_ + 1);
  }

  // ',' model_column
  private static boolean model_column_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_column_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && model_column(builder_, level_ + 1);
    // Rollback happens only when the comma was never consumed. A comma followed by a bad
    // model_column stays consumed, and the loop in model_column_list_1 still advances past it.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ITERATE length_definition model_iterate_clause_2
  static boolean model_iterate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_iterate_clause")) return false;
    // A cheap lookahead rejects other input before a marker or error section is opened.
    if (!nextTokenIs(builder_, ORA_ITERATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_ITERATE);
    // Pinning on ITERATE means that from here on the clause reports success and keeps what it
    // consumed, even if the rest is malformed.
    pinned_ = result_; // pin = 1
    // report_error_ wraps the length_definition outcome, and that outcome still feeds result_.
    result_ = result_ && report_error_(builder_, OraDdlParsing.length_definition(builder_, level_ + 1));
    // result_ sits last so that once ITERATE is pinned the optional UNTIL part is still attempted
    // even when length_definition failed; putting result_ first would short-circuit it.
    result_ = pinned_ && model_iterate_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // model_iterate_clause_2_0?
  private static boolean model_iterate_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_iterate_clause_2")) return false;
    // The result is ignored because UNTIL is optional; a partial UNTIL ( ... is rolled back inside
    // model_iterate_clause_2_0.
    model_iterate_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // UNTIL '(' expression ')'
  private static boolean model_iterate_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_iterate_clause_2_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UNTIL);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // expression model_partition_column_1
  static boolean model_partition_column(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_partition_column")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && model_partition_column_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // model_column_alias_definition?
  private static boolean model_partition_column_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_partition_column_1")) return false;
    model_column_alias_definition(builder_, level_ + 1);
    return true;
  }

  // (RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?)? cell_assignment_list
  static boolean model_rules_clause_part(PsiBuilder builder_, int level_) {
    boolean result_;
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part")) return false;
    // Only input starting with '(' or RULES gets past this check. Anything else fails here without
    // creating a marker.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN) && !nextTokenIs(builder_, ORA_RULES)) return false;
    Marker marker_ = builder_.mark();
    // model_rules_clause_part_0 always returns true once its guard passes, so overall success
    // depends on cell_assignment_list.
    result_ = model_rules_clause_part_0(builder_, level_ + 1);
    result_ = result_ && cell_assignment_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?)?
  private static boolean model_rules_clause_part_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0")) return false;
    model_rules_clause_part_0_0(builder_, level_ + 1);
    return true;
  }

  // RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?
  private static boolean model_rules_clause_part_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RULES);
    // The three optional parts each return true, so RULES on its own is a complete prefix; this
    // sequence fails only if RULES is absent.
    result_ = result_ && model_rules_clause_part_0_0_1(builder_, level_ + 1);
    result_ = result_ && model_rules_clause_part_0_0_2(builder_, level_ + 1);
    result_ = result_ && model_rules_clause_part_0_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // update_upsert?
  private static boolean model_rules_clause_part_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_1")) return false;
    update_upsert(builder_, level_ + 1);
    return true;
  }

  // ((AUTOMATIC | SEQUENTIAL) ORDER)?
  private static boolean model_rules_clause_part_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2")) return false;
    model_rules_clause_part_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // (AUTOMATIC | SEQUENTIAL) ORDER
  private static boolean model_rules_clause_part_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2_0")) return false;
    Marker marker_ = builder_.mark();
    boolean result_ = false;
    // If ORDER does not follow, the rollback also returns AUTOMATIC or SEQUENTIAL to the stream,
    // and the optional wrapper then consumes nothing.
    result_ = model_rules_clause_part_0_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_ORDER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AUTOMATIC | SEQUENTIAL
  private static boolean model_rules_clause_part_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2_0_0")) return false;
    return model_rules_clause_part_0_0_2_0_0_0(builder_, level_ + 1);
  }

  // AUTOMATIC | SEQUENTIAL
  private static boolean model_rules_clause_part_0_0_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2_0_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AUTOMATIC);
    // AUTOMATIC is tried first; SEQUENTIAL is tried only if the AUTOMATIC token was not consumed.
    if (!result_) result_ = consumeToken(builder_, ORA_SEQUENTIAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // model_iterate_clause?
  private static boolean model_rules_clause_part_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_3")) return false;
    model_iterate_clause(builder_, level_ + 1);
    return true;
  }

  // FOR '(' column_list ')' IN '(' multi_column_for_loop_6 ')'
  static boolean multi_column_for_loop(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop")) return false;
    boolean result_;
    // FOR must be next, otherwise the rule fails without creating a marker.
    if (!nextTokenIs(builder_, ORA_FOR)) return false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FOR);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_IN);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && multi_column_for_loop_6(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // Any failure after FOR rolls the whole loop header back, because this rule has no pin.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // multi_column_for_loop_6_0
  private static boolean multi_column_for_loop_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6")) return false;
    return multi_column_for_loop_6_0(builder_, level_ + 1);
  }

  // multi_column_for_loop_6_0_0 | query_expression
  private static boolean multi_column_for_loop_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = multi_column_for_loop_6_0_0(builder_, level_ + 1);
    // The parenthesised tuple form is tried first. Its own marker has already rolled back on
    // failure, so query_expression starts from the same position.
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' expression multi_column_for_loop_6_0_0_2 ')' multi_column_for_loop_6_0_0_4
  private static boolean multi_column_for_loop_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && multi_column_for_loop_6_0_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // Further tuples follow the first with no separating comma. For example, IN ((1, 2) (3, 4))
    // parses (1, 2) in this rule and (3, 4) in multi_column_for_loop_6_0_0_4.
    result_ = result_ && multi_column_for_loop_6_0_0_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' expression)*
  private static boolean multi_column_for_loop_6_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!multi_column_for_loop_6_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_column_for_loop_6_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expression
  private static boolean multi_column_for_loop_6_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_2_0")) return false;
    return multi_column_for_loop_6_0_0_2_0_0(builder_, level_ + 1);
  }

  // ',' expression
  private static boolean multi_column_for_loop_6_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_2_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    // Without a following expression, the comma is returned to the stream, and the enclosing loop
    // stops before the closing ')'.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' expression (',' expression)* ')')*
  private static boolean multi_column_for_loop_6_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!multi_column_for_loop_6_0_0_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This is the same no-progress guard as the other loops; it stops a tuple that consumed
      // nothing from repeating.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_column_for_loop_6_0_0_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '(' expression (',' expression)* ')'
  private static boolean multi_column_for_loop_6_0_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_4_0")) return false;
    return multi_column_for_loop_6_0_0_4_0_0(builder_, level_ + 1);
  }

  // '(' expression (',' expression)* ')'
  private static boolean multi_column_for_loop_6_0_0_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_4_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && multi_column_for_loop_6_0_0_4_0_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' expression)*
  private static boolean multi_column_for_loop_6_0_0_4_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_4_0_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!multi_column_for_loop_6_0_0_4_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_column_for_loop_6_0_0_4_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expression
  private static boolean multi_column_for_loop_6_0_0_4_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_4_0_0_2_0")) return false;
    return multi_column_for_loop_6_0_0_4_0_0_2_0_0(builder_, level_ + 1);
  }

  // ',' expression
  private static boolean multi_column_for_loop_6_0_0_4_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_4_0_0_2_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_conditional_tail_0 multi_table_conditional_tail_1
  static boolean multi_table_conditional_tail(PsiBuilder builder_, int level_) {
    boolean result_;
    if (!recursion_guard_(builder_, level_, "multi_table_conditional_tail")) return false;
    // WHEN must be next for the conditional tail to start.
    if (!nextTokenIs(builder_, ORA_WHEN)) return false;
    Marker marker_ = builder_.mark();
    result_ = multi_table_conditional_tail_0(builder_, level_ + 1);
    // Both parts must succeed. Otherwise every WHEN branch already parsed is rolled back with the
    // marker.
    result_ = result_ && multi_table_conditional_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_conditional_tail_0_0+
  private static boolean multi_table_conditional_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_conditional_tail_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    // One or more: the first element is required, and the loop below runs only if it succeeded.
    result_ = multi_table_conditional_tail_0_0(builder_, level_ + 1);
    // The offset is taken after the first element so that the no-progress check compares against
    // the end of the last parsed branch.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!multi_table_conditional_tail_0_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_table_conditional_tail_0");
        break;
      }
      offset_ = next_offset_;
    }
    // Only failure of the first element reaches this rollback. Later failed iterations just end
    // the loop and keep what was parsed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
