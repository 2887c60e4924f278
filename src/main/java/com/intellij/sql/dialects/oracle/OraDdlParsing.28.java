package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {
  // logging_clause: LOGGING | NOLOGGING | FILESYSTEM_LIKE_LOGGING
  static boolean logging_clause(PsiBuilder builder_, int level_) {
    // When the guard refuses the depth, the rule fails before any marker is made, so nothing is
    // consumed.
    if (!recursion_guard_(builder_, level_, "logging_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LOGGING);
    if (!result_) result_ = consumeToken(builder_, ORA_NOLOGGING);
    if (!result_) result_ = consumeToken(builder_, ORA_FILESYSTEM_LIKE_LOGGING);
    // Rolling back leaves the builder where it started, so the caller's next alternative sees the
    // same tokens.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // map_order_func_declaration : ( MAP | ORDER )? MEMBER function_definition
  static boolean map_order_func_declaration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_func_declaration")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = map_order_func_declaration_0(builder_, level_ + 1);
    // Because the prefix group always succeeds, MEMBER is effectively required here.
    result_ = result_ && consumeToken(builder_, ORA_MEMBER);
    result_ = result_ && OraPlParsing.function_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( MAP | ORDER )?
  private static boolean map_order_func_declaration_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_func_declaration_0")) return false;
    // The optional group ignores its inner result and always succeeds. MAP and ORDER may both be
    // absent.
    map_order_func_declaration_0_0(builder_, level_ + 1);
    return true;
  }

  // MAP | ORDER
  private static boolean map_order_func_declaration_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_func_declaration_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAP);
    if (!result_) result_ = consumeToken(builder_, ORA_ORDER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // map_order_function_spec : ( MAP | ORDER ) MEMBER function_spec
  static boolean map_order_function_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_function_spec")) return false;
    // This cheap lookahead rejects input before a marker is created. It matches the required MAP
    // or ORDER at the start.
    if (!nextTokenIs(builder_, ORA_MAP) && !nextTokenIs(builder_, ORA_ORDER)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = map_order_function_spec_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_MEMBER);
    result_ = result_ && function_spec(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( MAP | ORDER )
  private static boolean map_order_function_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_function_spec_0")) return false;
    // Unlike the declaration form, this group is not optional, so a missing MAP or ORDER fails the
    // spec.
    return map_order_function_spec_0_0(builder_, level_ + 1);
  }

  // MAP | ORDER
  private static boolean map_order_function_spec_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "map_order_function_spec_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAP);
    if (!result_) result_ = consumeToken(builder_, ORA_ORDER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identifier (ENCRYPT encryption_spec?)?
  public static boolean materialized_view_column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_column_alias_definition")) return false;
    boolean result_ = false;
    // This offset is captured before marking so that the check below can tell whether the latest
    // finished node begins exactly where this rule began.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<materialized view column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && materialized_view_column_alias_definition_1(builder_, level_ + 1);
    // The latest done marker is read only on success. On failure, last_ stays null and the rule
    // rolls back instead.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When the node just finished starts where this rule started and its type extends
    // ORA_COLUMN_ALIAS_DEFINITION, it already stands for the whole alias. The outer marker is then
    // dropped so the same span is not wrapped in a second node of that kind.
    if (last_ != null && last_.getStartOffset() == start_
      && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_COLUMN_ALIAS_DEFINITION)
    ) {
      marker_.drop();
    }
    else if (result_) marker_.done(ORA_COLUMN_ALIAS_DEFINITION);
    else marker_.rollbackTo();
    // The rule is not pinned, so the value from exitErrorRecordingSection is returned exactly as
    // given for an unpinned rule.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (ENCRYPT encryption_spec?)?
  private static boolean materialized_view_column_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1")) return false;
    // ENCRYPT and its spec are optional; this step always succeeds.
    materialized_view_column_alias_definition_1_0(builder_, level_ + 1);
    return true;
  }

  // ENCRYPT encryption_spec?
  private static boolean materialized_view_column_alias_definition_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ENCRYPT);
    result_ = result_ && materialized_view_column_alias_definition_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // encryption_spec?
  private static boolean materialized_view_column_alias_definition_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1_0_1")) return false;
    // ENCRYPT alone is accepted, since the spec after it is optional.
    encryption_spec(builder_, level_ + 1);
    return true;
  }

  // materialized_view_column_alias_definition
  static boolean materialized_view_element(PsiBuilder builder_, int level_) {
    // This rule delegates directly, with no node or guard of its own.
    return materialized_view_column_alias_definition(builder_, level_ + 1);
  }

  // (OBJECT ID) | (PRIMARY KEY) | ROWID | SEQUENCE | COMMIT SCN | column_list_as_ref_list
  static boolean materialized_view_log_with_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_log_with_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Multi-token options come before
    // the single tokens, and the column list is tried last.
    result_ = materialized_view_log_with_option_0(builder_, level_ + 1);
    if (!result_) result_ = materialized_view_log_with_option_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_ROWID);
    if (!result_) result_ = consumeToken(builder_, ORA_SEQUENCE);
    if (!result_) result_ = materialized_view_log_with_option_4(builder_, level_ + 1);
    if (!result_) result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OBJECT ID
  private static boolean materialized_view_log_with_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_log_with_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens must follow in order. Otherwise the marker rolls back and the next alternative
    // is tried from the same position.
    result_ = consumeTokens(builder_, 0, ORA_OBJECT, ORA_ID);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY
  private static boolean materialized_view_log_with_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_log_with_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMMIT SCN
  private static boolean materialized_view_log_with_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_log_with_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_COMMIT, ORA_SCN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH mv_log_option_list new_values_clause?
  static boolean materialized_view_log_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_log_with_options_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_WITH);
    // Once WITH is consumed, the clause is pinned. From then on it reports success and keeps its
    // tokens, even if what follows is malformed.
    pinned_ = result_;
    // report_error_ lets a failed option list be flagged as an error. result_ still reflects
    // whether the list parsed.
    result_ = result_ && report_error_(builder_, mv_log_option_list(builder_, level_ + 1));
    // result_ is placed last so that the optional new_values_clause is still tried after the
    // option list fails. Parsing can then continue past a broken list, as long as WITH was
    // consumed.
    result_ = pinned_ && materialized_view_log_with_options_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause returns true even when result_ is false. Callers therefore never backtrack
    // over a consumed WITH.
    return result_ || pinned_;
  }

  // new_values_clause?
  private static boolean materialized_view_log_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_log_with_options_clause_2")) return false;
    new_values_clause(builder_, level_ + 1);
    return true;
  }

  // column_property | table_partitioning_clause | CACHE | NOCACHE | parallel_clause | build_clause
  static boolean materialized_view_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "materialized_view_property")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This is an ordered choice: column_property is tried before partitioning, caching, parallel
    // and build clauses.
    result_ = column_property(builder_, level_ + 1);
    if (!result_) result_ = table_partitioning_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = build_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // materialized_view_log_with_option (COMMA materialized_view_log_with_option)*
  static boolean mv_log_option_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_option_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = materialized_view_log_with_option(builder_, level_ + 1);
    // A first option pins the list. Failures in later comma-separated items then never undo it.
    pinned_ = result_;
    result_ = result_ && mv_log_option_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA materialized_view_log_with_option)*
  private static boolean mv_log_option_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_option_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (mv_log_option_list_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without advancing would loop forever. The guard records the
      // empty match and stops the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "mv_log_option_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA materialized_view_log_with_option
  private static boolean mv_log_option_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_option_list_1_0")) return false;
    return mv_log_option_list_1_0_0(builder_, level_ + 1);
  }

  // COMMA materialized_view_log_with_option
  private static boolean mv_log_option_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_option_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // Pinning on the comma means a trailing comma with no valid option still counts as an
    // iteration. The comma is kept and an error is recorded rather than rolled back.
    pinned_ = result_;
    result_ = result_ && materialized_view_log_with_option(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PURGE (((IMMEDIATE (SYNCHRONOUS | ASYNCHRONOUS)?) | (mv_log_purge_part1 mv_log_purge_part2?)) | mv_log_purge_part2)
  static boolean mv_log_purge_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause")) return false;
    // Lookahead on PURGE avoids creating a marker and an error section when the clause is absent.
    if (!nextTokenIs(builder_, ORA_PURGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_PURGE);
    // After PURGE, the clause is pinned. A bad tail is reported as an error instead of rolling
    // back PURGE.
    pinned_ = result_;
    result_ = result_ && mv_log_purge_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((IMMEDIATE (SYNCHRONOUS | ASYNCHRONOUS)?) | (mv_log_purge_part1 mv_log_purge_part2?)) | mv_log_purge_part2
  private static boolean mv_log_purge_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1")) return false;
    return mv_log_purge_clause_1_0(builder_, level_ + 1);
  }

  // ((IMMEDIATE (SYNCHRONOUS | ASYNCHRONOUS)?) | (mv_log_purge_part1 mv_log_purge_part2?)) | mv_log_purge_part2
  private static boolean mv_log_purge_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // IMMEDIATE is tried first. Then comes START WITH with an optional NEXT or REPEAT part.
    // Finally NEXT or REPEAT is tried alone, which covers a missing START WITH.
    result_ = mv_log_purge_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_clause_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_part2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IMMEDIATE (SYNCHRONOUS | ASYNCHRONOUS)?
  private static boolean mv_log_purge_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_IMMEDIATE);
    // The SYNCHRONOUS or ASYNCHRONOUS part is optional, so IMMEDIATE alone succeeds.
    result_ = result_ && mv_log_purge_clause_1_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SYNCHRONOUS | ASYNCHRONOUS)?
  private static boolean mv_log_purge_clause_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0_0_1")) return false;
    mv_log_purge_clause_1_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SYNCHRONOUS | ASYNCHRONOUS
  private static boolean mv_log_purge_clause_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SYNCHRONOUS);
    if (!result_) result_ = consumeToken(builder_, ORA_ASYNCHRONOUS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // mv_log_purge_part1 mv_log_purge_part2?
  private static boolean mv_log_purge_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = mv_log_purge_part1(builder_, level_ + 1);
    result_ = result_ && mv_log_purge_clause_1_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // mv_log_purge_part2?
  private static boolean mv_log_purge_clause_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0_1_1")) return false;
    mv_log_purge_part2(builder_, level_ + 1);
    return true;
  }

  // START WITH simple_expression
  static boolean mv_log_purge_part1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_part1")) return false;
    // Lookahead on START fails early. START WITH must then appear as a pair before the expression.
    if (!nextTokenIs(builder_, ORA_START)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // one of two alternatives, starting with NEXT or REPEAT
  static boolean mv_log_purge_part2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_part2")) return false;
    // This rule fails without marking unless the next token is NEXT or REPEAT. Either token then
    // selects one of the two alternatives, tried in order.
    if (!nextTokenIs(builder_, ORA_NEXT) && !nextTokenIs(builder_, ORA_REPEAT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = mv_log_purge_part2_0(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_part2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
