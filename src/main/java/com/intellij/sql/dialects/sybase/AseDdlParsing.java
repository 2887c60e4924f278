package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseDdlParsing");

  /* ********************************************************** */
  // ON ... | LOG on_off ... | WITH OVERRIDE | FOR (LOAD|PROXY_UPDATE) | SET alter_database_option (COMMA alter_database_option)*
  static boolean alter_database_instruction(PsiBuilder builder_, int level_) {
    // Every rule starts with recursion_guard_, which returns false once level_ is too deep. Each
    // nested call passes level_ + 1 so that depth is tracked.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction")) return false;
    boolean result_ = false;
    // Alternatives are tried in order, and the first that succeeds wins. Each one begins with a
    // different keyword (ON, LOG, WITH, FOR, SET), so the order does not change which one matches.
    Marker marker_ = builder_.mark();
    result_ = alter_database_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_database_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_database_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_database_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_database_instruction_4(builder_, level_ + 1);
    // Each alternative already rolls back on failure; this outer rollback also restores the
    // builder if every alternative fails, so the caller sees no consumed tokens.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ON (DEFAULT|database_device_reference) size_or_from_to_opt_clause (COMMA database_device_reference size_or_from_to_opt_clause)*
  private static boolean alter_database_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_0")) return false;
    boolean result_ = false;
    // The sequence is all or nothing. If any step after ON fails, rollbackTo undoes the tokens
    // already consumed, including ON itself.
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ON);
    // The first device may be the DEFAULT keyword, but later entries in the comma list must be
    // real device references.
    result_ = result_ && alter_database_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && size_or_from_to_opt_clause(builder_, level_ + 1);
    result_ = result_ && alter_database_instruction_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT|database_device_reference
  private static boolean alter_database_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_0_1")) return false;
    return alter_database_instruction_0_1_0(builder_, level_ + 1);
  }

  // DEFAULT|database_device_reference
  private static boolean alter_database_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DEFAULT is tried before the reference parser, so the keyword is never taken as a device
    // name.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DEFAULT);
    if (!result_) result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA database_device_reference size_or_from_to_opt_clause)*
  private static boolean alter_database_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_0_3")) return false;
    // Records the start offset so the loop can tell whether an iteration actually consumed input;
    // a zero-width match would otherwise loop forever.
    int offset_ = builder_.getCurrentOffset();
    while (alter_database_instruction_0_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // A successful element that advanced nothing is reported through empty_element_parsed_guard_
      // and the loop stops, so a zero-or-more list always ends.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_database_instruction_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always succeeds, even when the next token is not
    // a comma.
    return true;
  }

  // COMMA database_device_reference size_or_from_to_opt_clause
  private static boolean alter_database_instruction_0_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_0_3_0")) return false;
    return alter_database_instruction_0_3_0_0(builder_, level_ + 1);
  }

  // COMMA database_device_reference size_or_from_to_opt_clause
  private static boolean alter_database_instruction_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_0_3_0_0")) return false;
    boolean result_ = false;
    // If a comma is not followed by a device reference and its size clause, the rollback puts the
    // comma back, and the enclosing loop ends with that comma left unconsumed.
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && size_or_from_to_opt_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOG on_off database_device_reference size_or_from_to_opt_clause (COMMA database_device_reference size_or_from_to_opt_clause)*
  private static boolean alter_database_instruction_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LOG);
    // Unlike the ON form, LOG requires on_off before the first device and has no DEFAULT choice.
    result_ = result_ && AseOtherParsing.on_off(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && size_or_from_to_opt_clause(builder_, level_ + 1);
    result_ = result_ && alter_database_instruction_1_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA database_device_reference size_or_from_to_opt_clause)*
  private static boolean alter_database_instruction_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_1_4")) return false;
    // Same progress check as the ON list: an iteration that returns true without moving the offset
    // ends the loop.
    int offset_ = builder_.getCurrentOffset();
    while (alter_database_instruction_1_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_database_instruction_1_4");
        break;
      }
      offset_ = next_offset_;
    }
    // Always true, because a LOG clause with a single device and no trailing comma list is
    // complete.
    return true;
  }

  // COMMA database_device_reference size_or_from_to_opt_clause
  private static boolean alter_database_instruction_1_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_1_4_0")) return false;
    return alter_database_instruction_1_4_0_0(builder_, level_ + 1);
  }

  // COMMA database_device_reference size_or_from_to_opt_clause
  private static boolean alter_database_instruction_1_4_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_1_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && size_or_from_to_opt_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH OVERRIDE
  private static boolean alter_database_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // consumeTokens needs WITH and OVERRIDE in that order. The 0 argument is passed through to
    // consumeTokens unchanged.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR (LOAD|PROXY_UPDATE)
  private static boolean alter_database_instruction_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FOR);
    // FOR alone is not enough; without LOAD or PROXY_UPDATE after it, the marker rolls FOR back.
    result_ = result_ && alter_database_instruction_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOAD|PROXY_UPDATE
  private static boolean alter_database_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_3_1")) return false;
    return alter_database_instruction_3_1_0(builder_, level_ + 1);
  }

  // LOAD|PROXY_UPDATE
  private static boolean alter_database_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Only one keyword is consumed, with LOAD checked first.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PROXY_UPDATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET alter_database_option (COMMA alter_database_option)*
  private static boolean alter_database_instruction_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SET needs at least one option before the optional comma-separated list.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SET);
    result_ = result_ && alter_database_option(builder_, level_ + 1);
    result_ = result_ && alter_database_instruction_4_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA alter_database_option)*
  private static boolean alter_database_instruction_4_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_4_2")) return false;
    // The offset comparison keeps this loop from spinning when an option matches without consuming
    // tokens.
    int offset_ = builder_.getCurrentOffset();
    while (alter_database_instruction_4_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_database_instruction_4_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Always true, so SET followed by a single option parses without any comma list.
    return true;
  }

  // COMMA alter_database_option
  private static boolean alter_database_instruction_4_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_4_2_0")) return false;
    return alter_database_instruction_4_2_0_0(builder_, level_ + 1);
  }

  // COMMA alter_database_option
  private static boolean alter_database_instruction_4_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_4_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A trailing comma with no option after it is rolled back, which leaves the comma for the
    // caller.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && alter_database_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DURABILITY=(NO_RECOVERY|AT_SHUTDOWN|FULL)
  //     | dml_logging_option
  //     | TEMPLATE=(catalog_reference|NULL)
  //     | COMPRESSION=(NONE|ROW|PAGE)
  //     | LOB_COMPRESSION=(OFF|number_string)
  //     | INROW_LOB_LENGTH=number_string
  static boolean alter_database_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option")) return false;
    boolean result_ = false;
    // The options are tried in order. All but dml_logging_option begin with their own keyword
    // followed by ASE_OP_EQ.
    Marker marker_ = builder_.mark();
    result_ = alter_database_option_0(builder_, level_ + 1);
    // dml_logging_option is the only alternative whose first token is not chosen here; it is tried
    // second, after DURABILITY.
    if (!result_) result_ = dml_logging_option(builder_, level_ + 1);
    if (!result_) result_ = alter_database_option_2(builder_, level_ + 1);
    if (!result_) result_ = alter_database_option_3(builder_, level_ + 1);
    if (!result_) result_ = alter_database_option_4(builder_, level_ + 1);
    if (!result_) result_ = alter_database_option_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DURABILITY=(NO_RECOVERY|AT_SHUTDOWN|FULL)
  private static boolean alter_database_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Keyword, then '=', then a value. A missing '=' or an unknown value rolls back the whole
    // option, keyword included.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DURABILITY);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && alter_database_option_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NO_RECOVERY|AT_SHUTDOWN|FULL
  private static boolean alter_database_option_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_0_2")) return false;
    return alter_database_option_0_2_0(builder_, level_ + 1);
  }

  // NO_RECOVERY|AT_SHUTDOWN|FULL
  private static boolean alter_database_option_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NO_RECOVERY, AT_SHUTDOWN and FULL are checked in that order; the first match is consumed.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NO_RECOVERY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_AT_SHUTDOWN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TEMPLATE=(catalog_reference|NULL)
  private static boolean alter_database_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TEMPLATE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && alter_database_option_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // catalog_reference|NULL
  private static boolean alter_database_option_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_2_2")) return false;
    return alter_database_option_2_2_0(builder_, level_ + 1);
  }

  // catalog_reference|NULL
  private static boolean alter_database_option_2_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A catalog reference is tried first, and the NULL token only after that parse fails.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMPRESSION=(NONE|ROW|PAGE)
  private static boolean alter_database_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMPRESSION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && alter_database_option_3_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NONE|ROW|PAGE
  private static boolean alter_database_option_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_3_2")) return false;
    return alter_database_option_3_2_0(builder_, level_ + 1);
  }

  // NONE|ROW|PAGE
  private static boolean alter_database_option_3_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_3_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Only the keywords NONE, ROW or PAGE are accepted after COMPRESSION=.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NONE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ROW);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PAGE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOB_COMPRESSION=(OFF|number_string)
  private static boolean alter_database_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LOB_COMPRESSION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && alter_database_option_4_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OFF|number_string
  private static boolean alter_database_option_4_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_4_2")) return false;
    return alter_database_option_4_2_0(builder_, level_ + 1);
  }

  // OFF|number_string
  private static boolean alter_database_option_4_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_4_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The OFF keyword is checked before number_string.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OFF);
    if (!result_) result_ = AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INROW_LOB_LENGTH=number_string
  private static boolean alter_database_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Only number_string may follow, with no OFF choice as in LOB_COMPRESSION. For example,
    // INROW_LOB_LENGTH=100 matches.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INROW_LOB_LENGTH);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    // If number_string fails, the keyword and '=' are both rolled back, so the option is not
    // consumed at all.
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
