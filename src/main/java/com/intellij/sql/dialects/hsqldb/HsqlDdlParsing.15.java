package com.intellij.sql.dialects.hsqldb;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

public class HsqlDdlParsing {

  /* ********************************************************** */
  // HSQL_CLOB lob_length_definition?
  private static boolean type_element_general_8(PsiBuilder builder_, int level_) {
    // When the nesting depth guard trips, this returns false before any marker or error section is
    // opened.
    if (!recursion_guard_(builder_, level_, "type_element_general_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every enterErrorRecordingSection must be paired with the exitErrorRecordingSection below.
    // Only the recursion-guard return comes before it, so no path leaves the section open.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_CLOB);
    // pin = 1: once CLOB is consumed, the rule is committed, and a later failure is reported
    // instead of rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_8_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      // Rolling back restores the token position, so the next alternative starts from the same
      // token. Pinned failures keep the consumed tokens.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // When pinned, true is returned even if the rest failed. The caller then stops trying other
    // type alternatives and keeps the error at this position.
    return result_ || pinned_;
  }

  // lob_length_definition?
  private static boolean type_element_general_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8_1")) return false;
    // The result is ignored because the length is optional. This wrapper always reports success
    // unless the guard stops it.
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (HSQL_BINARY | HSQL_VARBINARY) (HSQL_VARYING length_definition | HSQL_LARGE HSQL_OBJECT lob_length_definition? | length_definition?)
  private static boolean type_element_general_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9")) return false;
    return type_element_general_9_0(builder_, level_ + 1);
  }

  // (HSQL_BINARY | HSQL_VARBINARY) (HSQL_VARYING length_definition | HSQL_LARGE HSQL_OBJECT lob_length_definition? | length_definition?)
  private static boolean type_element_general_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_9_0_0(builder_, level_ + 1);
    // Committed after BINARY or VARBINARY. The suffix alternatives below always succeed through
    // the optional length, so only the guard can fail this step.
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_9_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HSQL_BINARY | HSQL_VARBINARY
  private static boolean type_element_general_9_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_0")) return false;
    return type_element_general_9_0_0_0(builder_, level_ + 1);
  }

  // HSQL_BINARY | HSQL_VARBINARY
  private static boolean type_element_general_9_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_BINARY);
    // BINARY is tried before VARBINARY, and only one keyword is consumed. If neither matches,
    // nothing is consumed.
    if (!result_) result_ = consumeToken(builder_, HSQL_VARBINARY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HSQL_VARYING length_definition | HSQL_LARGE HSQL_OBJECT lob_length_definition? | length_definition?
  private static boolean type_element_general_9_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_1")) return false;
    return type_element_general_9_0_1_0(builder_, level_ + 1);
  }

  // HSQL_VARYING length_definition | HSQL_LARGE HSQL_OBJECT lob_length_definition? | length_definition?
  private static boolean type_element_general_9_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = type_element_general_9_0_1_0_0(builder_, level_ + 1);
    // The order of alternatives matters. The third alternative (length_definition?) always
    // succeeds, so it must stay last or it would shadow VARYING and LARGE OBJECT. For example,
    // "VARBINARY VARYING(10)" must reach the VARYING branch first.
    if (!result_) result_ = type_element_general_9_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_9_0_1_0_2(builder_, level_ + 1);
    // The last alternative never fails, so this rollback happens only when a recursion guard stops
    // the parse.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HSQL_VARYING length_definition
  private static boolean type_element_general_9_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HSQL_LARGE HSQL_OBJECT lob_length_definition?
  private static boolean type_element_general_9_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 passed here matches the rule's pin = 1. The pair is consumed as one step, and a
    // partial match is handled by the error section below.
    result_ = consumeTokens(builder_, 1, HSQL_LARGE, HSQL_OBJECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_9_0_1_0_1_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // lob_length_definition?
  private static boolean type_element_general_9_0_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_1_0_1_2")) return false;
    // The optional LOB length after LARGE OBJECT. An absent length is not an error.
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  // length_definition?
  private static boolean type_element_general_9_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_1_0_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_LONGVARBINARY length_definition?
  private static boolean type_element_general_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LONGVARBINARY);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_10_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_general_10_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_BLOB lob_length_definition
  private static boolean type_element_general_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_BLOB);
    pinned_ = result_; // pin = 1
    // Unlike CLOB and VARBINARY, the length is required after BLOB. BLOB alone is still accepted
    // as pinned, with an error reported.
    result_ = result_ && lob_length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_BIT (HSQL_VARYING length_definition | length_definition?)
  private static boolean type_element_general_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_BIT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_12_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HSQL_VARYING length_definition | length_definition?
  private static boolean type_element_general_12_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1")) return false;
    return type_element_general_12_1_0(builder_, level_ + 1);
  }

  // HSQL_VARYING length_definition | length_definition?
  private static boolean type_element_general_12_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = type_element_general_12_1_0_0(builder_, level_ + 1);
    // As with BINARY, the optional-length alternative always succeeds and must follow the VARYING
    // branch. For example, "BIT VARYING(8)" must not be taken as BIT with no length.
    if (!result_) result_ = type_element_general_12_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HSQL_VARYING length_definition
  private static boolean type_element_general_12_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_general_12_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1_0_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (HSQL_TIMESTAMP | HSQL_TIME) length_definition? ((HSQL_WITHOUT | HSQL_WITH) HSQL_TIME HSQL_ZONE)?
  private static boolean type_element_general_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_15_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // type_element_general_15_1 always returns true, so report_error_ never sees a failure from it
    // here.
    result_ = result_ && report_error_(builder_, type_element_general_15_1(builder_, level_ + 1));
    // Same ordering as above: once TIMESTAMP/TIME is consumed, the time-zone suffix is parsed even
    // if result_ is already false. Putting result_ last keeps the call from being short-circuited.
    result_ = pinned_ && type_element_general_15_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HSQL_TIMESTAMP | HSQL_TIME
  private static boolean type_element_general_15_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_0")) return false;
    return type_element_general_15_0_0(builder_, level_ + 1);
  }

  // HSQL_TIMESTAMP | HSQL_TIME
  private static boolean type_element_general_15_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_TIMESTAMP);
    // TIME is also consumed by the WITH/WITHOUT TIME ZONE suffix. Here it only starts the type.
    if (!result_) result_ = consumeToken(builder_, HSQL_TIME);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean type_element_general_15_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ((HSQL_WITHOUT | HSQL_WITH) HSQL_TIME HSQL_ZONE)?
  private static boolean type_element_general_15_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2")) return false;
    // The time-zone suffix is optional. The result is discarded so its absence never fails the
    // type.
    type_element_general_15_2_0(builder_, level_ + 1);
    return true;
  }

  // (HSQL_WITHOUT | HSQL_WITH) HSQL_TIME HSQL_ZONE
  private static boolean type_element_general_15_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2_0")) return false;
    return type_element_general_15_2_0_0(builder_, level_ + 1);
  }

  // (HSQL_WITHOUT | HSQL_WITH) HSQL_TIME HSQL_ZONE
  private static boolean type_element_general_15_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_15_2_0_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Passing -1 sets no pin inside the pair. After WITH/WITHOUT, a missing TIME or ZONE is
    // reported, but the rule still returns true because it is pinned.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, HSQL_TIME, HSQL_ZONE));
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HSQL_WITHOUT | HSQL_WITH
  private static boolean type_element_general_15_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2_0_0_0")) return false;
    return type_element_general_15_2_0_0_0_0(builder_, level_ + 1);
  }

  // HSQL_WITHOUT | HSQL_WITH
  private static boolean type_element_general_15_2_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_WITHOUT);
    if (!result_) result_ = consumeToken(builder_, HSQL_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // HSQL_INTERVAL interval_qualifier
  private static boolean type_element_general_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_16")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_INTERVAL);
    pinned_ = result_; // pin = 1
    // INTERVAL pins the rule, so a missing or malformed interval_qualifier is reported here rather
    // than letting another type rule match.
    result_ = result_ && interval_qualifier(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name HSQL_UNIQUE '(' column_list ')' constraint_characteristic_clause?
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Quick first-token check: a unique constraint can only start with CONSTRAINT (named) or
    // UNIQUE. The early exit also depends on what replaceVariants returns, and it happens before
    // any marker is made.
    if (!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_UNIQUE)
        && replaceVariants(builder_, 2, "<unique constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<unique constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_UNIQUE);
    // pin = 2: the rule commits only after both constraint_name and UNIQUE match. If either fails,
    // the marker is rolled back and false is returned so callers can try other rules. Once pinned,
    // the rule always returns true and the missing parts become errors.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    // pinned_ is tested before the call and result_ after it, so column_list is still parsed when
    // '(' was missing. Tokens are consumed and errors reported in place rather than skipped.
    result_ = pinned_ && report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    // The trailing clause is optional and always returns true. It cannot fail the rule, but it is
    // still parsed after earlier errors.
    result_ = pinned_ && unique_constraint_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // This is the only rule here that builds a node. The helper rules use drop(), so their
      // tokens become children of the caller's node.
      marker_.done(HSQL_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_characteristic_clause?
  private static boolean unique_constraint_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition_5")) return false;
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Wraps the recovery rule as a Parser object so it can be passed where a callback is expected.
   * The level is increased by one like any nested rule call.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return HsqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
  /**
   * Callback wrapper for schema_element, increasing the level the same way as direct nested calls.
   */
  static final GeneratedParserUtilBase.Parser schema_element_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return HsqlDdlParsing.schema_element(builder_, level_ + 1);
    }
  };
}
