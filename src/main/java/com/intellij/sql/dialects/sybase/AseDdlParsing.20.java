package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

@SuppressWarnings({ "unused" })
public class AseDdlParsing {

  // with grant option
  private static boolean grant_statement_1_0_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_0_1_5_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ASE_WITH, ASE_GRANT, ASE_OPTION);
    // Pinning on the first element means that after "with grant option" has matched, the rule
    // counts as committed and is never rolled back.
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    // Once pinned, the section is closed as a success even if later parts failed, so errors are
    // reported inside this rule and callers do not try another alternative.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning pinned_ as well as result_ lets a partly matched rule report success upward, so
    // the enclosing alternative choice stops here instead of backtracking.
    return result_ || pinned_;
  }

  // command_list grant_to_clause grant_statement_1_0_2_2 grant_statement_1_0_2_3
  private static boolean grant_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_0_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = command_list(builder_, level_ + 1);
    // After command_list matches, the rule is committed and every later failure becomes a reported
    // error rather than a rollback.
    pinned_ = result_; // pin = 1
    // report_error_ records a missing grant_to_clause but still returns its result, so parsing
    // goes on with the optional parts below.
    result_ = result_ && report_error_(builder_, grant_to_clause(builder_, level_ + 1));
    // The pinned_ && guard lets the remaining parts run even after grant_to_clause failed; "&&
    // result_" placed last keeps any earlier failure in the final value.
    result_ = pinned_ && report_error_(builder_, grant_statement_1_0_2_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_1_0_2_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // grant_statement_1_0_2_2_0?
  private static boolean grant_statement_1_0_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_0_2_2")) return false;
    // The result is ignored because the inner choice is optional; an absent "restrict role", "all"
    // or "system" still lets this rule succeed without consuming anything.
    grant_statement_1_0_2_2_0(builder_, level_ + 1);
    return true;
  }

  // restrict role role_ref_list | all | system
  private static boolean grant_statement_1_0_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_0_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order, and the first match wins; "restrict role" is tried before
    // the single keywords all and system.
    result_ = grant_statement_1_0_2_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = consumeToken(builder_, ASE_SYSTEM);
    // Rolling back on a total miss leaves the input where it was, so the optional wrapper can
    // succeed having consumed nothing.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // restrict role role_ref_list
  private static boolean grant_statement_1_0_2_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_0_2_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The tokens "restrict" and "role" must both match before the rule pins; a lone "restrict"
    // rolls back.
    result_ = consumeTokens(builder_, 1, ASE_RESTRICT, ASE_ROLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // grant_statement_1_0_2_3_0?
  private static boolean grant_statement_1_0_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_0_2_3")) return false;
    grant_statement_1_0_2_3_0(builder_, level_ + 1);
    return true;
  }

  // with grant option
  private static boolean grant_statement_1_0_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_0_2_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ASE_WITH, ASE_GRANT, ASE_OPTION);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // role role_ref_list to role_ref_list
  private static boolean grant_statement_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_0_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_ROLE);
    // The keyword "role" alone commits this alternative, so "role x" without "to" yields an error
    // here instead of trying another grant form.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, role_ref_list(builder_, level_ + 1));
    // The "to" keyword and the second list are still attempted after a bad first list so that
    // recovery can go on past the error.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_TO)) && result_;
    result_ = pinned_ && role_ref_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // to (public | user_ref_list)
  static boolean grant_to_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_to_clause")) return false;
    // This cheap lookahead returns false before any marker or error section is created when the
    // next token is not "to".
    if (!nextTokenIs(builder_, ASE_TO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_TO);
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_to_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (public | user_ref_list)
  private static boolean grant_to_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_to_clause_1")) return false;
    return grant_to_clause_1_0(builder_, level_ + 1);
  }

  // public | user_ref_list
  private static boolean grant_to_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_to_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "public" is checked before user_ref_list, so the keyword is never parsed as a user name.
    result_ = consumeToken(builder_, ASE_PUBLIC);
    if (!result_) result_ = user_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier hash_partition_definition_1 hash_partition_definition_2
  public static boolean hash_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label "<hash partition definition>" is the name shown in expected-token errors when this
    // rule fails.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<hash partition definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && hash_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && hash_partition_definition_2(builder_, level_ + 1);
    // The ASE_PARTITION_DEFINITION node is created only on full success; on failure everything
    // consumed is rolled back and no node is left.
    if (result_) {
      marker_.done(ASE_PARTITION_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // with_compression_clause?
  private static boolean hash_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_definition_1")) return false;
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // on_segment_clause?
  private static boolean hash_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_definition_2")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' hash_partition_definition hash_partition_list_2 ')'
  static boolean hash_partition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_list")) return false;
    // The lookahead keeps the rule from starting unless "(" comes next, so
    // hash_partitions_clause_2_0 can fall through cheaply.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, hash_partition_definition(builder_, level_ + 1));
    // The loop over ", definition" items always returns true, so report_error_ here only matters
    // if a recursion guard failed.
    result_ = pinned_ && report_error_(builder_, hash_partition_list_2(builder_, level_ + 1)) && result_;
    // A missing ")" makes result_ false, but the pinned return still reports the list as matched
    // with an error.
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // hash_partition_list_2_0*
  private static boolean hash_partition_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_list_2")) return false;
    // The offset is tracked so that an iteration which succeeds without consuming input ends the
    // loop instead of spinning forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!hash_partition_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // This branch is reached only when an item matched empty; the guard reports it and the
        // loop stops.
        empty_element_parsed_guard_(builder_, offset_, "hash_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' hash_partition_definition
  private static boolean hash_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_list_2_0")) return false;
    return hash_partition_list_2_0_0(builder_, level_ + 1);
  }

  // ',' hash_partition_definition
  private static boolean hash_partition_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Once the comma is consumed the item is pinned, so "a, " followed by a non-identifier reports
    // an error here instead of ending the list quietly.
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && hash_partition_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // hash column_list_as_ref_list hash_partitions_clause_2
  static boolean hash_partitions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_clause")) return false;
    // Only the "hash" keyword starts this clause; anything else returns false without creating a
    // marker.
    if (!nextTokenIs(builder_, ASE_HASH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_HASH);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The count-or-list part is still tried after a broken column list so that the rest of the
    // clause gets parsed for recovery.
    result_ = pinned_ && hash_partitions_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // hash_partitions_clause_2_0
  private static boolean hash_partitions_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_clause_2")) return false;
    return hash_partitions_clause_2_0(builder_, level_ + 1);
  }

  // number on_segment_list_clause? | hash_partition_list
  private static boolean hash_partitions_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "number [on segments]" form is tried first; if no number is present the parenthesised
    // definition list is tried.
    result_ = hash_partitions_clause_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = hash_partition_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // number on_segment_list_clause?
  private static boolean hash_partitions_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_clause_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only the number is required here; for example "hash (c) 4" succeeds with no segment list.
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && hash_partitions_clause_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // on_segment_list_clause?
  private static boolean hash_partitions_clause_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_clause_2_0_0_1")) return false;
    on_segment_list_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // identity
  static boolean identity_constraint_definition(PsiBuilder builder_, int level_) {
    // No recursion guard or marker is used here because the rule is a single token match.
    return consumeToken(builder_, ASE_IDENTITY);
  }

  /* ********************************************************** */
  // fillfactor'='number_string | max_rows_per_page'='number_string | reservepagegap'='number_string | consumers'='number_string | ignore_dup_key | sorted_data | ignore_dup_row | allow_dup_row |
  // statistics using number values
  static boolean index_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in written order, and the first complete match wins; each
    // keyword=value form rolls back fully if the value is missing.
    result_ = index_option_0(builder_, level_ + 1);
    if (!result_) result_ = index_option_1(builder_, level_ + 1);
    if (!result_) result_ = index_option_2(builder_, level_ + 1);
    if (!result_) result_ = index_option_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_IGNORE_DUP_KEY);
    if (!result_) result_ = consumeToken(builder_, ASE_SORTED_DATA);
    if (!result_) result_ = consumeToken(builder_, ASE_IGNORE_DUP_ROW);
    if (!result_) result_ = consumeToken(builder_, ASE_ALLOW_DUP_ROW);
    if (!result_) result_ = index_option_8(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // fillfactor'='number_string
  private static boolean index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FILLFACTOR);
    // The sequence is not pinned, so "fillfactor" without "= number" rolls back and the next
    // alternative is tried from the same spot.
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // max_rows_per_page'='number_string
  private static boolean index_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_MAX_ROWS_PER_PAGE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // reservepagegap'='number_string
  private static boolean index_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_RESERVEPAGEGAP);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // consumers'='number_string
  private static boolean index_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CONSUMERS);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // statistics using number values
  private static boolean index_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Passing 0 means no pin inside consumeTokens, so a partial "statistics" match fails cleanly
    // and rolls back.
    result_ = consumeTokens(builder_, 0, ASE_STATISTICS, ASE_USING);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_VALUES);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
