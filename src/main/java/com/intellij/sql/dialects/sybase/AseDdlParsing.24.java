package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {

  static boolean on_segment_list_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_segment_list_clause")) return false;
    if (!nextTokenIs(builder_, ASE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_ON);
    // Pinned on ON: from here on the clause counts as parsed even if the parenthesised list is
    // malformed, with errors reported at each missing piece.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_LEFT_PAREN));
    // The "&& result_" is placed last so the parse goes on and reports errors for later pieces
    // even after an earlier one failed, as long as the clause is pinned.
    result_ = pinned_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, on_segment_list_clause_3(builder_, level_ + 1)) && result_;
    // The closing parenthesis is not wrapped in report_error_; its absence is left for
    // exitErrorRecordingSection to report.
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean on_segment_list_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_segment_list_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_segment_list_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "on_segment_list_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' identifier
  private static boolean on_segment_list_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_segment_list_clause_3_0")) return false;
    boolean result_ = false;
    result_ = on_segment_list_clause_3_0_0(builder_, level_ + 1);
    return result_;
  }

  // ',' identifier
  private static boolean on_segment_list_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_segment_list_clause_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Comma and identifier must both match; a lone trailing comma is rolled back so the enclosing
    // loop stops cleanly before it.
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '='?
  static boolean opt_eq(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_eq")) return false;
    // Optional token: the result is ignored, so this always succeeds and consumes '=' only when
    // present.
    consumeToken(builder_, ASE_OP_EQ);
    return true;
  }

  // size_clause?
  static boolean opt_size_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_size_clause")) return false;
    // size_clause is optional; its outcome is ignored and true is always returned.
    size_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // PARTITION BY (range_partitions_clause|hash_partitions_clause|list_partitions_clause|roundrobin_partitions_clause)
  public static boolean partitioning_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioning_clause")) return false;
    if (!nextTokenIs(builder_, ASE_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 1: once PARTITION is consumed the rule is committed, so a missing BY or partition kind
    // is reported as an error instead of backtracking.
    result_ = consumeTokens(builder_, 1, ASE_PARTITION, ASE_BY);
    pinned_ = result_;
    result_ = result_ && partitioning_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // After the pin, the PARTITIONING_CLAUSE node is closed even on a failed tail, which keeps
      // the error inside this clause; the method then returns true because pinned_ is set.
      marker_.done(ASE_PARTITIONING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // range_partitions_clause|hash_partitions_clause|list_partitions_clause|roundrobin_partitions_clause
  private static boolean partitioning_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioning_clause_2")) return false;
    boolean result_ = false;
    result_ = partitioning_clause_2_0(builder_, level_ + 1);
    return result_;
  }

  // range_partitions_clause|hash_partitions_clause|list_partitions_clause|roundrobin_partitions_clause
  private static boolean partitioning_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioning_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order; the first that succeeds wins, and the marker rewinds if
    // none match.
    result_ = range_partitions_clause(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_clause(builder_, level_ + 1);
    if (!result_) result_ = list_partitions_clause(builder_, level_ + 1);
    if (!result_) result_ = roundrobin_partitions_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PASSWD password
  static boolean passwd_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "passwd_clause")) return false;
    if (!nextTokenIs(builder_, ASE_PASSWD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_PASSWD);
    pinned_ = result_;
    // Pinned on PASSWD, so a missing password still yields true with an error rather than undoing
    // the keyword.
    result_ = result_ && password(builder_, level_ + 1);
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
  // identifier|string
  static boolean password(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // An identifier is tried first, then a string literal; either one is accepted as the password.
    result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // reference
  static boolean pathname(PsiBuilder builder_, int level_) {
    // No recursion guard here; parseReference receives the deeper level and builds a SQL_REFERENCE
    // node.
    return parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
  }

  /* ********************************************************** */
  // SELECT | INSERT | DELETE | UPDATE | REFERENCES | UPDATE STATISTICS | DELETE STATISTICS
  //                     | TRUNCATE TABLE | DECRYPT | EXECUTE | TRANSFER TABLE
  static boolean permission(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UPDATE STATISTICS and DELETE STATISTICS must be tried before bare UPDATE and DELETE;
    // otherwise the single keyword would match first and leave STATISTICS unparsed, breaking the
    // list.
    result_ = permission_0(builder_, level_ + 1);
    if (!result_) result_ = permission_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_SELECT);
    if (!result_) result_ = consumeToken(builder_, ASE_INSERT);
    if (!result_) result_ = consumeToken(builder_, ASE_DELETE);
    if (!result_) result_ = consumeToken(builder_, ASE_UPDATE);
    if (!result_) result_ = consumeToken(builder_, ASE_REFERENCES);
    // TRUNCATE TABLE and TRANSFER TABLE are two-token forms; each helper rolls back when the
    // second token is absent so the next alternative sees the original input.
    if (!result_) result_ = permission_7(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_DECRYPT);
    if (!result_) result_ = consumeToken(builder_, ASE_EXECUTE);
    if (!result_) result_ = permission_10(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPDATE STATISTICS
  private static boolean permission_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin value 0 means no partial match is kept: both tokens must be present or the sequence
    // fails.
    result_ = consumeTokens(builder_, 0, ASE_UPDATE, ASE_STATISTICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DELETE STATISTICS
  private static boolean permission_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_DELETE, ASE_STATISTICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TRUNCATE TABLE
  private static boolean permission_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_TRUNCATE, ASE_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TRANSFER TABLE
  private static boolean permission_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_TRANSFER, ASE_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // permission (',' permission)*
  static boolean permission_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = permission(builder_, level_ + 1);
    // Pinned after the first permission: a broken ", permission" tail is reported as an error and
    // the list still counts as parsed.
    pinned_ = result_;
    result_ = result_ && permission_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' permission)*
  private static boolean permission_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!permission_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "permission_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' permission)
  private static boolean permission_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_list_1_0")) return false;
    boolean result_ = false;
    result_ = permission_list_1_0_0(builder_, level_ + 1);
    return result_;
  }

  // (',' permission)
  private static boolean permission_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma, so "SELECT," with nothing after it reports a missing permission instead
    // of silently ending the list.
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && permission(builder_, level_ + 1);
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
  // constraint_name PRIMARY KEY key_definition_tail
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // Fast prefix check: the definition can only start with CONSTRAINT (an optional constraint
    // name) or PRIMARY. replaceVariants puts "<primary key definition>" into the expected-token
    // message before bailing out.
    if (!nextTokenIs(builder_, ASE_CONSTRAINT) && !nextTokenIs(builder_, ASE_PRIMARY) &&
      replaceVariants(builder_, 2, "<primary key definition>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // The pin comes after PRIMARY KEY, not after the constraint name, so a CONSTRAINT prefix that
    // belongs to another kind of constraint can still backtrack.
    result_ = result_ && consumeTokens(builder_, 1, ASE_PRIMARY, ASE_KEY);
    pinned_ = result_;
    result_ = result_ && key_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PROCEDURE | PROC
  static boolean proc_or_procedure(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proc_or_procedure")) return false;
    if (!nextTokenIs(builder_, ASE_PROC) && !nextTokenIs(builder_, ASE_PROCEDURE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both spellings are accepted; the nextTokenIs check above lets the method skip creating a
    // marker when neither is next.
    result_ = consumeToken(builder_, ASE_PROCEDURE);
    if (!result_) result_ = consumeToken(builder_, ASE_PROC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // [!VALUES identifier] VALUES '<=' '(' (MAX | simple_expression) range_partition_definition_5 ')'
  //   range_partition_definition_7 range_partition_definition_8
  public static boolean range_partition_definition(PsiBuilder builder_, int level_) {
    // Rolls back on any failure: with no pin, a bad partition entry leaves no PARTITION_DEFINITION
    // node and the caller can try another alternative at the same offset.
    if (!recursion_guard_(builder_, level_, "range_partition_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<range partition definition>");
    result_ = range_partition_definition_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_VALUES);
    // The operator is matched by its text "<=" rather than a token type.
    result_ = result_ && consumeToken(builder_, "<=");
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && range_partition_definition_4(builder_, level_ + 1);
    result_ = result_ && range_partition_definition_5(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    result_ = result_ && range_partition_definition_7(builder_, level_ + 1);
    result_ = result_ && range_partition_definition_8(builder_, level_ + 1);
    if (result_) {
      marker_.done(ASE_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [!VALUES identifier]
  private static boolean range_partition_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partition_definition_0")) return false;
    range_partition_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // !VALUES identifier
  private static boolean range_partition_definition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partition_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The name before VALUES is optional; the lookahead stops an identifier-like VALUES keyword
    // from being taken as the partition name, which would leave the required VALUES missing.
    result_ = range_partition_definition_0_0_0(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !VALUES
  private static boolean range_partition_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partition_definition_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: succeeds only when the next token is not VALUES, and rollbackTo always
    // undoes the consume, so this step never advances the builder whatever the outcome.
    result_ = !consumeToken(builder_, ASE_VALUES);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // MAX | simple_expression
  private static boolean range_partition_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partition_definition_4")) return false;
    return range_partition_definition_4_0(builder_, level_ + 1);
  }

  // MAX | simple_expression
  private static boolean range_partition_definition_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partition_definition_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAX is tried before the general expression so the bare keyword wins as the upper bound; if
    // it fails, parseSimpleExpression starts again from the same position.
    result_ = consumeToken(builder_, ASE_MAX);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // range_partition_definition_5_0*
  private static boolean range_partition_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partition_definition_5")) return false;
    // A zero-or-more loop: it always returns true, so an empty tail is accepted. If an iteration
    // succeeds without moving the offset, the guard reports it and the loop stops rather than
    // spinning forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!range_partition_definition_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "range_partition_definition_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean range_partition_definition_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partition_definition_5_0")) return false;
    return range_partition_definition_5_0_0(builder_, level_ + 1);
  }
}
