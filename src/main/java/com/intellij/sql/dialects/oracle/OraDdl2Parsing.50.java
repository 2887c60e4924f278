package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdl2Parsing {

  // (',' range_subpartition_desc) *
  private static boolean range_partition_desc_2_0_0_1_0_0_1(PsiBuilder builder_, int level_) {
    // Every nested rule passes level_ + 1. A failed guard makes this rule fail without consuming
    // input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!range_partition_desc_2_0_0_1_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever. The guard is
      // given that offset and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "range_partition_desc_2_0_0_1_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always succeeds once past the recursion guard.
    return true;
  }

  // ',' range_subpartition_desc
  private static boolean range_partition_desc_2_0_0_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1_0_0_1_0")) return false;
    return range_partition_desc_2_0_0_1_0_0_1_0_0(builder_, level_ + 1);
  }

  private static boolean range_partition_desc_2_0_0_1_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma and the descriptor are one unit. If the descriptor fails, the rollback un-consumes
    // the comma, so a trailing comma ends the loop and stays for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && range_subpartition_desc(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // list_subpartition_desc (',' list_subpartition_desc) *
  private static boolean range_partition_desc_2_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first list_subpartition_desc is mandatory. If it is missing, the whole sequence rewinds
    // and fails, while the comma loop after it cannot fail.
    result_ = list_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && range_partition_desc_2_0_0_1_0_1_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // (',' list_subpartition_desc) *
  private static boolean range_partition_desc_2_0_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1_0_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!range_partition_desc_2_0_0_1_0_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "range_partition_desc_2_0_0_1_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' list_subpartition_desc
  private static boolean range_partition_desc_2_0_0_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1_0_1_1_0")) return false;
    return range_partition_desc_2_0_0_1_0_1_1_0_0(builder_, level_ + 1);
  }

  private static boolean range_partition_desc_2_0_0_1_0_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1_0_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same unit rule as the range list: a comma not followed by a list_subpartition_desc is rolled
    // back and ends the repetition.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && list_subpartition_desc(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // individual_hash_subpartition_desc (',' individual_hash_subpartition_desc) *
  private static boolean range_partition_desc_2_0_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first individual_hash_subpartition_desc is mandatory. Only the repeated comma-prefixed
    // ones are optional.
    result_ = individual_hash_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && range_partition_desc_2_0_0_1_0_2_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // (',' individual_hash_subpartition_desc) *
  private static boolean range_partition_desc_2_0_0_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1_0_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!range_partition_desc_2_0_0_1_0_2_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "range_partition_desc_2_0_0_1_0_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' individual_hash_subpartition_desc
  private static boolean range_partition_desc_2_0_0_1_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1_0_2_1_0")) return false;
    return range_partition_desc_2_0_0_1_0_2_1_0_0(builder_, level_ + 1);
  }

  private static boolean range_partition_desc_2_0_0_1_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1_0_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma not followed by an individual_hash_subpartition_desc is rolled back, so the loop
    // stops with the comma still unread.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && individual_hash_subpartition_desc(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // subpartition_name range_values_clause partitioning_storage_clause?
  static boolean range_subpartition_desc(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_subpartition_desc")) return false;
    // A quick token check made before any marker is created. If the next token is not
    // SUBPARTITION, the rule fails without touching the builder.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subpartition_name(builder_, level_ + 1);
    result_ = result_ && range_values_clause(builder_, level_ + 1);
    result_ = result_ && range_subpartition_desc_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // partitioning_storage_clause?
  private static boolean range_subpartition_desc_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_subpartition_desc_2")) return false;
    // The result is ignored because the storage clause is optional. A failed attempt leaves the
    // position where it was.
    OraDdlParsing.partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

  // VALUES LESS THAN '(' (MAXVALUE | expr) (',' (MAXVALUE | expr)) * ')'
  public static boolean range_values_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause")) return false;
    // A cheap check for VALUES, so no marker or error section is set up for input that cannot
    // start this clause.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_VALUES))) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_VALUES, OraTypes.ORA_LESS, OraTypes.ORA_THAN);
    // Once VALUES LESS THAN has been consumed the clause is pinned. From here on it always reports
    // success to its caller, even when the parenthesised list is missing or broken.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    // Each later part still runs after an earlier one failed, because result_ is tested last and
    // only pinned_ gates the call. Moving result_ to the front would stop at the first error and
    // leave the rest of the clause unparsed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, range_values_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, range_values_clause_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    // An input is rewound only when the leading keywords were not found. A pinned but incomplete
    // clause still becomes an ORA_RANGE_VALUES_CLAUSE node, so a partial list keeps its node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_RANGE_VALUES_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // The caller sees true either on a full match or once pinned. A pinned failure does not let
    // the caller try another alternative.
    return result_ || pinned_;
  }

  // MAXVALUE | expr
  private static boolean range_values_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause_4")) return false;
    return range_values_clause_4_0(builder_, level_ + 1);
  }

  private static boolean range_values_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAXVALUE is tried first, so it is taken as the keyword. The expression parser is only tried
    // when that token is absent.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAXVALUE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // (',' (MAXVALUE | expr)) *
  private static boolean range_values_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!range_values_clause_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "range_values_clause_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' (MAXVALUE | expr)
  private static boolean range_values_clause_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause_5_0")) return false;
    return range_values_clause_5_0_0(builder_, level_ + 1);
  }

  private static boolean range_values_clause_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // A comma followed by neither MAXVALUE nor an expression rolls back with the comma, ending the
    // bound list before the closing parenthesis.
    result_ = result_ && range_values_clause_5_0_0_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // MAXVALUE | expr
  private static boolean range_values_clause_5_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause_5_0_0_1")) return false;
    return range_values_clause_5_0_0_1_0(builder_, level_ + 1);
  }

  private static boolean range_values_clause_5_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause_5_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same order as the first bound: the keyword first, then a simple expression.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAXVALUE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // REBALANCE [POWER number]? wait_nowait
  static boolean rebalance_diskgroup_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebalance_diskgroup_clause")) return false;
    // A quick check so non-REBALANCE input fails without opening a marker or an error section.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_REBALANCE))) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REBALANCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rebalance_diskgroup_clause_1(builder_, level_ + 1));
    // wait_nowait is attempted even if the POWER part went wrong, since result_ is checked after
    // it.
    result_ = pinned_ && wait_nowait(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [POWER number]?
  private static boolean rebalance_diskgroup_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebalance_diskgroup_clause_1")) return false;
    rebalance_diskgroup_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // POWER number
  private static boolean rebalance_diskgroup_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebalance_diskgroup_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_POWER);
    // POWER without a following number rolls back the POWER token too. The optional wrapper then
    // ignores the failure, leaving POWER unconsumed for wait_nowait.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // REBUILD [ PARTITION partition_name | SUBPARTITION subpartition_name | REVERSE | NOREVERSE ] rebuild_clause_2_0 *
  static boolean rebuild_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause")) return false;
    // A quick check so non-REBUILD input fails without opening a marker or an error section.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_REBUILD))) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REBUILD);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rebuild_clause_1(builder_, level_ + 1));
    // rebuild_clause_1 always returns true, so result_ only reflects the trailing repetition here.
    result_ = pinned_ && rebuild_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ PARTITION partition_name | SUBPARTITION subpartition_name | REVERSE | NOREVERSE ]
  private static boolean rebuild_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1")) return false;
    // The bracketed choice is optional. The result is dropped, and the clause continues whether or
    // not one alternative matched.
    rebuild_clause_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean rebuild_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PARTITION/SUBPARTITION is tried before REVERSE/NOREVERSE. The first alternative that
    // succeeds wins, and the others are not tried.
    result_ = rebuild_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = rebuild_clause_1_0_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // PARTITION partition_name |
  // SUBPARTITION subpartition_name
  private static boolean rebuild_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1_0_0")) return false;
    return rebuild_clause_1_0_0_0(builder_, level_ + 1);
  }

  private static boolean rebuild_clause_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rebuild_clause_1_0_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = rebuild_clause_1_0_0_0_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // PARTITION partition_name
  private static boolean rebuild_clause_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    // The partition name is parsed as a reference of type SQL_PARTITION_REFERENCE rather than as a
    // plain identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // SUBPARTITION subpartition_name
  private static boolean rebuild_clause_1_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1_0_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // REVERSE | NOREVERSE
  private static boolean rebuild_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1_0_1")) return false;
    return rebuild_clause_1_0_1_0(builder_, level_ + 1);
  }

  private static boolean rebuild_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only one of REVERSE or NOREVERSE is accepted. The second is tried only when the first token
    // did not match.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REVERSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOREVERSE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // rebuild_clause_2_0 *
  private static boolean rebuild_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!rebuild_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "rebuild_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean rebuild_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_2_0")) return false;
    return rebuild_clause_2_0_0(builder_, level_ + 1);
  }

}
