package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {

  /**
   * Tries SCOPE = ... first and SID = ... second. They start with different keywords, so the order
   * only decides which one is tried first. A failed attempt is rolled back, so the second starts
   * from the same token.
   */
  private static boolean set_parameter_clause_6_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = set_parameter_clause_6_0_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = set_parameter_clause_6_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SCOPE = MEMORY | SPFILE | BOTH
  private static boolean set_parameter_clause_6_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SCOPE);
    result_ = result_ && consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && set_parameter_clause_6_0_0_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MEMORY | SPFILE | BOTH
  private static boolean set_parameter_clause_6_0_0_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0_0_0_0_2")) return false;
    return set_parameter_clause_6_0_0_0_0_2_0(builder_, level_ + 1);
  }

  // MEMORY | SPFILE | BOTH
  private static boolean set_parameter_clause_6_0_0_0_0_2_0(PsiBuilder builder_, int level_) {
    // Exactly one of the three keywords must follow '='. Anything else fails the whole SCOPE
    // assignment.
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0_0_0_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MEMORY);
    if (!result_) result_ = consumeToken(builder_, ORA_SPFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_BOTH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SID = (string | *)
  private static boolean set_parameter_clause_6_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SID);
    result_ = result_ && consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && set_parameter_clause_6_0_0_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // string | *
  private static boolean set_parameter_clause_6_0_0_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0_0_0_1_2")) return false;
    return set_parameter_clause_6_0_0_0_1_2_0(builder_, level_ + 1);
  }

  // string | *
  private static boolean set_parameter_clause_6_0_0_0_1_2_0(PsiBuilder builder_, int level_) {
    // A quoted string or a bare '*' is accepted as the SID value. The string is tried first.
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0_0_0_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_ASTERISK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // SUBPARTITION TEMPLATE
  //   ( '(' range_subpartition_desc (',' range_subpartition_desc)* ')'
  //   | '(' list_subpartition_desc (',' list_subpartition_desc)* ')'
  //   | hash_subpartition_by_quantity
  //   )
  static boolean set_subpartition_template_tail(PsiBuilder builder_, int level_) {
    // Checks the leading keyword before creating a marker, so input that cannot match fails at no
    // cost.
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail")) return false;
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SUBPARTITION, ORA_TEMPLATE);
    result_ = result_ && set_subpartition_template_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( '(' range_subpartition_desc (',' range_subpartition_desc)* ')'
  // | '(' list_subpartition_desc (',' list_subpartition_desc)* ')'
  // | hash_subpartition_by_quantity
  // )
  private static boolean set_subpartition_template_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2")) return false;
    return set_subpartition_template_tail_2_0(builder_, level_ + 1);
  }

  // '(' range_subpartition_desc (',' range_subpartition_desc)* ')'
  // | '(' list_subpartition_desc (',' list_subpartition_desc)* ')'
  // | hash_subpartition_by_quantity
  private static boolean set_subpartition_template_tail_2_0(PsiBuilder builder_, int level_) {
    // Range and list descriptors both open with '('. Each failed alternative rolls back to that
    // '(' so the next one can retry it. Moving list ahead of range changes which form wins when
    // both could parse the same text.
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = set_subpartition_template_tail_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = set_subpartition_template_tail_2_0_1(builder_, level_ + 1);
    if (!result_) result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' range_subpartition_desc (',' range_subpartition_desc)* ')'
  private static boolean set_subpartition_template_tail_2_0_0(PsiBuilder builder_, int level_) {
    // Needs at least one descriptor between the parentheses. '()' fails here and falls through to
    // the list and hash forms.
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && range_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && set_subpartition_template_tail_2_0_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' range_subpartition_desc)*
  private static boolean set_subpartition_template_tail_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_0_0_2")) return false;
    // Zero repetitions is a success, so a single descriptor with no commas is valid.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_subpartition_template_tail_2_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds but the offset has not moved, looping again would never end. The
      // guard records the empty match and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "set_subpartition_template_tail_2_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' range_subpartition_desc
  private static boolean set_subpartition_template_tail_2_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_0_0_2_0")) return false;
    return set_subpartition_template_tail_2_0_0_2_0_0(builder_, level_ + 1);
  }

  // ',' range_subpartition_desc
  private static boolean set_subpartition_template_tail_2_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_0_0_2_0_0")) return false;
    boolean result_ = false;
    // A trailing comma with no descriptor after it rolls back to before the comma. The loop then
    // ends and the closing ')' check fails on that comma.
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && range_subpartition_desc(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' list_subpartition_desc (',' list_subpartition_desc)* ')'
  private static boolean set_subpartition_template_tail_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && list_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && set_subpartition_template_tail_2_0_1_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' list_subpartition_desc)*
  private static boolean set_subpartition_template_tail_2_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_subpartition_template_tail_2_0_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "set_subpartition_template_tail_2_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' list_subpartition_desc
  private static boolean set_subpartition_template_tail_2_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_0_1_2_0")) return false;
    return set_subpartition_template_tail_2_0_1_2_0_0(builder_, level_ + 1);
  }

  // ',' list_subpartition_desc
  private static boolean set_subpartition_template_tail_2_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_0_1_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && list_subpartition_desc(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // SHRINK SPACE
  //   (COMPACT?) CASCADE?
  static boolean shrink_clause(PsiBuilder builder_, int level_) {
    // After SHRINK SPACE has been consumed, this clause never fails. Later problems are reported
    // as errors but keep the parsed prefix.
    if (!recursion_guard_(builder_, level_, "shrink_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SHRINK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // Every enter must be paired with the exitErrorRecordingSection call below on every path,
    // including the pinned one.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_SHRINK, ORA_SPACE);
    // Pinning on the keyword pair means that, from here on, the marker is dropped rather than
    // rolled back even if the rest is wrong.
    pinned_ = result_;
    // report_error_ runs only when the keywords matched. It records an error at this point if the
    // inner rule fails, without stopping the clause.
    result_ = result_ && report_error_(builder_, shrink_clause_2(builder_, level_ + 1));
    // pinned_ comes first so CASCADE is still tried after an earlier failure once the keywords
    // were seen. result_ comes last so the call is not skipped by short-circuiting.
    result_ = pinned_ && shrink_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned even if result_ is false, so callers treat a broken SHRINK clause
    // as matched and do not try other alternatives.
    return result_ || pinned_;
  }

  // COMPACT?
  private static boolean shrink_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shrink_clause_2")) return false;
    consumeToken(builder_, ORA_COMPACT);
    return true;
  }

  // CASCADE?
  private static boolean shrink_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shrink_clause_3")) return false;
    consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  /* ********************************************************** */
  // SHUTDOWN IMMEDIATE? string
  static boolean shutdown_dispatcher_clause(PsiBuilder builder_, int level_) {
    // Same pinning scheme as shrink_clause. Once SHUTDOWN is consumed, a missing string still
    // leaves the clause accepted with an error recorded.
    if (!recursion_guard_(builder_, level_, "shutdown_dispatcher_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SHUTDOWN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_SHUTDOWN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, shutdown_dispatcher_clause_1(builder_, level_ + 1));
    // The string is required. Failing here sets result_ false, but the pinned return below still
    // reports success.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IMMEDIATE?
  private static boolean shutdown_dispatcher_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shutdown_dispatcher_clause_1")) return false;
    consumeToken(builder_, ORA_IMMEDIATE);
    return true;
  }

  /* ********************************************************** */
  // (XMLSCHEMA string)? ELEMENT string ('#' string)?
  static boolean single_xmlschema_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_xmlschema_spec")) return false;
    // Either keyword can start the spec, because the XMLSCHEMA part is optional.
    if (!nextTokenIs(builder_, ORA_ELEMENT) && !nextTokenIs(builder_, ORA_XMLSCHEMA)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The optional part always returns true. If XMLSCHEMA is present without a string, it rolls
    // back and the ELEMENT check then fails on XMLSCHEMA.
    result_ = single_xmlschema_spec_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_ELEMENT);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && single_xmlschema_spec_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // Not pinned: any failure rolls back the whole spec, leaving no partial tree.
    return result_;
  }

  // (XMLSCHEMA string)?
  private static boolean single_xmlschema_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_xmlschema_spec_0")) return false;
    single_xmlschema_spec_0_0(builder_, level_ + 1);
    return true;
  }

  // XMLSCHEMA string
  private static boolean single_xmlschema_spec_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_xmlschema_spec_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_XMLSCHEMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('#' string)?
  private static boolean single_xmlschema_spec_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_xmlschema_spec_3")) return false;
    single_xmlschema_spec_3_0(builder_, level_ + 1);
    return true;
  }

  // '#' string
  private static boolean single_xmlschema_spec_3_0(PsiBuilder builder_, int level_) {
    // If '#' has no string after it, the rollback puts '#' back and the optional wrapper still
    // succeeds. The caller then sees '#' as the next token.
    if (!recursion_guard_(builder_, level_, "single_xmlschema_spec_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // '#' is matched by its text rather than by a token type constant.
    result_ = consumeToken(builder_, "#");
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // number [ 'K' | 'M' | 'G' | 'T' | 'P' | 'E' ]
  static boolean size_with_measure(PsiBuilder builder_, int level_) {
    // A bare number is accepted. The unit suffix is optional, so both "10" and "10 M" match, the
    // latter consuming two tokens.
    if (!recursion_guard_(builder_, level_, "size_with_measure")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && size_with_measure_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ 'K' | 'M' | 'G' | 'T' | 'P' | 'E' ]
  private static boolean size_with_measure_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_with_measure_1")) return false;
    size_with_measure_1_0(builder_, level_ + 1);
    return true;
  }

  // 'K' | 'M' | 'G' | 'T' | 'P' | 'E'
  private static boolean size_with_measure_1_0(PsiBuilder builder_, int level_) {
    // Units are matched by token text, one letter each. Only the first matching letter is
    // consumed.
    if (!recursion_guard_(builder_, level_, "size_with_measure_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "K");
    if (!result_) result_ = consumeToken(builder_, "M");
    if (!result_) result_ = consumeToken(builder_, "G");
    if (!result_) result_ = consumeToken(builder_, "T");
    if (!result_) result_ = consumeToken(builder_, "P");
    if (!result_) result_ = consumeToken(builder_, "E");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // SPLIT PARTITION partition_reference AT '(' expression split_index_partition_6_0* ')'
  //   split_index_partition_8 split_index_partition_9
  static boolean split_index_partition(PsiBuilder builder_, int level_) {
    // Fails before marking unless SPLIT is next.
    if (!recursion_guard_(builder_, level_, "split_index_partition")) return false;
    if (!nextTokenIs(builder_, ORA_SPLIT)) return false;
    boolean result_ = false;
    // Nothing here is pinned, so a missing ')' or a failing trailing rule rolls back everything
    // from SPLIT onward.
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SPLIT, ORA_PARTITION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_AT);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // The first split value is required. Further values come from the repetition that follows and
    // may be absent.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && split_index_partition_6(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && split_index_partition_8(builder_, level_ + 1);
    result_ = result_ && split_index_partition_9(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // split_index_partition_6_0*, stopping when an element consumes no input
  private static boolean split_index_partition_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_index_partition_6")) return false;
    // Zero matches is a success. The offset check stops the loop on an element that succeeds
    // without consuming input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!split_index_partition_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "split_index_partition_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

}
