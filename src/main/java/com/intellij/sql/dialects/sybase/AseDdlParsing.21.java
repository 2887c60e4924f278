package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {

  /**
   * Shared parser instance that wraps key_option with one extra nesting level, so it can be passed
   * as a callback to generic list rules such as with_options_clause.
   */
  static final GeneratedParserUtilBase.Parser key_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseDdlParsing.key_option(builder_, level_ + 1);
    }
  };

  static boolean index_partition_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause")) return false;
    // Cheap first-token check: without a leading LOCAL the rule cannot match, so the guard, marker
    // and error section are skipped entirely.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LOCAL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both LOCAL and INDEX are required, but the pin index 1 means the clause counts as pinned
    // once LOCAL is matched, so errors after it are reported instead of backtracking.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_LOCAL, AseTypes.ASE_INDEX);
    // Once pinned, the method returns true even if the tail fails, and the marker is dropped so
    // the consumed tokens stay in the tree.
    pinned_ = result_; // pin = 1
    result_ = result_ && index_partition_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned makes callers treat a partially parsed clause as a match; error
    // recovery happens inside the recording section, not by the caller trying alternatives.
    return result_ || pinned_;
  }

  // (index_partition_tail (',' index_partition_tail)*)?

  private static boolean index_partition_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause_2")) return false;
    // The optional list is always a success; when index_partition_clause_2_0 fails it has already
    // rolled back its own marker, so nothing is consumed.
    index_partition_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // index_partition_tail (',' index_partition_tail)*

  private static boolean index_partition_clause_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = index_partition_tail(builder_, level_ + 1);
    result_ = result_ && index_partition_clause_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' index_partition_tail)*

  private static boolean index_partition_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause_2_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_partition_clause_2_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // The loop stops if an iteration succeeds without advancing the offset, because otherwise a
      // repetition that matches nothing would loop forever; the guard reports that an empty
      // element was parsed.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "index_partition_clause_2_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always succeeds; a failing ", tail" rolls itself back,
    // leaving the trailing comma unconsumed.
    return true;
  }

  // (',' index_partition_tail)

  private static boolean index_partition_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause_2_0_1_0")) return false;
    return index_partition_clause_2_0_1_0_0(builder_, level_ + 1);
  }

  // ',' index_partition_tail

  private static boolean index_partition_clause_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause_2_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // If the comma matches but no tail follows, the rollback restores the comma so the enclosing
    // rule sees it.
    result_ = result_ && index_partition_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ((partition_reference !'on') | (statement_recover index_reference)) on_segment_clause?

  static boolean index_partition_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = index_partition_tail_0(builder_, level_ + 1);
    result_ = result_ && index_partition_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (partition_reference !'on') | (statement_recover index_reference)

  private static boolean index_partition_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0")) return false;
    return index_partition_tail_0_0(builder_, level_ + 1);
  }

  // (partition_reference !'on') | (statement_recover index_reference)

  private static boolean index_partition_tail_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = index_partition_tail_0_0_0(builder_, level_ + 1);
    // The statement_recover alternative is tried only after the partition reference branch fails
    // and that branch's marker has restored the position.
    if (!result_) result_ = index_partition_tail_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_reference !'on'

  private static boolean index_partition_tail_0_0_0(PsiBuilder builder_, int level_) {
    // A partition reference is accepted here only when 'on' does not follow it; otherwise this
    // branch is rolled back and the statement_recover + index_reference branch is tried instead.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && index_partition_tail_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !'on'

  private static boolean index_partition_tail_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    // Rolling back unconditionally makes this a lookahead only: the 'on' token is tested but never
    // consumed, so the following on_segment_clause can still read it.
    marker_.rollbackTo();
    // The result is passed through as is, so this method reports whether 'on' is next; callers
    // treat that as the "!'on'" condition of the rule above.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // statement_recover index_reference

  private static boolean index_partition_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // on_segment_clause?

  private static boolean index_partition_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_1")) return false;
    // An absent segment clause is not an error, so the tail succeeds with or without it.
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  // (USING CLUSTERED ...) | ((clustered | nonclustered)? index_column_list_as_ref_list with_options_clause? on_segment_clause?)

  static boolean key_definition_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The USING CLUSTERED form is tried first; on failure its marker restores the position, so the
    // general form starts from the same token.
    result_ = key_definition_tail_0(builder_, level_ + 1);
    if (!result_) result_ = key_definition_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USING CLUSTERED index_column_list_as_ref_list '=' <<simple_expression 3>> WITH MAX <<number>> KEY

  private static boolean key_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin index 0 in consumeTokens means no partial pin here: the whole USING CLUSTERED form is
    // rolled back unless every part matches.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_USING, AseTypes.ASE_CLUSTERED);
    result_ = result_ && AseGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // The simple expression is parsed at priority level 3, which limits which operators may appear
    // on the right of '='.
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_MAX);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (clustered | nonclustered)? index_column_list_as_ref_list with_options_clause? on_segment_clause?

  private static boolean key_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = key_definition_tail_1_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && key_definition_tail_1_2(builder_, level_ + 1);
    result_ = result_ && key_definition_tail_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (clustered | nonclustered)?

  private static boolean key_definition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1_0")) return false;
    // Neither CLUSTERED nor NONCLUSTERED is required; the result of the inner choice is ignored.
    key_definition_tail_1_0_0(builder_, level_ + 1);
    return true;
  }

  // clustered | nonclustered

  private static boolean key_definition_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLUSTERED);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONCLUSTERED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // with_options_clause?

  private static boolean key_definition_tail_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1_2")) return false;
    // key_option_parser_ is the item parser handed in, so only the options accepted by key_option
    // may appear inside the WITH clause here.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, key_option_parser_);
    return true;
  }

  // on_segment_clause?

  private static boolean key_definition_tail_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1_3")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (FILLFACTOR '=' number_string) | (MAX_ROWS_PER_PAGE '=' number_string) | (RESERVEPAGEGAP '=' number_string) | dml_logging_option
  static boolean key_option(PsiBuilder builder_, int level_) {
    // The alternatives are tried in order; each failed branch rolls back its own tokens, and
    // dml_logging_option is the fallback when none of the three "name = number" forms match.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = key_option_0(builder_, level_ + 1);
    if (!result_) result_ = key_option_1(builder_, level_ + 1);
    if (!result_) result_ = key_option_2(builder_, level_ + 1);
    if (!result_) result_ = dml_logging_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FILLFACTOR '=' number_string
  private static boolean key_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILLFACTOR);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_ROWS_PER_PAGE '=' number_string
  private static boolean key_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MAX_ROWS_PER_PAGE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RESERVEPAGEGAP '=' number_string
  private static boolean key_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RESERVEPAGEGAP);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '(' number (',' number)? ')'
  static boolean length_and_precision_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_precision_definition")) return false;
    // Without a leading '(' the rule fails at once without creating a marker.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_; // pin = left_paren
    // report_error_ records a missing number as an error but, since the rule is pinned, parsing
    // still goes on to the closing parenthesis.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The pin on '(' makes this step run even when the number failed, so a missing first number
    // does not stop the optional ", number" part and the closing ')' from being consumed and
    // checked.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, length_and_precision_definition_2(builder_, level_ + 1)) && result_;
    // The right parenthesis is consumed whenever the rule is pinned, so for "(10" an error is
    // recorded and the open parenthesis stays part of this element.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' number)?
  private static boolean length_and_precision_definition_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_precision_definition_2")) return false;
    length_and_precision_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' number
  private static boolean length_and_precision_definition_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_precision_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '(' number ')'
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_; // pin = left_paren
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // For example "(10)" succeeds, while "()" is still pinned and returns true, with an error
    // recorded for the missing number.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' (list_partition_list | range_partition_definition) list_or_range_partition_list_2_0* ')'
  static boolean list_or_range_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_; // pin = left_paren
    // After the opening parenthesis either a list-partition list or a range-partition definition
    // must follow; a failure is reported but does not undo the pin.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, list_or_range_partition_list_1(builder_, level_ + 1));
    // Additional partition entries are parsed even if the first one failed, so later entries still
    // get structure inside a broken list.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, list_or_range_partition_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // list_partition_list | range_partition_definition
  private static boolean list_or_range_partition_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list_1")) return false;
    return list_or_range_partition_list_1_0(builder_, level_ + 1);
  }

  // list_partition_list | range_partition_definition
  private static boolean list_or_range_partition_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = list_partition_list(builder_, level_ + 1);
    // The range form is tried only when the list form fails and that form's marker has been rolled
    // back.
    if (!result_) result_ = range_partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // list_or_range_partition_list_2_0*
  private static boolean list_or_range_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!list_or_range_partition_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without consuming input would repeat forever, so the loop ends
      // here and the empty match is reported through the guard.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "list_or_range_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // one further partition entry of the list
  private static boolean list_or_range_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0")) return false;
    // Each further entry is delegated unchanged; the loop above relies on a false return to stop
    // repetition.
    return list_or_range_partition_list_2_0_0(builder_, level_ + 1);
  }
}
