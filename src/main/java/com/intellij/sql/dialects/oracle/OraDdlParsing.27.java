package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {

  // '(' TABLESPACE tablespace_reference ')'
  private static boolean lob_partitioning_storage_7_0_1(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once nesting gets too deep, so pathological input fails
    // instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All four tokens must match. On any failure the marker rolls back so nothing is consumed.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // !(reserved_keyword | table_property) identifier
  static boolean lob_seg_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_seg_name")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The exclusion keeps a following table property or keyword from being swallowed as a segment
    // name. Without it, the repeating tail of lob_storage_clause would eat the next clause.
    result_ = lob_seg_name_0(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // !(reserved_keyword | table_property)
  private static boolean lob_seg_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_seg_name_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Negative lookahead. Errors raised while probing are kept out of the error list by this
    // "_SECTION_NOT_" section, and the result is inverted, so the match succeeds only when neither
    // a reserved keyword nor a table property starts here.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !lob_seg_name_0_0(builder_, level_ + 1);
    // Always rolled back, even on success, so the lookahead never consumes tokens or leaves nodes
    // behind.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reserved_keyword | table_property
  private static boolean lob_seg_name_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_seg_name_0_0")) return false;
    return lob_seg_name_0_0_0(builder_, level_ + 1);
  }

  // reserved_keyword | table_property
  private static boolean lob_seg_name_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_seg_name_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Reserved keywords are checked before the costlier table_property rule.
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = table_property(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // LOB column_list_as_ref_list STORE AS (SECUREFILE | BASICFILE | '(' lob_storage_parameters ')' | lob_seg_name)*
  static boolean lob_storage_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_clause")) return false;
    // Cheap token check before creating a marker. Input not starting with LOB fails without any
    // work.
    if (!nextTokenIs(builder_, ORA_LOB)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_LOB);
    // Pin on LOB. From here on the rule commits. Missing parts are reported as errors but are not
    // rolled back, and the method returns true so callers do not try other alternatives.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // "pinned_ && report_error_(...) && result_" still attempts STORE AS after an earlier failure.
    // This lets recovery continue through the rest of the clause while the overall result stays
    // false.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_STORE, ORA_AS)) && result_;
    result_ = pinned_ && lob_storage_clause_4(builder_, level_ + 1) && result_;
    // Roll back only if LOB itself was absent. A pinned partial parse keeps its consumed tokens.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True whenever pinned, even if the clause is incomplete. Errors are already recorded.
    return result_ || pinned_;
  }

  // (SECUREFILE | BASICFILE | '(' lob_storage_parameters ')' | lob_seg_name)*
  private static boolean lob_storage_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero or more items, so this loop always returns true. An empty tail is valid.
      if (!lob_storage_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if an iteration matched without advancing. Otherwise a zero-width match
      // would repeat forever. The guard reports the empty match.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "lob_storage_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // SECUREFILE | BASICFILE | '(' lob_storage_parameters ')' | lob_seg_name
  private static boolean lob_storage_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_clause_4_0")) return false;
    return lob_storage_clause_4_0_0(builder_, level_ + 1);
  }

  // {SECUREFILE | BASICFILE | (lob_storage_parameters) | lob_seg_name}
  private static boolean lob_storage_clause_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_clause_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Fixed keywords are tried before lob_seg_name so they are never read as a segment name. The
    // first alternative that matches wins.
    result_ = consumeToken(builder_, ORA_SECUREFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_BASICFILE);
    if (!result_) result_ = lob_storage_clause_4_0_0_2(builder_, level_ + 1);
    if (!result_) result_ = lob_seg_name(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (lob_storage_parameters)
  private static boolean lob_storage_clause_4_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_clause_4_0_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && lob_storage_parameters(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (TABLESPACE tablespace_reference | lob_parameter [storage_clause])+ | storage_clause
  static boolean lob_storage_parameters(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_parameters")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The parameter list is tried first. storage_clause alone is parsed only when no TABLESPACE or
    // lob_parameter item starts the list.
    result_ = lob_storage_parameters_0(builder_, level_ + 1);
    if (!result_) result_ = storage_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (TABLESPACE tablespace_reference | lob_parameter [storage_clause])+
  private static boolean lob_storage_parameters_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_parameters_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // One-or-more: the first item is required, and the loop only adds further items after it
    // matched.
    result_ = lob_storage_parameters_0_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!lob_storage_parameters_0_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "lob_storage_parameters_0");
        break;
      }
      offset_ = next_offset_;
    }
    // Rolls back to the start only when the first item failed. Extra items that fail end the loop
    // without undoing earlier ones.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TABLESPACE tablespace_reference | lob_parameter [storage_clause]
  private static boolean lob_storage_parameters_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_parameters_0_0")) return false;
    return lob_storage_parameters_0_0_0(builder_, level_ + 1);
  }

  // TABLESPACE tablespace_reference | lob_parameter [storage_clause]
  private static boolean lob_storage_parameters_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_storage_parameters_0_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = lob_storage_parameters_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean lob_storage_parameters_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    // TABLESPACE with no valid reference rolls back, leaving TABLESPACE for the lob_parameter
    // alternative.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // lob_parameter [storage_clause]
  private static boolean lob_storage_parameters_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_parameter(builder_, level_ + 1);
    // Always true once lob_parameter matched, because the storage_clause after it is optional.
    result_ = result_ && lob_storage_parameters_0_0_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [storage_clause]
  private static boolean lob_storage_parameters_0_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_0_1_1")) return false;
    // Optional part. The result is ignored, and a failed storage_clause leaves no tokens consumed.
    storage_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LOCAL ['(' partition_with_parameters (',' partition_with_parameters)* ')']
  static boolean local_partition_parameters(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "local_partition_parameters")) return false;
    // LOCAL alone is accepted. The parenthesised list after it is optional.
    if (!nextTokenIs(builder_, ORA_LOCAL)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LOCAL);
    result_ = result_ && local_partition_parameters_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [(partition_with_parameters (, {partition_with_parameters})*)]
  private static boolean local_partition_parameters_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "local_partition_parameters_1")) return false;
    // A malformed list after LOCAL is rolled back entirely, leaving just LOCAL matched and any "("
    // unconsumed for the caller.
    local_partition_parameters_1_0(builder_, level_ + 1);
    return true;
  }

  // (partition_with_parameters (, {partition_with_parameters})*)
  private static boolean local_partition_parameters_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "local_partition_parameters_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && partition_with_parameters(builder_, level_ + 1);
    result_ = result_ && local_partition_parameters_1_0_2(builder_, level_ + 1);
    // All-or-nothing: a missing ")" undoes the whole list, including the partitions already
    // parsed.
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (, {partition_with_parameters})*
  private static boolean local_partition_parameters_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "local_partition_parameters_1_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!local_partition_parameters_1_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "local_partition_parameters_1_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , {partition_with_parameters}
  private static boolean local_partition_parameters_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "local_partition_parameters_1_0_2_0")) return false;
    return local_partition_parameters_1_0_2_0_0(builder_, level_ + 1);
  }

  // , {partition_with_parameters}
  private static boolean local_partition_parameters_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "local_partition_parameters_1_0_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A comma not followed by a partition is rolled back. A trailing "," before ")" therefore ends
    // the repetition, and the closing-paren check then fails.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && partition_with_parameters(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // LOCAL [on_range_partitioned_table | on_list_partitioned_table | on_hash_partitioned_table | on_comp_partitioned_table]
  static boolean local_partitioned_index(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "local_partitioned_index")) return false;
    if (!nextTokenIs(builder_, ORA_LOCAL)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LOCAL);
    result_ = result_ && local_partitioned_index_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [on_range_partitioned_table | on_list_partitioned_table | on_hash_partitioned_table | on_comp_partitioned_table]
  private static boolean local_partitioned_index_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "local_partitioned_index_1")) return false;
    // Optional: LOCAL with no partitioning detail is a complete index spec.
    local_partitioned_index_1_0(builder_, level_ + 1);
    return true;
  }

  // on_range_partitioned_table | on_list_partitioned_table | on_hash_partitioned_table | on_comp_partitioned_table
  private static boolean local_partitioned_index_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "local_partitioned_index_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. A shape accepted by an earlier
    // rule is never offered to a later one.
    result_ = on_range_partitioned_table(builder_, level_ + 1);
    if (!result_) result_ = on_list_partitioned_table(builder_, level_ + 1);
    if (!result_) result_ = on_hash_partitioned_table(builder_, level_ + 1);
    if (!result_) result_ = on_comp_partitioned_table(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // LOGFILE [GROUP number] redo_log_file_spec
  //  (',' [GROUP number] redo_log_file_spec)*
  public static boolean logfile_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause")) return false;
    if (!nextTokenIs(builder_, ORA_LOGFILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_LOGFILE);
    // Same pin-on-first-token scheme as lob_storage_clause. Once LOGFILE is seen, the clause is
    // kept even if later parts fail.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, logfile_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, redo_log_file_spec(builder_, level_ + 1)) && result_;
    result_ = pinned_ && logfile_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // Unlike the other rules here, this builds an ORA_LOGFILE_CLAUSE node. It is also built for
      // a partial, pinned parse.
      marker_.done(ORA_LOGFILE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [GROUP number]
  private static boolean logfile_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_1")) return false;
    // Optional prefix. When GROUP is absent, the result is ignored and parsing continues with
    // redo_log_file_spec.
    logfile_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // GROUP number
  private static boolean logfile_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_GROUP);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (',' [GROUP number] redo_log_file_spec)*
  private static boolean logfile_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!logfile_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "logfile_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' [GROUP number] redo_log_file_spec
  private static boolean logfile_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_3_0")) return false;
    return logfile_clause_3_0_0(builder_, level_ + 1);
  }

  // ',' [GROUP number] redo_log_file_spec
  private static boolean logfile_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A comma with no following redo_log_file_spec is rolled back, so the comma stays unconsumed
    // and the list ends there.
    result_ = consumeToken(builder_, ORA_COMMA);
    // Always succeeds. GROUP without a number rolls back to just before GROUP, and
    // redo_log_file_spec then starts at GROUP.
    result_ = result_ && logfile_clause_3_0_0_1(builder_, level_ + 1);
    result_ = result_ && redo_log_file_spec(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [GROUP number]
  private static boolean logfile_clause_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_3_0_0_1")) return false;
    logfile_clause_3_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // GROUP number
  private static boolean logfile_clause_3_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clause_3_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_GROUP);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }
}
