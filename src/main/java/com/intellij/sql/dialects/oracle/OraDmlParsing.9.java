package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Recursive-descent rules for Oracle DML fragments. Every rule takes the builder and a nesting
 * level, passes level + 1 to its sub-rules, and either consumes its input or restores the builder
 * on failure.
 */
public class OraDmlParsing {

  // when_clause THEN multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0(PsiBuilder builder_, int level_) {
    // The guard fails once nesting is too deep, so runaway recursion shows up as a rule that did
    // not match instead of a stack overflow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_conditional_tail_0_0")) return false;
    return multi_table_conditional_tail_0_0_0(builder_, level_ + 1);
  }

  // when_clause THEN multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_conditional_tail_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraPlParsing.when_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_THEN);
    result_ = result_ && multi_table_conditional_tail_0_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_conditional_tail_0_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_dml_instruction(builder_, level_ + 1);
    // The loop stops if an iteration succeeds without moving the offset. Otherwise an instruction
    // that matched nothing would repeat forever; for example, two passes both at offset 120 end
    // the loop after reporting an empty element.
    int offset_ = builder_.getCurrentOffset();
    // Zero matches means the one-or-more list fails and is rolled back; at least one instruction
    // is required after THEN.
    while (result_) {
      if (!multi_table_insert_dml_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "multi_table_conditional_tail_0_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (ELSE multi_table_insert_dml_instruction+)?
  private static boolean multi_table_conditional_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_conditional_tail_1")) return false;
    // The result is ignored on purpose because the group is optional; a failed attempt has already
    // restored the position through its own rollback.
    multi_table_conditional_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // ELSE multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_conditional_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ELSE);
    // If ELSE is present but no instruction follows, the whole group is rolled back, ELSE
    // included. The optional wrapper still returns true, so ELSE is left for the caller.
    result_ = result_ && multi_table_conditional_tail_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_conditional_tail_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_dml_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!multi_table_insert_dml_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "multi_table_conditional_tail_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_insert ::= multi_table_insert_target query_expression
  static boolean multi_table_insert(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_target(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // insert_into_clause values_expression? error_logging_clause?
  public static boolean multi_table_insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_dml_instruction")) return false;
    // Checking for INTO before creating a marker makes the common no-match case cheap; this must
    // stay in step with the first token of insert_into_clause.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_into_clause(builder_, level_ + 1);
    // Once INTO has been matched the rule is committed: later failures are reported as errors, the
    // node is still completed and the method returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, multi_table_insert_dml_instruction_1(builder_, level_ + 1));
    // Each later element is tested before the running result, so it is still parsed after an
    // earlier element failed; with the order reversed, one error would skip the rest of the
    // instruction.
    result_ = pinned_ && multi_table_insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // The instruction node is completed even when only the committed INTO part matched, so later
      // errors stay inside one DML instruction node.
      marker_.done(OraTypes.ORA_DML_INSTRUCTION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when its tail had errors, so callers do not back off and
    // reparse the same tokens.
    return result_ || pinned_;
  }

  // values_expression?
  private static boolean multi_table_insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_dml_instruction_1")) return false;
    values_expression(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean multi_table_insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_dml_instruction_2")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALL (multi_table_conditional_tail | multi_table_insert_dml_instruction+) | FIRST? multi_table_conditional_tail
  static boolean multi_table_insert_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_target_0(builder_, level_ + 1);
    // The ALL form is tried before the FIRST-or-bare form. Input without ALL fails the first
    // branch at once and is rolled back before the second is tried.
    if (!result_) result_ = multi_table_insert_target_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ALL (multi_table_conditional_tail | multi_table_insert_dml_instruction+)
  private static boolean multi_table_insert_target_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    result_ = result_ && multi_table_insert_target_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (multi_table_conditional_tail | multi_table_insert_dml_instruction+)
  private static boolean multi_table_insert_target_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target_0_1")) return false;
    return multi_table_insert_target_0_1_0(builder_, level_ + 1);
  }

  // multi_table_conditional_tail | multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The conditional tail is tried first. If it fails, its rollback returns the builder to the
    // token after ALL, so the plain instruction list starts from the same place.
    result_ = multi_table_conditional_tail(builder_, level_ + 1);
    if (!result_) result_ = multi_table_insert_target_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_dml_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!multi_table_insert_dml_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "multi_table_insert_target_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FIRST? multi_table_conditional_tail
  private static boolean multi_table_insert_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_target_1_0(builder_, level_ + 1);
    // FIRST alone is not enough: without a following conditional tail this branch fails and any
    // consumed FIRST is rolled back.
    result_ = result_ && multi_table_conditional_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FIRST?
  private static boolean multi_table_insert_target_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target_1_0")) return false;
    // FIRST is optional, so its absence leaves the input untouched and still counts as a match.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FIRST);
    return true;
  }

  /* ********************************************************** */
  // identifier column_alias_list? AS '(' query_expression ')' search_clause? cycle_clause?
  public static boolean named_query_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<named query definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && named_query_definition_6(builder_, level_ + 1);
    result_ = result_ && named_query_definition_7(builder_, level_ + 1);
    // This rule has no pin, so it is all or nothing: any missing element rolls back the identifier
    // and everything after it, and no partial node is left.
    if (result_) {
      marker_.done(OraTypes.ORA_NAMED_QUERY_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    // False is passed as the pin flag because this rule never commits early.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // search_clause?
  private static boolean named_query_definition_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "named_query_definition_6")) return false;
    search_clause(builder_, level_ + 1);
    return true;
  }

  // cycle_clause?
  private static boolean named_query_definition_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "named_query_definition_7")) return false;
    cycle_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ONLY '(' query_table_expression ')'
  public static boolean only_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "only_table_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ONLY)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ONLY);
    // Matching ONLY commits the rule. A missing parenthesis or inner expression is reported as an
    // error, and the node is still built from what was parsed.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, query_table_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    // The latest completed node is looked up only after a full match; on any failure it stays
    // null, so the pin rules below decide between rollback and an error-carrying node.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // When the most recently completed node starts at the ONLY keyword and is already a
    // table-referencing expression or a subtype, this marker is dropped instead of closing a
    // second node of the same kind over the same start.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_TABLE_REFERENCING_EXPRESSION)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // A new table-referencing node is closed over the whole ONLY group on success, or on failure
      // after ONLY was matched.
      marker_.done(OraTypes.ORA_TABLE_REFERENCING_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ORDER SIBLINGS? BY order_by_expression (',' order_by_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ORDER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDER);
    // After ORDER the clause is committed. A missing BY or first expression is reported, while
    // SIBLINGS and further expressions stay optional.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, order_by_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BY)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, order_by_expression(builder_, level_ + 1)) && result_;
    // The comma list always succeeds, so a clause that has parsed cleanly up to here is finished
    // by this step.
    result_ = pinned_ && order_by_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_ORDER_BY_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SIBLINGS?
  private static boolean order_by_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SIBLINGS);
    return true;
  }

  // (',' order_by_expression)*
  private static boolean order_by_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more comma-separated expressions follow. The loop ends at the first comma group that
    // fails, and that group's rollback keeps a trailing comma unconsumed.
    while (true) {
      if (!order_by_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // The same no-progress check as in the one-or-more loops stops an endless loop when an item
      // matches without consuming input.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "order_by_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' order_by_expression
  private static boolean order_by_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_4_0")) return false;
    return order_by_clause_4_0_0(builder_, level_ + 1);
  }

  // ',' order_by_expression
  private static boolean order_by_clause_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // A comma with no expression after it fails this pair and is rolled back together with the
    // comma.
    result_ = result_ && order_by_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // expression ( ASC|DESC )? ( NULLS (FIRST|LAST) )?
  static boolean order_by_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The direction and NULLS parts are optional and never fail, so after a parsed expression only
    // the recursion guard can make this sequence fail.
    result_ = result_ && order_by_expression_1(builder_, level_ + 1);
    result_ = result_ && order_by_expression_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ( ASC|DESC )?
  private static boolean order_by_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression_1")) return false;
    order_by_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC|DESC
  private static boolean order_by_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ASC is tried before DESC. Each attempt consumes only a matching token, so the order affects
    // speed only.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DESC);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ( NULLS (FIRST|LAST) )?
  private static boolean order_by_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression_2")) return false;
    order_by_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // NULLS (FIRST|LAST)
  private static boolean order_by_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = order_by_expression_2_0_0(builder_, level_ + 1);
    // The NULLS LAST attempt begins again at NULLS, which the failed FIRST attempt left
    // unconsumed.
    if (!result_) result_ = order_by_expression_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // NULLS FIRST
  private static boolean order_by_expression_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NULLS and FIRST must both match in sequence; if FIRST is absent the marker rollback restores
    // NULLS for the LAST alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_NULLS, OraTypes.ORA_FIRST);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // NULLS LAST
  private static boolean order_by_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_NULLS, OraTypes.ORA_LAST);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
