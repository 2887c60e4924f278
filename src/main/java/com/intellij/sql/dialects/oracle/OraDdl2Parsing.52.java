package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.oracle.OracleElementTypes.Extra;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {
  private static boolean resize_disk_clauses_1_0_0_1_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once level_ is too deep. Every method here checks it first
    // and passes level_ + 1 to the parts it calls.
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SIZE);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    // Rolling back also undoes SIZE when size_with_measure fails, so a bare SIZE is never left
    // consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Sequence: optional QUORUM or REGULAR, DISK, a disk reference, an optional SIZE, then any
   * number of comma-separated extra disks. If any required step fails, everything consumed so far
   * is rolled back.
   */
  private static boolean resize_disk_clauses_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = resize_disk_clauses_1_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_DISK);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ORA_DISK_REFERENCE);
    result_ = result_ && resize_disk_clauses_1_0_1_3(builder_, level_ + 1);
    result_ = result_ && resize_disk_clauses_1_0_1_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resize_disk_clauses_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_1_0")) return false;
    // Optional part: the result is ignored, and true is returned whether or not QUORUM or REGULAR
    // was present.
    resize_disk_clauses_1_0_1_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean resize_disk_clauses_1_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_QUORUM);
    if (!result_) result_ = consumeToken(builder_, ORA_REGULAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resize_disk_clauses_1_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_1_3")) return false;
    // Optional SIZE clause. A failure is already rolled back inside, so the sequence continues
    // from the same position.
    resize_disk_clauses_1_0_1_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean resize_disk_clauses_1_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SIZE);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resize_disk_clauses_1_0_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_1_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero-or-more repetition that stops at the first item that fails and always returns true. If
    // an item succeeds without moving the offset, the guard reports it and breaks, so the loop
    // cannot spin forever.
    while (true) {
      if (!resize_disk_clauses_1_0_1_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "resize_disk_clauses_1_0_1_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean resize_disk_clauses_1_0_1_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_1_4_0")) return false;
    return resize_disk_clauses_1_0_1_4_0_0(builder_, level_ + 1);
  }

  private static boolean resize_disk_clauses_1_0_1_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_1_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Each repeated item must start with a comma. For example, "DISK a SIZE 10G, b, c SIZE 5G"
    // gives two loop items after the first reference.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ORA_DISK_REFERENCE);
    result_ = result_ && resize_disk_clauses_1_0_1_4_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resize_disk_clauses_1_0_1_4_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_1_4_0_0_2")) return false;
    resize_disk_clauses_1_0_1_4_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean resize_disk_clauses_1_0_1_4_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_1_4_0_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SIZE);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * DISKS IN, optional QUORUM or REGULAR, FAILGROUP and its reference, an optional SIZE, then any
   * number of comma-separated extra failgroups.
   */
  private static boolean resize_disk_clauses_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DISKS and IN must both appear, in this order.
    result_ = consumeTokens(builder_, 0, ORA_DISKS, ORA_IN);
    result_ = result_ && resize_disk_clauses_1_0_2_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FAILGROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ORA_FAILGROUP_REFERENCE);
    result_ = result_ && resize_disk_clauses_1_0_2_5(builder_, level_ + 1);
    result_ = result_ && resize_disk_clauses_1_0_2_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resize_disk_clauses_1_0_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_2_2")) return false;
    resize_disk_clauses_1_0_2_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean resize_disk_clauses_1_0_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_QUORUM);
    if (!result_) result_ = consumeToken(builder_, ORA_REGULAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resize_disk_clauses_1_0_2_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_2_5")) return false;
    resize_disk_clauses_1_0_2_5_0(builder_, level_ + 1);
    return true;
  }

  private static boolean resize_disk_clauses_1_0_2_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_2_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SIZE);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Same zero-or-more loop as the disk list, but each item is a comma, a failgroup reference and
   * an optional SIZE.
   */
  private static boolean resize_disk_clauses_1_0_2_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_2_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!resize_disk_clauses_1_0_2_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "resize_disk_clauses_1_0_2_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean resize_disk_clauses_1_0_2_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_2_6_0")) return false;
    return resize_disk_clauses_1_0_2_6_0_0(builder_, level_ + 1);
  }

  private static boolean resize_disk_clauses_1_0_2_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_2_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ORA_FAILGROUP_REFERENCE);
    result_ = result_ && resize_disk_clauses_1_0_2_6_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resize_disk_clauses_1_0_2_6_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_2_6_0_0_2")) return false;
    resize_disk_clauses_1_0_2_6_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean resize_disk_clauses_1_0_2_6_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_2_6_0_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SIZE);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean resource_parameters(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resource_parameters")) return false;
    return resource_parameters_0(builder_, level_ + 1);
  }

  /**
   * Two alternatives tried in order. PRIVATE_SGA is kept separate because only it accepts a size
   * with a unit.
   */
  private static boolean resource_parameters_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resource_parameters_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = resource_parameters_0_0(builder_, level_ + 1);
    if (!result_) result_ = resource_parameters_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resource_parameters_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resource_parameters_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = resource_parameters_0_0_0(builder_, level_ + 1);
    result_ = result_ && resource_parameters_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resource_parameters_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resource_parameters_0_0_0")) return false;
    return resource_parameters_0_0_0_0(builder_, level_ + 1);
  }

  private static boolean resource_parameters_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resource_parameters_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SESSIONS_PER_USER);
    // The keywords are tried in this order, and the first match wins.
    if (!result_) result_ = consumeToken(builder_, ORA_CPU_PER_SESSION);
    if (!result_) result_ = consumeToken(builder_, ORA_CPU_PER_CALL);
    if (!result_) result_ = consumeToken(builder_, ORA_CONNECT_TIME);
    if (!result_) result_ = consumeToken(builder_, ORA_IDLE_TIME);
    if (!result_) result_ = consumeToken(builder_, ORA_LOGICAL_READS_PER_SESSION);
    if (!result_) result_ = consumeToken(builder_, ORA_LOGICAL_READS_PER_CALL);
    if (!result_) result_ = consumeToken(builder_, ORA_COMPOSITE_LIMIT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resource_parameters_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resource_parameters_0_0_1")) return false;
    return resource_parameters_0_0_1_0(builder_, level_ + 1);
  }

  private static boolean resource_parameters_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resource_parameters_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) result_ = consumeToken(builder_, ORA_DEFAULT);
    // A number is tried only after the UNLIMITED and DEFAULT keywords have failed.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resource_parameters_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resource_parameters_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PRIVATE_SGA);
    result_ = result_ && resource_parameters_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resource_parameters_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resource_parameters_0_1_1")) return false;
    return resource_parameters_0_1_1_0(builder_, level_ + 1);
  }

  private static boolean resource_parameters_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "resource_parameters_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A size with measure is tried first, with UNLIMITED and DEFAULT as fallbacks.
    result_ = size_with_measure(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) result_ = consumeToken(builder_, ORA_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Pinned after REVOKE and the topic: later errors are reported instead of rolling back.
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement")) return false;
    // A cheap token check made before any marker or error section is opened, so input that does
    // not start with REVOKE leaves the builder untouched.
    if (!nextTokenIs(builder_, ORA_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // Must stay paired with exitErrorRecordingSection below on every path past this point, using
    // the same section name.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_REVOKE);
    result_ = result_ && revoke_topic(builder_, level_ + 1);
    pinned_ = result_;
    // Starts with "result_ &&", so this list is skipped when REVOKE or the topic failed. In that
    // case pinned_ is false and the whole statement rolls back.
    result_ = result_ && report_error_(builder_, revoke_statement_2(builder_, level_ + 1));
    // Each later part is parsed before "&& result_" is checked. After the pin, every part still
    // runs and consumes what it can even if an earlier one failed, and report_error_ records the
    // failure instead of stopping the chain.
    result_ = pinned_ && report_error_(builder_, revoke_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_FROM)) && result_;
    result_ = pinned_ && report_error_(builder_, grantee_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode latestDoneMarker = result_ ? builder_.getLatestDoneMarker() : null;
    // A nested parser may already have closed a node of this type, or one extending it, at this
    // same start offset. Dropping the marker then keeps the statement from being wrapped twice.
    if (latestDoneMarker != null && latestDoneMarker.getStartOffset() == start_ && OraGeneratedParser.type_extends_(latestDoneMarker.getTokenType(), ORA_REVOKE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_REVOKE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever the pin was reached, so callers treat the input as a REVOKE statement
    // even when later parts were reported as errors.
    return result_ || pinned_;
  }

  private static boolean revoke_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same zero-or-more loop, which returns true even when no item matched.
    while (true) {
      if (!revoke_statement_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "revoke_statement_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean revoke_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_2_0")) return false;
    return revoke_statement_2_0_0(builder_, level_ + 1);
  }

}
