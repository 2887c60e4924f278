package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent rules for ALTER INDEX and ALTER INDEXTYPE statements. Each rule returns true
 * on a match. Unless pinned, a failing rule leaves the builder position where it started.
 */
public class OraDdl2Parsing {

  /* ********************************************************** */
  // PARTITION <partition reference>
  private static boolean alter_index_rename_clause_1_0_0(PsiBuilder builder_, int level_) {
    // Each rule first checks its nesting depth through recursion_guard_ with level_ and fails
    // without consuming input if the guard rejects it. level_ + 1 is passed to every nested rule.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_rename_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // A failed sequence restores the builder to the marker, so PARTITION without a reference
    // consumes nothing.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // subpartition subpartition_ref
  private static boolean alter_index_rename_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_rename_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    // Same rollback rule: SUBPARTITION without subpartition_ref leaves the input untouched.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER INDEX <index reference> <index alteration>
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    // Cheap look-ahead: without a leading ALTER, return before any marker or error section is
    // created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    // The offset is taken before mark() so it can be compared with the start of the latest done
    // marker below.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path past this point reaches the matching exitErrorRecordingSection. The only early
    // returns come before the section is entered, and new ones must keep that order.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin value 2 means that once ALTER and INDEX are both consumed, the statement is committed
    // (pinned_). From then on a failure yields an error node, not a rollback.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_ALTER, ORA_INDEX);
    pinned_ = result_;
    // The index reference is parsed as SQL_INDEX_REFERENCE. A missing reference is reported, but
    // parsing continues because the statement is pinned.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // pinned_ comes first so the alteration is still parsed when the index reference failed.
    // result_ comes last so that earlier failure is kept in the outcome.
    result_ = pinned_ && alter_index_statement_3(builder_, level_ + 1) && result_;
    // The latest done marker is examined only on success. On failure last_ is null and the marker
    // is either rolled back or closed.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If a nested rule already closed a node of this statement type (or one extending it) starting
    // at the same offset, this marker is dropped rather than done. This avoids wrapping the
    // statement in a second identical node.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_ALTER_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_ALTER_INDEX_STATEMENT);
    // Once ALTER INDEX has matched, the rule reports success even after later errors. Callers then
    // never try another statement rule on the same input, and the partial tree stays under
    // ORA_ALTER_INDEX_STATEMENT.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  /* ********************************************************** */
  // <index alteration>
  private static boolean alter_index_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_3")) return false;
    return alter_index_statement_3_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // (deallocate_unused_clause | allocate_extent_clause | shrink_clause
  //                         | parallel_clause | physical_attribute | logging_clause)+
  //                       | rebuild_clause
  //                       | parameters_with_string
  //                       | COMPILE
  //                       | enable_disable
  //                       | UNUSABLE
  //                       | VISIBLE
  //                       | INVISIBLE
  //                       | COALESCE
  //                       | (MONITORING | NOMONITORING) USAGE
  //                       | UPDATE BLOCK REFERENCES
  //                       | MODIFY (modify_index_partition_tail | modify_index_subpartition_tail | modify_index_default_attrs)
  //                       | add_hash_index_partition
  //                       | alter_index_rename_clause
  //                       | drop_index_partition
  //                       | split_index_partition
  //                       | coalesce_index_partition
  private static boolean alter_index_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_index_statement_3_0_0(builder_, level_ + 1);
    // Alternatives are tried in this order and the first match wins. An earlier alternative that
    // matches a prefix of a later one hides the later one, so reordering changes the resulting
    // tree.
    if (!result_) result_ = rebuild_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.parameters_with_string(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPILE);
    if (!result_) result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNUSABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_VISIBLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INVISIBLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COALESCE);
    if (!result_) result_ = alter_index_statement_3_0_9(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement_3_0_10(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement_3_0_11(builder_, level_ + 1);
    if (!result_) result_ = add_hash_index_partition(builder_, level_ + 1);
    if (!result_) result_ = alter_index_rename_clause(builder_, level_ + 1);
    if (!result_) result_ = drop_index_partition(builder_, level_ + 1);
    if (!result_) result_ = split_index_partition(builder_, level_ + 1);
    if (!result_) result_ = coalesce_index_partition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (deallocate_unused_clause
  //                  | allocate_extent_clause
  //                  | shrink_clause
  //                  | parallel_clause
  //                  | physical_attribute
  //                  | logging_clause)+
  private static boolean alter_index_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One-or-more repetition: the first item must match, or the whole group fails and rolls back.
    // Later items are optional and stop at the first failure.
    result_ = alter_index_statement_3_0_0_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_index_statement_3_0_0_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. It is reported
      // through empty_element_parsed_guard_ and the loop stops, keeping what was parsed so far.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_index_statement_3_0_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // deallocate_unused_clause
  //             | allocate_extent_clause
  //             | shrink_clause
  //             | parallel_clause
  //             | physical_attribute
  //             | logging_clause
  private static boolean alter_index_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_3_0_0_0")) return false;
    return alter_index_statement_3_0_0_0_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // deallocate_unused_clause
  //             | allocate_extent_clause
  //             | shrink_clause
  //             | parallel_clause
  //             | physical_attribute
  //             | logging_clause
  private static boolean alter_index_statement_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_3_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Attribute alternatives are tried in this order within each repetition of the one-or-more
    // loop.
    result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // MONITORING | NOMONITORING
  private static boolean alter_index_statement_3_0_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_3_0_9_0")) return false;
    return alter_index_statement_3_0_9_0_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // MONITORING | NOMONITORING
  private static boolean alter_index_statement_3_0_9_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_3_0_9_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MONITORING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOMONITORING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (MONITORING | NOMONITORING) USAGE
  private static boolean alter_index_statement_3_0_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_3_0_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_index_statement_3_0_9_0(builder_, level_ + 1);
    // If USAGE is missing, the marker rolls back, so MONITORING or NOMONITORING alone consumes
    // nothing and the next alternative sees it.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_USAGE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // UPDATE BLOCK REFERENCES
  private static boolean alter_index_statement_3_0_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_3_0_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means no pinning: all three keywords are required. UPDATE BLOCK without REFERENCES
    // consumes nothing.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_UPDATE, ORA_BLOCK, ORA_REFERENCES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // MODIFY (modify_index_partition_tail
  //                         | modify_index_subpartition_tail
  //                         | modify_index_default_attrs)
  private static boolean alter_index_statement_3_0_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_3_0_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MODIFY);
    // MODIFY without one of the three tails rolls back entirely, leaving MODIFY for the remaining
    // alternatives.
    result_ = result_ && alter_index_statement_3_0_11_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // modify_index_partition_tail
  //                        | modify_index_subpartition_tail
  //                        | modify_index_default_attrs
  private static boolean alter_index_statement_3_0_11_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_3_0_11_1")) return false;
    return alter_index_statement_3_0_11_1_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // modify_index_partition_tail
  //                        | modify_index_subpartition_tail
  //                        | modify_index_default_attrs
  private static boolean alter_index_statement_3_0_11_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_3_0_11_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Partition tail is tried first, then subpartition tail, then default attributes, and the
    // first match wins.
    result_ = modify_index_partition_tail(builder_, level_ + 1);
    if (!result_) result_ = modify_index_subpartition_tail(builder_, level_ + 1);
    if (!result_) result_ = modify_index_default_attrs(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter indextype (indextype_ref)
  // ((add|drop) operator_prototype (, (add|drop) operator_prototype)*
  //     using_type_clause? | compile)
  //     (with local range? partition)?
  //     storage_table_clause?
  public static boolean alter_indextype_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_ALTER, ORA_INDEXTYPE);
    pinned_ = result_;
    // The indextype name is parsed as ORA_INDEXTYPE_REFERENCE. A missing name is reported and
    // parsing continues under the pin.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE));
    // report_error_ records an error for a missing clause but the chain goes on while pinned. The
    // optional parts 4 and 5 are still attempted, and both always return true.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_indextype_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_indextype_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_indextype_statement_5(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Dropped for the same reason as in alter_index_statement: a finished node of an extending
    // type at start_ must not be wrapped again.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_ALTER_INDEXTYPE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_ALTER_INDEXTYPE_STATEMENT);
    // Same rule as the index statement: after ALTER INDEXTYPE matches, the result is true whatever
    // the tail produced, so no other statement alternative is tried here.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  // ((add|drop) operator_prototype (, (add|drop) operator_prototype)*
  //     using_type_clause? | compile)
  private static boolean alter_indextype_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_3")) return false;
    return alter_indextype_statement_3_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // (add|drop) operator_prototype (, (add|drop) operator_prototype)*
  //     using_type_clause? | compile
  private static boolean alter_indextype_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_indextype_statement_3_0_0(builder_, level_ + 1);
    // COMPILE is the only alternative to the ADD or DROP list, and it is tried only after that
    // list failed and rolled back.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (add|drop) operator_prototype (, (add|drop) operator_prototype)*
  //     using_type_clause?
  private static boolean alter_indextype_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_indextype_statement_3_0_0_0(builder_, level_ + 1);
    // After the first ADD or DROP an operator_prototype is required. Without one, the whole list
    // rolls back and COMPILE is tried instead.
    result_ = result_ && operator_prototype(builder_, level_ + 1);
    result_ = result_ && alter_indextype_statement_3_0_0_2(builder_, level_ + 1);
    result_ = result_ && alter_indextype_statement_3_0_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // add|drop
  private static boolean alter_indextype_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_0_0")) return false;
    return alter_indextype_statement_3_0_0_0_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // add|drop
  private static boolean alter_indextype_statement_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DROP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (, (add|drop) operator_prototype)*
  private static boolean alter_indextype_statement_3_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_0_2")) return false;
    // Zero-or-more repetition: this always returns true, and stops on the first failed item or on
    // an item that consumed nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_indextype_statement_3_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_indextype_statement_3_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // , (add|drop) operator_prototype
  private static boolean alter_indextype_statement_3_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_0_2_0")) return false;
    return alter_indextype_statement_3_0_0_2_0_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // , (add|drop) operator_prototype
  private static boolean alter_indextype_statement_3_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma not followed by ADD or DROP and an operator_prototype is rolled back, so a trailing
    // comma stays in the input for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && alter_indextype_statement_3_0_0_2_0_0_1(builder_, level_ + 1);
    result_ = result_ && operator_prototype(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // add|drop
  private static boolean alter_indextype_statement_3_0_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_0_2_0_0_1")) return false;
    return alter_indextype_statement_3_0_0_2_0_0_1_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // add|drop
  private static boolean alter_indextype_statement_3_0_0_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_0_2_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DROP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // using_type_clause?
  private static boolean alter_indextype_statement_3_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_3_0_0_3")) return false;
    // The result is ignored, so using_type_clause is optional. Whatever it consumed on success
    // stays consumed.
    OraDdlParsing.using_type_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (with local range? partition)?
  private static boolean alter_indextype_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_4")) return false;
    // Optional clause: a failed attempt has already rolled itself back, so returning true leaves
    // the input unchanged.
    alter_indextype_statement_4_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // with local range? partition
  private static boolean alter_indextype_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WITH LOCAL is matched as a pair. If PARTITION does not follow, with or without RANGE,
    // everything from WITH is rolled back and the optional clause is skipped.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_WITH, ORA_LOCAL);
    result_ = result_ && alter_indextype_statement_4_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // range?
  private static boolean alter_indextype_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_4_0_2")) return false;
    // The result is ignored: RANGE is optional and its absence does not fail the clause.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_RANGE);
    return true;
  }

  /* ********************************************************** */
  // storage_table_clause?
  private static boolean alter_indextype_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_5")) return false;
    // Optional storage table clause; this always succeeds so the statement can end after the
    // operator list or COMPILE.
    OraDdlParsing.storage_table_clause(builder_, level_ + 1);
    return true;
  }

}
