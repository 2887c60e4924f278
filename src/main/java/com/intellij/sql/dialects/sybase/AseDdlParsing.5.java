package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseDdlParsing
{
  // Parses ALTER, a target clause, MODIFY and an owner clause into one
  // ASE_ALTER_MODIFY_OWNER_STATEMENT node. Once the target clause matches, the rule is pinned, so
  // it reports success even if MODIFY or the owner clause is missing, and the partial node is kept
  // for error reporting.
  public static boolean alter_modify_owner_statement(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_modify_owner_statement"))
      return false;
    // Cheap lookahead: without a leading ALTER no marker is opened and nothing is consumed, so
    // sibling alternatives can be tried at the same offset.
    if (!nextTokenIs(builder_, ASE_ALTER))
      return false;
    boolean result_ = false,
      pinned_ = false;
    // Remembered so the check below can tell whether the last finished node began exactly where
    // this statement began.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_ALTER);
    result_ = result_ && alter_target_clause(builder_, level_ + 1);
    // The pin point is the second element: after ALTER and the target clause match, later failures
    // no longer roll back the input.
    pinned_ = result_; // pin = 2

    // report_error_ records a missing MODIFY as an error but the pinned branch below still runs,
    // so the owner clause is parsed even when MODIFY is absent.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_MODIFY));
    // pinned_ is tested first so the owner clause is only attempted when the target clause
    // matched; result_ is placed last so that a failed MODIFY still lets modify_owner_clause
    // consume its tokens.
    result_ = pinned_ && modify_owner_clause(builder_, level_ + 1) && result_;
    // Only looked up on full success; a partial match always gets a node of its own.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If a completed node of a type extending this statement already starts at the same offset,
    // wrapping it again would nest a duplicate node, so the marker is dropped instead.
    if (last_ != null && last_.getStartOffset() == start_ &&
      AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_ALTER_MODIFY_OWNER_STATEMENT)) {
      marker_.drop();
    } else if (result_ || pinned_) {
      marker_.done(ASE_ALTER_MODIFY_OWNER_STATEMENT);
    } else {
      // Nothing matched before the pin, so the input is rewound for the caller's other
      // alternatives.
      marker_.rollbackTo();
    }
    // The error section decides recovery from both flags; its return value replaces result_, so
    // the caller sees the section's verdict combined with pinned_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Ordered choice among ADD, DROP, SET and a bare lock_unlock; the first alternative that matches
  // wins and later ones are not tried. No node is created here, since the marker is always dropped
  // or rolled back.
  static boolean alter_role_instruction(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_role_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_role_instruction_1(builder_, level_ + 1);
      if (!result_) {
        result_ = alter_role_instruction_2(builder_, level_ + 1);
        if (!result_) {
          result_ = lock_unlock(builder_, level_ + 1);
        }
      }
    }

    // Each alternative already rewinds itself on failure; this rollback only restores the position
    // in case a partial branch left it moved.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ADD);
    result_ = result_ && alter_role_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_0_1")) return false;
    return alter_role_instruction_0_1_0(builder_, level_ + 1);
  }

  private static boolean alter_role_instruction_0_1_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // exclusive_membership is tried before the password form, so input matching both takes the
    // membership reading.
    result_ = exclusive_membership(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_role_instruction_0_1_0_1(builder_, level_ + 1);
    }

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_0_1_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The password clause is required; the following lock_unlock is optional.
    result_ = passwd_clause(builder_, level_ + 1);
    result_ = result_ && alter_role_instruction_0_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_0_1_0_1_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_0_1_0_1_1")) return false;
    // The result is ignored on purpose: lock_unlock is optional here, so this step always succeeds
    // even when it consumes nothing.
    lock_unlock(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_role_instruction_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DROP);
    result_ = result_ && alter_role_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_1_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1_1")) return false;
    return alter_role_instruction_1_1_0(builder_, level_ + 1);
  }

  private static boolean alter_role_instruction_1_1_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = exclusive_membership(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_role_instruction_1_1_0_1(builder_, level_ + 1);
    }

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_1_1_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike the ADD branch, DROP takes a bare PASSWD token rather than a full password clause.
    result_ = consumeToken(builder_, ASE_PASSWD);
    result_ = result_ && alter_role_instruction_1_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_1_1_0_1_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1_1_0_1_1")) return false;
    // Optional lock_unlock after DROP PASSWD; always succeeds.
    lock_unlock(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_role_instruction_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SET);
    result_ = result_ && alter_role_instruction_2_1(builder_, level_ + 1);
    // SET requires a trailing number after the chosen option; without it the whole SET branch is
    // rolled back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_2_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_2_1")) return false;
    return alter_role_instruction_2_1_0(builder_, level_ + 1);
  }

  private static boolean alter_role_instruction_2_1_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Three alternatives tried in order; the first match decides.
    result_ = alter_role_instruction_2_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_role_instruction_2_1_0_1(builder_, level_ + 1);
      if (!result_) {
        result_ = alter_role_instruction_2_1_0_2(builder_, level_ + 1);
      }
    }

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_0_2_0_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = with_passwd_clause(builder_, level_ + 1);
    // consumeTokens with 0 requires FOR and USER in sequence and has no pin inside, so a lone FOR
    // fails this branch.
    result_ = result_ && consumeTokens(builder_, 0, ASE_FOR, ASE_USER);
    // The user name is parsed as a reference node so it can be resolved like other user names.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && alter_master_key_instruction_0_2_0_0_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_0_2_0_0_4(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0_0_4")) return false;
    // The trailing FOR RECOVERY is optional; the call's result is ignored and this step always
    // succeeds.
    alter_master_key_instruction_0_2_0_0_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_master_key_instruction_0_2_0_0_4_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0_0_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must follow; FOR followed by anything else leaves the input untouched for the
    // caller.
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_0_2_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MODIFY ENCRYPTION must be followed by one of its two forms; otherwise the entire instruction
    // rolls back, including these two tokens.
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_master_key_instruction_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_1_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2")) return false;
    return alter_master_key_instruction_1_2_0(builder_, level_ + 1);
  }

  private static boolean alter_master_key_instruction_1_2_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The password form is tried before FOR AUTOMATIC_STARTUP; both start differently, so order
    // only matters for error recovery.
    result_ = alter_master_key_instruction_1_2_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_master_key_instruction_1_2_0_1(builder_, level_ + 1);
    }

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_1_2_0_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = with_passwd_clause(builder_, level_ + 1);
    result_ = result_ && alter_master_key_instruction_1_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_1_2_0_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0_0_1")) return false;
    // Optional FOR RECOVERY after the password clause; always returns true.
    alter_master_key_instruction_1_2_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_master_key_instruction_1_2_0_0_1_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_1_2_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_DROP, ASE_ENCRYPTION);
    result_ = result_ && alter_master_key_instruction_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_2_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2")) return false;
    return alter_master_key_instruction_2_2_0(builder_, level_ + 1);
  }

  private static boolean alter_master_key_instruction_2_2_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DROP ENCRYPTION requires exactly one FOR target: a user, RECOVERY or AUTOMATIC_STARTUP,
    // tried in that order.
    result_ = alter_master_key_instruction_2_2_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_master_key_instruction_2_2_0_1(builder_, level_ + 1);
      if (!result_) {
        result_ = alter_master_key_instruction_2_2_0_2(builder_, level_ + 1);
      }
    }

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_2_2_0_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_2_2_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_2_2_0_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_3(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REGENERATE KEY may stand alone; the password clause after it is optional.
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_master_key_instruction_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_3_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_3_2")) return false;
    // Result ignored so a missing password clause does not fail REGENERATE KEY.
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_master_key_instruction_4(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike REGENERATE KEY, RECOVERY ENCRYPTION requires the password clause.
    result_ = consumeTokens(builder_, 0, ASE_RECOVERY, ASE_ENCRYPTION);
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_5(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MODIFY OWNER must name a user; a missing reference rolls back both keywords.
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_OWNER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }
}
