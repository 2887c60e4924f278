package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {
  // ALTER DATABASE ID alter_database_instruction *
  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    // Every rule first checks the recursion depth through level_, and returns false when it is too
    // deep rather than overflowing the stack.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    // A cheap check on the first token skips the marker and the error section when the input
    // cannot start this statement.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ takes the result of consuming the leading keywords. From that point the statement is
    // committed and later failures become errors instead of a rollback.
    result_ = consumeTokens(builder_, 2, ASE_ALTER, ASE_DATABASE);
    pinned_ = result_;
    // report_error_ records a missing or bad catalog reference but lets parsing continue, so
    // following instructions still get parsed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // The instruction list runs whenever the statement is pinned, even after a bad reference.
    // result_ stays last so an earlier failure is not hidden by a successful tail.
    result_ = pinned_ && alter_database_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the latest finished node starts where this statement started and its type already counts
    // as ASE_ALTER_DATABASE_STATEMENT, this marker is dropped so the same range is not wrapped
    // twice in one statement node.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_ALTER_DATABASE_STATEMENT)) marker_.drop();
    else {
      // The marker is rolled back only when nothing matched and the statement was never pinned.
      // Once ALTER DATABASE has been consumed, the node is kept even if the rest has errors, so
      // the error stays inside this statement.
      if (!result_ && !pinned_) {
        marker_.rollbackTo();
      }
      else {
        marker_.done(ASE_ALTER_DATABASE_STATEMENT);
      }
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true while pinned tells callers the input is this statement, even if it is broken,
    // so they stop trying other alternatives.
    return result_ || pinned_;
  }

  // alter_database_instruction *
  private static boolean alter_database_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more alter_database_instruction items are read. An empty list still succeeds.
    while (true) {
      if (!alter_database_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an instruction reports success without moving the offset, the loop would never end. The
      // guard stops it here.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_database_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ALTER ENCRYPTION KEY alter_encryption_key_tail
  public static boolean alter_encryption_key_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_statement")) return false;
    // A cheap check on the first token skips the marker and the error section when the input
    // cannot start this statement.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_ALTER, ASE_ENCRYPTION, ASE_KEY);
    pinned_ = result_;
    result_ = result_ && alter_encryption_key_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Same rule as in alter_database_statement: the marker is dropped when a node of a matching
    // type already covers this start offset.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_ALTER_ENCRYPTION_KEY_STATEMENT)) marker_.drop();
    else {
      // Once the leading keywords are consumed, the node is kept and the errors stay inside it
      // rather than being rolled back.
      if (!result_ && !pinned_) {
        marker_.rollbackTo();
      }
      else {
        marker_.done(ASE_ALTER_ENCRYPTION_KEY_STATEMENT);
      }
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_encryption_key_tail_0 | alter_encryption_key_tail_1 | alter_encryption_key_tail_2
  static boolean alter_encryption_key_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. The two branches that begin with
    // a lookahead on "master" or "syb_extpasswdkey" come before the plain key reference branch,
    // because that branch could also accept those words as an ordinary name.
    result_ = alter_encryption_key_tail_0(builder_, level_ + 1);
    if (!result_) result_ = alter_encryption_key_tail_1(builder_, level_ + 1);
    if (!result_) result_ = alter_encryption_key_tail_2(builder_, level_ + 1);
    // On failure the marker is rolled back, so a failed alternative leaves no tokens consumed for
    // the caller.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DUAL? &"master" ID WITH password alter_master_key_instruction
  private static boolean alter_encryption_key_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every step must succeed in sequence. Any failure rolls back to the start of this branch, so
    // the next alternative sees the original position.
    result_ = alter_encryption_key_tail_0_0(builder_, level_ + 1);
    result_ = result_ && alter_encryption_key_tail_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && consumeToken(builder_, ASE_WITH);
    result_ = result_ && password(builder_, level_ + 1);
    result_ = result_ && alter_master_key_instruction(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DUAL?
  private static boolean alter_encryption_key_tail_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_0_0")) return false;
    // DUAL is optional. Its result is ignored and the method always succeeds.
    consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // &"master"
  private static boolean alter_encryption_key_tail_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    // This is a lookahead only. The token text is tested and then rolled back below, so the
    // following key reference still parses the same word as its name.
    result_ = consumeToken(builder_, "master");
    // The rollback happens whether or not the match succeeded, so this predicate never consumes
    // input.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // alter_encryption_key_tail_1_0 ID alter_encryption_key_tail_1_2 alter_encryption_key_tail_1_3
  private static boolean alter_encryption_key_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_encryption_key_tail_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && alter_encryption_key_tail_1_2(builder_, level_ + 1);
    result_ = result_ && alter_encryption_key_tail_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // &"syb_extpasswdkey"
  private static boolean alter_encryption_key_tail_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    // This is a lookahead on the text "syb_extpasswdkey". The rollback below restores the position
    // so the key reference consumes the word itself.
    result_ = consumeToken(builder_, "syb_extpasswdkey");
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // with_static_master_key | {}
  private static boolean alter_encryption_key_tail_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_2")) return false;
    // The static master key clause is optional. This always succeeds whether or not it matched.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // alter_encryption_key_tail_1_3_0
  private static boolean alter_encryption_key_tail_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3")) return false;
    return alter_encryption_key_tail_1_3_0(builder_, level_ + 1);
  }

  // alter_encryption_key_tail_1_3_0_0 | alter_encryption_key_tail_1_3_0_1
  private static boolean alter_encryption_key_tail_1_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REGENERATE KEY is tried first, then MODIFY ENCRYPTION. Exactly one of them is required after
    // the key name in this branch.
    result_ = alter_encryption_key_tail_1_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_encryption_key_tail_1_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REGENERATE KEY alter_encryption_key_tail_1_3_0_0_2
  private static boolean alter_encryption_key_tail_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_encryption_key_tail_1_3_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // {}
  //     | with_static_master_key
  private static boolean alter_encryption_key_tail_1_3_0_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0_0_2")) return false;
    // The trailing clause is optional, so REGENERATE KEY alone is enough.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // MODIFY ENCRYPTION alter_encryption_key_tail_1_3_0_1_2
  private static boolean alter_encryption_key_tail_1_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_encryption_key_tail_1_3_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // {}
  //     | with_static_master_key
  private static boolean alter_encryption_key_tail_1_3_0_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0_1_2")) return false;
    // The trailing clause is optional, so MODIFY ENCRYPTION alone is enough.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // ID alter_key_instruction
  private static boolean alter_encryption_key_tail_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && alter_key_instruction(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_key_instruction_0 | alter_key_instruction_1 | alter_key_instruction_2 | alter_key_instruction_3 | alter_key_instruction_4 | alter_key_instruction_5
  static boolean alter_key_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The six key instructions are tried in order and the first match wins. Each branch rolls back
    // on failure, so later branches start from the same token.
    result_ = alter_key_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AS NOT? DEFAULT
  private static boolean alter_key_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_AS);
    result_ = result_ && alter_key_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT?
  private static boolean alter_key_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_0_1")) return false;
    // NOT is optional, which allows both AS DEFAULT and AS NOT DEFAULT.
    consumeToken(builder_, ASE_NOT);
    return true;
  }

  // alter_key_instruction_1_0 alter_key_instruction_1_1
  private static boolean alter_key_instruction_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_1_0(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_key_instruction_1_0_0
  private static boolean alter_key_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_1_0")) return false;
    return alter_key_instruction_1_0_0(builder_, level_ + 1);
  }

  // alter_key_instruction_1_0_0_0 MASTER
  private static boolean alter_key_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional DUAL is consumed before MASTER. If MASTER is then missing, the rollback also
    // gives back the DUAL token.
    result_ = alter_key_instruction_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_MASTER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DUAL?
  private static boolean alter_key_instruction_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_1_0_0_0")) return false;
    consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // with_static_master_key | {}
  private static boolean alter_key_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_1_1")) return false;
    // The static master key clause is optional, so DUAL MASTER or MASTER alone is accepted.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // REGENERATE KEY alter_key_instruction_2_2
  private static boolean alter_key_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_key_instruction_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // {}
  //     | alter_key_instruction_2_2_0
  private static boolean alter_key_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2")) return false;
    // The WITH clause is optional. When it fails, its own rollback leaves the tokens after
    // REGENERATE KEY untouched.
    alter_key_instruction_2_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH alter_key_instruction_2_2_0_1
  private static boolean alter_key_instruction_2_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && alter_key_instruction_2_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_key_instruction_2_2_0_1_0
  private static boolean alter_key_instruction_2_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1")) return false;
    return alter_key_instruction_2_2_0_1_0(builder_, level_ + 1);
  }

  // alter_key_instruction_2_2_0_1_0_0 | alter_key_instruction_2_2_0_1_0_1
  private static boolean alter_key_instruction_2_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // STATIC KEY is tried before MASTER KEY. Both begin with a different keyword, so the order
    // only decides which branch is tried first.
    result_ = alter_key_instruction_2_2_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_2_2_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STATIC KEY
  private static boolean alter_key_instruction_2_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_STATIC, ASE_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MASTER KEY alter_key_instruction_2_2_0_1_0_1_2
  private static boolean alter_key_instruction_2_2_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MASTER, ASE_KEY);
    result_ = result_ && alter_key_instruction_2_2_0_1_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // {}
  //                   | alter_key_instruction_2_2_0_1_0_1_2_0
  private static boolean alter_key_instruction_2_2_0_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0_1_2")) return false;
    // DUAL_CONTROL is optional after MASTER KEY, so WITH MASTER KEY on its own is complete.
    alter_key_instruction_2_2_0_1_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  // alter_key_instruction_2_2_0_1_0_1_2_0_0 DUAL_CONTROL
  private static boolean alter_key_instruction_2_2_0_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_2_2_0_1_0_1_2_0_0(builder_, level_ + 1);
    // NO is optional, but DUAL_CONTROL is required. If it is missing, the rollback also gives back
    // a consumed NO.
    result_ = result_ && consumeToken(builder_, ASE_DUAL_CONTROL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO?
  private static boolean alter_key_instruction_2_2_0_1_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0_1_2_0_0")) return false;
    // NO is optional. The method always succeeds.
    consumeToken(builder_, ASE_NO);
    return true;
  }

}
