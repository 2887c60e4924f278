package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

// Parsing rules for altering materialized views: refresh clauses and method specifications.
public class OraDdl2Parsing {

  // alter_mview_instruction*
  private static boolean alter_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    // Zero or more instructions, so this returns true even when none match. It fails only when the
    // recursion guard trips, and then nothing has been consumed.
    if (!recursion_guard_(builder_, level_, "alter_materialized_view_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_mview_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an instruction succeeds without moving the offset, looping again would spin forever on
      // the same position. The guard reports the empty match and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_materialized_view_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // alter_method_spec_element (',' alter_method_spec_element)*
  static boolean alter_method_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_method_spec")) return false;
    // This cheap lookahead rejects input before a marker is created. It must stay in step with the
    // first tokens that alter_method_spec_element accepts (ADD or DROP).
    if (!nextTokenIs(builder_, ORA_ADD) && !nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_method_spec_element(builder_, level_ + 1);
    // alter_method_spec_1 is a star loop and returns true even with no matches. So a rollback here
    // means the first element failed or a guard tripped.
    result_ = result_ && alter_method_spec_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      // The marker is dropped, not completed, so this rule adds no tree node of its own. Only the
      // nested rules shape the tree.
      marker_.drop();
    }
    return result_;
  }

  // (',' alter_method_spec_element)*
  private static boolean alter_method_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_method_spec_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_method_spec_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This stops the loop when an element parses without consuming input, such as a repeated
      // empty match at the same offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_method_spec_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' alter_method_spec_element
  private static boolean alter_method_spec_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_method_spec_1_0")) return false;
    // This is a pass-through wrapper. The real work, and the rollback on a partial match, happen
    // one level down.
    return alter_method_spec_1_0_0(builder_, level_ + 1);
  }

  // ',' alter_method_spec_element
  private static boolean alter_method_spec_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_method_spec_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && alter_method_spec_element(builder_, level_ + 1);
    // A comma with no valid element after it is rolled back here. The loop then ends and leaves
    // that comma unconsumed, for an enclosing rule to handle or report.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (ADD |DROP) (map_order_function_spec | subprogram_spec)
  static boolean alter_method_spec_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_method_spec_element")) return false;
    // This is the same lookahead as in alter_method_spec, so a list whose first token is not ADD
    // or DROP fails without allocating a marker.
    if (!nextTokenIs(builder_, ORA_ADD) && !nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_method_spec_element_0(builder_, level_ + 1);
    result_ = result_ && alter_method_spec_element_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ADD |DROP
  private static boolean alter_method_spec_element_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_method_spec_element_0")) return false;
    return alter_method_spec_element_0_0(builder_, level_ + 1);
  }

  // ADD |DROP
  private static boolean alter_method_spec_element_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_method_spec_element_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ADD);
    // ADD is tried before DROP. Each consumes at most one token, so the order does not change
    // which inputs match.
    if (!result_) result_ = consumeToken(builder_, ORA_DROP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // map_order_function_spec | subprogram_spec
  private static boolean alter_method_spec_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_method_spec_element_1")) return false;
    return alter_method_spec_element_1_0(builder_, level_ + 1);
  }

  // map_order_function_spec | subprogram_spec
  private static boolean alter_method_spec_element_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_method_spec_element_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first that succeeds wins. subprogram_spec is reached
    // only if map_order_function_spec fails and has been rolled back.
    result_ = OraDdlParsing.map_order_function_spec(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.subprogram_spec(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // REFRESH alter_mv_refresh_item_clause+
  static boolean alter_mv_refresh(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh")) return false;
    // Fails fast unless the next token is REFRESH.
    if (!nextTokenIs(builder_, ORA_REFRESH)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_REFRESH);
    result_ = result_ && alter_mv_refresh_1(builder_, level_ + 1);
    // With no refresh item after REFRESH, the rollback restores REFRESH too. A bare "REFRESH"
    // therefore fails and consumes nothing.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // alter_mv_refresh_item_clause+
  private static boolean alter_mv_refresh_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // One or more items: the first item is required. The loop below runs only if it succeeded, and
    // the offset is taken after it, so the empty-match check compares later items.
    result_ = alter_mv_refresh_item_clause(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_mv_refresh_item_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This prevents an endless loop when an item matches at the same offset twice.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_mv_refresh_1");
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

  /* ********************************************************** */
  // (FAST |COMPLETE |FORCE) | (ON (DEMAND |COMMIT)) | (((START WITH) |NEXT) expression) | (WITH PRIMARY KEY) | (USING (((ENFORCED |TRUSTED) CONSTRAINTS) | ((DEFAULT MASTER ROLLBACK SEGMENT)|(MASTER ROLLBACK SEGMENT rollback_segment_reference))))
  static boolean alter_mv_refresh_item_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The five alternatives begin with distinct tokens: FAST/COMPLETE/FORCE, ON, START/NEXT, WITH
    // and USING. Reordering them would not change which input matches, only how many attempts fail
    // first.
    result_ = alter_mv_refresh_item_clause_0(builder_, level_ + 1);
    if (!result_) result_ = alter_mv_refresh_item_clause_1(builder_, level_ + 1);
    if (!result_) result_ = alter_mv_refresh_item_clause_2(builder_, level_ + 1);
    if (!result_) result_ = alter_mv_refresh_item_clause_3(builder_, level_ + 1);
    if (!result_) result_ = alter_mv_refresh_item_clause_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FAST |COMPLETE |FORCE
  private static boolean alter_mv_refresh_item_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_0")) return false;
    return alter_mv_refresh_item_clause_0_0(builder_, level_ + 1);
  }

  // FAST |COMPLETE |FORCE
  private static boolean alter_mv_refresh_item_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FAST);
    if (!result_) result_ = consumeToken(builder_, ORA_COMPLETE);
    if (!result_) result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ON (DEMAND |COMMIT)
  private static boolean alter_mv_refresh_item_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ON);
    // ON must be followed by DEMAND or COMMIT. Otherwise the rollback also un-consumes ON so the
    // next alternative can see it.
    result_ = result_ && alter_mv_refresh_item_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DEMAND |COMMIT
  private static boolean alter_mv_refresh_item_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_1_1")) return false;
    return alter_mv_refresh_item_clause_1_1_0(builder_, level_ + 1);
  }

  // DEMAND |COMMIT
  private static boolean alter_mv_refresh_item_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DEMAND);
    if (!result_) result_ = consumeToken(builder_, ORA_COMMIT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ((START WITH) |NEXT) expression
  private static boolean alter_mv_refresh_item_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_mv_refresh_item_clause_2_0(builder_, level_ + 1);
    // The expression is required. "START WITH" or "NEXT" with no expression after it rolls back
    // entirely.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (START WITH) |NEXT
  private static boolean alter_mv_refresh_item_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_2_0")) return false;
    return alter_mv_refresh_item_clause_2_0_0(builder_, level_ + 1);
  }

  // (START WITH) |NEXT
  private static boolean alter_mv_refresh_item_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The two-token START WITH is tried first. NEXT is a single token.
    result_ = alter_mv_refresh_item_clause_2_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NEXT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // START WITH
  private static boolean alter_mv_refresh_item_clause_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_2_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens must be present in sequence. If WITH is missing after START, the marker rollback
    // also restores START.
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // WITH PRIMARY KEY
  private static boolean alter_mv_refresh_item_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All three tokens are needed. For example, "WITH KEY" fails, and the rollback returns WITH to
    // the stream.
    result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_PRIMARY, ORA_KEY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // USING (((ENFORCED |TRUSTED) CONSTRAINTS) | ((DEFAULT MASTER ROLLBACK SEGMENT)|(MASTER ROLLBACK SEGMENT rollback_segment_reference)))
  private static boolean alter_mv_refresh_item_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // USING alone is not enough. If none of the three following forms matches, USING is rolled
    // back as well.
    result_ = consumeToken(builder_, ORA_USING);
    result_ = result_ && alter_mv_refresh_item_clause_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ((ENFORCED |TRUSTED) CONSTRAINTS) | ((DEFAULT MASTER ROLLBACK SEGMENT)|(MASTER ROLLBACK SEGMENT rollback_segment_reference))
  private static boolean alter_mv_refresh_item_clause_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_4_1")) return false;
    return alter_mv_refresh_item_clause_4_1_0(builder_, level_ + 1);
  }

  // ((ENFORCED |TRUSTED) CONSTRAINTS) | ((DEFAULT MASTER ROLLBACK SEGMENT)|(MASTER ROLLBACK SEGMENT rollback_segment_reference))
  private static boolean alter_mv_refresh_item_clause_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_mv_refresh_item_clause_4_1_0_0(builder_, level_ + 1);
    // DEFAULT MASTER ROLLBACK SEGMENT and MASTER ROLLBACK SEGMENT start with different tokens, so
    // at most one of the last two alternatives can match.
    if (!result_) result_ = alter_mv_refresh_item_clause_4_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_mv_refresh_item_clause_4_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (ENFORCED |TRUSTED) CONSTRAINTS
  private static boolean alter_mv_refresh_item_clause_4_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_4_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_mv_refresh_item_clause_4_1_0_0_0(builder_, level_ + 1);
    // The ENFORCED or TRUSTED keyword must be followed by CONSTRAINTS. Otherwise the keyword is
    // rolled back.
    result_ = result_ && consumeToken(builder_, ORA_CONSTRAINTS);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ENFORCED |TRUSTED
  private static boolean alter_mv_refresh_item_clause_4_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_4_1_0_0_0")) return false;
    return alter_mv_refresh_item_clause_4_1_0_0_0_0(builder_, level_ + 1);
  }

  // ENFORCED |TRUSTED
  private static boolean alter_mv_refresh_item_clause_4_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_4_1_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ENFORCED);
    if (!result_) result_ = consumeToken(builder_, ORA_TRUSTED);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT MASTER ROLLBACK SEGMENT
  private static boolean alter_mv_refresh_item_clause_4_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_4_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All four tokens are needed. A partial match such as "DEFAULT MASTER" is undone by the
    // rollback below.
    result_ = consumeTokens(builder_, 0, ORA_DEFAULT, ORA_MASTER, ORA_ROLLBACK, ORA_SEGMENT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MASTER ROLLBACK SEGMENT rollback_segment_reference
  private static boolean alter_mv_refresh_item_clause_4_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mv_refresh_item_clause_4_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_MASTER, ORA_ROLLBACK, ORA_SEGMENT);
    // The segment name is parsed as a reference of the rollback-segment element type. If it is
    // missing, the three keywords are rolled back too.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
