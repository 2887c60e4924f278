package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Hand-written recursive-descent rules for Sybase ASE table options, thread pool options and
 * trigger bodies; every rule returns true only after consuming its whole sequence, and on false
 * leaves the builder where it started.
 */
public class AseDdlParsing {

  // table_option_0 | table_option_1 | table_option_2 | table_option_3 | table_option_4 | dml_logging_option | table_option_6 | table_option_7
  static boolean table_option(PsiBuilder builder_, int level_) {
    // Each rule first checks the recursion depth guard and fails without consuming anything when
    // the limit is hit.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Options are distinguished by their leading keyword, so the order here only decides which
    // rule is tried first, not which one can match.
    result_ = table_option_0(builder_, level_ + 1);
    if (!result_) result_ = table_option_1(builder_, level_ + 1);
    if (!result_) result_ = table_option_2(builder_, level_ + 1);
    if (!result_) result_ = table_option_3(builder_, level_ + 1);
    if (!result_) result_ = table_option_4(builder_, level_ + 1);
    if (!result_) result_ = dml_logging_option(builder_, level_ + 1);
    if (!result_) result_ = table_option_6(builder_, level_ + 1);
    if (!result_) result_ = table_option_7(builder_, level_ + 1);
    // Alternatives are tried in order and the first match wins; because each alternative rolls
    // back its own partial input on failure, the next one starts from the same position. Rollback
    // here only matters if none matched.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // max_rows_per_page consumeToken(builder_, ASE_OP_EQ) number_string
  private static boolean table_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Shape: MAX_ROWS_PER_PAGE = number, e.g. "max_rows_per_page = 10". The && chain stops at the
    // first missing piece and the marker undoes what was consumed.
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

  // exp_row_size consumeToken(builder_, ASE_OP_EQ) number_string
  private static boolean table_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXP_ROW_SIZE);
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

  // reservepagegap consumeToken(builder_, ASE_OP_EQ) number_string
  private static boolean table_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_2")) return false;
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

  // identity_gap consumeToken(builder_, ASE_OP_EQ) parseSimpleExpression
  private static boolean table_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IDENTITY_GAP);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // Unlike the other numeric options, identity_gap takes a simple expression rather than only a
    // number string; the trailing 0 is passed through to parseSimpleExpression as its third
    // argument.
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // transfer table on_off
  private static boolean table_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords TRANSFER and TABLE must appear in sequence, then an on/off value parsed by
    // AseOtherParsing.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_TRANSFER, AseTypes.ASE_TABLE);
    result_ = result_ && AseOtherParsing.on_off(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // compression consumeToken(builder_, ASE_OP_EQ) table_option_6_2
  private static boolean table_option_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPRESSION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // Compression accepts exactly one of NONE, PAGE or ROW after the equals sign.
    result_ = result_ && table_option_6_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // none | page | row
  private static boolean table_option_6_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_6_2")) return false;
    // Thin wrapper kept so the choice has its own recursion-guard entry; it adds no tokens of its
    // own.
    return table_option_6_2_0(builder_, level_ + 1);
  }

  // none | page | row
  private static boolean table_option_6_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_6_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // lob_compression consumeToken(builder_, ASE_OP_EQ) table_option_7_2
  private static boolean table_option_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOB_COMPRESSION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && table_option_7_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // off | number_string
  private static boolean table_option_7_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_7_2")) return false;
    // Thin wrapper over the OFF-or-number choice, with its own recursion-guard entry.
    return table_option_7_2_0(builder_, level_ + 1);
  }

  // off | number_string
  private static boolean table_option_7_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_7_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OFF is checked as a keyword before falling back to a number, so "lob_compression = off" and
    // "lob_compression = 5" both parse.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OFF);
    if (!result_) result_ = AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // thread count consumeToken(builder_, ASE_OP_EQ) number_string   | pool description consumeToken(builder_, ASE_OP_EQ) parseString   | idle timeout consumeToken(builder_, ASE_OP_EQ) number_string
  static boolean thread_pool_option(PsiBuilder builder_, int level_) {
    // Thread pool option: THREAD COUNT = number, POOL DESCRIPTION = string, or IDLE TIMEOUT =
    // number, tried in that order.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = thread_pool_option_0(builder_, level_ + 1);
    if (!result_) result_ = thread_pool_option_1(builder_, level_ + 1);
    if (!result_) result_ = thread_pool_option_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // thread count consumeToken(builder_, ASE_OP_EQ) number_string
  private static boolean thread_pool_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Two-word keyword; both tokens must be present in order or the whole option fails and is
    // rolled back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_THREAD, AseTypes.ASE_COUNT);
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

  // pool description consumeToken(builder_, ASE_OP_EQ) parseString
  private static boolean thread_pool_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_POOL, AseTypes.ASE_DESCRIPTION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // The description value must be a string literal, not a number.
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // idle timeout consumeToken(builder_, ASE_OP_EQ) number_string
  private static boolean thread_pool_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_IDLE, AseTypes.ASE_TIMEOUT);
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
  // ( trigger_body_0_0 )+ | statement
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_body_0(builder_, level_ + 1);
    // A trigger body is either one or more "if update(column) ..." blocks or a single plain
    // statement; the block form is tried first because a plain statement parser could also accept
    // input starting with "if".
    if (!result_) result_ = AseGeneratedParser.statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( trigger_body_0_0 )+
  private static boolean trigger_body_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_body_0_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Further repetitions are tried only after the first one succeeded, so "+" requires at least
    // one "if update(...)" block; any later failure stops the loop without undoing the blocks
    // already parsed.
    while (result_ && trigger_body_0_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If a repetition succeeded without advancing the offset, looping again would never end; the
      // guard reports it and the loop exits.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "trigger_body_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // if update(column) condition statement
  private static boolean trigger_body_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0")) return false;
    // Wrapper rule for one "if update(column) ... statement" block; the real sequence lives in
    // trigger_body_0_0_0.
    return trigger_body_0_0_0(builder_, level_ + 1);
  }

  // if update consumeToken(builder_, ASE_LEFT_PAREN) parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE) consumeToken(builder_, ASE_RIGHT_PAREN) (trigger_body_0_0_0_5_0)* statement
  private static boolean trigger_body_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The block must start with IF immediately followed by UPDATE, then a parenthesised column.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_IF, AseTypes.ASE_UPDATE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    // The column inside update(...) is parsed as a short column reference, so it is resolved as a
    // column and not as an arbitrary expression.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    // Any number of "AND/OR update(col)" or "AND/OR expression" extensions may follow the first
    // update(...) test before the guarded statement.
    result_ = result_ && trigger_body_0_0_0_5(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (trigger_body_0_0_0_5_0)*
  private static boolean trigger_body_0_0_0_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_0_5")) return false;
    // Zero repetitions is valid for "*", so this rule always returns true and never needs a marker
    // of its own; each failed repetition already rolls itself back.
    int offset_ = builder_.getCurrentOffset();
    while (trigger_body_0_0_0_5_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress guard as in trigger_body_0: a repetition that consumed nothing would
      // otherwise loop forever.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "trigger_body_0_0_0_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (AND | OR) (update(column) | simple expression)
  private static boolean trigger_body_0_0_0_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_0_5_0")) return false;
    return trigger_body_0_0_0_5_0_0(builder_, level_ + 1);
  }

  // trigger_body_0_0_0_5_0_0_0 trigger_body_0_0_0_5_0_0_1
  private static boolean trigger_body_0_0_0_5_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_0_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_body_0_0_0_5_0_0_0(builder_, level_ + 1);
    // A connective alone is not enough: AND or OR must be followed by an operand, or the pair is
    // rolled back so the loop stops before the dangling connective.
    result_ = result_ && trigger_body_0_0_0_5_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AND | OR
  private static boolean trigger_body_0_0_0_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_0_5_0_0_0")) return false;
    return trigger_body_0_0_0_5_0_0_0_0(builder_, level_ + 1);
  }

  // AND | OR
  private static boolean trigger_body_0_0_0_5_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_0_5_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only AND and OR join the update(...) conditions.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AND);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // trigger_body_0_0_0_5_0_0_1_0_0 | parseSimpleExpression
  private static boolean trigger_body_0_0_0_5_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_0_5_0_0_1")) return false;
    return trigger_body_0_0_0_5_0_0_1_0(builder_, level_ + 1);
  }

  // trigger_body_0_0_0_5_0_0_1_0_0 | parseSimpleExpression
  private static boolean trigger_body_0_0_0_5_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_0_5_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // update(column) must be tried before the general expression, otherwise "update" could be
    // taken as the start of a simple expression and the parenthesised column reference would not
    // be parsed as a column reference.
    result_ = trigger_body_0_0_0_5_0_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // update consumeToken(builder_, ASE_LEFT_PAREN) parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE) consumeToken(builder_, ASE_RIGHT_PAREN)
  private static boolean trigger_body_0_0_0_5_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_0_5_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same update(column) form as at the start of the block, but without the leading IF.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UPDATE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
