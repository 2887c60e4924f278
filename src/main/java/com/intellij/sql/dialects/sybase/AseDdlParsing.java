package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.LighterASTNode;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.sybase.AseElementTypes.Extra.ASE_LOGIN_REFERENCE;
import static com.intellij.sql.dialects.sybase.AseOtherParsing.true_false;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CATALOG_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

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
  // ALTER DATABASE ID alter_database_instruction *
  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    // Every rule first checks the recursion depth through level_, and returns false when it is too
    // deep rather than overflowing the stack.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    // A cheap check on the first token skips the marker and the error section when the input
    // cannot start this statement.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ takes the result of consuming the leading keywords. From that point the statement is
    // committed and later failures become errors instead of a rollback.
    result_ = consumeTokens(builder_, 2, ASE_ALTER, ASE_DATABASE);
    pinned_ = result_;
    // report_error_ records a missing or bad catalog reference but lets parsing continue, so
    // following instructions still get parsed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // The instruction list runs whenever the statement is pinned, even after a bad reference.
    // result_ stays last so an earlier failure is not hidden by a successful tail.
    result_ = pinned_ && alter_database_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the latest finished node starts where this statement started and its type already counts
    // as ASE_ALTER_DATABASE_STATEMENT, this marker is dropped so the same range is not wrapped
    // twice in one statement node.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_ALTER_DATABASE_STATEMENT)) marker_.drop();
    else {
      // The marker is rolled back only when nothing matched and the statement was never pinned.
      // Once ALTER DATABASE has been consumed, the node is kept even if the rest has errors, so
      // the error stays inside this statement.
      if (!result_ && !pinned_) {
        marker_.rollbackTo();
      }
      else {
        marker_.done(ASE_ALTER_DATABASE_STATEMENT);
      }
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true while pinned tells callers the input is this statement, even if it is broken,
    // so they stop trying other alternatives.
    return result_ || pinned_;
  }

  // alter_database_instruction *
  private static boolean alter_database_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more alter_database_instruction items are read. An empty list still succeeds.
    while (true) {
      if (!alter_database_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an instruction reports success without moving the offset, the loop would never end. The
      // guard stops it here.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_database_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ALTER ENCRYPTION KEY alter_encryption_key_tail
  public static boolean alter_encryption_key_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_statement")) return false;
    // A cheap check on the first token skips the marker and the error section when the input
    // cannot start this statement.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_ALTER, ASE_ENCRYPTION, ASE_KEY);
    pinned_ = result_;
    result_ = result_ && alter_encryption_key_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Same rule as in alter_database_statement: the marker is dropped when a node of a matching
    // type already covers this start offset.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_ALTER_ENCRYPTION_KEY_STATEMENT)) marker_.drop();
    else {
      // Once the leading keywords are consumed, the node is kept and the errors stay inside it
      // rather than being rolled back.
      if (!result_ && !pinned_) {
        marker_.rollbackTo();
      }
      else {
        marker_.done(ASE_ALTER_ENCRYPTION_KEY_STATEMENT);
      }
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_encryption_key_tail_0 | alter_encryption_key_tail_1 | alter_encryption_key_tail_2
  static boolean alter_encryption_key_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. The two branches that begin with
    // a lookahead on "master" or "syb_extpasswdkey" come before the plain key reference branch,
    // because that branch could also accept those words as an ordinary name.
    result_ = alter_encryption_key_tail_0(builder_, level_ + 1);
    if (!result_) result_ = alter_encryption_key_tail_1(builder_, level_ + 1);
    if (!result_) result_ = alter_encryption_key_tail_2(builder_, level_ + 1);
    // On failure the marker is rolled back, so a failed alternative leaves no tokens consumed for
    // the caller.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DUAL? &"master" ID WITH password alter_master_key_instruction
  private static boolean alter_encryption_key_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every step must succeed in sequence. Any failure rolls back to the start of this branch, so
    // the next alternative sees the original position.
    result_ = alter_encryption_key_tail_0_0(builder_, level_ + 1);
    result_ = result_ && alter_encryption_key_tail_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && consumeToken(builder_, ASE_WITH);
    result_ = result_ && password(builder_, level_ + 1);
    result_ = result_ && alter_master_key_instruction(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DUAL?
  private static boolean alter_encryption_key_tail_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_0_0")) return false;
    // DUAL is optional. Its result is ignored and the method always succeeds.
    consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // &"master"
  private static boolean alter_encryption_key_tail_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    // This is a lookahead only. The token text is tested and then rolled back below, so the
    // following key reference still parses the same word as its name.
    result_ = consumeToken(builder_, "master");
    // The rollback happens whether or not the match succeeded, so this predicate never consumes
    // input.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // alter_encryption_key_tail_1_0 ID alter_encryption_key_tail_1_2 alter_encryption_key_tail_1_3
  private static boolean alter_encryption_key_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_encryption_key_tail_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && alter_encryption_key_tail_1_2(builder_, level_ + 1);
    result_ = result_ && alter_encryption_key_tail_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // &"syb_extpasswdkey"
  private static boolean alter_encryption_key_tail_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    // This is a lookahead on the text "syb_extpasswdkey". The rollback below restores the position
    // so the key reference consumes the word itself.
    result_ = consumeToken(builder_, "syb_extpasswdkey");
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // with_static_master_key | {}
  private static boolean alter_encryption_key_tail_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_2")) return false;
    // The static master key clause is optional. This always succeeds whether or not it matched.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // alter_encryption_key_tail_1_3_0
  private static boolean alter_encryption_key_tail_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3")) return false;
    return alter_encryption_key_tail_1_3_0(builder_, level_ + 1);
  }

  // alter_encryption_key_tail_1_3_0_0 | alter_encryption_key_tail_1_3_0_1
  private static boolean alter_encryption_key_tail_1_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REGENERATE KEY is tried first, then MODIFY ENCRYPTION. Exactly one of them is required after
    // the key name in this branch.
    result_ = alter_encryption_key_tail_1_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_encryption_key_tail_1_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REGENERATE KEY alter_encryption_key_tail_1_3_0_0_2
  private static boolean alter_encryption_key_tail_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_encryption_key_tail_1_3_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // {}
  //     | with_static_master_key
  private static boolean alter_encryption_key_tail_1_3_0_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0_0_2")) return false;
    // The trailing clause is optional, so REGENERATE KEY alone is enough.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // MODIFY ENCRYPTION alter_encryption_key_tail_1_3_0_1_2
  private static boolean alter_encryption_key_tail_1_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_encryption_key_tail_1_3_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // {}
  //     | with_static_master_key
  private static boolean alter_encryption_key_tail_1_3_0_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0_1_2")) return false;
    // The trailing clause is optional, so MODIFY ENCRYPTION alone is enough.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // ID alter_key_instruction
  private static boolean alter_encryption_key_tail_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && alter_key_instruction(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_key_instruction_0 | alter_key_instruction_1 | alter_key_instruction_2 | alter_key_instruction_3 | alter_key_instruction_4 | alter_key_instruction_5
  static boolean alter_key_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The six key instructions are tried in order and the first match wins. Each branch rolls back
    // on failure, so later branches start from the same token.
    result_ = alter_key_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AS NOT? DEFAULT
  private static boolean alter_key_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_AS);
    result_ = result_ && alter_key_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT?
  private static boolean alter_key_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_0_1")) return false;
    // NOT is optional, which allows both AS DEFAULT and AS NOT DEFAULT.
    consumeToken(builder_, ASE_NOT);
    return true;
  }

  // alter_key_instruction_1_0 alter_key_instruction_1_1
  private static boolean alter_key_instruction_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_1_0(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_key_instruction_1_0_0
  private static boolean alter_key_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_1_0")) return false;
    return alter_key_instruction_1_0_0(builder_, level_ + 1);
  }

  // alter_key_instruction_1_0_0_0 MASTER
  private static boolean alter_key_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional DUAL is consumed before MASTER. If MASTER is then missing, the rollback also
    // gives back the DUAL token.
    result_ = alter_key_instruction_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_MASTER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DUAL?
  private static boolean alter_key_instruction_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_1_0_0_0")) return false;
    consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // with_static_master_key | {}
  private static boolean alter_key_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_1_1")) return false;
    // The static master key clause is optional, so DUAL MASTER or MASTER alone is accepted.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // REGENERATE KEY alter_key_instruction_2_2
  private static boolean alter_key_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_key_instruction_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // {}
  //     | alter_key_instruction_2_2_0
  private static boolean alter_key_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2")) return false;
    // The WITH clause is optional. When it fails, its own rollback leaves the tokens after
    // REGENERATE KEY untouched.
    alter_key_instruction_2_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH alter_key_instruction_2_2_0_1
  private static boolean alter_key_instruction_2_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && alter_key_instruction_2_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_key_instruction_2_2_0_1_0
  private static boolean alter_key_instruction_2_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1")) return false;
    return alter_key_instruction_2_2_0_1_0(builder_, level_ + 1);
  }

  // alter_key_instruction_2_2_0_1_0_0 | alter_key_instruction_2_2_0_1_0_1
  private static boolean alter_key_instruction_2_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // STATIC KEY is tried before MASTER KEY. Both begin with a different keyword, so the order
    // only decides which branch is tried first.
    result_ = alter_key_instruction_2_2_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_2_2_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STATIC KEY
  private static boolean alter_key_instruction_2_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_STATIC, ASE_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MASTER KEY alter_key_instruction_2_2_0_1_0_1_2
  private static boolean alter_key_instruction_2_2_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MASTER, ASE_KEY);
    result_ = result_ && alter_key_instruction_2_2_0_1_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // {}
  //                   | alter_key_instruction_2_2_0_1_0_1_2_0
  private static boolean alter_key_instruction_2_2_0_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0_1_2")) return false;
    // DUAL_CONTROL is optional after MASTER KEY, so WITH MASTER KEY on its own is complete.
    alter_key_instruction_2_2_0_1_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  // alter_key_instruction_2_2_0_1_0_1_2_0_0 DUAL_CONTROL
  private static boolean alter_key_instruction_2_2_0_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_2_2_0_1_0_1_2_0_0(builder_, level_ + 1);
    // NO is optional, but DUAL_CONTROL is required. If it is missing, the rollback also gives back
    // a consumed NO.
    result_ = result_ && consumeToken(builder_, ASE_DUAL_CONTROL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO?
  private static boolean alter_key_instruction_2_2_0_1_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0_1_2_0_0")) return false;
    // NO is optional. The method always succeeds.
    consumeToken(builder_, ASE_NO);
    return true;
  }

  // with_passwd_clause? (modify_encryption | add_encryption | drop_encryption)
  private static boolean alter_key_instruction_3(PsiBuilder builder_, int level_) {
    // Every rule begins with the util recursion guard, which returns false once level_ grows too
    // deep, so deeply nested input fails instead of overflowing the stack. Each call passes level_
    // + 1 to keep that count accurate.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The password clause is optional and always reports success, so the outcome of this sequence
    // depends only on one of the three encryption forms matching after it.
    result_ = alter_key_instruction_3_0(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // with_passwd_clause?
  private static boolean alter_key_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_0")) return false;
    // Result of with_passwd_clause is ignored on purpose: this is the "?" of the grammar, and any
    // tokens it did consume stay consumed.
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_key_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1")) return false;
    return alter_key_instruction_3_1_0(builder_, level_ + 1);
  }

  // modify encryption ... | add encryption ... | drop encryption for ...
  private static boolean alter_key_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried in order modify, add, drop; each starts with a different keyword, so at most one can
    // consume its leading token, and the rollback below restores the position if none does.
    result_ = alter_key_instruction_3_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<modify>> t<<encryption>> (with ... | for automatic_startup)?
  private static boolean alter_key_instruction_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MODIFY, AseTypes.ASE_ENCRYPTION);
    // The trailing with/for part is optional, so "modify encryption" alone is a complete match.
    result_ = result_ && alter_key_instruction_3_1_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2")) return false;
    alter_key_instruction_3_1_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_key_instruction_3_1_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "with" and "for" start the two alternatives, so trying them in this order cannot shadow one
    // another.
    result_ = alter_key_instruction_3_1_0_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_0_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<with>> (passwd_clause | t<<master>> t<<key>> [t<<no>>? t<<dual_control>>])
  private static boolean alter_key_instruction_3_1_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && alter_key_instruction_3_1_0_0_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_0_1")) return false;
    return alter_key_instruction_3_1_0_0_2_0_0_1_0(builder_, level_ + 1);
  }

  private static boolean alter_key_instruction_3_1_0_0_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // passwd_clause is tried before "master key"; if it fails without consuming, the master key
    // form gets the same starting position.
    result_ = passwd_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_0_2_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<master>> t<<key>> [t<<no>>? t<<dual_control>>]
  private static boolean alter_key_instruction_3_1_0_0_2_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MASTER, AseTypes.ASE_KEY);
    result_ = result_ && alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2")) return false;
    // Dual control part is optional; "with master key" on its own succeeds.
    alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  // t<<no>>? t<<dual_control>>
  private static boolean alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2_0_0(builder_, level_ + 1);
    // "dual_control" is required once this bracket is entered; only "no" before it is optional.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DUAL_CONTROL);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_,
        "alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2_0_0")) return false;
    // Optional "no"; its result is discarded so a missing "no" never fails the rule.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO);
    return true;
  }

  // t<<for>> t<<automatic_startup>>
  private static boolean alter_key_instruction_3_1_0_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<add>> t<<encryption>> with_passwd_clause? t<<for>> t<<user>> user_reference
  //   (t<<for>> [t<<login_association>> | t<<recovery>> | t<<automatic_startup>>])?
  private static boolean alter_key_instruction_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_ADD, AseTypes.ASE_ENCRYPTION);
    result_ = result_ && alter_key_instruction_3_1_0_1_2(builder_, level_ + 1);
    // After the optional password clause, "for user" and a user reference are mandatory; failure
    // in any of these rolls back the whole add form, including the "add encryption" tokens.
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // The trailing "for ..." purpose is optional and this call always returns true.
    result_ = result_ && alter_key_instruction_3_1_0_1_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // with_passwd_clause?
  private static boolean alter_key_instruction_3_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_1_2")) return false;
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_key_instruction_3_1_0_1_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_1_6")) return false;
    alter_key_instruction_3_1_0_1_6_0(builder_, level_ + 1);
    return true;
  }

  // t<<for>> [t<<login_association>> | t<<recovery>> | t<<automatic_startup>>]
  private static boolean alter_key_instruction_3_1_0_1_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_1_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    // Once "for" is consumed, the purpose keyword is still optional because the nested call always
    // returns true, so a bare trailing "for" is accepted.
    result_ = result_ && alter_key_instruction_3_1_0_1_6_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_1_6_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_1_6_0_1")) return false;
    alter_key_instruction_3_1_0_1_6_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_key_instruction_3_1_0_1_6_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_1_6_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At most one purpose keyword; the first that matches wins.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOGIN_ASSOCIATION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RECOVERY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<drop>> t<<encryption>> t<<for>> (t<<user>> user_reference | t<<recovery>> [t<<for>> t<<recovery>>] | [t<<for>> t<<automatic_startup>>])
  //   with_passwd_clause?
  private static boolean alter_key_instruction_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords must appear in sequence; consumeTokens with pin 0 means a partial match
    // fails the rule and the marker rolls the tokens back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_DROP, AseTypes.ASE_ENCRYPTION,
        AseTypes.ASE_FOR);
    result_ = result_ && alter_key_instruction_3_1_0_2_3(builder_, level_ + 1);
    // Always true, so the drop form never fails on its closing password clause.
    result_ = result_ && alter_key_instruction_3_1_0_2_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_2_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3")) return false;
    return alter_key_instruction_3_1_0_2_3_0(builder_, level_ + 1);
  }

  private static boolean alter_key_instruction_3_1_0_2_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters: the third alternative always succeeds, even with nothing consumed, so it must
    // stay last or the user and recovery forms would never be tried.
    result_ = alter_key_instruction_3_1_0_2_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_2_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_2_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<user>> user_reference
  private static boolean alter_key_instruction_3_1_0_2_3_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<recovery>> [t<<for>> t<<recovery>>]
  private static boolean alter_key_instruction_3_1_0_2_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RECOVERY);
    // A second "for recovery" after "recovery" is optional; the inner rule rolls back its own
    // tokens if only "for" is present.
    result_ = result_ && alter_key_instruction_3_1_0_2_3_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_2_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0_1_1")) return false;
    alter_key_instruction_3_1_0_2_3_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // t<<for>> t<<recovery>>
  private static boolean alter_key_instruction_3_1_0_2_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [t<<for>> t<<automatic_startup>>]
  private static boolean alter_key_instruction_3_1_0_2_3_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0_2")) return false;
    // Optional wrapper that returns true whether or not "for automatic_startup" matched; this
    // makes the whole drop-target group able to match zero tokens, so "drop encryption for"
    // followed directly by with_passwd_clause or nothing is accepted.
    alter_key_instruction_3_1_0_2_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // t<<for>> t<<automatic_startup>>
  private static boolean alter_key_instruction_3_1_0_2_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // with_passwd_clause?
  private static boolean alter_key_instruction_3_1_0_2_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_4")) return false;
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // t<<recover>> t<<encryption>> with_passwd_clause
  private static boolean alter_key_instruction_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_RECOVER, AseTypes.ASE_ENCRYPTION);
    // Unlike the other forms, the password clause is required here: its false result fails the
    // rule and undoes "recover encryption".
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<modify>> t<<owner>> user_reference
  private static boolean alter_key_instruction_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MODIFY, AseTypes.ASE_OWNER);
    // The owner must be a user reference; without one the consumed "modify owner" is rolled back.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  static boolean alter_login_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives tried in order; the first success wins and later ones are not attempted. A
    // failure of all four restores the position for the caller.
    result_ = alter_login_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<modify>> login_option+
  private static boolean alter_login_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "modify" must be followed by at least one login option, otherwise the keyword is given back.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MODIFY);
    result_ = result_ && alter_login_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // login_option+
  private static boolean alter_login_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = login_option(builder_, level_ + 1);
    // Offset is taken after the first mandatory option, so the loop compares each later match
    // against the position the previous one ended at.
    int offset_ = builder_.getCurrentOffset();
    // The first login_option is mandatory; further ones repeat until one fails. The offset check
    // below is what keeps a rule that succeeds on zero tokens from looping forever.
    while (result_ && login_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // stop when an option matched without consuming input
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_login_instruction_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }
  /**
   * ADD AUTO ACTIVATED ROLES needs every keyword plus a non-empty role list, or nothing is
   * consumed.
   */
  private static boolean alter_login_instruction_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_ADD, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    result_ = result_ && alter_login_instruction_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1")) return false;
    return alter_login_instruction_2_1_0(builder_, level_ + 1);
  }

  private static boolean alter_login_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The AUTO ACTIVATED ROLES branch is tried first; on failure its marker rolls back, so the
    // login_option branch starts at the token after DROP.
    result_ = alter_login_instruction_2_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_2_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_instruction_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && alter_login_instruction_2_1_0_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_instruction_2_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0_0_3")) return false;
    return alter_login_instruction_2_1_0_0_3_0(builder_, level_ + 1);
  }

  private static boolean alter_login_instruction_2_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL is tried before a role list, so the single token ALL is never parsed as a role name
    // here.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = role_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_instruction_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // At least one login_option is required; the loop then takes as many more as match, so one or
    // more options are accepted.
    result_ = login_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!login_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A repetition that matched without advancing the offset would loop forever; the guard
      // reports it and the loop stops, keeping what was already parsed.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_login_instruction_2_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_instruction_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All five parts are required in order; a failure at any point rolls back the whole WITH
    // PASSWORD clause.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_WITH, ASE_PASSWORD);
    result_ = result_ && password(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_MODIFY, ASE_PASSWORD);
    result_ = result_ && alter_login_instruction_3_5(builder_, level_ + 1);
    result_ = result_ && password(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * IMMEDIATELY is optional, so this always succeeds whether or not the token is present.
   */
  private static boolean alter_login_instruction_3_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_3_5")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_IMMEDIATELY);
    return true;
  }

  /**
   * The four alternatives are tried in order and the first that matches wins; each rolls back its
   * own tokens on failure, so the next starts at the same position.
   */
  static boolean alter_login_profile_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_login_profile_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_AS);
    result_ = result_ && alter_login_profile_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * NOT is optional; this always succeeds, so both AS DEFAULT and AS NOT DEFAULT are accepted.
   */
  private static boolean alter_login_profile_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_NOT);
    return true;
  }

  private static boolean alter_login_profile_instruction_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MODIFY);
    result_ = result_ && alter_login_profile_instruction_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // One or more login_profile_option entries; the loop stops at the first non-matching token or
    // when an entry consumes nothing.
    result_ = login_profile_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_login_profile_instruction_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Same shape as the ADD form in alter_login_instruction: ADD AUTO ACTIVATED ROLES followed by
    // a required role list.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_ADD, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    result_ = result_ && alter_login_profile_instruction_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1")) return false;
    return alter_login_profile_instruction_3_1_0(builder_, level_ + 1);
  }

  private static boolean alter_login_profile_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_login_profile_instruction_3_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_3_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && alter_login_profile_instruction_3_1_0_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_3_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0_0_3")) return false;
    return alter_login_profile_instruction_3_1_0_0_3_0(builder_, level_ + 1);
  }

  private static boolean alter_login_profile_instruction_3_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL is tried before a role list, so the single token ALL is never parsed as a role name
    // here.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = role_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // One or more login_profile_option entries after DROP, with the same empty-match guard as the
    // MODIFY form.
    result_ = login_profile_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_login_profile_instruction_3_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER LOGIN PROFILE login_profile_reference alter_login_profile_instruction
  public static boolean alter_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_statement")) return false;
    // The quick check on ALTER rejects other statements before a marker or error section is
    // opened.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false;;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALTER);
    result_ = result_ && alter_login_profile_statement_1(builder_, level_ + 1);
    // From here on the statement counts as recognised: once ALTER LOGIN PROFILE is consumed, later
    // failures produce an error inside the node instead of a rollback, and the method still
    // returns true.
    pinned_ = result_; // pin = 2
    // A missing or malformed profile reference is reported as an error but does not stop parsing;
    // the instruction is still attempted because pinned_ is true.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
      AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE));
    // The instruction is parsed before result_ is checked, so that after a bad reference the rest
    // of the statement still gets a tree.
    result_ = pinned_ && alter_login_profile_instruction(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If a nested rule already finished a node of this type (or a subtype) at the same start
    // offset, wrapping it again would nest the statement in itself, so the outer marker is
    // dropped.
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_ALTER_LOGIN_PROFILE_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ALTER_LOGIN_PROFILE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even with errors inside, which stops callers from trying
    // other alternatives on input that already began with ALTER LOGIN PROFILE.
    return result_ || pinned_;
  }

  private static boolean alter_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_statement_1")) return false;
    return alter_login_profile_statement_1_0(builder_, level_ + 1);
  }

  // LOGIN PROFILE
  private static boolean alter_login_profile_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_LOGIN, ASE_PROFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER LOGIN login_reference alter_login_instruction
  public static boolean alter_login_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_statement")) return false;
    // The quick check on ALTER rejects other statements before a marker or error section is
    // opened.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false;;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 passed here pins after the second token: once ALTER LOGIN is matched, the statement is
    // committed even if the rest fails.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_ALTER, ASE_LOGIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
      AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE));
    // As in alter_login_profile_statement, the instruction is parsed even after a bad login
    // reference, so the rest of the statement still gets a tree.
    result_ = pinned_ && alter_login_instruction(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_ALTER_LOGIN_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ALTER_LOGIN_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever ALTER LOGIN was matched, so a broken tail shows as errors within this
    // statement instead of letting another rule claim it.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // one of six alternatives, tried in order
  static boolean alter_master_key_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_master_key_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_master_key_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD ENCRYPTION followed by one of two alternatives
  private static boolean alter_master_key_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_master_key_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_ADD, ASE_ENCRYPTION);
    result_ = result_ && alter_master_key_instruction_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_master_key_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2")) return false;
    return alter_master_key_instruction_0_2_0(builder_, level_ + 1);
  }

  private static boolean alter_master_key_instruction_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_master_key_instruction_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_0_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  // Parses ALTER, a target clause, MODIFY and an owner clause into one
  // ASE_ALTER_MODIFY_OWNER_STATEMENT node. Once the target clause matches, the rule is pinned, so
  // it reports success even if MODIFY or the owner clause is missing, and the partial node is kept
  // for error reporting.
  public static boolean alter_modify_owner_statement(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_modify_owner_statement"))
      return false;
    // Cheap lookahead: without a leading ALTER no marker is opened and nothing is consumed, so
    // sibling alternatives can be tried at the same offset.
    if (!nextTokenIs(builder_, ASE_ALTER))
      return false;
    boolean result_ = false,
      pinned_ = false;
    // Remembered so the check below can tell whether the last finished node began exactly where
    // this statement began.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_ALTER);
    result_ = result_ && alter_target_clause(builder_, level_ + 1);
    // The pin point is the second element: after ALTER and the target clause match, later failures
    // no longer roll back the input.
    pinned_ = result_; // pin = 2

    // report_error_ records a missing MODIFY as an error but the pinned branch below still runs,
    // so the owner clause is parsed even when MODIFY is absent.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_MODIFY));
    // pinned_ is tested first so the owner clause is only attempted when the target clause
    // matched; result_ is placed last so that a failed MODIFY still lets modify_owner_clause
    // consume its tokens.
    result_ = pinned_ && modify_owner_clause(builder_, level_ + 1) && result_;
    // Only looked up on full success; a partial match always gets a node of its own.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If a completed node of a type extending this statement already starts at the same offset,
    // wrapping it again would nest a duplicate node, so the marker is dropped instead.
    if (last_ != null && last_.getStartOffset() == start_ &&
      AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_ALTER_MODIFY_OWNER_STATEMENT)) {
      marker_.drop();
    } else if (result_ || pinned_) {
      marker_.done(ASE_ALTER_MODIFY_OWNER_STATEMENT);
    } else {
      // Nothing matched before the pin, so the input is rewound for the caller's other
      // alternatives.
      marker_.rollbackTo();
    }
    // The error section decides recovery from both flags; its return value replaces result_, so
    // the caller sees the section's verdict combined with pinned_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Ordered choice among ADD, DROP, SET and a bare lock_unlock; the first alternative that matches
  // wins and later ones are not tried. No node is created here, since the marker is always dropped
  // or rolled back.
  static boolean alter_role_instruction(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_role_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_role_instruction_1(builder_, level_ + 1);
      if (!result_) {
        result_ = alter_role_instruction_2(builder_, level_ + 1);
        if (!result_) {
          result_ = lock_unlock(builder_, level_ + 1);
        }
      }
    }

    // Each alternative already rewinds itself on failure; this rollback only restores the position
    // in case a partial branch left it moved.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ADD);
    result_ = result_ && alter_role_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_0_1")) return false;
    return alter_role_instruction_0_1_0(builder_, level_ + 1);
  }

  private static boolean alter_role_instruction_0_1_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // exclusive_membership is tried before the password form, so input matching both takes the
    // membership reading.
    result_ = exclusive_membership(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_role_instruction_0_1_0_1(builder_, level_ + 1);
    }

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_0_1_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The password clause is required; the following lock_unlock is optional.
    result_ = passwd_clause(builder_, level_ + 1);
    result_ = result_ && alter_role_instruction_0_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_0_1_0_1_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_0_1_0_1_1")) return false;
    // The result is ignored on purpose: lock_unlock is optional here, so this step always succeeds
    // even when it consumes nothing.
    lock_unlock(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_role_instruction_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DROP);
    result_ = result_ && alter_role_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_1_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1_1")) return false;
    return alter_role_instruction_1_1_0(builder_, level_ + 1);
  }

  private static boolean alter_role_instruction_1_1_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = exclusive_membership(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_role_instruction_1_1_0_1(builder_, level_ + 1);
    }

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_1_1_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike the ADD branch, DROP takes a bare PASSWD token rather than a full password clause.
    result_ = consumeToken(builder_, ASE_PASSWD);
    result_ = result_ && alter_role_instruction_1_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_1_1_0_1_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1_1_0_1_1")) return false;
    // Optional lock_unlock after DROP PASSWD; always succeeds.
    lock_unlock(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_role_instruction_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SET);
    result_ = result_ && alter_role_instruction_2_1(builder_, level_ + 1);
    // SET requires a trailing number after the chosen option; without it the whole SET branch is
    // rolled back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_role_instruction_2_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_2_1")) return false;
    return alter_role_instruction_2_1_0(builder_, level_ + 1);
  }

  private static boolean alter_role_instruction_2_1_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Three alternatives tried in order; the first match decides.
    result_ = alter_role_instruction_2_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_role_instruction_2_1_0_1(builder_, level_ + 1);
      if (!result_) {
        result_ = alter_role_instruction_2_1_0_2(builder_, level_ + 1);
      }
    }

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_0_2_0_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = with_passwd_clause(builder_, level_ + 1);
    // consumeTokens with 0 requires FOR and USER in sequence and has no pin inside, so a lone FOR
    // fails this branch.
    result_ = result_ && consumeTokens(builder_, 0, ASE_FOR, ASE_USER);
    // The user name is parsed as a reference node so it can be resolved like other user names.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && alter_master_key_instruction_0_2_0_0_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_0_2_0_0_4(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0_0_4")) return false;
    // The trailing FOR RECOVERY is optional; the call's result is ignored and this step always
    // succeeds.
    alter_master_key_instruction_0_2_0_0_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_master_key_instruction_0_2_0_0_4_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0_0_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must follow; FOR followed by anything else leaves the input untouched for the
    // caller.
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_0_2_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MODIFY ENCRYPTION must be followed by one of its two forms; otherwise the entire instruction
    // rolls back, including these two tokens.
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_master_key_instruction_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_1_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2")) return false;
    return alter_master_key_instruction_1_2_0(builder_, level_ + 1);
  }

  private static boolean alter_master_key_instruction_1_2_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The password form is tried before FOR AUTOMATIC_STARTUP; both start differently, so order
    // only matters for error recovery.
    result_ = alter_master_key_instruction_1_2_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_master_key_instruction_1_2_0_1(builder_, level_ + 1);
    }

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_1_2_0_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = with_passwd_clause(builder_, level_ + 1);
    result_ = result_ && alter_master_key_instruction_1_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_1_2_0_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0_0_1")) return false;
    // Optional FOR RECOVERY after the password clause; always returns true.
    alter_master_key_instruction_1_2_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_master_key_instruction_1_2_0_0_1_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_1_2_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_DROP, ASE_ENCRYPTION);
    result_ = result_ && alter_master_key_instruction_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_2_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2")) return false;
    return alter_master_key_instruction_2_2_0(builder_, level_ + 1);
  }

  private static boolean alter_master_key_instruction_2_2_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DROP ENCRYPTION requires exactly one FOR target: a user, RECOVERY or AUTOMATIC_STARTUP,
    // tried in that order.
    result_ = alter_master_key_instruction_2_2_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_master_key_instruction_2_2_0_1(builder_, level_ + 1);
      if (!result_) {
        result_ = alter_master_key_instruction_2_2_0_2(builder_, level_ + 1);
      }
    }

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_2_2_0_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_2_2_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_2_2_0_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_3(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REGENERATE KEY may stand alone; the password clause after it is optional.
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_master_key_instruction_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_3_2(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_3_2")) return false;
    // Result ignored so a missing password clause does not fail REGENERATE KEY.
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_master_key_instruction_4(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike REGENERATE KEY, RECOVERY ENCRYPTION requires the password clause.
    result_ = consumeTokens(builder_, 0, ASE_RECOVERY, ASE_ENCRYPTION);
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_master_key_instruction_5(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MODIFY OWNER must name a user; a missing reference rolls back both keywords.
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_OWNER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }
  static final GeneratedParserUtilBase.Parser table_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseDdlParsing.table_option(builder_, level_ + 1);
    }
  };

  // ALTER ROLE ROLE_REFERENCE alter_role_instruction
  public static boolean alter_role_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement")) return false;
    // Cheap lookahead check; every alternative here starts with ALTER, so other tokens are
    // rejected before a marker is created.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both ALTER and ROLE must match before pinning; with ALTER alone the marker rolls back and
    // alter_statement tries its next alternative.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_ALTER, AseTypes.ASE_ROLE);
    pinned_ = result_;
    // report_error_ records an error for a missing role reference without aborting, since the
    // statement is already pinned by ALTER ROLE.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    // The instruction is attempted whenever ALTER ROLE matched, even if the role reference failed,
    // so a missing name still lets the rest of the statement parse; the reference result is
    // combined last so its failure is not lost.
    result_ = pinned_ && alter_role_instruction(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the last completed node starts at this statement's offset and its type extends
    // ASE_ALTER_ROLE_STATEMENT, a child already produced the node, so this marker is dropped
    // rather than wrapping it twice.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_ALTER_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_ALTER_ROLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true once ALTER ROLE was consumed, even when later parts failed, so callers such as
    // alter_statement stop trying other alternatives.
    return result_ || pinned_;
  }

  // PASSWD EXPIRATION
  private static boolean alter_role_instruction_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_instruction_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A zero pin count means no partial match is kept: if either token is missing, the marker
    // rolls back to the position at entry.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_PASSWD, AseTypes.ASE_EXPIRATION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MIN PASSWD LENGTH
  private static boolean alter_role_instruction_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_instruction_2_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MIN, AseTypes.ASE_PASSWD, AseTypes.ASE_LENGTH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX FAILED_LOGINS
  private static boolean alter_role_instruction_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_instruction_2_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MAX, AseTypes.ASE_FAILED_LOGINS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // first matching ALTER ... statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALTER)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_database_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_encryption_key_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_login_profile_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_login_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_modify_owner_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_role_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_thread_pool_statement(builder_, level_ + 1);
    }
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A child that already produced a node extending ASE_ALTER_STATEMENT at the same start offset
    // makes this wrapper redundant, so it is dropped.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(AseTypes.ASE_ALTER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // Tries each ALTER TABLE instruction in order. The ASE_UNPARTITION token and partitioning_clause
  // come last, and the ADD and DROP forms come first.
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "<alter table instruction>" label names what was expected in the error reported when no
    // alternative matches.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_table_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = AseGeneratedParser.with_options_clause(builder_, level_ + 1, table_option_parser_);
    }
    if (!result_) {
      result_ = alter_table_partition_instruction(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNPARTITION);
    }
    if (!result_) {
      result_ = partitioning_clause(builder_, level_ + 1);
    }
    if (result_) {
      marker_.done(AseTypes.ASE_ALTER_TABLE_INSTRUCTION);
    }
    else {
      marker_.rollbackTo();
    }
    // The pinned flag is false here: this node is only kept when one of the alternatives
    // succeeded.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ADD (table_constraint | PARTITION list_or_range_partition_list | column_definition (COMMA column_definition)*)
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ADD);
    pinned_ = result_;
    // After ADD, one of three forms must follow. Failure still returns true through pinned_, so
    // the error stays inside this instruction.
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    return alter_table_instruction_0_1_0(builder_, level_ + 1);
  }

  private static boolean alter_table_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // table_constraint is tried before the column-definition form, so input that could begin
    // either form is read as a constraint first.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_table_instruction_0_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_0_1_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PARTITION list_or_range_partition_list
  private static boolean alter_table_instruction_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A PARTITION keyword after ADD commits to the partition list, so it is never reread as a
    // column definition.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    pinned_ = result_;
    result_ = result_ && list_or_range_partition_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_definition (COMMA column_definition)*
  private static boolean alter_table_instruction_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first column definition pins the list; each later one must be preceded by COMMA.
    result_ = column_definition(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_0_1_0_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Zero or more repetitions, so this always returns true. The offset check stops the loop if an
  // iteration consumes nothing, which prevents an infinite loop on a branch that can match empty
  // input.
  private static boolean alter_table_instruction_0_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_table_instruction_0_1_0_2_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful but empty iteration is reported through empty_element_parsed_guard_ instead
      // of looping forever.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_0_1_0_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean alter_table_instruction_0_1_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_2_1_0")) return false;
    return alter_table_instruction_0_1_0_2_1_0_0(builder_, level_ + 1);
  }

  // COMMA column_definition
  private static boolean alter_table_instruction_0_1_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_2_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // COMMA pins the item: a trailing comma with no column definition still counts as a match and
    // produces an error, rather than being rolled back.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && column_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DROP (CONSTRAINT CONSTRAINT_REFERENCE | PARTITION ... | COLUMN_SHORT_REFERENCE ...)
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP pins the instruction, so a later failure is reported here and the remaining
    // alternatives in alter_table_instruction are not tried.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DROP);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    return alter_table_instruction_1_1_0(builder_, level_ + 1);
  }

  private static boolean alter_table_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CONSTRAINT and PARTITION are checked before the bare column reference, so these keywords are
    // not taken as column names.
    result_ = alter_table_instruction_1_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_table_instruction_1_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_1_1_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONSTRAINT CONSTRAINT_REFERENCE
  private static boolean alter_table_instruction_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CONSTRAINT);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PARTITION PARTITION_REFERENCE (COMMA PARTITION_REFERENCE)*
  private static boolean alter_table_instruction_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    pinned_ = result_;
    // A missing first partition reference is reported, but the comma list is still parsed. The
    // result is combined last so that error is kept.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE));
    result_ = pinned_ && alter_table_instruction_1_1_0_1_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA PARTITION_REFERENCE)*
  private static boolean alter_table_instruction_1_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_table_instruction_1_1_0_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_1_1_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean alter_table_instruction_1_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1_2_0")) return false;
    return alter_table_instruction_1_1_0_1_2_0_0(builder_, level_ + 1);
  }

  // COMMA PARTITION_REFERENCE
  private static boolean alter_table_instruction_1_1_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COLUMN_SHORT_REFERENCE alter_table_instruction_1_1_0_2_1_0*
  private static boolean alter_table_instruction_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A successful column reference pins the branch; the repeated suffix after it may be empty.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_1_1_0_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_table_instruction_1_1_0_2_1_0*
  private static boolean alter_table_instruction_1_1_0_2_1(PsiBuilder builder_, int level_) {
    // Zero or more repetitions with the same no-progress guard as the other loops; this always
    // returns true.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_table_instruction_1_1_0_2_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_1_1_0_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }
  /* ********************************************************** */
  // ASE_COMMA column_short_reference
  private static boolean alter_table_instruction_1_1_0_2_1_0(PsiBuilder builder_, int level_) {
    // Each rule first checks the nesting depth; too deep a recursion makes it fail without
    // consuming any token.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_2_1_0")) return false;
    // This wrapper adds one nesting level and one recursion guard check before the sequence is
    // parsed.
    return alter_table_instruction_1_1_0_2_1_0_0(builder_, level_ + 1);
  }

  // ASE_COMMA column_short_reference
  private static boolean alter_table_instruction_1_1_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_2_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Rollback happens only when nothing was pinned; after the leading comma matched, the marker
    // is dropped and the method returns true even if the reference failed, so the enclosing loop
    // sees progress and the error stays local.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete sequence still counts as success for the caller;
    // exitErrorRecordingSection decides what to report, and returning pinned_ keeps outer
    // alternatives from being retried over already consumed tokens.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_MODIFY alter_table_instruction_2_1
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_MODIFY);
    pinned_ = result_;
    // Whatever follows MODIFY is parsed only after the keyword matched; a failure there is still
    // reported as success here because the keyword pinned the rule.
    result_ = result_ && alter_table_instruction_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // modify_owner_clause | alter_table_instruction_2_1_0_1 | alter_table_instruction_2_1_0_2
  private static boolean alter_table_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1")) return false;
    return alter_table_instruction_2_1_0(builder_, level_ + 1);
  }

  // modify_owner_clause | alter_table_instruction_2_1_0_1 | alter_table_instruction_2_1_0_2
  private static boolean alter_table_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins, so modify_owner_clause takes
    // precedence over the partition form and the column form whenever it matches; reordering them
    // changes which parse is chosen for ambiguous input.
    result_ = modify_owner_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_PARTITION partition_reference alter_table_instruction_2_1_0_1_2 ASE_SET ASE_COMPRESSION alter_table_instruction_2_1_0_1_5
  private static boolean alter_table_instruction_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_PARTITION);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE));
    // Once ASE_PARTITION is pinned, each later step still runs even if an earlier one failed,
    // because pinned_ is tested rather than result_; report_error_ records the failure and the
    // parse goes on, so a broken partition list does not stop the SET COMPRESSION part from being
    // read.
    result_ = pinned_ && report_error_(builder_, alter_table_instruction_2_1_0_1_2(builder_, level_ + 1)) && result_;
    // Passing -1 to consumeTokens makes SET and COMPRESSION a plain token sequence rather than one
    // pinned at a position.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ASE_SET, ASE_COMPRESSION)) && result_;
    result_ = pinned_ && alter_table_instruction_2_1_0_1_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_table_instruction_2_1_0_1_2_0*
  private static boolean alter_table_instruction_2_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions are allowed, so this method always returns true; for example "PARTITION p1,
    // p2" runs the body once for ", p2", and "PARTITION p1" runs it zero times.
    while (true) {
      if (!alter_table_instruction_2_1_0_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration returns true without advancing the offset, the loop would never end; the
      // guard reports the empty match and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_2_1_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ASE_COMMA partition_reference
  private static boolean alter_table_instruction_2_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_1_2_0")) return false;
    return alter_table_instruction_2_1_0_1_2_0_0(builder_, level_ + 1);
  }

  // ASE_COMMA partition_reference
  private static boolean alter_table_instruction_2_1_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_1_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_table_instruction_2_1_0_1_5_0?
  private static boolean alter_table_instruction_2_1_0_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_1_5")) return false;
    // The optional "= NONE|PAGE|ROW" part is ignored when it is missing, so the rule always
    // succeeds; a partial match after ASE_OP_EQ is still reported by the nested pinned rule.
    alter_table_instruction_2_1_0_1_5_0(builder_, level_ + 1);
    return true;
  }

  // ASE_OP_EQ alter_table_instruction_2_1_0_1_5_0_1
  private static boolean alter_table_instruction_2_1_0_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_1_5_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_OP_EQ);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_2_1_0_1_5_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ASE_NONE | ASE_PAGE | ASE_ROW
  private static boolean alter_table_instruction_2_1_0_1_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_1_5_0_1")) return false;
    return alter_table_instruction_2_1_0_1_5_0_1_0(builder_, level_ + 1);
  }

  // ASE_NONE | ASE_PAGE | ASE_ROW
  private static boolean alter_table_instruction_2_1_0_1_5_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_1_5_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one of the three compression keywords is consumed; with none present, the marker
    // rolls back and the rule fails.
    result_ = consumeToken(builder_, ASE_NONE);
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_short_reference alter_table_instruction_2_1_0_2_1
  private static boolean alter_table_instruction_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The column reference itself is the pin here, so this alternative commits as soon as a column
    // name is read.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_2_1_0_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (type_element | column_option | computed_column_option | ASE_DECRYPT)+
  private static boolean alter_table_instruction_2_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is a one-or-more repetition: the first element must match or the whole rule fails and
    // rolls back, and only then are further elements read in the loop.
    result_ = alter_table_instruction_2_1_0_2_1_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_table_instruction_2_1_0_2_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This stops the loop when an element succeeds without consuming input, which would
      // otherwise loop forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_2_1_0_2_1");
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

  // type_element | column_option | computed_column_option | ASE_DECRYPT
  private static boolean alter_table_instruction_2_1_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_2_1_0")) return false;
    return alter_table_instruction_2_1_0_2_1_0_0(builder_, level_ + 1);
  }

  // type_element | column_option | computed_column_option | ASE_DECRYPT
  private static boolean alter_table_instruction_2_1_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1_0_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters here: type_element is tried before the column options, and ASE_DECRYPT is the
    // fallback token; the first alternative that matches consumes input, so later ones are never
    // tried.
    result_ = type_element(builder_, level_ + 1);
    if (!result_) result_ = column_option(builder_, level_ + 1);
    if (!result_) result_ = computed_column_option(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_DECRYPT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_REPLACE column_short_reference alter_table_instruction_3_2
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_REPLACE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // After ASE_REPLACE is pinned, the default clause is still parsed even if the column reference
    // failed, so later tokens get a structure.
    result_ = pinned_ && alter_table_instruction_3_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // default_constraint_definition | decrypt_default | ASE_DROP ASE_DECRYPT_DEFAULT
  private static boolean alter_table_instruction_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_2")) return false;
    return alter_table_instruction_3_2_0(builder_, level_ + 1);
  }

  // default_constraint_definition | decrypt_default | ASE_DROP ASE_DECRYPT_DEFAULT
  private static boolean alter_table_instruction_3_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = decrypt_default(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_DROP ASE_DECRYPT_DEFAULT
  private static boolean alter_table_instruction_3_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_2_0_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin index 1 means the sequence counts as committed once ASE_DROP has matched, so a missing
    // ASE_DECRYPT_DEFAULT is reported as an error instead of falling back to other alternatives.
    result_ = consumeTokens(builder_, 1, ASE_DROP, ASE_DECRYPT_DEFAULT);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ASE_LOCK alter_table_instruction_4_1
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LOCK);
    pinned_ = result_;
    // The lock scheme is one of three keywords; once LOCK matched, a missing or unknown scheme
    // leaves the rule pinned.
    result_ = result_ && alter_table_instruction_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // allpages | datarows | datapages
  private static boolean alter_table_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1")) return false;
    return alter_table_instruction_4_1_0(builder_, level_ + 1);
  }

  // allpages | datarows | datapages
  private static boolean alter_table_instruction_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ALLPAGES);
    if (!result_) result_ = consumeToken(builder_, ASE_DATAROWS);
    if (!result_) result_ = consumeToken(builder_, ASE_DATAPAGES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_SET table_option alter_table_instruction_5_2
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_SET);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_option(builder_, level_ + 1));
    // Further comma-separated table options follow the first one; the list may be empty, so "SET
    // opt" alone is accepted.
    result_ = pinned_ && alter_table_instruction_5_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_table_instruction_5_2_0*
  private static boolean alter_table_instruction_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each iteration expects ", table_option"; a comma followed by a bad option is still
      // consumed and reported by the nested pinned rule.
      if (!alter_table_instruction_5_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_5_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // alter_table_instruction_5_2_0_0
  private static boolean alter_table_instruction_5_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0")) return false;
    return alter_table_instruction_5_2_0_0(builder_, level_ + 1);
  }

  // ASE_COMMA table_option
  private static boolean alter_table_instruction_5_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && table_option(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  /**
   * One shared stateless instance. Each call passes in the builder and level, so it can be reused
   * across parses.
   */
  static final GeneratedParserUtilBase.Parser alter_thread_pool_statement_4_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_thread_pool_statement_4_0(builder_, level_ + 1);
    }
  };

  static boolean alter_table_partition_instruction(PsiBuilder builder_, int level_) {
    // The recursion guard caps nesting depth and fails the rule rather than overflowing the stack.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_partition_instruction")) return false;
    // This cheap lookahead skips marker creation when the next token cannot start the rule.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    // PARTITION must be followed by a number. Otherwise the keyword is un-consumed and the rule
    // fails.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both ALTER and TABLE must match before the statement counts as pinned.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_ALTER, AseTypes.ASE_TABLE);
    pinned_ = result_; // pin = 2
    // report_error_ records a missing table reference without stopping the parse. The result then
    // turns false, but parsing goes on.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The instruction list is parsed whenever the head was pinned, even if the table reference
    // failed. The "&& result_" at the end keeps an earlier failure from being hidden by a later
    // success.
    result_ = pinned_ && alter_table_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the last completed node starts at this statement's offset and its type extends the
    // statement type, the marker is dropped. This keeps the same span from being wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_ALTER_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_ALTER_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true once pinned stops callers from trying other alternatives over this input,
    // even when the statement body failed.
    return result_ || pinned_;
  }

  private static boolean alter_table_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Requires one or more instructions. Further ones are taken greedily until one fails.
    while (result_ && alter_table_instruction(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An instruction that succeeds without moving the offset would loop forever, so the guard
      // reports it and the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean alter_target_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_target_clause_0(builder_, level_ + 1);
    // The alternatives are tried in order and the first match wins. Each one rolls back its own
    // tokens on failure, so the next starts at the same position.
    if (!result_) result_ = alter_target_clause_1(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_2(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_3(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_4(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_5(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_6(builder_, level_ + 1);
    // Rolls back only when none of the seven alternatives matched.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VIEW);
    // Each target kind pairs a keyword with its own reference element type. A keyword with no
    // valid reference makes that alternative fail.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCEDURE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FUNCTION);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RULE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TYPE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean alter_thread_pool_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ copies the whole result of consumeTokens, so the statement counts as committed only
    // when that call succeeds.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_ALTER, AseTypes.ASE_THREAD, AseTypes.ASE_POOL);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE));
    // The options clause is parsed through the shared static parser instance, which adds one
    // nesting level for each option.
    result_ = pinned_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, alter_thread_pool_statement_4_0_parser_) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_ALTER_THREAD_POOL_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Reached when the statement succeeded, or when it failed after the pin. Both cases produce
      // an ASE_ALTER_THREAD_POOL_STATEMENT node.
      marker_.done(AseTypes.ASE_ALTER_THREAD_POOL_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean alter_thread_pool_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement_4_0")) return false;
    return alter_thread_pool_statement_4_0_0(builder_, level_ + 1);
  }

  private static boolean alter_thread_pool_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_thread_pool_statement_4_0_0_0(builder_, level_ + 1);
    // When the POOL NAME form fails, the same position is retried as a generic thread pool option.
    if (!result_) result_ = thread_pool_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_thread_pool_statement_4_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement_4_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A pin argument of 0 passed to consumeTokens. The result still needs every token, then "="
    // and a string, or the whole option rolls back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_POOL, AseTypes.ASE_NAME);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean as_predicate_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "as_predicate_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    // The marker is dropped rather than done, so AS and the identifier attach directly to the
    // enclosing node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AUTHORIZATION);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // A lone AUTHORIZATION with no user reference is still kept, since the keyword pins the
    // clause.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECK);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN));
    // The expression is attempted even when the left paren is missing, so a mistyped paren still
    // yields a parsed expression and a reported error.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    // Because of "&& result_", a missing left paren keeps the clause failed even if the closing
    // paren is found.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Bail out early only when the next token is neither CHECK nor CONSTRAINT and replaceVariants
    // returns true. Otherwise parsing goes on, so a CHECK without a CONSTRAINT name can still
    // match.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CHECK) && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CONSTRAINT) &&
        AseGeneratedParserUtil.replaceVariants(builder_, 2, "<check constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<check constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // The pin is set only after the name and the CHECK clause both succeed. A failure in either of
    // them rolls back the whole definition.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_CHECK_CONSTRAINT_DEFINITION);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Reuse an identifier node of a compatible type that starts here instead of wrapping it again
    // in an alias node.
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(AseTypes.ASE_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // Passes false for pinned, so a failed alias is never committed. The failure reaches the
    // caller, which reports it through report_error_.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The first alias is mandatory after the left paren. The remaining aliases come from
    // column_alias_list_2.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // The tail is parsed even if the first alias failed, as long as the paren pinned the list.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more repetitions. The loop stops at the first failure or when no input was consumed.
    while (column_alias_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Always succeeds, because an empty tail is valid.
    return true;
  }

  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    return column_alias_list_2_0_0(builder_, level_ + 1);
  }

  /**
   * Shared delegate handed to with_options_clause so each option inside the WITH list is parsed as
   * key_option one nesting level deeper.
   */
  static final GeneratedParserUtilBase.Parser key_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return key_option(builder_, level_ + 1);
    }
  };

  // COMMA column_alias_definition
  private static boolean column_alias_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_COMMA);
    // The comma pins this sequence: once it is consumed, a missing or broken
    // column_alias_definition is reported as an error here instead of rolling back, so the
    // caller's list loop keeps going.
    pinned_ = result_;
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!(result_) && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned even if the definition failed lets error recovery continue past a
    // dangling comma rather than dropping the whole alias list.
    return result_ || pinned_;
  }

  // default_constraint_definition
  // | identity_constraint_definition
  // | column_nullable_constraint_definition
  // | column_not_null_constraint_definition
  // | check_constraint_definition
  // | column_unique_constraint_definition
  // | column_primary_key_definition
  // | column_foreign_key_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first success wins, so NULL is handled before
    // NOT NULL and the nullable rule never sees a leading NOT.
    result_ = default_constraint_definition(builder_, level_ + 1);
    if (!result_) {
      result_ = identity_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    }
    // column_not_null_constraint_definition must stay ahead of column_limited_option (tried later
    // in column_option) so that NOT NULL is not read as a failed NOT COMPRESSED.
    if (!result_) {
      result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = check_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_unique_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_primary_key_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_foreign_key_definition(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier (computed_column_clause | type_element column_option*)
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "<column definition>" label becomes the expected item in error messages when no column
    // can be parsed at this position.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_definition_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(ASE_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule is never pinned, so a failed column definition returns false and leaves no node
    // behind.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (computed_column_clause | type_element column_option*)
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1")) return false;
    return column_definition_1_0(builder_, level_ + 1);
  }

  private static boolean column_definition_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A computed column is tried before a typed column; if it fails, the marker rolls the input
    // back so type_element starts from the same position.
    result_ = computed_column_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = column_definition_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // type_element column_option*
  private static boolean column_definition_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = type_element(builder_, level_ + 1);
    result_ = result_ && column_definition_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_option*
  private static boolean column_definition_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1_0_1_1")) return false;
    // Tracks the offset so a column_option that succeeds without consuming input cannot loop
    // forever; empty_element_parsed_guard_ reports the case and the loop stops.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_definition_1_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero options is valid, so this always succeeds, even with no column_option at all.
    return true;
  }

  /* ********************************************************** */
  // constraint_name foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    // Fast fail only when neither CONSTRAINT nor REFERENCES starts the input; replaceVariants
    // records the rule name as the expected item for completion and error messages before
    // rejecting.
    if (!nextTokenIs(builder_, ASE_CONSTRAINT) && !nextTokenIs(builder_, ASE_REFERENCES) && replaceVariants(builder_, 2, "<column foreign key definition>")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column foreign key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    if (result_) {
      marker_.done(ASE_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // column_key_definition_tail_0? column_key_definition_tail_1? column_key_definition_tail_2?
  static boolean column_key_definition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every tail part is optional and always returns true, so the whole tail matches even on empty
    // input; the rollback branch is reached only through a recursion guard failure.
    result_ = column_key_definition_tail_0(builder_, level_ + 1);
    result_ = result_ && column_key_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && column_key_definition_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_key_definition_tail_0_0?
  private static boolean column_key_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_0")) return false;
    // The result is ignored because CLUSTERED or NONCLUSTERED is optional; a miss leaves the input
    // untouched through the inner rollback.
    column_key_definition_tail_0_0(builder_, level_ + 1);
    return true;
  }

  // CLUSTERED | NONCLUSTERED
  private static boolean column_key_definition_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CLUSTERED);
    if (!result_) {
      result_ = consumeToken(builder_, ASE_NONCLUSTERED);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_key_definition_tail_1_0?
  private static boolean column_key_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_1")) return false;
    column_key_definition_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean column_key_definition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ASC);
    if (!result_) {
      result_ = consumeToken(builder_, ASE_DESC);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<with_options_clause key_option>>?
  private static boolean column_key_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_2")) return false;
    // The WITH options clause is optional; its result is ignored and this step always succeeds.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, key_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // ENCRYPT (WITH key_reference)?
  //                                      | OFF ROW
  //                                      | IN ROW length_definition?
  //                                      | NOT COMPRESSED
  //                                      | COMPRESSED EQ number
  public static boolean column_limited_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column limited option>");
    // Alternatives are tried in order. NOT COMPRESSED and COMPRESSED EQ number start with
    // different tokens, so their order does not matter, but each one rolls back fully on a partial
    // match.
    result_ = column_limited_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = column_limited_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_limited_option_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_limited_option_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_limited_option_4(builder_, level_ + 1);
    }
    if (result_) {
      marker_.done(ASE_COLUMN_LIMITED_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ENCRYPT (WITH key_reference)?
  private static boolean column_limited_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ENCRYPT);
    // ENCRYPT alone is accepted, because the WITH key_reference part is optional.
    result_ = result_ && column_limited_option_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (WITH key_reference)?
  private static boolean column_limited_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_0_1")) return false;
    column_limited_option_0_1_0(builder_, level_ + 1);
    return true;
  }

  // (WITH key_reference)
  private static boolean column_limited_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    // The key is parsed as a reference of type ASE_KEY_REFERENCE so it can be resolved, not kept
    // as a plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OFF ROW
  private static boolean column_limited_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means no partial commit: OFF without ROW fails and rolls back cleanly.
    result_ = consumeTokens(builder_, 0, ASE_OFF, ASE_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IN ROW length_definition?
  private static boolean column_limited_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_IN, ASE_ROW);
    result_ = result_ && column_limited_option_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean column_limited_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_2_2")) return false;
    // An IN ROW clause may appear without a length; the optional length_definition result is
    // ignored.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // NOT COMPRESSED
  private static boolean column_limited_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_NOT, ASE_COMPRESSED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMPRESSED EQ number
  private static boolean column_limited_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMPRESSED);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // COMPRESSED needs both EQ and a number; COMPRESSED = with no number fails and rolls back the
    // whole option.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // NOT NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ASE_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin value 2 means the match commits only after both NOT and NULL are consumed; a lone
    // NOT (for example NOT COMPRESSED) fails without pinning so column_limited_option can still
    // try it.
    result_ = consumeTokens(builder_, 2, ASE_NOT, ASE_NULL);
    // Pinning after NOT NULL means errors after this point stay inside this node rather than
    // rolling back into other alternatives.
    pinned_ = result_;
    if (!(result_) && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // NULL
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ASE_NULL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // No pin is set here; NULL is a single token, so success alone decides whether the node is
    // completed.
    result_ = consumeToken(builder_, ASE_NULL);
    if (!(result_) && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_constraint
  //                                | decrypt_default
  //                                | column_limited_option
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Constraints are tried before decrypt_default and limited options, so any keyword both could
    // accept goes to column_constraint first.
    result_ = column_constraint(builder_, level_ + 1);
    if (!result_) {
      result_ = decrypt_default(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_limited_option(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY column_key_definition_tail
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!nextTokenIs(builder_, ASE_CONSTRAINT) && !nextTokenIs(builder_, ASE_PRIMARY) && replaceVariants(builder_, 2, "<column primary key definition>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // Pin value 1 commits as soon as PRIMARY is seen, so PRIMARY without KEY is reported as an
    // error inside this node instead of trying the next column_constraint alternative.
    result_ = result_ && consumeTokens(builder_, 1, ASE_PRIMARY, ASE_KEY);
    // From here on the rule is committed; a bad tail still yields an
    // ASE_COLUMN_PRIMARY_KEY_DEFINITION node, marked done below with the error recorded.
    pinned_ = result_;
    result_ = result_ && column_key_definition_tail(builder_, level_ + 1);
    if (!(result_) && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name UNIQUE column_key_definition_tail
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ASE_CONSTRAINT) && !nextTokenIs(builder_, ASE_UNIQUE) && replaceVariants(builder_, 2, "<column unique constraint definition>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column unique constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_UNIQUE);
    // Pinned on UNIQUE, so text after it that does not form a valid tail is reported within the
    // unique constraint node rather than rolled back.
    pinned_ = result_;
    result_ = result_ && column_key_definition_tail(builder_, level_ + 1);
    if (!(result_) && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // command_0 | command_1 | command_2
  static boolean command(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first command alternative that succeeds wins; if all fail, the marker rewinds the input
    // to where this rule began.
    result_ = command_0(builder_, level_ + 1);
    if (!result_) {
      result_ = command_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = command_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE (DATABASE|DEFAULT|PROCEDURE|RULE|TABLE|VIEW|ENCRYPTION KEY)
  private static boolean command_0(PsiBuilder builder_, int level_) {
    // Every rule guards its depth first. Past the limit it fails at once and leaves the builder
    // untouched.
    if (!recursion_guard_(builder_, level_, "command_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_CREATE);
    pinned_ = result_;
    result_ = result_ && command_0_1(builder_, level_ + 1);
    // Once CREATE is consumed the rule is pinned. A missing or wrong keyword after it leaves the
    // partial parse and its error in place rather than rolling back, so another alternative cannot
    // reclaim the CREATE.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when its tail failed, so callers treat a malformed
    // "CREATE ..." as this rule's statement.
    return result_ || pinned_;
  }

  // DATABASE|DEFAULT|PROCEDURE|RULE|TABLE|VIEW|ENCRYPTION KEY
  private static boolean command_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_0_1")) return false;
    return command_0_1_0(builder_, level_ + 1);
  }

  // DATABASE|DEFAULT|PROCEDURE|RULE|TABLE|VIEW|ENCRYPTION KEY
  private static boolean command_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Keywords are tried in order. The first token that matches wins, and the ENCRYPTION KEY pair
    // comes last because it needs two tokens.
    result_ = consumeToken(builder_, ASE_DATABASE);
    if (!result_) result_ = consumeToken(builder_, ASE_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, ASE_PROCEDURE);
    if (!result_) result_ = consumeToken(builder_, ASE_RULE);
    if (!result_) result_ = consumeToken(builder_, ASE_TABLE);
    if (!result_) result_ = consumeToken(builder_, ASE_VIEW);
    if (!result_) result_ = command_0_1_0_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ENCRYPTION KEY
  private static boolean command_0_1_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_0_1_0_6")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin argument of 1 pins on ENCRYPTION alone. "CREATE ENCRYPTION" followed by a token
    // other than KEY is therefore still claimed here, with an error for the missing KEY.
    result_ = consumeTokens(builder_, 1, ASE_ENCRYPTION, ASE_KEY);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET (PROXY|TRACING|SESSION AUTHORIZATION)
  private static boolean command_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_SET);
    // The rule pins on SET, so an unknown word after SET is reported here and not handed to other
    // SET rules.
    pinned_ = result_;
    result_ = result_ && command_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PROXY|TRACING|SESSION AUTHORIZATION
  private static boolean command_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_1_1")) return false;
    return command_1_1_0(builder_, level_ + 1);
  }

  // PROXY|TRACING|SESSION AUTHORIZATION
  private static boolean command_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PROXY);
    if (!result_) result_ = consumeToken(builder_, ASE_TRACING);
    if (!result_) result_ = command_1_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SESSION AUTHORIZATION
  private static boolean command_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_1_1_0_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // "SESSION" alone pins, the same way as the ENCRYPTION KEY pair.
    result_ = consumeTokens(builder_, 1, ASE_SESSION, ASE_AUTHORIZATION);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DBCC dbcc_command dbcc_command_target_option?
  private static boolean command_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DBCC);
    pinned_ = result_;
    // A failed dbcc_command is recorded as an error, but parsing goes on because DBCC already
    // pinned the rule.
    result_ = result_ && report_error_(builder_, dbcc_command(builder_, level_ + 1));
    // pinned_ is tested before result_, so the optional target option is still parsed after a
    // broken dbcc_command. This lets recovery continue past the error. Swapping the operands would
    // skip it.
    result_ = pinned_ && command_2_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // dbcc_command_target_option?
  private static boolean command_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_2_2")) return false;
    // The result is ignored because the target option is optional. The rule succeeds whether or
    // not anything was consumed.
    dbcc_command_target_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // command (',' command)*
  static boolean command_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The list pins on its first command, so a trailing "," with nothing valid after it becomes an
    // error inside the list.
    result_ = command(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && command_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' command)*
  private static boolean command_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list_1")) return false;
    // The loop records the offset before each item so it can detect an item that matched without
    // consuming input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!command_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful item that did not move the offset would repeat forever. The guard reports it
      // and leaves the loop, so an empty match ends the list.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "command_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this part always succeeds.
    return true;
  }

  // ',' command
  private static boolean command_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list_1_0")) return false;
    return command_list_1_0_0(builder_, level_ + 1);
  }

  // ',' command
  private static boolean command_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins each item. "a, <garbage>" keeps the comma and reports the missing command
    // instead of ending the list before the comma.
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && command(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (COMPUTE | AS) expression computed_column_option*
  static boolean computed_column_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause")) return false;
    // This is a cheap look at the next token: only AS or COMPUTE can start the clause, so nothing
    // is marked otherwise.
    if (!nextTokenIs(builder_, ASE_AS) && !nextTokenIs(builder_, ASE_COMPUTE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = computed_column_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    // The expression is parsed with priority 0, the loosest level, so the whole expression after
    // COMPUTE or AS belongs to the column.
    result_ = result_ && report_error_(builder_,
      parseSimpleExpression(builder_, level_ + 1, 0));
    // The options loop still runs after a bad expression so that trailing MATERIALIZED or NOT
    // tokens are consumed rather than left dangling.
    result_ = pinned_ && computed_column_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COMPUTE | AS
  private static boolean computed_column_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause_0")) return false;
    return computed_column_clause_0_0(builder_, level_ + 1);
  }

  // COMPUTE | AS
  private static boolean computed_column_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMPUTE);
    if (!result_) result_ = consumeToken(builder_, ASE_AS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // computed_column_option*
  private static boolean computed_column_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!computed_column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "computed_column_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // MATERIALIZED | NOT (COMPRESSED | MATERIALIZED)
  static boolean computed_column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option")) return false;
    // Only MATERIALIZED or NOT can start an option. Anything else fails here without creating a
    // marker.
    if (!nextTokenIs(builder_, ASE_MATERIALIZED) && !nextTokenIs(builder_, ASE_NOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_MATERIALIZED);
    if (!result_) result_ = computed_column_option_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT (COMPRESSED | MATERIALIZED)
  private static boolean computed_column_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_NOT);
    // A bare NOT not followed by COMPRESSED or MATERIALIZED is rolled back completely. It is not
    // pinned, so the NOT stays available to the caller.
    result_ = result_ && computed_column_option_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMPRESSED | MATERIALIZED
  private static boolean computed_column_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option_1_1")) return false;
    return computed_column_option_1_1_0(builder_, level_ + 1);
  }

  // COMPRESSED | MATERIALIZED
  private static boolean computed_column_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMPRESSED);
    if (!result_) result_ = consumeToken(builder_, ASE_MATERIALIZED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (CONSTRAINT constraint_name_condition constraint_reference)?
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // CONSTRAINT ... is optional. This always returns true, even when constraint_name_0 reported a
    // pinned error.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_CONSTRAINT);
    pinned_ = result_;
    // The name must not be one of the constraint-kind keywords. Without this check, "CONSTRAINT
    // PRIMARY KEY" would read PRIMARY as the constraint's name.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    // The reference is only attempted when the lookahead passed. After CONSTRAINT the rule is
    // pinned, so a missing name is reported but the keyword stays consumed.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(
  //                                   CHECK
  //                                                                 | FOREIGN
  //                                                                 | PRIMARY
  //                                                                 | REFERENCES
  //                                                                 | UNIQUE
  //                                                           )
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead. It succeeds when none of the keywords follow.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // The marker is rolled back unconditionally, so this check never consumes tokens, whatever the
    // result.
    marker_.rollbackTo();
    // The pinned flag is false, so a failed check is never treated as a pinned success.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // CHECK
  //                                                                 | FOREIGN
  //                                                                 | PRIMARY
  //                                                                 | REFERENCES
  //                                                                 | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    return constraint_name_condition_0_0(builder_, level_ + 1);
  }

  // CHECK
  //                                                                 | FOREIGN
  //                                                                 | PRIMARY
  //                                                                 | REFERENCES
  //                                                                 | UNIQUE
  private static boolean constraint_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The set checked here decides which words cannot be taken as constraint names. Adding a
    // keyword to it forbids that word as a name.
    result_ = consumeToken(builder_, ASE_CHECK);
    if (!result_) result_ = consumeToken(builder_, ASE_FOREIGN);
    if (!result_) result_ = consumeToken(builder_, ASE_PRIMARY);
    if (!result_) result_ = consumeToken(builder_, ASE_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, ASE_UNIQUE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE ARCHIVE DATABASE catalog_reference create_archive_database_statement_4_0?
  //       WITH SCRATCH_DATABASE '=' catalog_reference
  public static boolean create_archive_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_archive_database_statement")) return false;
    // The rule fails fast unless the next token is CREATE, before any marker or error section is
    // opened.
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    // The start offset is kept to spot a node that a nested rule already completed at the same
    // position.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The three keywords are matched without pinning, so "CREATE DATABASE" or "CREATE TABLE" rolls
    // back cleanly for other rules.
    result_ = consumeTokens(builder_, 0, ASE_CREATE, ASE_ARCHIVE, ASE_DATABASE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // The pin sits after the catalog reference, the fourth element. From that point on, any
    // failure is kept as an error inside this statement.
    pinned_ = result_; // pin = 4
    result_ = result_ && report_error_(builder_, create_archive_database_statement_4(builder_, level_ + 1));
    // Each later step runs only when pinned and is reported independently. One missing piece, such
    // as WITH, does not stop the following steps from being tried.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ASE_WITH, ASE_SCRATCH_DATABASE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE) && result_;
    // The latest finished node is only looked up on full success.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If a node of this type, or one extending it, already starts at the same offset, the outer
    // marker is dropped. This avoids wrapping the statement twice.
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), ASE_CREATE_ARCHIVE_DATABASE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_CREATE_ARCHIVE_DATABASE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_archive_database_statement_4_0?
  private static boolean create_archive_database_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_archive_database_statement_4")) return false;
    // The part it calls is optional, so its result is ignored and this always succeeds.
    create_archive_database_statement_4_0(builder_, level_ + 1);
    return true;
  }
  // 'on' database_device_reference opt_size_clause (',' database_device_reference opt_size_clause)*
  private static boolean create_archive_database_statement_4_0(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once the nesting level passes the builder's limit, so
    // deeply nested input fails this rule instead of overflowing the stack.
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    result_ = result_ && create_archive_database_statement_4_0_3(builder_, level_ + 1);
    // A failure anywhere after 'on' rewinds to before 'on', so a partial device list is not kept.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' database_device_reference opt_size_clause)*
  private static boolean create_archive_database_statement_4_0_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3")) return false;
    // Loop guard for zero-width matches: if an iteration succeeds without moving the offset, the
    // loop would never end, so the guard reports it and the loop stops. The rule returns true even
    // with no repetitions, which makes the list optional.
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if(!create_archive_database_statement_4_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_archive_database_statement_4_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' database_device_reference opt_size_clause
  private static boolean create_archive_database_statement_4_0_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3_0")) return false;
    return create_archive_database_statement_4_0_3_0_0(builder_, level_ + 1);
  }

  // ',' database_device_reference opt_size_clause
  private static boolean create_archive_database_statement_4_0_3_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'create' create_database_statement_1 catalog_reference create_database_statement_3
  public static boolean create_database_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) return false;
    // A cheap first-token check stops the rule before any marker or error section is opened when
    // the input does not begin with 'create'.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_database_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // The pin point: once 'create', the database flags, 'database' and the catalog reference have
    // matched, the statement is committed, and a failure in the trailing options still yields an
    // ASE_CREATE_DATABASE_STATEMENT node with an error instead of a rollback.
    pinned_ = result_;
    result_ = result_ && create_database_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Reuse rather than wrap: if the most recent completed node starts at this statement's offset
    // and its type extends ASE_CREATE_DATABASE_STATEMENT, a nested rule already produced the whole
    // node, so the outer marker is dropped to avoid wrapping a node in a second node of the same
    // kind.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_DATABASE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_DATABASE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells the caller this alternative owned the input even if it is
    // incomplete, which stops it from trying other 'create' statements over a partial parse.
    return result_ || pinned_;
  }

  // create_database_statement_1_0
  private static boolean create_database_statement_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1")) return false;
    return create_database_statement_1_0(builder_, level_ + 1);
  }

  // create_database_statement_1_0_0 'database'
  private static boolean create_database_statement_1_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_database_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATABASE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // database_flag*
  private static boolean create_database_statement_1_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1_0_0")) return false;
    // The same zero-width guard applies here; an empty flag list is allowed, so 'create database'
    // with no flags passes.
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if(!database_flag(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_database_statement_1_0_0");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // database_option*
  private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) return false;
    // An empty option list is allowed. The loop stops on the first option that fails or does not
    // advance.
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if(!database_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_database_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // 'create' 'default' default_reference 'as' simple_expression
  public static boolean create_default_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_default_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_DEFAULT);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    pinned_ = result_;
    // report_error_ records a missing 'as' but does not stop the chain, because the statement is
    // already pinned on the default reference.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS));
    // Here pinned_ is tested first and result_ last so that simple_expression is still parsed
    // after a missing 'as' has been reported; with result_ first, one missing keyword would leave
    // the expression unparsed.
    result_ = pinned_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_DEFAULT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_DEFAULT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'create' 'encryption' 'key' create_encryption_key_statement_3
  public static boolean create_encryption_key_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_ENCRYPTION, AseTypes.ASE_KEY);
    result_ = result_ && create_encryption_key_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_ENCRYPTION_KEY_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_ENCRYPTION_KEY_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // pinned_ is never set in this rule, so a failed key clause rolls back the whole statement,
    // including 'create encryption key'.
    return result_ || pinned_;
  }

  // create_encryption_key_statement_3_0
  private static boolean create_encryption_key_statement_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3")) return false;
    return create_encryption_key_statement_3_0(builder_, level_ + 1);
  }

  // create_encryption_key_statement_3_0_0
  // | create_encryption_key_statement_3_0_1
  // | create_encryption_key_statement_3_0_2
  private static boolean create_encryption_key_statement_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_encryption_key_statement_3_0_0(builder_, level_ + 1);
    // Alternatives are tried in order and the first match wins. The 'master' branch must come
    // before the generic key_reference branch, because that branch would also accept the same key
    // name with no lookahead check.
    if (!result_) result_ = create_encryption_key_statement_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement_3_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'dual'? &'master' key_reference ('for' 'aes')? with_passwd_clause
  private static boolean create_encryption_key_statement_3_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_encryption_key_statement_3_0_0_0(builder_, level_ + 1);
    result_ = result_ && create_encryption_key_statement_3_0_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_0_0_3(builder_, level_ + 1);
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'dual'?
  private static boolean create_encryption_key_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0_0")) return false;
    // The result is ignored on purpose: 'dual' is optional, so the step always succeeds whether or
    // not the token is there.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DUAL);
    return true;
  }

  // &('master')
  private static boolean create_encryption_key_statement_3_0_0_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "_SECTION_AND_" section marks this as a predicate, so a failed peek does not leave a
    // parse error in the tree.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    // This matches by text rather than by token type, so it depends on how the lexer spells the
    // keyword.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "master");
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // ('for' 'aes')?
  private static boolean create_encryption_key_statement_3_0_0_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0_3")) return false;
    // The result of the inner rule is discarded, so this optional group always succeeds. On a
    // partial match, for example 'for' with no 'aes', the inner marker rewinds past 'for'.
    create_encryption_key_statement_3_0_0_3_0(builder_, level_ + 1);
    return true;
  }

  // 'for' 'aes'
  private static boolean create_encryption_key_statement_3_0_0_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // &('syb_extpasswdkey' | 'syb_syscommkey') key_reference with_static_master_key?
  private static boolean create_encryption_key_statement_3_0_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_encryption_key_statement_3_0_1_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_0_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // &('syb_extpasswdkey' | 'syb_syscommkey')
  private static boolean create_encryption_key_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1_0")) return false;
    boolean result_ = false;
    // A lookahead with the same pattern as the 'master' branch. One of the two system key names
    // must come next, but the token is not consumed, because key_reference must read it.
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = create_encryption_key_statement_3_0_1_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // 'syb_extpasswdkey' | 'syb_syscommkey'
  private static boolean create_encryption_key_statement_3_0_1_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1_0_0")) return false;
    return create_encryption_key_statement_3_0_1_0_0_0(builder_, level_ + 1);
  }

  // 'syb_extpasswdkey' | 'syb_syscommkey'
  private static boolean create_encryption_key_statement_3_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "syb_extpasswdkey");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "syb_syscommkey");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // with_static_master_key?
  private static boolean create_encryption_key_statement_3_0_1_2(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1_2")) return false;
    // Optional clause: a missing static master key clause still gives success.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // key_reference encryption_key_option*
  private static boolean create_encryption_key_statement_3_0_2(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_0_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // encryption_key_option*
  private static boolean create_encryption_key_statement_3_0_2_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if(!encryption_key_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_encryption_key_statement_3_0_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // 'create' 'existing' 'table' table_reference table_element_list
  // create_existing_table_statement_5 create_existing_table_statement_6 create_existing_table_statement_7
  public static boolean create_existing_table_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_EXISTING, AseTypes.ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // Each trailing part is wrapped in report_error_ and ANDed after pinned_, so a failure in the
    // element list still lets the 'on' clause and later parts be tried, and every failure is
    // reported at its own position.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_existing_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_existing_table_statement_6(builder_, level_ + 1)) && result_;
    // The last part is not wrapped in report_error_; its failure only clears result_, and the
    // pinned node is still completed below.
    result_ = pinned_ && create_existing_table_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_EXISTING_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_EXISTING_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_existing_table_statement_5_0?
  private static boolean create_existing_table_statement_5(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_5")) return false;
    // Optional 'on' identifier. The inner rule rolls back on a bare 'on', so the outer rule never
    // fails here.
    create_existing_table_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // 'on' identifier
  private static boolean create_existing_table_statement_5_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // create_existing_table_statement_6_0?
  private static boolean create_existing_table_statement_6(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6")) return false;
    create_existing_table_statement_6_0(builder_, level_ + 1);
    return true;
  }
  /**
   * Wraps index_option as a Parser object so with_options_clause can parse the option list of
   * CREATE INDEX with index-specific options.
   */
  static final GeneratedParserUtilBase.Parser index_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseDdlParsing.index_option(builder_, level_ + 1);
    }
  };

  /**
   * Optional EXTERNAL kind, then AT pathname. Either all of it is consumed or the marker rolls
   * back, so a partial match leaves the builder where it started.
   */
  private static boolean create_existing_table_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_existing_table_statement_6_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT);
    result_ = result_ && pathname(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Always succeeds, because the EXTERNAL group is optional. When it is absent, AT must directly
   * follow the preceding part.
   */
  private static boolean create_existing_table_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0")) return false;
    create_existing_table_statement_6_0_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_existing_table_statement_6_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXTERNAL has to be followed by one of the kind keywords. Otherwise the rollback also undoes
    // EXTERNAL, and the whole optional group counts as absent.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXTERNAL);
    result_ = result_ && create_existing_table_statement_6_0_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_existing_table_statement_6_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0_1")) return false;
    return create_existing_table_statement_6_0_0_0_1_0(builder_, level_ + 1);
  }

  /**
   * The kinds are tried in order and the first match wins. TRANSACTIONAL and NON_TRANSACTIONAL are
   * separate token types, so their order does not matter here.
   */
  private static boolean create_existing_table_statement_6_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCEDURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NON_TRANSACTIONAL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRANSACTIONAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * The column delimiter clause is optional, so this rule succeeds even when nothing is consumed.
   */
  private static boolean create_existing_table_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_7")) return false;
    AseDmlParsing.column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE (UNIQUE? (CLUSTERED | NONCLUSTERED)? INDEX) index_reference
  //   ON table_index_column_list
  //   with_options_clause?
  //   on_segment_clause?
  //   index_partition_clause?
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    // The nextTokenIs check fails fast without creating a marker when the statement cannot start
    // here.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error recording section is closed by exitErrorRecordingSection with the same section
    // name. Both calls have to stay paired on every path that gets past the early returns.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pin point: once CREATE, the index keyword group and the index reference have matched, the
    // statement is committed. Later failures are reported as errors instead of being backtracked,
    // so another CREATE rule is not tried.
    pinned_ = result_; // pin = 3
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    // After the pin, each part is still parsed even if an earlier one failed, because pinned_
    // comes first in the && chain. report_error_ records the failure, and result_ keeps the
    // overall outcome.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.table_index_column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_index_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_index_statement_6(builder_, level_ + 1)) && result_;
    // No report_error_ here. The partition clause is optional and always returns true, so it never
    // adds an error.
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    // If a nested rule already completed a marker of a compatible type at the same start offset,
    // that node is reused and this marker is dropped, so the same range is not wrapped twice.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_INDEX_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells callers the input was claimed by this rule, even though it
    // held errors.
    return result_ || pinned_;
  }

  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    return create_index_statement_1_0(builder_, level_ + 1);
  }

  /**
   * UNIQUE and CLUSTERED/NONCLUSTERED are both optional, but INDEX is required. For example,
   * "CREATE UNIQUE TABLE" fails here and the marker restores the position to just after CREATE.
   */
  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_index_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && create_index_statement_1_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INDEX);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_index_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_0")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNIQUE);
    return true;
  }

  private static boolean create_index_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_1")) return false;
    create_index_statement_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_index_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CLUSTERED is tried before NONCLUSTERED. They are distinct tokens, so either order gives the
    // same result.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLUSTERED);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONCLUSTERED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * WITH options are optional. The result of with_options_clause is ignored, so this part always
   * succeeds.
   */
  private static boolean create_index_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_5")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, index_option_parser_);
    return true;
  }

  private static boolean create_index_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_6")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean create_index_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_7")) return false;
    index_partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE LOGIN PROFILE login_profile_reference
  //   (AS DEFAULT)?
  //   (WITH (ATTRIBUTES FROM login_reference | login_profile_option*))?
  public static boolean create_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement")) return false;
    // The guard on CREATE lets the many CREATE rules be tried in turn cheaply. The real decision
    // comes at the pin after the profile reference.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_login_profile_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    // Pinned after CREATE LOGIN PROFILE and the profile name. After that point, a bad AS DEFAULT
    // or WITH part becomes an error inside this statement.
    pinned_ = result_; // pin = 3
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_login_profile_statement_3(builder_, level_ + 1));
    result_ = pinned_ && create_login_profile_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_LOGIN_PROFILE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_LOGIN_PROFILE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_1")) return false;
    return create_login_profile_statement_1_0(builder_, level_ + 1);
  }

  /**
   * LOGIN and PROFILE are consumed together. With only LOGIN, this fails, so
   * create_login_statement can match instead.
   */
  private static boolean create_login_profile_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_LOGIN, AseTypes.ASE_PROFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_login_profile_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_3")) return false;
    create_login_profile_statement_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_login_profile_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS must be followed by DEFAULT. A lone AS rolls back and is left for the following parts.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_AS, AseTypes.ASE_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_login_profile_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4")) return false;
    create_login_profile_statement_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_login_profile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && create_login_profile_statement_4_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_login_profile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1")) return false;
    return create_login_profile_statement_4_0_1_0(builder_, level_ + 1);
  }

  /**
   * ATTRIBUTES FROM is tried first. The second branch, login_profile_option*, always succeeds, so
   * "WITH" followed by nothing recognisable still matches with no options.
   */
  private static boolean create_login_profile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_login_profile_statement_4_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_login_profile_statement_4_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ATTRIBUTES FROM login_reference
  private static boolean create_login_profile_statement_4_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_ATTRIBUTES, AseTypes.ASE_FROM);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // login_profile_option*
  private static boolean create_login_profile_statement_4_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_0_1")) return false;
    // Loop for zero or more options. It stops on the first failure, or when an option matched
    // without advancing the offset; empty_element_parsed_guard_ handles that case so an empty
    // match cannot loop forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_login_profile_statement_4_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE LOGIN login_reference
  //   WITH ENCRYPTED? PASSWORD password
  //   login_option*
  public static boolean create_login_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and LOGIN are consumed together. This rule is tried alongside
    // create_login_profile_statement, and for "CREATE LOGIN PROFILE x", PROFILE here would be
    // taken as the login reference if the order allows it.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_LOGIN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    // Pinned after the login name. WITH, the optional ENCRYPTED, PASSWORD and the password are
    // then each reported separately when they are missing.
    pinned_ = result_; // pin = 3
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_login_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PASSWORD))
           && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, password(builder_, level_ + 1)) && result_;
    // Trailing login options are optional and always succeed, so they add no error.
    result_ = pinned_ && create_login_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_LOGIN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_LOGIN_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_login_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ENCRYPTED);
    return true;
  }

  // login_option*
  private static boolean create_login_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement_7")) return false;
    // Same zero-or-more loop as the profile options: it ends on a failed option or when no input
    // was consumed.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!login_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_login_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE PROXY_TABLE table_reference ... AT pathname ...
  public static boolean create_proxy_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE PROXY_TABLE is matched as a single pair of tokens before the table reference. The pin
    // after the reference commits the statement.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_PROXY_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_proxy_table_statement_3(builder_, level_ + 1));
    // AT and the pathname are required after the pin. When they are missing, errors are reported,
    // but the statement node is still built.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT)) &&
              result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, pathname(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_proxy_table_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_PROXY_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_PROXY_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }


  /**
   * Wraps role_option as a Parser object so it can be passed to with_options_clause, which takes
   * the per-option rule as an argument instead of a fixed method.
   */
  static final GeneratedParserUtilBase.Parser role_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // The level is raised by one so the recursion guard in role_option counts this call as one
      // step deeper.
      return AseDdlParsing.role_option(builder_, level_+1);
    }
  };
  // (ASE_EXTERNAL (ASE_TABLE | ASE_DIRECTORY | ASE_FILE)?)?
  private static boolean create_proxy_table_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3")) return false;
    // The optional group's result is ignored, so this always returns true; on a mismatch the inner
    // marker has already restored the position.
    create_proxy_table_statement_3_0(builder_, level_+1);
    return true;
  }

  // ASE_EXTERNAL (ASE_TABLE | ASE_DIRECTORY | ASE_FILE)?
  private static boolean create_proxy_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXTERNAL);
    // ASE_EXTERNAL alone is accepted because the kind that follows is optional and always returns
    // true.
    result_ = result_ && create_proxy_table_statement_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASE_TABLE | ASE_DIRECTORY | ASE_FILE)?
  private static boolean create_proxy_table_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0_1")) return false;
    create_proxy_table_statement_3_0_1_0(builder_, level_+1);
    return true;
  }

  // ASE_TABLE | ASE_DIRECTORY | ASE_FILE
  private static boolean create_proxy_table_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0_1_0")) return false;
    boolean result_ = false;
    // On no match the marker rolls back; since nothing was consumed, the position is unchanged
    // either way.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DIRECTORY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_delimiter_clause?
  private static boolean create_proxy_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_6")) return false;
    AseDmlParsing.column_delimiter_clause(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // ASE_CREATE ASE_ROLE role_reference with_options_clause?
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_ROLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // Pinning after the role reference means text like "create role x" with a broken options
    // clause is still kept as a role statement.
    pinned_ = result_;
    result_ = result_ && create_role_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If a nested rule already closed a node of this type or a subtype starting at the same
    // offset, the outer marker is dropped so the tree does not hold two nested nodes for one
    // statement.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_ROLE_STATEMENT);
    }
    // exitErrorRecordingSection may turn a pinned partial match into success for the caller; the
    // returned value replaces result_.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports true even when incomplete, so create_statement stops trying other
    // alternatives once the role reference has matched.
    return result_ || pinned_;
  }

  // with_options_clause?
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_+1, role_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // ASE_CREATE ((ASE_AND | ASE_OR)? ASE_ACCESS)? ASE_RULE rule_reference ASE_AS simple_expression
  public static boolean create_rule_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_rule_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    // The statement is pinned after the rule reference, so from here on a failure still produces
    // an ASE_CREATE_RULE_STATEMENT node with errors instead of rolling back to try another
    // create_statement alternative.
    pinned_ = result_;
    // report_error_ records a missing ASE_AS as an error at this spot, but parsing goes on because
    // the statement is already pinned.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS));
    // pinned_ is tested before the expression so that once the rule reference has matched, the
    // expression is still parsed even when ASE_AS was missing; result_ stays last so a failed AS
    // keeps the whole result false while the expression tokens are still consumed.
    result_ = pinned_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_RULE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_RULE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((ASE_AND | ASE_OR)? ASE_ACCESS)? ASE_RULE
  private static boolean create_rule_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1")) return false;
    return create_rule_statement_1_0(builder_, level_+1);
  }

  // create_rule_statement_1_0_0 ASE_RULE
  private static boolean create_rule_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional AND/OR/ACCESS prefix always succeeds, so only a missing ASE_RULE makes this
    // fail and undo the prefix.
    result_ = create_rule_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RULE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ((ASE_AND | ASE_OR)? ASE_ACCESS)?
  private static boolean create_rule_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0")) return false;
    create_rule_statement_1_0_0_0(builder_, level_+1);
    return true;
  }

  // create_rule_statement_1_0_0_0_0 ASE_ACCESS
  private static boolean create_rule_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ASE_AND or ASE_OR without a following ASE_ACCESS is rolled back so those tokens are not
    // eaten as a prefix.
    result_ = create_rule_statement_1_0_0_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASE_AND | ASE_OR)?
  private static boolean create_rule_statement_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0_0")) return false;
    create_rule_statement_1_0_0_0_0_0(builder_, level_+1);
    return true;
  }

  // ASE_AND|ASE_OR
  private static boolean create_rule_statement_1_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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

  /* ********************************************************** */
  // ASE_CREATE ASE_SCHEMA authorization_clause schema_element*
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This rule never sets pinned_, so any failure, even after ASE_CREATE ASE_SCHEMA, rolls back
    // and returns false.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_SCHEMA);
    result_ = result_ && authorization_clause(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_SCHEMA_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // schema_element*
  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero schema elements is allowed; the loop always returns true.
    while (schema_element(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If schema_element succeeds without consuming input, the loop would never end; the guard
      // reports it and the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_schema_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // ASE_CREATE ASE_SERVICE service_reference (service_option (ASE_COMMA service_option)*)? ASE_TYPE (ASE_XML | ASE_RAW | ASE_SOAP) service_parameter_list? ASE_AS statement_block
  public static boolean create_service_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_SERVICE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVICE_REFERENCE);
    // Pinned after the service reference; every later step below runs even if an earlier one
    // failed, so errors are reported at each missing part instead of the first one only.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_3(builder_, level_ + 1));
    // Order matters here: pinned_ && part && result_ makes each part be parsed regardless of
    // earlier failures while result_ keeps the first failure.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TYPE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS)) && result_;
    // statement_block is not wrapped in report_error_, so its own failure is not reported here but
    // still makes result_ false.
    result_ = pinned_ && AsePlParsing.statement_block(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_SERVICE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_SERVICE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (service_option (ASE_COMMA service_option)*)?
  private static boolean create_service_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3")) return false;
    create_service_statement_3_0(builder_, level_+1);
    return true;
  }

  // service_option (ASE_COMMA service_option)*
  private static boolean create_service_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = service_option(builder_, level_ + 1);
    // A trailing comma with no option after it is rolled back by the inner rule, so the comma is
    // left unconsumed for the next step.
    result_ = result_ && create_service_statement_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASE_COMMA service_option)*
  private static boolean create_service_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Each pass needs both a comma and an option; the loop ends at the first pair that does not
    // match, leaving the comma in place.
    while (create_service_statement_3_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if an iteration consumed nothing, which would otherwise repeat forever.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_service_statement_3_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ASE_COMMA service_option
  private static boolean create_service_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1_0")) return false;
    // Adds no behavior; it only delegates to the sequence rule one level deeper.
    return create_service_statement_3_0_1_0_0(builder_, level_+1);
  }

  // ASE_COMMA service_option
  private static boolean create_service_statement_3_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && service_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_XML | ASE_RAW | ASE_SOAP
  private static boolean create_service_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_5")) return false;
    return create_service_statement_5_0(builder_, level_+1);
  }

  // ASE_XML | ASE_RAW | ASE_SOAP
  private static boolean create_service_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_XML);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RAW);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SOAP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // service_parameter_list?
  private static boolean create_service_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_6")) return false;
    service_parameter_list(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // create_archive_database_statement | create_database_statement | create_default_statement | create_encryption_key_statement | create_existing_table_statement | create_function_statement | create_index_statement | create_login_profile_statement | create_login_statement | nodef_create_plan_statement | create_procedure_statement | create_proxy_table_statement | create_role_statement | create_rule_statement | create_schema_statement | create_service_statement | create_table_statement | create_thread_pool_statement | create_trigger_statement | create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) return false;
    // Quick check: every alternative starts with ASE_CREATE, so other input is rejected without
    // creating markers.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first success wins; since pinned alternatives
    // return true on partial input, an earlier rule that pins on a shared prefix hides later ones,
    // so reordering changes which statement type is chosen.
    result_ = create_archive_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_default_statement(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement(builder_, level_ + 1);
    if (!result_) result_ = create_existing_table_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_login_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_login_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_plan_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_proxy_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_rule_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_service_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_thread_pool_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // When the chosen alternative already produced a node whose type extends ASE_CREATE_STATEMENT
    // at this offset, no wrapping node is added.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(AseTypes.ASE_CREATE_STATEMENT);
    }
    else {
      // If nothing matched, the position goes back to ASE_CREATE so the caller can try other
      // statements.
      marker_.rollbackTo();
    }
    return result_;
  }
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) return false;
    // This is a cheap look-ahead check on the first token. It avoids creating a marker and an
    // error section for input that cannot start this rule.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error-recording section has to be entered before any token is consumed. It is closed by
    // the exitErrorRecordingSection call at the end, which decides the final result from `result_`
    // and `pinned_`.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                        SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin is set only after CREATE TABLE and the table reference both match. Before that point
    // a failure rolls the marker back, so another statement rule can try the same tokens.
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list(builder_, level_ + 1));
    // Each step after the pin runs even when an earlier one failed, because `pinned_` is tested
    // first and `result_` comes last in the `&&`. Once CREATE TABLE and a name have matched, the
    // rest of the clauses are still tried and any errors are reported, instead of the whole
    // statement being abandoned.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_8(builder_, level_ + 1)) && result_;
    // The last step has no report_error_ wrapper. Its own failure is not reported here, and the
    // error-recording section exit at the end handles it.
    result_ = pinned_ && create_table_statement_9(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the latest finished node starts exactly where this statement started and its type extends
    // the statement type, it already covers this text. The marker is dropped so the same range is
    // not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when only pinned tells the caller these tokens belong to this statement.
    // Callers then do not try other alternatives on input that already matched CREATE TABLE and a
    // name.
    return result_ || pinned_;
  }

  // (LOCK (DATAROWS | DATAPAGES | ALLPAGES))?
  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    // The inner result is ignored on purpose. The LOCK clause is optional, and on a mismatch its
    // own marker has already rolled back, so no tokens are consumed.
    create_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // LOCK (DATAROWS | DATAPAGES | ALLPAGES)
  private static boolean create_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOCK);
    result_ = result_ && create_table_statement_4_0_1(builder_, level_ + 1);
    // If LOCK matches but no lock scheme follows, the rollback restores LOCK too. The optional
    // clause then leaves the input exactly as it found it.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DATAROWS | DATAPAGES | ALLPAGES
  private static boolean create_table_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0_1")) return false;
    return create_table_statement_4_0_1_0(builder_, level_ + 1);
  }

  // DATAROWS
  //   | DATAPAGES
  //   | ALLPAGES
  private static boolean create_table_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in order and the first match wins. Each is a single keyword, so
    // the order does not change which one matches.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAROWS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAPAGES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALLPAGES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // with_options_clause?
  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, table_option_parser_);
    return true;
  }

  //on_segment_clause?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  // partitioning_clause?
  private static boolean create_table_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_7")) return false;
    partitioning_clause(builder_, level_ + 1);
    return true;
  }

  // create_table_statement_8_0?
  private static boolean create_table_statement_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8")) return false;
    create_table_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // [EXTERNAL TABLE] AT pathname
  private static boolean create_table_statement_8_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This call always returns true because EXTERNAL TABLE is optional. Whether the whole clause
    // matches therefore depends only on AT and the pathname.
    result_ = create_table_statement_8_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT);
    result_ = result_ && pathname(builder_, level_ + 1);
    // If EXTERNAL TABLE was consumed but AT or the pathname is missing, this rollback undoes it as
    // well, so a partial clause consumes nothing.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( EXTERNAL TABLE )?
  private static boolean create_table_statement_8_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0_0")) return false;
    create_table_statement_8_0_0_0(builder_, level_ + 1);
    return true;
  }

  // EXTERNAL TABLE
  private static boolean create_table_statement_8_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_EXTERNAL, AseTypes.ASE_TABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // create_table_statement_9_0?
  private static boolean create_table_statement_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_9")) return false;
    create_table_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // FOR LOAD
  private static boolean create_table_statement_9_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_LOAD);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * CREATE THREAD POOL reference with_options_clause
   */
  public static boolean create_thread_pool_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_thread_pool_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_THREAD, AseTypes.ASE_POOL);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE);
    // This statement pins as soon as the pool name is parsed. After that, a missing or malformed
    // WITH option list is reported as an error inside the node rather than rolling back.
    pinned_ = result_; // pin = reference parser
    result_ = result_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, thread_pool_option_parser_);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_THREAD_POOL_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_THREAD_POOL_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * CREATE TRIGGER reference ON reference
   *    { FOR | INSTEAD OF }
   *    dml_action [, dml_action]...
   *    AS trigger_body
   */
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_TRIGGER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    pinned_ = result_; // pin = 2
    // The ON keyword is chained with `result_ &&` rather than `pinned_ &&`. This is equivalent
    // here only because `result_` equals `pinned_` at this point.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_trigger_statement_5(builder_, level_ + 1)) && result_;
    // This parses the first dml_action, which is required. create_trigger_statement_7 then takes
    // any further actions, each preceded by a comma.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dml_action(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS)) && result_;
    result_ = pinned_ && trigger_body(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_TRIGGER_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // { FOR | INSTEAD OF }
  private static boolean create_trigger_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5")) return false;
    return create_trigger_statement_5_0(builder_, level_ + 1);
  }

  // FOR
  //   | INSTEAD OF
  private static boolean create_trigger_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    // FOR is tried before INSTEAD OF. The two start with different keywords, so the order does not
    // change which one matches.
    if (!result_) result_ = create_trigger_statement_5_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INSTEAD OF
  private static boolean create_trigger_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_INSTEAD, AseTypes.ASE_OF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( , dml_action )*
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    // The offset is tracked so the loop stops if an iteration succeeds without consuming any
    // input. Without this check, a zero-width match would loop forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_trigger_statement_7_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // The loop reaches this point only if an iteration succeeded but the offset did not move.
        // The guard records this case, and the loop then stops instead of repeating.
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_trigger_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    // This always returns true: zero extra actions is valid, and a failed ", dml_action" attempt
    // has already rolled itself back.
    return true;
  }

  // , dml_action
  private static boolean create_trigger_statement_7_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7_0")) return false;
    return create_trigger_statement_7_0_0(builder_, level_ + 1);
  }

  // , dml_action
  private static boolean create_trigger_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && dml_action(builder_, level_ + 1);
    // A trailing comma with no action after it is rolled back here. The comma is then left for the
    // enclosing statement to report.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * CREATE VIEW reference [column_alias_list] AS query_expression [ WITH CHECK OPTION ]
   */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_VIEW);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 2
    // The optional alias list is wrapped in report_error_ like the required steps. Because it
    // always returns true, it can never be the step that fails the statement.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseDmlParsing.query_expression(builder_, level_ + 1)) && result_;
    // WITH CHECK OPTION is optional and always succeeds, so the view's result depends on AS and
    // the query expression.
    result_ = pinned_ && create_view_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_VIEW_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_alias_list?
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // create_view_statement_6_0?
  private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
    create_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // WITH CHECK OPTION
  private static boolean create_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_CHECK, AseTypes.ASE_OPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INMEMORY | TEMPORARY | GLOBAL | SYSTEM
  static boolean database_flag(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_flag")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only one flag is consumed per call. A caller that allows several flags has to call this
    // repeatedly.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INMEMORY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TEMPORARY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GLOBAL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SYSTEM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * This tries the option forms in order and keeps the first that matches. A form whose tokens are
   * a prefix of a later form's tokens would hide that later form, so the order matters.
   */
  static boolean database_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_option_0(builder_, level_ + 1);
    if (!result_) result_ = database_option_1(builder_, level_ + 1);
    if (!result_) result_ = database_option_2(builder_, level_ + 1);
    if (!result_) result_ = database_option_3(builder_, level_ + 1);
    // The WITH option list is parsed with database_with_option as its element parser, passed in
    // through database_with_option_parser_.
    if (!result_) result_ = AseGeneratedParser.with_options_clause(builder_, level_ + 1, database_with_option_parser_);
    if (!result_) result_ = database_option_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * These parser objects let the shared with_options_clause rule parse a different element type
   * per statement. Each one adds one to the nesting level before delegating, so the recursion
   * guard still sees the depth.
   */
  static final GeneratedParserUtilBase.Parser database_with_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return database_with_option(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser thread_pool_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return thread_pool_option(builder_, level_ + 1);
    }
  };

  private static boolean database_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // AS and TEMPLATE must appear together in this order; a lone AS fails the whole option.
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_AS, AseTypes.ASE_TEMPLATE);
    // On any failure the marker rewinds the builder to before USE, so a partly matched "USE x AS"
    // leaves no consumed tokens for the caller's next alternative.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON, a device or DEFAULT, an optional size, then zero or more comma-separated extra devices.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && database_option_1_1(builder_, level_ + 1);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    result_ = result_ && database_option_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_option_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_1")) return false;
    return database_option_1_1_0(builder_, level_ + 1);
  }

  // DEFAULT | database_device_reference
  private static boolean database_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    // DEFAULT is tried before the device reference, so the DEFAULT token is never taken as a
    // device name.
    if (!result_) result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_option_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_3")) return false;
    int cur_offset_ = builder_.getCurrentOffset();
    // Zero-or-more loop: it stops at the first failed repetition and always returns true, so a
    // missing trailing device list never fails the enclosing ON clause.
    while (true) {
      if (!database_option_1_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A repetition that succeeds without moving the offset would loop forever; the guard reports
      // the empty match at this offset and ends the loop instead.
      if (cur_offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, cur_offset_, "database_option_1_3");
        break;
      }
      cur_offset_ = next_offset_;
    }
    return true;
  }

  private static boolean database_option_1_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_3_0")) return false;
    return database_option_1_3_0_0(builder_, level_ + 1);
  }

  // COMMA database_device_reference opt_size_clause
  private static boolean database_option_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LOG and ON must be adjacent; LOG alone fails and rolls back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_LOG, AseTypes.ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    result_ = result_ && database_option_2_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_option_2_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2_4")) return false;
    // Same zero-or-more pattern as database_option_1_3, here for the extra devices after LOG ON;
    // the rule succeeds even with no repetitions.
    int cur_offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!database_option_2_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that matched without consuming input would repeat endlessly, so the loop
      // reports it and breaks rather than spinning.
      if (cur_offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, cur_offset_, "database_option_2_4");
        break;
      }
      cur_offset_ = next_offset_;
    }
    return true;
  }

  private static boolean database_option_2_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2_4_0")) return false;
    return database_option_2_4_0_0(builder_, level_ + 1);
  }

  // COMMA database_device_reference opt_size_clause
  private static boolean database_option_2_4_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR (LOAD | PROXY_UPDATE)
  private static boolean database_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR is consumed here and then rolled back if neither LOAD nor PROXY_UPDATE follows, so
    // database_option_5, which also starts with FOR, can still match.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    result_ = result_ && database_option_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_option_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_3_1")) return false;
    return database_option_3_1_0(builder_, level_ + 1);
  }

  // LOAD | PROXY_UPDATE
  private static boolean database_option_3_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROXY_UPDATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR INSTANCE string_id
  private static boolean database_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR must be followed directly by INSTANCE and a string id, or nothing is consumed.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_INSTANCE);
    result_ = result_ && AseGeneratedParser.string_id(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DBID opt_eq NUMBER
  //   | DEFAULT_LOCATION opt_eq STRING
  //   | OVERRIDE
  //   | DURABILITY opt_eq (NO_RECOVERY | AT_SHUTDOWN | FULL)
  //   | COMPRESSION opt_eq (NONE | ROW | PAGE)
  //   | LOB_COMPRESSION opt_eq (OFF | NUMBER)
  //   | INROW_LOB_LENGTH opt_eq NUMBER
  static boolean database_with_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in the listed order and the first match wins; each alternative rolls
    // back its own partial input, so a failed DBID attempt does not stop DEFAULT_LOCATION from
    // being tried.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_with_option_0(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_1(builder_, level_ + 1);
    // OVERRIDE is a bare keyword with no value, so it is matched directly rather than through a
    // helper rule.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OVERRIDE);
    if (!result_) result_ = database_with_option_3(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_4(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_5(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DBID opt_eq NUMBER
  private static boolean database_with_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DBID);
    // The equals sign is optional, so both "dbid = 5" and "dbid 5" are accepted.
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // Only a number is accepted after DBID; a string or name makes the option fail and roll back.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT_LOCATION opt_eq STRING
  private static boolean database_with_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT_LOCATION);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // DEFAULT_LOCATION takes only a string literal, unlike DBID and INROW_LOB_LENGTH, which take
    // numbers.
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DURABILITY opt_eq (NO_RECOVERY | AT_SHUTDOWN | FULL)
  private static boolean database_with_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DURABILITY);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // The durability value must be one of the three keywords; any other token rolls back the whole
    // option, DURABILITY included.
    result_ = result_ && database_with_option_3_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_with_option_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_3_2")) return false;
    return database_with_option_3_2_0(builder_, level_ + 1);
  }

  // NO_RECOVERY | AT_SHUTDOWN | FULL
  private static boolean database_with_option_3_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_3_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO_RECOVERY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT_SHUTDOWN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMPRESSION opt_eq (NONE | ROW | PAGE)
  private static boolean database_with_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPRESSION);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // The compression level must be NONE, ROW or PAGE; anything else rolls back to before
    // COMPRESSION.
    result_ = result_ && database_with_option_4_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_with_option_4_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_4_2")) return false;
    return database_with_option_4_2_0(builder_, level_ + 1);
  }

  // NONE | ROW | PAGE
  private static boolean database_with_option_4_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_4_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAGE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOB_COMPRESSION opt_eq (OFF | NUMBER)
  private static boolean database_with_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOB_COMPRESSION);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    result_ = result_ && database_with_option_5_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_with_option_5_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_5_2")) return false;
    return database_with_option_5_2_0(builder_, level_ + 1);
  }

  // OFF | NUMBER
  private static boolean database_with_option_5_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_5_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OFF);
    // OFF is tried before a number; either one completes LOB_COMPRESSION.
    if (!result_) result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INROW_LOB_LENGTH opt_eq NUMBER
  private static boolean database_with_option_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INROW_LOB_LENGTH);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // INROW_LOB_LENGTH requires a numeric length after the optional equals sign.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CHECKALLOC | CHECKCATALOG | CHECKDB | CHECKINDEX | CHECKSTORAGE
  //   | CHECKTABLE | CHECKVERIFY | FIX_TEXT | INDEXALLOC | REINDEX
  //   | TABLEALLOC | TEXTALLOC | TUNE
  static boolean dbcc_command(PsiBuilder builder_, int level_) {
    // A single keyword picks the dbcc subcommand; the order does not matter because each
    // alternative is one distinct token.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKALLOC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKCATALOG);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKDB);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKINDEX);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKSTORAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKTABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKVERIFY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FIX_TEXT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INDEXALLOC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REINDEX);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLEALLOC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TEXTALLOC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TUNE);
    // When no subcommand keyword matches, the rollback leaves the builder unchanged for the
    // caller.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ON (ALL | catalog_reference ...)
  static boolean dbcc_command_target_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option")) return false;
    // Cheap lookahead: without ON next, the rule fails before creating a marker, so the common
    // no-match case allocates nothing.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && dbcc_command_target_option_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean dbcc_command_target_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1")) return false;
    return dbcc_command_target_option_1_0(builder_, level_ + 1);
  }

  // ALL | catalog_reference ...
  private static boolean dbcc_command_target_option_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is tried before a catalog reference, so the ALL keyword is never read as a database
    // name.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    if (!result_) result_ = dbcc_command_target_option_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // catalog_reference ...
  private static boolean dbcc_command_target_option_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A catalog reference must come first, and the rule succeeds only if the tail after it also
    // matches; otherwise both are rolled back together.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && dbcc_command_target_option_1_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' !command database_reference)*
  private static boolean dbcc_command_target_option_1_0_1_1(PsiBuilder b, int l) {
    // Zero repetitions are accepted, so this always returns true unless the recursion guard trips.
    // A trailing comma that is not followed by a valid reference is rolled back by the item
    // parser, which leaves it for the caller.
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "dbcc_command_target_option_1_0_1_1")) return false;
    int offset = b.getCurrentOffset();
    while (true) {
      if (!dbcc_command_target_option_1_0_1_1_0(b, l + 1)) break;
      int next_offset = b.getCurrentOffset();
      // If an item succeeds without advancing, the loop would spin forever. Stop at the first such
      // empty match and let the guard record it.
      if (offset == next_offset) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b, offset, "dbcc_command_target_option_1_0_1_1");
        break;
      }
      offset = next_offset;
    }
    return true;
  }

  // ',' !command database_reference
  private static boolean dbcc_command_target_option_1_0_1_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "dbcc_command_target_option_1_0_1_1_0")) return false;
    return dbcc_command_target_option_1_0_1_1_0_0(b, l + 1);
  }

  // ',' !command database_reference
  private static boolean dbcc_command_target_option_1_0_1_1_0_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "dbcc_command_target_option_1_0_1_1_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_COMMA);
    r = r && dbcc_command_target_option_1_0_1_1_0_0_1(b, l + 1);
    // The negative check before the reference stops a list item from swallowing the start of the
    // next command. For example, in ", checkdb" the comma is not taken as a separator.
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // !command
  private static boolean dbcc_command_target_option_1_0_1_1_0_0_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "dbcc_command_target_option_1_0_1_1_0_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // This is a negative lookahead. The NOT section keeps errors raised while trying command from
    // being reported, since failing to match is the expected outcome here.
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    r = !command(b, l + 1);
    // Always roll back, so the lookahead consumes no tokens whether command matched or not.
    m.rollbackTo();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  /* ********************************************************** */
  // create_statement | drop_statement | alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "ddl_statement")) return false;
    boolean r = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<ddl statement>");
    // Alternatives are tried in order and the first success wins. Each failing alternative is
    // expected to roll back its own tokens, so every later one starts from the same offset.
    r = create_statement(b, l + 1);
    if (!r) r = drop_statement(b, l + 1);
    if (!r) r = alter_statement(b, l + 1);
    if (!r) r = grant_statement(b, l + 1);
    if (!r) r = revoke_statement(b, l + 1);
    // If the chosen alternative already closed a node starting at this same offset, and its type
    // extends ASE_DDL_STATEMENT, the outer marker is dropped. Without this, the tree would wrap a
    // statement node in a redundant ddl statement node.
    LighterASTNode marker_0 = r ? b.getLatestDoneMarker() : null;
    if (marker_0 != null && marker_0.getStartOffset() == c && AseGeneratedParser.type_extends_(marker_0.getTokenType(), AseTypes.ASE_DDL_STATEMENT)) {
      m.drop();
    }
    else if (r) {
      m.done(AseTypes.ASE_DDL_STATEMENT);
    }
    else {
      m.rollbackTo();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /* ********************************************************** */
  // DECRYPT_DEFAULT sql_expression
  static boolean decrypt_default(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "decrypt_default")) return false;
    // This is a cheap first-token check that fails before any marker is created. Without it, every
    // non-matching call would pay for mark and rollback.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DECRYPT_DEFAULT)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DECRYPT_DEFAULT);
    // The expression is parsed at priority 0, so a full expression is accepted after the keyword.
    r = r && AseGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // DEFAULT (USER | sql_expression)
  public static boolean default_constraint_definition(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "default_constraint_definition")) return false;
    // The fast fail on DEFAULT avoids opening an error section when the rule cannot apply.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DEFAULT)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DEFAULT);
    r = r && default_constraint_definition_1(b, l + 1);
    // p is set only after both parts succeed, so p always equals r here. As a result, a DEFAULT
    // with no value is rolled back and not kept as a partial node.
    p = r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(AseTypes.ASE_DEFAULT_CONSTRAINT_DEFINITION);
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (USER | sql_expression)
  private static boolean default_constraint_definition_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "default_constraint_definition_1")) return false;
    return default_constraint_definition_1_0(b, l + 1);
  }

  // USER | sql_expression
  private static boolean default_constraint_definition_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "default_constraint_definition_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // USER is tried as a keyword before the general expression, so it never falls through to
    // expression parsing.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_USER);
    if (!r) r = AseGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // DEFAULT PERMISSIONS ON SYSTEM TABLES
  static boolean default_permissions_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "default_permissions_clause")) return false;
    // Several rules share DEFAULT as their first token. This check only rules out inputs that
    // cannot match at all.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DEFAULT)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // All five keywords must appear in order. No node is built, and the marker is dropped on
    // success, so the tokens attach to the enclosing rule.
    r = AseGeneratedParserUtil.consumeTokens(b, 1, AseTypes.ASE_DEFAULT, AseTypes.ASE_PERMISSIONS, AseTypes.ASE_ON, AseTypes.ASE_SYSTEM, AseTypes.ASE_TABLES);
    p = r;
    // p equals r, so any mismatch rolls back fully and lets other DEFAULT rules try.
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // INSERT | UPDATE | DELETE
  static boolean dml_action(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "dml_action")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Each alternative is a single token. A failed consumeToken does not advance, so the order of
    // the tries does not change the result.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_INSERT);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_UPDATE);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DELETE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // DML_LOGGING '=' full_minimal
  static boolean dml_logging_option(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "dml_logging_option")) return false;
    // The fast fail on DML_LOGGING comes before marking.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DML_LOGGING)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DML_LOGGING);
    r = r && AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_OP_EQ);
    // All three parts must match. Otherwise the whole option, including the keyword and '=', is
    // rolled back.
    r = r && full_minimal(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // DROP DATABASE database_reference (',' database_reference)*
  public static boolean drop_database_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_database_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DROP)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The integer argument is passed to consumeTokens along with the keyword sequence. All
    // keywords must match for r to become true.
    r = AseGeneratedParserUtil.consumeTokens(b, 2, AseTypes.ASE_DROP, AseTypes.ASE_DATABASE);
    // Pin point: once DROP DATABASE has matched, the rule counts as recognised. From here on,
    // failures are reported instead of being backtracked, and a partial node is still closed.
    p = r;
    // report_error_ records a missing reference but keeps parsing, so the comma list is still
    // attempted.
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // p is checked first so the list runs even after a bad first reference. r is checked last so a
    // missing reference still makes the overall result false.
    r = p && drop_database_statement_3(b, l + 1) && r;
    LighterASTNode marker_0 = r ? b.getLatestDoneMarker() : null;
    if (marker_0 != null && marker_0.getStartOffset() == c && AseGeneratedParser.type_extends_(marker_0.getTokenType(), AseTypes.ASE_DROP_DATABASE_STATEMENT)) {
      m.drop();
    }
    else if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(AseTypes.ASE_DROP_DATABASE_STATEMENT);
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returns true whenever the keywords matched, even if a later part failed. Callers must not
    // treat true as a complete statement.
    return r || p;
  }

  // (',' database_reference)*
  private static boolean drop_database_statement_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_database_statement_3")) return false;
    int offset = b.getCurrentOffset();
    while (true) {
      if (!drop_database_statement_3_0(b, l + 1)) break;
      int next_offset = b.getCurrentOffset();
      if (offset == next_offset) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b, offset, "drop_database_statement_3");
        break;
      }
      offset = next_offset;
    }
    return true;
  }

  // ',' database_reference
  private static boolean drop_database_statement_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_database_statement_3_0")) return false;
    return drop_database_statement_3_0_0(b, l + 1);
  }

  // ',' database_reference
  private static boolean drop_database_statement_3_0_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_database_statement_3_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The comma and the reference succeed or fail together. A dangling comma is rolled back, which
    // ends the enclosing loop.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_COMMA);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // DROP DEFAULT default_reference (',' default_reference)*
  public static boolean drop_default_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_default_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DROP)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeTokens(b, 2, AseTypes.ASE_DROP, AseTypes.ASE_DEFAULT);
    // Pin after DROP DEFAULT. The same recovery rules as drop_database_statement apply, with
    // default references instead of catalog references.
    p = r;
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.parseReference(b, l + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE));
    // The list is still parsed when the first reference failed. Only r carries that failure.
    r = p && drop_default_statement_3(b, l + 1) && r;
    LighterASTNode marker_0 = r ? b.getLatestDoneMarker() : null;
    if (marker_0 != null && marker_0.getStartOffset() == c && AseGeneratedParser.type_extends_(marker_0.getTokenType(), AseTypes.ASE_DROP_DEFAULT_STATEMENT)) {
      m.drop();
    }
    else if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(AseTypes.ASE_DROP_DEFAULT_STATEMENT);
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' default_reference)*
  private static boolean drop_default_statement_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_default_statement_3")) return false;
    int offset = b.getCurrentOffset();
    while (true) {
      if (!drop_default_statement_3_0(b, l + 1)) break;
      int next_offset = b.getCurrentOffset();
      if (offset == next_offset) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b, offset, "drop_default_statement_3");
        break;
      }
      offset = next_offset;
    }
    return true;
  }

  // ',' default_reference
  private static boolean drop_default_statement_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_default_statement_3_0")) return false;
    return drop_default_statement_3_0_0(b, l + 1);
  }

  // ',' default_reference
  private static boolean drop_default_statement_3_0_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_default_statement_3_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The comma and the default reference are parsed as one unit. On failure, the comma is rolled
    // back for the caller to handle.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_COMMA);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // DROP ENCRYPTION KEY encryption_key_reference
  public static boolean drop_encryption_key_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_encryption_key_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DROP)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeTokens(b, 2, AseTypes.ASE_DROP, AseTypes.ASE_ENCRYPTION, AseTypes.ASE_KEY);
    // Pin after DROP ENCRYPTION KEY. This rule has no list, so a missing key reference leaves r
    // false while p keeps the node.
    p = r;
    // There is no report_error_ wrapper here, so a missing reference is not reported at this step.
    // The pin still keeps the node.
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    LighterASTNode marker_0 = r ? b.getLatestDoneMarker() : null;
    if (marker_0 != null && marker_0.getStartOffset() == c && AseGeneratedParser.type_extends_(marker_0.getTokenType(), AseTypes.ASE_DROP_ENCRYPTION_KEY_STATEMENT)) {
      m.drop();
    }
    else if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(AseTypes.ASE_DROP_ENCRYPTION_KEY_STATEMENT);
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // DROP func_or_function function_reference (',' function_reference)*
  public static boolean drop_function_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_function_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DROP)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DROP);
    r = r && func_or_function(b, l + 1);
    // Here the pin comes after func_or_function rather than after a fixed token run. A lone DROP,
    // therefore, is rolled back so other DROP rules can try.
    p = r;
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // The list runs even after a bad first reference, which keeps later names in the tree.
    r = p && drop_function_statement_3(b, l + 1) && r;
    LighterASTNode marker_0 = r ? b.getLatestDoneMarker() : null;
    if (marker_0 != null && marker_0.getStartOffset() == c && AseGeneratedParser.type_extends_(marker_0.getTokenType(), AseTypes.ASE_DROP_FUNCTION_STATEMENT)) {
      m.drop();
    }
    else if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(AseTypes.ASE_DROP_FUNCTION_STATEMENT);
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' function_reference)*
  private static boolean drop_function_statement_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_function_statement_3")) return false;
    int offset = b.getCurrentOffset();
    while (true) {
      if (!drop_function_statement_3_0(b, l + 1)) break;
      int next_offset = b.getCurrentOffset();
      // This is the same no-progress guard as the other list loops. It stops the loop if an item
      // matched without consuming input.
      if (offset == next_offset) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b, offset, "drop_function_statement_3");
        break;
      }
      offset = next_offset;
    }
    return true;
  }

  // ',' function_reference
  private static boolean drop_function_statement_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_function_statement_3_0")) return false;
    return drop_function_statement_3_0_0(b, l + 1);
  }

  // ',' function_reference
  private static boolean drop_function_statement_3_0_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_function_statement_3_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The comma and the function reference succeed or fail together. A dangling comma is rolled
    // back.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_COMMA);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // DROP INDEX index_reference (COMMA index_reference)*
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Passing 2 as the pin index means the statement is committed only after both DROP and INDEX
    // have been matched; a lone DROP still falls through to other DROP rules.
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_INDEX);
    pinned_ = result_;
    // report_error_ lets a missing index name be marked as an error while parsing goes on with the
    // optional list, instead of rolling back a statement that is already pinned.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // The pinned_ test comes first so that the list is tried after an error, and result_ last so
    // that an earlier failure still makes the result false.
    result_ = pinned_ && drop_index_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the latest completed node starts at this statement's own offset and already has this type
    // or a subtype, that node is kept and the outer marker is dropped, so the tree gets no
    // duplicate wrapper.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ASE_DROP_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Nothing was pinned and the rule failed, so the marker is rolled back and the tokens are
      // left for another alternative, such as a different DROP statement that shares the same
      // first token.
      marker_.rollbackTo();
    }
    else {
      // Once pinned, the node is closed even when later parts failed, so a partial statement still
      // appears in the tree with its errors attached.
      marker_.done(ASE_DROP_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to its caller even when incomplete, so the caller does
    // not try other DROP forms on text that already committed to this one.
    return result_ || pinned_;
  }

  // (COMMA index_reference)*
  private static boolean drop_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_index_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds but consumes nothing, the loop would never end; the guard records
      // this case and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_index_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always returns true unless the recursion guard trips.
    return true;
  }

  // COMMA index_reference
  private static boolean drop_index_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3_0")) return false;
    return drop_index_statement_3_0_0(builder_, level_ + 1);
  }

  // COMMA index_reference
  private static boolean drop_index_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // If the comma matches but the reference after it does not, the rollback restores the comma so
    // that a trailing comma is left for the caller.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DROP LOGIN PROFILE login_profile_reference (COMMA login_profile_reference)* (WITH OVERRIDE)?
  public static boolean drop_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DROP);
    // The statement pins only after LOGIN PROFILE is matched, so DROP LOGIN without PROFILE falls
    // back and can be parsed by drop_login_statement.
    result_ = result_ && drop_login_profile_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, drop_login_profile_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_login_profile_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ASE_DROP_LOGIN_PROFILE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_LOGIN_PROFILE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LOGIN PROFILE
  private static boolean drop_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_1")) return false;
    return drop_login_profile_statement_1_0(builder_, level_ + 1);
  }

  // LOGIN PROFILE
  private static boolean drop_login_profile_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A pin index of 0 means both LOGIN and PROFILE must match; if only LOGIN is present, the
    // marker rolls the input back to it.
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_PROFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA login_profile_reference)*
  private static boolean drop_login_profile_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_login_profile_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_login_profile_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA login_profile_reference
  private static boolean drop_login_profile_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_3_0")) return false;
    return drop_login_profile_statement_3_0_0(builder_, level_ + 1);
  }

  // COMMA login_profile_reference
  private static boolean drop_login_profile_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (WITH OVERRIDE)?
  private static boolean drop_login_profile_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_4")) return false;
    // The optional clause ignores its inner result, so a missing or partial WITH OVERRIDE never
    // fails the statement.
    drop_login_profile_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH OVERRIDE
  private static boolean drop_login_profile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // WITH without a following OVERRIDE is rolled back entirely, leaving WITH for whatever comes
    // next.
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DROP LOGIN login_reference (COMMA login_reference)* (WITH OVERRIDE)?
  public static boolean drop_login_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP LOGIN pins after two tokens, so this rule must be tried after
    // drop_login_profile_statement. If it were tried first, DROP LOGIN PROFILE would be committed
    // here, and PROFILE would be taken as the start of the login name.
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_LOGIN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE));
    // report_error_ around the list lets a failure inside it be recorded, and the WITH OVERRIDE
    // clause is still attempted afterwards.
    result_ = pinned_ && report_error_(builder_, drop_login_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_login_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ASE_DROP_LOGIN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_LOGIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA login_reference)*
  private static boolean drop_login_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_login_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_login_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA login_reference
  private static boolean drop_login_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_3_0")) return false;
    return drop_login_statement_3_0_0(builder_, level_ + 1);
  }

  // COMMA login_reference
  private static boolean drop_login_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (WITH OVERRIDE)?
  private static boolean drop_login_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_4")) return false;
    drop_login_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH OVERRIDE
  private static boolean drop_login_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DROP (PROCEDURE|PROC) procedure_reference (COMMA procedure_reference)*
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DROP);
    // Either PROCEDURE or PROC is accepted here through proc_or_procedure, and the statement pins
    // only after that keyword.
    result_ = result_ && proc_or_procedure(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && drop_procedure_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ASE_DROP_PROCEDURE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA procedure_reference)*
  private static boolean drop_procedure_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_procedure_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_procedure_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA procedure_reference
  private static boolean drop_procedure_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_3_0")) return false;
    return drop_procedure_statement_3_0_0(builder_, level_ + 1);
  }

  // COMMA procedure_reference
  private static boolean drop_procedure_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DROP ROLE role_reference (WITH OVERRIDE)?
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_ROLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    // A role drop takes a single role name; only WITH OVERRIDE may follow, and there is no comma
    // list.
    result_ = pinned_ && drop_role_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ASE_DROP_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (WITH OVERRIDE)?
  private static boolean drop_role_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement_3")) return false;
    drop_role_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // WITH OVERRIDE
  private static boolean drop_role_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DROP RULE rule_reference (COMMA rule_reference)*
  public static boolean drop_rule_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rule_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_RULE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE));
    result_ = pinned_ && drop_rule_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ASE_DROP_RULE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_RULE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA rule_reference)*
  private static boolean drop_rule_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rule_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each pass consumes one comma followed by one rule name, and the loop stops at the first
      // pass that fails.
      if (!drop_rule_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_rule_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' rule reference
  private static boolean drop_rule_statement_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement_3_0")) return false;
    return drop_rule_statement_3_0_0(builder_, level_ + 1);
  }

  private static boolean drop_rule_statement_3_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP SERVICE service_reference
  public static boolean drop_service_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_service_statement")) return false;
    if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DROP, AseTypes.ASE_SERVICE);
    // With pin = 2, once both leading keywords match the statement is committed and no longer
    // backtracks.
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVICE_REFERENCE);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the child already closed a node of this type starting at the same offset, drop the outer
    // marker so the tree gets no duplicate wrapper node.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DROP_SERVICE_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_DROP_SERVICE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even when the reference is missing, which stops
    // drop_statement from trying the remaining alternatives on the same text.
    return result_ || pinned_;
  }

  /**
   * general drop statement definition
   */
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    // A cheap check on the first token so none of the alternatives are tried unless the input
    // starts with DROP.
    if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins; a pinned child returns true even
    // on a partial match, so order matters for shared prefixes.
    result_ = drop_database_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = drop_default_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_encryption_key_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_function_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_index_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_login_profile_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_login_statement(builder_, level_ + 1);
    }
    // Login-profile must be tried before plain login: both start with DROP LOGIN, and the plain
    // login rule could take PROFILE as a name and claim the input first.
    if (!result_) {
      result_ = drop_procedure_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_role_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_rule_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_service_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_thread_pool_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_table_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_trigger_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_view_statement(builder_, level_ + 1);
    }
    // A child that already produced a node extending ASE_DROP_STATEMENT at this offset is kept as
    // the only node; otherwise a generic drop-statement node wraps it.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DROP_STATEMENT)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(AseTypes.ASE_DROP_STATEMENT);
    } else {
      // Nothing matched, so the input is restored for the caller to try other statements.
      marker_.rollbackTo();
    }
    return result_;
  }

  // DROP TABLE table_reference [',' table_reference]...
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DROP, AseTypes.ASE_TABLE);
    pinned_ = result_; // pin = 2
    // report_error_ records a missing first reference as an error but parsing goes on, so the
    // comma list that follows can still be consumed.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The list is parsed whenever the statement is pinned, even after the first reference failed,
    // and only then is the earlier result folded in.
    result_ = pinned_ && drop_table_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DROP_TABLE_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_DROP_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_table_statement_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if (!drop_table_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an item succeeded without consuming anything the loop would never end, so the guard
      // reports it and stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "drop_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero or more comma items are allowed, so this always returns true; trailing text is left for
    // the caller.
    return true;
  }

  private static boolean drop_table_statement_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_3_0")) return false;
    return drop_table_statement_3_0_0(builder_, level_ + 1);
  }

  private static boolean drop_table_statement_3_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A lone comma with no reference after it is rolled back, so "DROP TABLE t," leaves the comma
    // unconsumed instead of half-parsing an item.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP THREAD POOL thread_pool_reference
  public static boolean drop_thread_pool_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_thread_pool_statement")) return false;
    if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin is 2 of three tokens: after DROP THREAD the parse is committed, so a missing POOL is
    // reported as an error in this statement instead of falling through.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DROP, AseTypes.ASE_THREAD, AseTypes.ASE_POOL);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DROP_THREAD_POOL_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_DROP_THREAD_POOL_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DROP TRIGGER trigger_reference [',' trigger_reference]...
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DROP, AseTypes.ASE_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    // Same pattern as DROP TABLE: the trailing trigger list is attempted whenever DROP TRIGGER was
    // matched.
    result_ = pinned_ && drop_trigger_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DROP_TRIGGER_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_DROP_TRIGGER_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_trigger_statement_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if (!drop_trigger_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "drop_trigger_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean drop_trigger_statement_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_3_0")) return false;
    return drop_trigger_statement_3_0_0(builder_, level_ + 1);
  }

  private static boolean drop_trigger_statement_3_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP VIEW table_reference [',' table_reference]...
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DROP, AseTypes.ASE_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Views are parsed as table references, the same element type DROP TABLE uses.
    result_ = pinned_ && drop_view_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DROP_VIEW_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_DROP_VIEW_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_view_statement_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if (!drop_view_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "drop_view_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean drop_view_statement_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_3_0")) return false;
    return drop_view_statement_3_0_0(builder_, level_ + 1);
  }

  private static boolean drop_view_statement_3_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS DEFAULT | FOR AES | WITH encryption_key_with_option...
  static boolean encryption_key_option(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three forms are tried in order; each rolls back on its own, so a failed AS or FOR
    // consumes nothing.
    result_ = encryption_key_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = encryption_key_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = encryption_key_option_2(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS DEFAULT
  private static boolean encryption_key_option_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means no pinning: both tokens must match or the whole alternative fails with no error
    // recorded.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_AS, AseTypes.ASE_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR AES
  private static boolean encryption_key_option_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH [ encryption_key_with_option ]...
  private static boolean encryption_key_option_2(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    // WITH must be followed by the option list, which may be empty, so a bare WITH also matches.
    result_ = result_ && encryption_key_option_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ encryption_key_with_option ]...
  private static boolean encryption_key_option_2_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      // Options repeat in any order with no separator until one fails to match.
      if (!encryption_key_with_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "encryption_key_option_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    // An empty option list is accepted, so this never fails.
    return true;
  }

  // passwd_clause | MASTER KEY | KEYLENGTH number | further alternatives
  static boolean encryption_key_with_option(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // passwd_clause is tried first; the keyword alternatives after it are checked only when it
    // fails.
    result_ = passwd_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = encryption_key_with_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = encryption_key_with_option_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = encryption_key_with_option_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = encryption_key_with_option_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = encryption_key_with_option_5(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MASTER KEY
  private static boolean encryption_key_with_option_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MASTER, AseTypes.ASE_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // KEYLENGTH number
  private static boolean encryption_key_with_option_2(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_KEYLENGTH);
    // KEYLENGTH without a number rolls back, leaving KEYLENGTH unconsumed for the caller.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INIT_VECTOR (NULL | RANDOM)
  private static boolean encryption_key_with_option_3(PsiBuilder b, int l) {
    // Both INIT_VECTOR and the following NULL or RANDOM must match; on failure the marker rolls
    // back so no tokens are consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_INIT_VECTOR);
    r = r && encryption_key_with_option_3_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean encryption_key_with_option_3_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_3_1")) return false;
    return encryption_key_with_option_3_1_0(b, l + 1);
  }

  private static boolean encryption_key_with_option_3_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_3_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_NULL);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_RANDOM);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // PAD (NULL | RANDOM)
  private static boolean encryption_key_with_option_4(PsiBuilder b, int l) {
    // PAD must be followed by NULL or RANDOM, or the whole option rolls back without consuming
    // input.
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_4")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_PAD);
    r = r && encryption_key_with_option_4_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean encryption_key_with_option_4_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_4_1")) return false;
    return encryption_key_with_option_4_1_0(b, l + 1);
  }

  private static boolean encryption_key_with_option_4_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_4_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_NULL);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_RANDOM);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // NO? DUAL_CONTROL
  private static boolean encryption_key_with_option_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_5")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The optional NO always succeeds, so this rule fails only when DUAL_CONTROL is missing. In
    // that case the rollback also undoes a NO that was already consumed.
    r = encryption_key_with_option_5_0(b, l + 1);
    r = r && AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DUAL_CONTROL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean encryption_key_with_option_5_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_5_0")) return false;
    AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_NO);
    return true;
  }

  // EXCLUSIVE (MEMBERSHIP | ACTIVATION) role_ref
  static boolean exclusive_membership(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "exclusive_membership")) return false;
    // Checking the next token first avoids creating a marker when EXCLUSIVE is absent.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_EXCLUSIVE)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_EXCLUSIVE);
    r = r && exclusive_membership_1(b, l + 1);
    // The role name is parsed as a reference of type SQL_ROLE_REFERENCE, not as a plain
    // identifier.
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // MEMBERSHIP | ACTIVATION
  private static boolean exclusive_membership_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "exclusive_membership_1")) return false;
    return exclusive_membership_1_0(b, l + 1);
  }

  private static boolean exclusive_membership_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "exclusive_membership_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_MEMBERSHIP);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ACTIVATION);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // constraint_name FOREIGN KEY column_list_as_ref_list foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "foreign_key_definition")) return false;
    // replaceVariants is reached only when neither CONSTRAINT nor FOREIGN is next; it supplies the
    // "<foreign key definition>" name for the expected-token message before returning false.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_CONSTRAINT) && !AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_FOREIGN)
        && AseGeneratedParserUtil.replaceVariants(b, 2, "<foreign key definition>")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<foreign key definition>");
    r = constraint_name(b, l + 1);
    r = r && AseGeneratedParserUtil.consumeTokens(b, 1, AseTypes.ASE_FOREIGN, AseTypes.ASE_KEY);
    // Pinning after FOREIGN KEY means a later failure keeps the node and reports an error instead
    // of rolling back, so another alternative can't claim this input once those keywords are seen.
    p = r; // pin = 2
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParser.column_list_as_ref_list(b, l + 1));
    // Once FOREIGN KEY has matched (p is true), the references clause is still attempted even if
    // the column list failed, so a broken column list doesn't hide a valid REFERENCES part from
    // the tree.
    r = p && foreign_key_references_clause(b, l + 1) && r;
    // The marker is rolled back only when nothing pinned; after the pin the node is always closed
    // as ASE_FOREIGN_KEY_DEFINITION, even on a partial match.
    if (!r && !p) m.rollbackTo();
    else m.done(AseTypes.ASE_FOREIGN_KEY_DEFINITION);
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning r || p reports success to the caller whenever the pin was reached, so the caller
    // keeps the partial node and does not try its own alternatives.
    return r || p;
  }

  // REFERENCES table_opt_column_list (MATCH FULL)?
  static boolean foreign_key_references_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "foreign_key_references_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_REFERENCES)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    p = r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_REFERENCES);
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParser.table_opt_column_list(b, l + 1));
    // REFERENCES is the pin. The optional MATCH FULL always succeeds, so only a failed
    // table_opt_column_list makes r false after the pin.
    r = p && foreign_key_references_clause_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (MATCH FULL)?
  private static boolean foreign_key_references_clause_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "foreign_key_references_clause_2")) return false;
    foreign_key_references_clause_2_0(b, l + 1);
    return true;
  }

  // MATCH FULL
  private static boolean foreign_key_references_clause_2_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "foreign_key_references_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Pin 0 means MATCH FULL is all or nothing here; a MATCH without FULL rolls back, and the
    // optional wrapper still returns true.
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_MATCH, AseTypes.ASE_FULL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  static boolean full_minimal(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "full_minimal")) return false;
    // The lookahead allows only FULL or MINIMAL, so the two consumeToken calls below cannot both
    // fail unless the token stream changes.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_FULL) && !AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_MINIMAL)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_FULL);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_MINIMAL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // FUNCTION|FUNC
  static boolean func_or_function(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "func_or_function")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_FUNC) && !AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_FUNCTION)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // FUNCTION is tried before FUNC; the lookahead above accepts either one.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_FUNCTION);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_FUNC);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // GRANT grant_statement_1
  public static boolean grant_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_GRANT)) return false;
    boolean r = false, p = false;
    // The start offset is recorded before GRANT is consumed so the check below can tell whether
    // the last closed node began at the same place as this statement.
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The statement pins on GRANT alone, so GRANT followed by anything unparsable still produces
    // an ASE_GRANT_STATEMENT node with an error.
    p = r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_GRANT);
    r = r && grant_statement_1(b, l + 1);
    // getLatestDoneMarker is consulted only on success; after a failure the last done marker may
    // belong to a discarded attempt.
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // If grant_statement_1 has already closed a node of a type that extends ASE_GRANT_STATEMENT,
    // starting at the same offset as GRANT, that node stands for the statement and this marker is
    // dropped, so the element is not wrapped twice.
    if (last != null && last.getStartOffset() == c && AseGeneratedParser.type_extends_(last.getTokenType(), AseTypes.ASE_GRANT_STATEMENT)) {
      m.drop();
    }
    else if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(AseTypes.ASE_GRANT_STATEMENT);
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // grant_statement_1_0
  private static boolean grant_statement_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1")) return false;
    return grant_statement_1_0(b, l + 1);
  }

  // grant_statement_1_0_0 | grant_statement_1_0_1 | grant_statement_1_0_2 | grant_statement_1_0_3 | default_permissions_clause
  private static boolean grant_statement_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = grant_statement_1_0_0(b, l + 1);
    if (!r) r = grant_statement_1_0_1(b, l + 1);
    if (!r) r = grant_statement_1_0_2(b, l + 1);
    if (!r) r = grant_statement_1_0_3(b, l + 1);
    if (!r) r = default_permissions_clause(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ALL grant_statement_1_0_0_1 grant_statement_1_0_0_2 grant_to_clause grant_statement_1_0_0_4
  private static boolean grant_statement_1_0_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // ALL is the pin for this branch. Once it is consumed, this branch returns true through r || p
    // even if the rest is malformed, so the later alternatives in grant_statement_1_0 are never
    // tried.
    p = r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ALL);
    r = r && AseGeneratedParserUtil.report_error_(b, grant_statement_1_0_0_1(b, l + 1));
    // After ALL pins, each remaining part is still attempted when an earlier one failed;
    // report_error_ records the failure, and r keeps the overall result false.
    r = p && AseGeneratedParserUtil.report_error_(b, grant_statement_1_0_0_2(b, l + 1)) && r;
    r = p && AseGeneratedParserUtil.report_error_(b, grant_to_clause(b, l + 1)) && r;
    r = p && grant_statement_1_0_0_4(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // PRIVILEGES?
  private static boolean grant_statement_1_0_0_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_PRIVILEGES);
    return true;
  }

  // grant_statement_1_0_0_2_0?
  private static boolean grant_statement_1_0_0_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_2")) return false;
    grant_statement_1_0_0_2_0(b, l + 1);
    return true;
  }

  // securable where_clause? as_predicate_clause?
  private static boolean grant_statement_1_0_0_2_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_2_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The securable pins the optional group; if it does not match, the group rolls back and the
    // wrapper still returns true, so ALL without a securable is accepted.
    p = r = securable(b, l + 1);
    r = r && AseGeneratedParserUtil.report_error_(b, grant_statement_1_0_0_2_0_1(b, l + 1));
    r = p && grant_statement_1_0_0_2_0_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // where_clause?
  private static boolean grant_statement_1_0_0_2_0_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_2_0_1")) return false;
    AseDmlParsing.where_clause(b, l + 1);
    return true;
  }

  // as_predicate_clause?
  private static boolean grant_statement_1_0_0_2_0_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_2_0_2")) return false;
    as_predicate_clause(b, l + 1);
    return true;
  }

  // grant_statement_1_0_0_4_0?
  private static boolean grant_statement_1_0_0_4(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_4")) return false;
    grant_statement_1_0_0_4_0(b, l + 1);
    return true;
  }

  // WITH GRANT OPTION
  private static boolean grant_statement_1_0_0_4_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_4_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // With pin 1, WITH alone commits this clause. WITH followed by something other than GRANT
    // OPTION is reported as an error, not treated as an absent option.
    p = r = AseGeneratedParserUtil.consumeTokens(b, 1, AseTypes.ASE_WITH, AseTypes.ASE_GRANT, AseTypes.ASE_OPTION);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // permission_list securable where_clause? as_predicate_clause? grant_to_clause grant_statement_1_0_1_5
  private static boolean grant_statement_1_0_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_1")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // A successful permission_list pins this branch, so a missing securable is reported as an
    // error here rather than falling through to grant_statement_1_0_2 and later branches.
    p = r = permission_list(b, l + 1);
    r = r && AseGeneratedParserUtil.report_error_(b, securable(b, l + 1));
    r = p && AseGeneratedParserUtil.report_error_(b, grant_statement_1_0_1_2(b, l + 1)) && r;
    r = p && AseGeneratedParserUtil.report_error_(b, grant_statement_1_0_1_3(b, l + 1)) && r;
    r = p && AseGeneratedParserUtil.report_error_(b, grant_to_clause(b, l + 1)) && r;
    r = p && grant_statement_1_0_1_5(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // where_clause?
  private static boolean grant_statement_1_0_1_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_1_2")) return false;
    AseDmlParsing.where_clause(b, l + 1);
    return true;
  }

  // as_predicate_clause?
  private static boolean grant_statement_1_0_1_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_1_3")) return false;
    as_predicate_clause(b, l + 1);
    return true;
  }

  // grant_statement_1_0_1_5_0?
  private static boolean grant_statement_1_0_1_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_1_5")) return false;
    grant_statement_1_0_1_5_0(b, l + 1);
    return true;
  }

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
  // *********************************************************************************** //
  // Partition

  // ',' ( <list partition list> | <range partition definition> )
  private static boolean list_or_range_partition_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0_0")) return false;
    boolean r_, p_;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_COMMA);
    // Once the comma is consumed the element is pinned, and the method returns true even if the
    // following list or range fails, so a dangling comma reports an error but does not roll back.
    p_ = r_; // pin = 1
    r_ = r_ && list_or_range_partition_list_2_0_0_1(builder_, level_ + 1);
    // Rollback happens only when nothing was consumed. After the pin, the marker is dropped so
    // consumed tokens stay in the tree with the recorded error.
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    // True when pinned, so an enclosing loop keeps going and its offset check stops it if nothing
    // more is consumed.
    return r_ || p_;
  }

  // <list partition list> | <range partition definition>
  private static boolean list_or_range_partition_list_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0_0_1")) return false;
    return list_or_range_partition_list_2_0_0_1_0(builder_, level_ + 1);
  }

  // <list partition list> | <range partition definition>
  private static boolean list_or_range_partition_list_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0_0_1_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = list_partition_list(builder_, level_ + 1);
    // List is tried before range. Both alternatives are attempted from the same position because
    // the marker is only dropped or rolled back after both have run.
    if (!r_) r_ = range_partition_definition(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // [ <partition name> ] VALUES <expression>
  //                             [ <with compression clause> ]
  //                             [ <on segment clause> ]
  public static boolean list_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<list partition definition>");
    // The optional name is only consumed when the next token is not VALUES, so "VALUES expr" alone
    // parses as a definition without a name.
    r_ = list_partition_definition_0(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, ASE_VALUES);
    // The expression is parsed with a priority of 3, passed to parseSimpleExpression.
    r_ = r_ && parseSimpleExpression(builder_, level_ + 1, 3);
    r_ = r_ && list_partition_definition_3(builder_, level_ + 1);
    r_ = r_ && list_partition_definition_4(builder_, level_ + 1);
    // The ASE_PARTITION_DEFINITION node is made only on full success. There is no pin, so any
    // failure rolls back the whole definition, including the name.
    if (r_) {
      m_.done(ASE_PARTITION_DEFINITION);
    }
    else {
      m_.rollbackTo();
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // [ <partition name> ]
  private static boolean list_partition_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_0")) return false;
    // The result is ignored on purpose. An absent name is allowed, and the inner method rolls back
    // its own partial input.
    list_partition_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // <partition name>
  private static boolean list_partition_definition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_0_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // A negative lookahead keeps VALUES from being taken as the partition name identifier.
    r_ = list_partition_definition_0_0_0(builder_, level_ + 1);
    r_ = r_ && parseIdentifier(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // !VALUES
  private static boolean list_partition_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_0_0_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The token is consumed only to test it. The rollback that always follows leaves the input
    // untouched, so this check never advances the builder.
    r_ = !consumeToken(builder_, ASE_VALUES);
    m_.rollbackTo();
    r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_NOT_", null);
    return r_;
  }

  // [ <with compression clause> ]
  private static boolean list_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_3")) return false;
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // [ <on segment clause> ]
  private static boolean list_partition_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_4")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  // <list partition list> ::= '(' <list partition definition> ( ',' <list partition definition> )* ')'
  static boolean list_partition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_list")) return false;
    // This fast check avoids creating a marker and an error section when the next token is not '('
    // and cannot start this list.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean r_, p_;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_LEFT_PAREN);
    p_ = r_; // pin = 1
    // report_error_ records a missing or bad first definition but does not stop the following
    // steps, because the list is pinned.
    r_ = r_ && report_error_(builder_, list_partition_definition(builder_, level_ + 1));
    // Pinned after '(' succeeded: the loop and ')' run even when the first definition failed, and
    // the '&& r_' keeps an earlier failure, so errors get reported but parsing still moves
    // forward.
    r_ = p_ && report_error_(builder_, list_partition_list_2(builder_, level_ + 1)) && r_;
    // The closing ')' is required even when the earlier parts failed. Its absence makes r_ false,
    // but the result stays true through p_.
    r_ = p_ && consumeToken(builder_, ASE_RIGHT_PAREN) && r_;
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // ( , <list partition definition> )*
  private static boolean list_partition_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_list_2")) return false;
    // The offset is tracked so that an iteration that succeeds without consuming anything breaks
    // the loop instead of spinning forever.
    int offset_ = builder_.getCurrentOffset();
    while (list_partition_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // This reports an element that was parsed as empty at that offset, then stops. It is
        // reached only when an iteration returned true with no progress.
        empty_element_parsed_guard_(builder_, offset_, "list_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this always succeeds.
    return true;
  }

  // , <list partition definition>
  private static boolean list_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_list_2_0")) return false;
    return list_partition_list_2_0_0(builder_, level_ + 1);
  }

  // , <list partition definition>
  private static boolean list_partition_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_list_2_0_0")) return false;
    boolean r_, p_;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_COMMA);
    p_ = r_; // pin = 1
    // A comma followed by a bad definition still counts as matched because of the pin. The loop
    // then continues from the position after the failed definition.
    r_ = r_ && list_partition_definition(builder_, level_ + 1);
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // list <column reference list> <list partition list>
  static boolean list_partitions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partitions_clause")) return false;
    // The LIST keyword is checked up front so that a non-matching clause costs no marker.
    if (!nextTokenIs(builder_, ASE_LIST)) return false;
    boolean r_, p_;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_LIST);
    p_ = r_; // pin = 1
    // A bad column list is reported, but parsing still goes on to the partition list because LIST
    // is pinned.
    r_ = r_ && report_error_(builder_, AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // list_partition_list is not wrapped in report_error_ here, since it reports its own errors
    // inside its pinned section.
    r_ = p_ && list_partition_list(builder_, level_ + 1) && r_;
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // **********************************************************************************************************

  // lock | unlock
  static boolean lock_unlock(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_unlock")) return false;
    // This pre-check duplicates the two consumes below and only skips the marker work when neither
    // keyword is next.
    if (!nextTokenIs(builder_, ASE_LOCK) && !nextTokenIs(builder_, ASE_UNLOCK)) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_LOCK);
    if (!r_) r_ = consumeToken(builder_, ASE_UNLOCK);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // *********************************************************

  // login {profile <login profile reference> | script 'str'}
  // | suid number
  // | fullname 'str'
  // | password expiration number
  // | min password length number
  // | max failed attempts number
  // | default {database <db> | language <language>}
  static boolean login_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // The alternatives are tried in order, and the first one that matches wins. Each alternative
    // rolls itself back on failure, so the next one starts from the same position. login_option_7
    // and login_option_8 are called here, but their bodies are not in this file.
    r_ = login_option_0(builder_, level_ + 1);
    if (!r_) r_ = login_option_1(builder_, level_ + 1);
    if (!r_) r_ = login_option_2(builder_, level_ + 1);
    if (!r_) r_ = login_option_3(builder_, level_ + 1);
    if (!r_) r_ = login_option_4(builder_, level_ + 1);
    if (!r_) r_ = login_option_5(builder_, level_ + 1);
    if (!r_) r_ = login_option_6(builder_, level_ + 1);
    if (!r_) r_ = login_option_7(builder_, level_ + 1);
    if (!r_) r_ = login_option_8(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // login {profile <login profile reference> | script 'str'}
  private static boolean login_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // None of the options are pinned, so a keyword followed by a bad value fails the whole option
    // and rolls back to before the keyword.
    r_ = consumeToken(builder_, ASE_LOGIN);
    r_ = r_ && login_option_0_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // {profile <login profile reference> | script 'str'}
  private static boolean login_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1")) return false;
    return login_option_0_1_0(builder_, level_ + 1);
  }

  // profile <login profile reference> | script 'str'
  private static boolean login_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = login_option_0_1_0_0(builder_, level_ + 1);
    if (!r_) r_ = login_option_0_1_0_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // profile <login profile reference>
  private static boolean login_option_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_PROFILE);
    r_ = r_ && login_option_0_1_0_0_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // ignore | <login profile reference>
  private static boolean login_option_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0_0_1")) return false;
    return login_option_0_1_0_0_1_0(builder_, level_ + 1);
  }

  // ignore | {<login profile reference>}
  private static boolean login_option_0_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0_0_1_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // IGNORE is tried before the reference, so the keyword is never parsed as a profile name.
    r_ = consumeToken(builder_, ASE_IGNORE);
    if (!r_) r_ = parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // script 'str'
  private static boolean login_option_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0_1")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_SCRIPT);
    r_ = r_ && parseString(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // suid number
  private static boolean login_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_1")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_SUID);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // fullname 'str'
  private static boolean login_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_2")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_FULLNAME);
    r_ = r_ && parseString(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // password expiration number
  private static boolean login_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_3")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // consumeTokens needs every keyword in order. Pin 0 means a partial match such as "password"
    // alone fails, and this method's marker rolls it back.
    r_ = consumeTokens(builder_, 0, ASE_PASSWORD, ASE_EXPIRATION);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // min password length number
  private static boolean login_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_4")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // All three words must appear. "min password" without "length" fails, and the rollback lets
    // the next option try from the start.
    r_ = consumeTokens(builder_, 0, ASE_MIN, ASE_PASSWORD, ASE_LENGTH);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // max failed attempts number
  private static boolean login_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_5")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeTokens(builder_, 0, ASE_MAX, ASE_FAILED, ASE_ATTEMPTS);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // default {database <db> | language <language>}
  private static boolean login_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_DEFAULT);
    r_ = r_ && login_option_6_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // {database <db> | language <language>}
  private static boolean login_option_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1")) return false;
    return login_option_6_1_0(builder_, level_ + 1);
  }

  // database <db> | language <language>
  private static boolean login_option_6_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = login_option_6_1_0_0(builder_, level_ + 1);
    if (!r_) r_ = login_option_6_1_0_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // database <db>
  private static boolean login_option_6_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_0_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_DATABASE);
    // The database name is parsed as a catalog reference, so it resolves like other catalog names.
    r_ = r_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // language <language>
  private static boolean login_option_6_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_0_1")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_LANGUAGE);
    // The language is a plain identifier, not a reference, so no reference element is created for
    // it.
    r_ = r_ && consumeIdentifier(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // Optional AUTHENTICATE WITH clause of a login option. Both keywords and one mechanism must
  // match, otherwise the marker rolls back and no tokens are consumed, so the caller can try
  // another alternative.
  private static boolean login_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AUTHENTICATE, ASE_WITH);
    result_ = result_ && login_option_7_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean login_option_7_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7_2")) return false;
    return login_option_7_2_0(builder_, level_ + 1);
  }

  // Same mechanism choice as login_profile_option_2_2_0. Alternatives are tried in order and the
  // first token that matches wins; keep the two lists in step when adding a mechanism.
  private static boolean login_option_7_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_LDAP);
    if (!result_) result_ = consumeToken(builder_, ASE_PAM);
    if (!result_) result_ = consumeToken(builder_, ASE_KERBEROS);
    if (!result_) result_ = consumeToken(builder_, ASE_ANY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXEMPT INACTIVE LOCK followed by a boolean value. A partial match such as EXEMPT INACTIVE
  // without the value rolls back completely.
  private static boolean login_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_EXEMPT, ASE_INACTIVE, ASE_LOCK);
    result_ = result_ && true_false(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // login_profile_option_0 | login_profile_option_1 | login_profile_option_2
  //                             | login_profile_option_3 | login_profile_option_4 | login_profile_option_5
  static boolean login_profile_option(PsiBuilder builder_, int level_) {
    // Ordered choice. The first alternative that succeeds is kept, so an option whose prefix is
    // shared with a later one must come later or be longer. On total failure the builder is left
    // where it started.
    if (!recursion_guard_(builder_, level_, "login_profile_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = login_profile_option_0(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_1(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_2(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_3(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_4(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT (DATABASE CATALOG_REFERENCE | LANGUAGE IDENTIFIER)
  private static boolean login_profile_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DEFAULT alone is not accepted; it rolls back unless DATABASE or LANGUAGE follows.
    result_ = consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && login_profile_option_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean login_profile_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1")) return false;
    return login_profile_option_0_1_0(builder_, level_ + 1);
  }

  private static boolean login_profile_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = login_profile_option_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean login_profile_option_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DATABASE);
    // The catalog name is wrapped as a reference node so it can be resolved, not consumed as a
    // bare identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean login_profile_option_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LANGUAGE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOGIN SCRIPT STRING_LITERAL
  private static boolean login_profile_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_SCRIPT);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUTHENTICATE WITH login_profile_option_2_2
  private static boolean login_profile_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AUTHENTICATE, ASE_WITH);
    result_ = result_ && login_profile_option_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // login_profile_option_2_2_0
  private static boolean login_profile_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2_2")) return false;
    return login_profile_option_2_2_0(builder_, level_ + 1);
  }

  // ASE | LDAP | PAM | KERBEROS | ANY
  private static boolean login_profile_option_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_LDAP);
    if (!result_) result_ = consumeToken(builder_, ASE_PAM);
    if (!result_) result_ = consumeToken(builder_, ASE_KERBEROS);
    if (!result_) result_ = consumeToken(builder_, ASE_ANY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRACK LASTLOGIN true_false
  private static boolean login_profile_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_TRACK, ASE_LASTLOGIN);
    result_ = result_ && true_false(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STALE PERIOD NUMBER login_profile_option_4_3
  private static boolean login_profile_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The number is mandatory, but the unit letter after it is optional: "STALE PERIOD 30" and
    // "STALE PERIOD 30 d" both parse.
    result_ = consumeTokens(builder_, 0, ASE_STALE, ASE_PERIOD);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && login_profile_option_4_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // login_profile_option_4_3_0?
  private static boolean login_profile_option_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_4_3")) return false;
    // The result is ignored on purpose. An absent unit still counts as success, and the inner rule
    // has already rolled back anything it consumed.
    login_profile_option_4_3_0(builder_, level_ + 1);
    return true;
  }

  // "d" | "D" | "w" | "W" | "m" | "M" | "y" | "Y"
  private static boolean login_profile_option_4_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_4_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "d");
    if (!result_) result_ = consumeToken(builder_, "D");
    if (!result_) result_ = consumeToken(builder_, "w");
    if (!result_) result_ = consumeToken(builder_, "W");
    if (!result_) result_ = consumeToken(builder_, "m");
    if (!result_) result_ = consumeToken(builder_, "M");
    if (!result_) result_ = consumeToken(builder_, "y");
    if (!result_) result_ = consumeToken(builder_, "Y");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PROFILE ID NUMBER
  private static boolean login_profile_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_PROFILE, ASE_ID);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // OWNER <<p>> modify_owner_clause_1 <<p>> modify_owner_clause_2
  static boolean modify_owner_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_owner_clause")) return false;
    // Cheap check before creating a marker. Without OWNER the clause fails immediately and touches
    // nothing.
    if (!nextTokenIs(builder_, ASE_OWNER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_OWNER);
    // Once OWNER is consumed the clause is pinned. From then on it reports errors but never rolls
    // back, so a malformed owner still yields a partial clause instead of letting the caller try
    // something else.
    pinned_ = result_;
    // report_error_ records a missing owner as an error but keeps parsing, so the optional
    // PRESERVE PERMISSIONS tail is still attempted.
    result_ = result_ && report_error_(builder_, modify_owner_clause_1(builder_, level_ + 1));
    // The tail runs only when pinned. Because it always succeeds, the final result reflects the
    // owner part.
    result_ = pinned_ && modify_owner_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever OWNER was seen, even if the rest failed, so callers treat the clause
    // as present.
    return result_ || pinned_;
  }

  // modify_owner_clause_1_0
  private static boolean modify_owner_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_owner_clause_1")) return false;
    return modify_owner_clause_1_0(builder_, level_ + 1);
  }

  // modify_owner_clause_1_0_0 | USER_REFERENCE
  private static boolean modify_owner_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_owner_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The LOGINAME ONLY form is tried before a plain user reference. Otherwise LOGINAME could be
    // taken as a user name and ONLY would be left over.
    result_ = modify_owner_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOGINAME ONLY LOGIN_REFERENCE
  private static boolean modify_owner_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_owner_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_LOGINAME, ASE_ONLY);
    result_ = result_ && parseReference(builder_, level_ + 1, ASE_LOGIN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // modify_owner_clause_2_0?
  private static boolean modify_owner_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_owner_clause_2")) return false;
    // Optional PRESERVE PERMISSIONS; its absence is not an error.
    modify_owner_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // PRESERVE PERMISSIONS
  private static boolean modify_owner_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_owner_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_PRESERVE, ASE_PERMISSIONS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE PLAN STRING_LITERAL STRING_LITERAL nodef_create_plan_statement_4 nodef_create_plan_statement_5
  public static boolean nodef_create_plan_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_plan_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    // The start offset is recorded so that a node of this type already completed at the same
    // position can be detected below and not wrapped twice.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The priority 2 passed with CREATE PLAN makes the statement pinned once both keywords match.
    // Later parts are error-reported instead of causing a rollback.
    result_ = consumeTokens(builder_, 2, ASE_CREATE, ASE_PLAN);
    pinned_ = result_;
    // Two string literals are required in sequence. Each missing one produces an error while
    // parsing continues, so both gaps can be reported.
    result_ = result_ && report_error_(builder_, parseString(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, nodef_create_plan_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && nodef_create_plan_statement_5(builder_, level_ + 1) && result_;
    // The latest done marker is checked only on success. If a subrule already completed a node of
    // this type (or a subtype) starting here, the outer marker is dropped to avoid a redundant
    // wrapper.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), ASE_NODEF_CREATE_PLAN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_NODEF_CREATE_PLAN_STATEMENT);
    // Leaves the error-recording section with the pin state, so recovery can skip ahead after a
    // pinned but broken statement.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // nodef_create_plan_statement_4_0?
  private static boolean nodef_create_plan_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_plan_statement_4")) return false;
    // Optional INTO clause; success is unconditional.
    nodef_create_plan_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // INTO IDENTIFIER
  private static boolean nodef_create_plan_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_plan_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INTO);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // nodef_create_plan_statement_5_0?
  private static boolean nodef_create_plan_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_plan_statement_5")) return false;
    // Optional AND SET clause; success is unconditional.
    nodef_create_plan_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // AND SET SqlVariableReference
  private static boolean nodef_create_plan_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_plan_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AND, ASE_SET);
    // The target is parsed as a variable reference, so it can be resolved like other variable
    // uses.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ON <<p>> IDENTIFIER
  static boolean on_segment_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_segment_clause")) return false;
    // Without ON the clause is absent and fails without creating a marker.
    if (!nextTokenIs(builder_, ASE_ON)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_ON);
    // Pinned after ON, so "ON" with no segment name is reported as an error and the clause still
    // counts as present.
    pinned_ = result_;
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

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

  // ',' ( MAX | values_expression )
  private static boolean range_partition_definition_5_0_0(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth; on deep recursion it returns false without
    // consuming input.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both the comma and the bound must match; otherwise the marker rolls back and the comma stays
    // unconsumed for the enclosing rule.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && range_partition_definition_5_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAX | values_expression
  private static boolean range_partition_definition_5_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_5_0_0_1")) return false;
    return range_partition_definition_5_0_0_1_0(builder_, level_ + 1);
  }

  // MAX | values_expression
  private static boolean range_partition_definition_5_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_5_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAX is tried before a general values expression so the keyword wins over any expression
    // reading of it.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MAX);
    if (!result_) result_ = AseDmlParsing.values_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // with_compression_clause?
  private static boolean range_partition_definition_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_7")) return false;
    // Optional clause: the result is discarded and the wrapper always succeeds unless the
    // recursion guard fails.
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // on_segment_clause?
  private static boolean range_partition_definition_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_8")) return false;
    // Optional clause: failure to match consumes nothing and still returns true.
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN range_partition_definition range_partition_list_2 RIGHT_PAREN
  static boolean range_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, range_partition_definition(builder_, level_ + 1));
    // Once the opening parenthesis is pinned, the remaining elements are still attempted even if
    // an earlier one failed, so the parser keeps building the tree and reports errors instead of
    // backing out; result_ is and-ed last so each call still runs.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, range_partition_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    // Rollback happens only when nothing was pinned; a pinned but broken list keeps its consumed
    // tokens so error markers stay in place.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells callers the construct was recognised even if incomplete, so
    // alternatives above are not retried over the same tokens.
    return result_ || pinned_;
  }

  // range_partition_list_2_0*
  private static boolean range_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list_2")) return false;
    // The offset is tracked per iteration to detect a zero-width match of the repeated element.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!range_partition_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without advancing the offset, the loop would spin forever; the
      // guard reports the empty match and stops the repetition.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "range_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero or more repetitions are valid, so an empty list still returns true.
    return true;
  }

  // ',' range_partition_definition
  private static boolean range_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list_2_0")) return false;
    return range_partition_list_2_0_0(builder_, level_ + 1);
  }

  // ',' range_partition_definition
  private static boolean range_partition_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    // After a comma is pinned, a missing definition is not rolled back; the comma stays consumed
    // and the method still reports success through pinned_.
    result_ = result_ && range_partition_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // RANGE column_list_as_ref_list range_partition_list
  static boolean range_partitions_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partitions_clause")) return false;
    // The cheap next-token check rejects the clause before any marker or error section is opened.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_RANGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RANGE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // range_partition_list is called even if the column list failed, because the RANGE keyword
    // already pinned this clause; errors are recorded rather than causing a rollback.
    result_ = pinned_ && range_partition_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FROM ( PUBLIC | user_ref_list )
  static boolean revoke_from_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_from_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM);
    pinned_ = result_;
    result_ = result_ && revoke_from_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PUBLIC | user_ref_list
  private static boolean revoke_from_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_from_clause_1")) return false;
    return revoke_from_clause_1_0(builder_, level_ + 1);
  }

  // PUBLIC | user_ref_list
  private static boolean revoke_from_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_from_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PUBLIC is tried before the user list, so the keyword is never parsed as a user name.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PUBLIC);
    if (!result_) result_ = user_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // REVOKE revoke_statement_1 revoke_statement_2
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REVOKE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_1(builder_, level_ + 1));
    result_ = pinned_ && revoke_statement_2(builder_, level_ + 1) && result_;
    // The latest done marker is looked up only on success; on failure last_ stays null and the
    // branch below goes straight to rollback or done.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Drop the outer marker rather than closing it when the child parse already finished a node of
    // a type extending ASE_REVOKE_STATEMENT at this exact start offset, so the tree never gets two
    // nested revoke statement nodes over the same text.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_REVOKE_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_REVOKE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( GRANT OPTION FOR )?
  private static boolean revoke_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_1")) return false;
    // The result is ignored because the whole group is optional; this wrapper always returns true
    // unless the recursion guard trips.
    revoke_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // GRANT OPTION FOR
  private static boolean revoke_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The argument 1 pins after the first token, so once GRANT is seen, OPTION and FOR are
    // expected and their absence is reported as an error rather than letting the optional group
    // fail silently.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_GRANT, AseTypes.ASE_OPTION, AseTypes.ASE_FOR);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // revoke_statement_2_0_0 | revoke_statement_2_0_1 | revoke_statement_2_0_2 | revoke_statement_2_0_3 | default_permissions_clause
  private static boolean revoke_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2")) return false;
    return revoke_statement_2_0(builder_, level_ + 1);
  }

  // revoke_statement_2_0_0 | revoke_statement_2_0_1 | revoke_statement_2_0_2 | revoke_statement_2_0_3 | default_permissions_clause
  private static boolean revoke_statement_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins, so a branch that pins on an
    // early token hides later alternatives starting with the same token.
    result_ = revoke_statement_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement_2_0_1(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement_2_0_2(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement_2_0_3(builder_, level_ + 1);
    if (!result_) result_ = default_permissions_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL PRIVILEGES? securable? revoke_from_clause CASCADE?
  private static boolean revoke_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning on ALL means text starting with ALL is committed to this branch; the permission list
    // branch below is never tried for it.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_0_0_1(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_0_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_from_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_2_0_0_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PRIVILEGES?
  private static boolean revoke_statement_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PRIVILEGES);
    return true;
  }

  // securable?
  private static boolean revoke_statement_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_0_2")) return false;
    securable(builder_, level_ + 1);
    return true;
  }

  // CASCADE?
  private static boolean revoke_statement_2_0_0_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_0_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CASCADE);
    return true;
  }

  // permission_list securable with_predicates_clause? revoke_from_clause CASCADE?
  private static boolean revoke_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This branch pins as soon as a permission list parses, so a missing securable or FROM clause
    // is reported here instead of falling through to the command list branch.
    result_ = permission_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, securable(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_0_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_from_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_2_0_1_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // with_predicates_clause?
  private static boolean revoke_statement_2_0_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_1_2")) return false;
    with_predicates_clause(builder_, level_ + 1);
    return true;
  }

  // CASCADE?
  private static boolean revoke_statement_2_0_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_1_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CASCADE);
    return true;
  }

  // command_list revoke_from_clause
  private static boolean revoke_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the command list, so a missing FROM clause is an error within this branch rather
    // than a cue to try ROLE.
    result_ = command_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && revoke_from_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ROLE role_ref_list FROM role_ref_list
  private static boolean revoke_statement_2_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROLE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, role_ref_list(builder_, level_ + 1));
    // FROM is consumed as a bare token here rather than through revoke_from_clause, because the
    // target is a role list, not users or PUBLIC.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM)) && result_;
    result_ = pinned_ && role_ref_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // role_option_0 | role_option_1 | role_option_2
  static boolean role_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // No alternative pins, so a failed option rolls back completely and leaves the tokens to the
    // caller.
    result_ = role_option_0(builder_, level_ + 1);
    if (!result_) result_ = role_option_1(builder_, level_ + 1);
    if (!result_) result_ = role_option_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PASSWD ( string | EXPIRATION NUMBER )
  private static boolean role_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PASSWD);
    result_ = result_ && role_option_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // string | EXPIRATION NUMBER
  private static boolean role_option_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1")) return false;
    return role_option_0_1_0(builder_, level_ + 1);
  }

  // string | EXPIRATION NUMBER
  private static boolean role_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A string password is tried first; only if no string follows does the EXPIRATION form get a
    // chance.
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = role_option_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXPIRATION NUMBER
  private static boolean role_option_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXPIRATION);
    // EXPIRATION without a following number fails the whole alternative and rolls back, including
    // the keyword.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // MIN PASSWD LENGTH number
  private static boolean role_option_1(PsiBuilder builder_, int level_) {
    // Returns false without consuming input when the nesting level is too deep, which stops
    // runaway recursion.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords must appear in this order; otherwise the marker rolls back and nothing is
    // consumed.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MIN, AseTypes.ASE_PASSWD, AseTypes.ASE_LENGTH);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX FAILED_LOGINS number
  private static boolean role_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords and the number are required; any miss rolls back to the start of the option.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MAX, AseTypes.ASE_FAILED_LOGINS);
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
  // role_reference (',' role_reference)*
  static boolean role_ref_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // Once the first role reference is parsed the rule is pinned: a later failure in the comma
    // tail still returns true and keeps the consumed tokens, and only error reporting differs.
    pinned_ = result_; // pin = role_reference
    result_ = result_ && role_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned even if the rest failed, so callers see success after partial input
    // and errors are recorded rather than backtracked.
    return result_ || pinned_;
  }

  // (',' role_reference)*
  private static boolean role_ref_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!role_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if an iteration succeeded without advancing, which would otherwise repeat
      // forever; the guard call records the empty match.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "role_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' role_reference
  private static boolean role_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1_0")) return false;
    return role_ref_list_1_0_0(builder_, level_ + 1);
  }

  // ',' role_reference
  private static boolean role_ref_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // Pinned on the comma: a comma followed by a bad role reference is kept and reported as an
    // error instead of being rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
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
  // identifier with_compression_clause? on_segment_clause?
  public static boolean roundrobin_partition_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<roundrobin partition definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && roundrobin_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && roundrobin_partition_definition_2(builder_, level_ + 1);
    if (result_) {
      // Only a complete identifier-plus-options match becomes an ASE_PARTITION_DEFINITION node;
      // any failure rolls back all consumed tokens.
      marker_.done(AseTypes.ASE_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // with_compression_clause?
  private static boolean roundrobin_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition_1")) return false;
    // The optional clause's result is ignored; absence is not a failure, so this always returns
    // true after the recursion guard.
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // on_segment_clause?
  private static boolean roundrobin_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition_2")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' roundrobin_partition_definition (',' roundrobin_partition_definition)* ')'
  static boolean roundrobin_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list")) return false;
    // Cheap first-token check: without a leading '(' the rule fails at once, before any marker or
    // error section is opened.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing partition definition but lets parsing continue, so the tail
    // and the closing ')' are still attempted after the pin.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, roundrobin_partition_definition(builder_, level_ + 1));
    // Evaluated whenever pinned, even if the first definition failed; result_ is placed last so
    // the call still runs and consumes input.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, roundrobin_partition_list_2(builder_, level_ + 1)) && result_;
    // The ')' is consumed whenever '(' was, whatever happened before, so an unbalanced list still
    // ends at the parenthesis when one is present.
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

  // (',' roundrobin_partition_definition)*
  private static boolean roundrobin_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!roundrobin_partition_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "roundrobin_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' roundrobin_partition_definition
  private static boolean roundrobin_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2_0")) return false;
    return roundrobin_partition_list_2_0_0(builder_, level_ + 1);
  }

  // ',' roundrobin_partition_definition
  private static boolean roundrobin_partition_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && roundrobin_partition_definition(builder_, level_ + 1);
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
  // ROUNDROBIN (number on_segment_list_clause? | roundrobin_partition_list)
  static boolean roundrobin_partitions_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ROUNDROBIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROUNDROBIN);
    // Pinned after ROUNDROBIN: a missing or malformed partition count or list is reported as an
    // error while the keyword stays consumed.
    pinned_ = result_; // pin = 1
    result_ = result_ && roundrobin_partitions_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // number on_segment_list_clause? | roundrobin_partition_list
  private static boolean roundrobin_partitions_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1")) return false;
    return roundrobin_partitions_clause_1_0(builder_, level_ + 1);
  }

  // number on_segment_list_clause? | roundrobin_partition_list
  private static boolean roundrobin_partitions_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The count form is tried first; if no number follows, the parenthesised list form is tried
    // from the same position.
    result_ = roundrobin_partitions_clause_1_0_0(builder_, level_ + 1);
    // Reached only when no number was parsed; roundrobin_partition_list itself needs a leading
    // '('.
    if (!result_) result_ = roundrobin_partition_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number on_segment_list_clause?
  private static boolean roundrobin_partitions_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The count is required; on_segment_list_clause after it is optional.
    result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && roundrobin_partitions_clause_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // on_segment_list_clause?
  private static boolean roundrobin_partitions_clause_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0_0_1")) return false;
    on_segment_list_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_table_statement | create_view_statement | grant_statement | revoke_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first that succeeds wins; the marker restores
    // the position if none does.
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // securable_alt_clause | securable_clause
  static boolean securable(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable")) return false;
    // Both alternatives start with '(' or ON, so any other next token fails here without trying
    // either.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = securable_alt_clause(builder_, level_ + 1);
    if (!result_) result_ = securable_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // column_list_as_ref_list ON table_reference
  public static boolean securable_alt_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_alt_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    // Pinned once the column list parsed: a missing ON is reported, and the table reference is
    // still attempted.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    // pinned_ comes first so the table reference is still parsed after a missing ON; result_ last
    // keeps that earlier failure.
    result_ = pinned_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike the other pinned rules, success or a pinned partial match is wrapped as an
      // ASE_TABLE_COLUMN_LIST node rather than dropped.
      marker_.done(AseTypes.ASE_TABLE_COLUMN_LIST);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ON securable_clause_1
  static boolean securable_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    // Pinned on ON: whatever follows is kept and reported as an error rather than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && securable_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // securable_clause_1_0
  private static boolean securable_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1")) return false;
    return securable_clause_1_0(builder_, level_ + 1);
  }

  // securable_clause_1_0_0 | securable_clause_1_0_1 | table_column_list
  private static boolean securable_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BUILTIN with a function reference is tried before a plain reference.
    result_ = securable_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = securable_clause_1_0_1(builder_, level_ + 1);
    // Order matters: table_column_list is tried last because the plain-reference branch above
    // refuses a reference followed by '(', which hands that input to this branch.
    if (!result_) result_ = AseGeneratedParser.table_column_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BUILTIN function_reference
  private static boolean securable_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BUILTIN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // reference securable_clause_1_0_1_1
  private static boolean securable_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    result_ = result_ && securable_clause_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !'('
  private static boolean securable_clause_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Succeeds when the next token is anything but '(' (including end of input), so a reference
    // followed by '(' is left for table_column_list to parse as a table with a column list.
    result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    // The marker is always rolled back, so this negative lookahead consumes nothing; it only
    // reports whether the next token is not '('.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* ********************************************************** */
  // ALIAS identifier
  public static boolean service_alias_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_alias_definition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALIAS)) return false;
    boolean result_ = false;
    // Offset taken before ALIAS is consumed; it is compared with the start of the latest done
    // marker to detect a node that already covers this span.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALIAS);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // When the identifier just parsed already produced a node of a type extending
    // ASE_RENAME_TO_CLAUSE that starts exactly at start_, this marker is dropped rather than
    // wrapping it, so the same node is not nested inside itself.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_RENAME_TO_CLAUSE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(AseTypes.ASE_RENAME_TO_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // service_option_0 | service_option_1 | service_alias_definition
  static boolean service_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The SECURE form is tried first, then the second option, then the ALIAS form.
    result_ = service_option_0(builder_, level_ + 1);
    if (!result_) result_ = service_option_1(builder_, level_ + 1);
    if (!result_) result_ = service_alias_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SECURE '(' service_security_option service_option_0_3 ')'
  private static boolean service_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Not pinned: if any part of SECURE ( ... ) is missing, everything consumed here is rolled
    // back and the next alternative is tried.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SECURE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && service_security_option(builder_, level_ + 1);
    result_ = result_ && service_option_0_3(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
// service_security_option?
private static boolean service_option_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_0_3")) return false;
    // Optional: the result is ignored, so this always returns true unless the recursion guard
    // trips.
    service_security_option(builder_, level_ + 1);
    return true;
  }

// USERPATH string
private static boolean service_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USERPATH);
    // USERPATH must be followed by a string, or the keyword is rolled back too.
    r = r && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// service_parameter_definition (COMMA service_parameter_definition)*
static boolean service_param_definition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = service_parameter_definition(builder_, level_ + 1);
    // Once the first definition parses, the list counts as matched; a later failure is reported as
    // an error instead of rolling back.
    p = r; // pin = 1
    r = r && service_param_definition_list_1(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

//  (
//    COMMA
//    service_parameter_definition
//  )*
private static boolean service_param_definition_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1")) return false;
    int c = builder_.getCurrentOffset();
    while (true) {
      if (!service_param_definition_list_1_0(builder_, level_ + 1)) break;
      int c2 = builder_.getCurrentOffset();
      // If an iteration succeeded without advancing the offset, the loop would spin forever; the
      // guard records the empty match and the loop stops.
      if (c == c2) { AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, c, "service_param_definition_list_1"); break; }
      c = c2;
    }
    return true;
  }

// COMMA
//    service_parameter_definition
private static boolean service_param_definition_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1_0")) return false;
    boolean r;
    r = service_param_definition_list_1_0_0(builder_, level_ + 1);
    return r;
  }

// COMMA
//    service_parameter_definition
private static boolean service_param_definition_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1_0_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // After the comma is consumed a missing definition is reported as an error, not a backtrack,
    // so a trailing comma like "a int," still keeps the comma.
    p = r; // pin = 1
    r = r && service_parameter_definition(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

// identifier type_element ('=' expression)? OUTPUT?
public static boolean service_parameter_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    // The label "<service parameter definition>" names what was expected in error messages for
    // this rule.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<service parameter definition>");
    r = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    r = r && type_element(builder_, level_ + 1);
    r = r && service_parameter_definition_2(builder_, level_ + 1);
    r = r && service_parameter_definition_3(builder_, level_ + 1);
    // Only a full definition gets an ASE_PARAMETER_DEFINITION node; any failure rolls back every
    // token consumed here.
    if (r) m.done(AseTypes.ASE_PARAMETER_DEFINITION);
    else m.rollbackTo();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

// ('=' expression)?
private static boolean service_parameter_definition_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition_2")) return false;
    service_parameter_definition_2_0(builder_, level_ + 1);
    return true;
  }

// '=' expression
private static boolean service_parameter_definition_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    r = r && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// OUTPUT?
private static boolean service_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition_3")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUTPUT);
    return true;
  }

// LEFT_PAREN service_param_definition_list RIGHT_PAREN
//    | !AS service_param_definition_list
static boolean service_parameter_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = service_parameter_list_0(builder_, level_ + 1);
    // The parenthesized form is tried first; the bare form is only used when no LEFT_PAREN was
    // found, since a pinned paren makes the first branch report success.
    if (!r) r = service_parameter_list_1(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// LEFT_PAREN service_param_definition_list RIGHT_PAREN
private static boolean service_parameter_list_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    p = r; // pin = 1
    r = r && AseGeneratedParserUtil.report_error_(builder_, service_param_definition_list(builder_, level_ + 1));
    // Evaluated even when the parameter list failed, because the opening paren is pinned: the
    // closing paren is still consumed if present, and the result stays true through "r || p" so
    // the caller sees a match with a reported error.
    r = p && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

// !AS service_param_definition_list
private static boolean service_parameter_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list_1")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = service_parameter_list_1_0(builder_, level_ + 1);
    // Pinned on the not-AS check, so anything other than AS here is committed to being a parameter
    // list, and a parse failure becomes a reported error.
    p = r; // pin = 1
    r = r && service_param_definition_list(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

// !AS
private static boolean service_parameter_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    r = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    // Always rolls back, so this predicate consumes nothing; it only tests that the next token is
    // not AS, which lets service_parameter_list_1 start a bare parameter list without swallowing
    // the AS that follows.
    m.rollbackTo();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_NOT_", null);
    return r;
  }

// CLEAR | SSL
static boolean service_security_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_security_option")) return false;
    // Quick lookahead: returns false without creating a marker unless the next token is CLEAR or
    // SSL.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CLEAR)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SSL)) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLEAR);
    if (!r) r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SSL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// '=' number_string
static boolean size_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_clause")) return false;
    // Lookahead on '=' avoids the marker and error section when the clause is absent.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_OP_EQ)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // After '=', a missing number_string is reported as an error, and the clause still counts as
    // matched.
    p = r; // pin = 1
    r = r && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

// '=' (number | string)
//    | FROM number (TO number)?
//    | (TO number)?
static boolean size_or_from_to_opt_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    // "= 5" and "= 'x'" take the first branch, "FROM 1 TO 10" the second, and "TO 10" or nothing
    // the third.
    r = size_or_from_to_opt_clause_0(builder_, level_ + 1);
    if (!r) r = size_or_from_to_opt_clause_1(builder_, level_ + 1);
    // This branch always succeeds, even on no tokens at all, so the whole clause never fails; it
    // must stay last or the '=' and FROM forms would never be reached.
    if (!r) r = size_or_from_to_opt_clause_2(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// '=' (number | string)
private static boolean size_or_from_to_opt_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    r = r && size_or_from_to_opt_clause_0_1(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// number | string
private static boolean size_or_from_to_opt_clause_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0_1")) return false;
    boolean r;
    r = size_or_from_to_opt_clause_0_1_0(builder_, level_ + 1);
    return r;
  }

// number | string
private static boolean size_or_from_to_opt_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!r) r = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// FROM number (TO number)?
private static boolean size_or_from_to_opt_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM);
    r = r && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    r = r && size_or_from_to_opt_clause_1_2(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// (TO number)?
private static boolean size_or_from_to_opt_clause_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1_2")) return false;
    size_or_from_to_opt_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

// TO number
private static boolean size_or_from_to_opt_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
    r = r && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// (TO number)?
private static boolean size_or_from_to_opt_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_2")) return false;
    size_or_from_to_opt_clause_2_0(builder_, level_ + 1);
    return true;
  }

// TO number
private static boolean size_or_from_to_opt_clause_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
    r = r && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// check_constraint_definition | unique_constraint_definition | primary_key_definition | foreign_key_definition
static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = check_constraint_definition(builder_, level_ + 1);
    if (!r) r = unique_constraint_definition(builder_, level_ + 1);
    if (!r) r = primary_key_definition(builder_, level_ + 1);
    if (!r) r = foreign_key_definition(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// table_constraint | column_definition
static boolean table_element(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    r = table_constraint(builder_, level_ + 1);
    // Constraints are tried before columns; the order matters whenever an input could start either
    // form.
    if (!r) r = column_definition(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    // On failure, recovery skips ahead using comma_paren_semicolon_recover, so parsing can resume
    // at the next element, the closing paren or the statement end.
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return r;
  }

// LEFT_PAREN table_element (COMMA table_element)* RIGHT_PAREN
static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Fails at once without consuming anything when the body does not start with LEFT_PAREN.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    p = r; // pin = 1
    r = r && AseGeneratedParserUtil.report_error_(builder_, table_element(builder_, level_ + 1));
    // Runs even if the first element failed, because LEFT_PAREN is pinned; later comma-separated
    // elements and the closing paren are still parsed, so one bad column does not discard the rest
    // of the table body.
    r = p && AseGeneratedParserUtil.report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && r;
    // The RIGHT_PAREN is consumed whenever the opening paren matched, and "&& r" keeps any earlier
    // failure in the result.
    r = p && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

// (COMMA table_element)*
private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int c = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int c2 = builder_.getCurrentOffset();
      // Same guard as the parameter list loop: a table_element that succeeds without consuming
      // tokens would otherwise repeat forever.
      if (c == c2) { AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, c, "table_element_list_2"); break; }
      c = c2;
    }
    return true;
  }

// COMMA table_element
private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean r;
    r = table_element_list_2_0_0(builder_, level_ + 1);
    return r;
  }

// COMMA
//    table_element
private static boolean table_element_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2_0_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    p = r; // pin = 1
    r = r && table_element(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * Shared recovery callback handed to table_element's error section; it parses one level deeper.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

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

  // a built-in type name, some with a length or precision, or else a user type
  public static boolean type_element(PsiBuilder b, int l) {
    // The depth check stops runaway nesting; hitting the limit makes the type simply not match.
    if (!recursion_guard_(b, l, "type_element")) return false;
    boolean r;
    Marker m = b.mark();
    // Errors found in any alternative are reported under the "<type element>" label, not under the
    // alternative's own tokens.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<type element>");
    // Plain keyword types come first and consume exactly one token, with no length allowed.
    r = consumeToken(b, ASE_BIGINT);
    if (!r) r = consumeToken(b, ASE_INTEGER);
    if (!r) r = consumeToken(b, ASE_INT);
    if (!r) r = consumeToken(b, ASE_SMALLINT);
    if (!r) r = consumeToken(b, ASE_TINYINT);
    // Alternatives from here on are multi-token forms; each is passed l + 1 so its own depth check
    // counts one level deeper.
    if (!r) r = type_element_5(b, l + 1);
    if (!r) r = type_element_6(b, l + 1);
    if (!r) r = type_element_7(b, l + 1);
    if (!r) r = type_element_8(b, l + 1);
    if (!r) r = type_element_9(b, l + 1);
    if (!r) r = type_element_10(b, l + 1);
    if (!r) r = type_element_11(b, l + 1);
    if (!r) r = type_element_12(b, l + 1);
    if (!r) r = consumeToken(b, ASE_REAL);
    if (!r) r = consumeToken(b, ASE_SMALLMONEY);
    if (!r) r = consumeToken(b, ASE_MONEY);
    if (!r) r = consumeToken(b, ASE_SMALLDATETIME);
    if (!r) r = consumeToken(b, ASE_DATETIME);
    if (!r) r = consumeToken(b, ASE_DATE);
    if (!r) r = consumeToken(b, ASE_TIME);
    if (!r) r = type_element_23(b, l + 1);
    if (!r) r = type_element_20(b, l + 1);
    if (!r) r = type_element_21(b, l + 1);
    if (!r) r = type_element_22(b, l + 1);
    if (!r) r = type_element_24(b, l + 1);
    if (!r) r = consumeToken(b, ASE_UNICHAR);
    if (!r) r = type_element_26(b, l + 1);
    if (!r) r = type_element_27(b, l + 1);
    if (!r) r = type_element_28(b, l + 1);
    if (!r) r = type_element_29(b, l + 1);
    if (!r) r = type_element_30(b, l + 1);
    if (!r) r = type_element_31(b, l + 1);
    if (!r) r = type_element_32(b, l + 1);
    if (!r) r = consumeToken(b, ASE_TEXT);
    if (!r) r = consumeToken(b, ASE_UNITEXT);
    if (!r) r = type_element_35(b, l + 1);
    if (!r) r = type_element_36(b, l + 1);
    if (!r) r = consumeToken(b, ASE_IMAGE);
    if (!r) r = consumeToken(b, ASE_BIT);
    // A user-defined type name is the fallback and is tried only after every built-in keyword has
    // failed.
    if (!r) r = user_type(b, l + 1);
    // The node is closed only on success; on failure the marker is rolled back so no tokens are
    // consumed and the caller can try something else.
    if (r) {
      m.done(ASE_TYPE_ELEMENT);
    }
    else {
      m.rollbackTo();
    }
    // The result from the error section replaces r, so the returned value is what that helper
    // decides, not just the match flag.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // ASE_UNSIGNED  ASE_BIGINT
  private static boolean type_element_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_5")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The 1 pins the rule after its first token: once ASE_UNSIGNED is consumed, a missing
    // ASE_BIGINT is reported as an error here rather than letting other alternatives retry.
    r = consumeTokens(b, 1, ASE_UNSIGNED, ASE_BIGINT);
    // p records whether the rule is committed; for a single consumeTokens call it equals r.
    p = r;
    // Rollback happens only when nothing was committed, so a partial match such as "unsigned"
    // alone keeps its tokens and its error.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning true on a committed but incomplete match makes type_element stop trying later
    // alternatives.
    return r || p;
  }

  // ASE_INSIGNED  ASE_INT
  private static boolean type_element_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_6")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Same pinned two-token shape as the unsigned variants, using the ASE_INSIGNED token as it
    // stands.
    r = consumeTokens(b, 1, ASE_INSIGNED, ASE_INT);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_UNSIGNED  ASE_SMALLINT
  private static boolean type_element_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_7")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, ASE_UNSIGNED, ASE_SMALLINT);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_NUMERIC length_and_precision_definition?
  private static boolean type_element_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_8")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_NUMERIC);
    p = r;
    // The keyword alone is enough, because the optional suffix helper always returns true.
    r = r && type_element_8_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // length_and_precision_definition?
  private static boolean type_element_8_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_8_1")) return false;
    // The result is ignored, so a missing or unmatched length and precision leaves "numeric" valid
    // on its own.
    length_and_precision_definition(b, l + 1);
    return true;
  }

  // ASE_DECIMAL length_and_precision_definition?
  private static boolean type_element_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_9")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_DECIMAL);
    p = r;
    r = r && type_element_9_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // length_and_precision_definition?
  private static boolean type_element_9_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_9_1")) return false;
    length_and_precision_definition(b, l + 1);
    return true;
  }

  // ASE_DEC length_and_precision_definition?
  private static boolean type_element_10(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_10")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_DEC);
    p = r;
    r = r && type_element_10_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // length_and_precision_definition?
  private static boolean type_element_10_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_10_1")) return false;
    length_and_precision_definition(b, l + 1);
    return true;
  }

  // ASE_FLOAT length_definition?
  private static boolean type_element_11(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_11")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_FLOAT);
    p = r;
    r = r && type_element_11_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // length_definition?
  private static boolean type_element_11_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_11_1")) return false;
    // Optional, so a bare "float" is accepted.
    length_definition(b, l + 1);
    return true;
  }

  // ASE_DOUBLE    ASE_PRECISION
  private static boolean type_element_12(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_12")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Both words are required; "double" alone commits the rule and then reports a missing
    // ASE_PRECISION.
    r = consumeTokens(b, 1, ASE_DOUBLE, ASE_PRECISION);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_CHARACTER length_definition
  private static boolean type_element_20(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_20")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Once ASE_CHARACTER is consumed, p is true, so this alternative claims the input even when
    // the length that follows does not match; CHARACTER VARYING is therefore tried before it.
    r = consumeToken(b, ASE_CHARACTER);
    p = r;
    // Unlike numeric and float, the length here is mandatory; failing it leaves r false but p
    // true, so an error is recorded and the keyword stays consumed.
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_CHAR length_definition
  private static boolean type_element_21(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_21")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Same commit rule as ASE_CHARACTER: a matched ASE_CHAR ends the search in type_element even
    // if the length is missing.
    r = consumeToken(b, ASE_CHAR);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_VARCHAR  length_definition
  private static boolean type_element_22(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_22")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_VARCHAR);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_CHARACTER  ASE_VARYING length_definition
  private static boolean type_element_23(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_23")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The pin index 0 requires both keywords, so CHARACTER alone does not commit this rule and
    // CHARACTER with a length can still be tried.
    r = consumeTokens(b, 0, ASE_CHARACTER, ASE_VARYING);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_CHAR  ASE_VARYING length_definition
  private static boolean type_element_24(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_24")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, ASE_CHAR, ASE_VARYING);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_NCHAR length_definition
  private static boolean type_element_26(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_26")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_NCHAR);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_NATIONAL ASE_CHARACTER length_definition
  private static boolean type_element_27(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_27")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // A matched ASE_NATIONAL commits the rule, so a following token other than ASE_CHARACTER
    // yields an error here.
    r = consumeTokens(b, 1, ASE_NATIONAL, ASE_CHARACTER);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_NATIONAL ASE_CHAR length_definition
  private static boolean type_element_28(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_28")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Reached only when the previous alternative consumed nothing, which happens when its pinned
    // pair did not start the input.
    r = consumeTokens(b, 1, ASE_NATIONAL, ASE_CHAR);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_NVARCHAR length_definition
  private static boolean type_element_29(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_29")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_NVARCHAR);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }
  /**
   * NCHAR VARYING length_definition
   */
  private static boolean type_element_30(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_30")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_NCHAR, AseTypes.ASE_VARYING);
    // Pinning after the keywords means that once NCHAR VARYING matches, a bad or missing length is
    // reported as an error inside this rule instead of backtracking to try another type
    // alternative.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    // The marker is rolled back only when the keywords did not match; a pinned partial match keeps
    // its consumed tokens so error recovery starts from here.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even if length_definition failed, so callers stop trying other
    // alternatives once the keywords were seen.
    return result_ || pinned_;
  }

  /**
   * NATIONAL CHAR VARYING length_definition
   */
  private static boolean type_element_31(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_31")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_NATIONAL, AseTypes.ASE_CHAR, AseTypes.ASE_VARYING);
    // Pinned after all three keywords; NATIONAL CHAR alone leaves pinned_ false, so the input is
    // rewound and other type rules can still match it.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * NATIONAL CHARACTER VARYING length_definition
   */
  private static boolean type_element_32(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_32")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_NATIONAL, AseTypes.ASE_CHARACTER, AseTypes.ASE_VARYING);
    // Pinned only after NATIONAL CHARACTER VARYING; a shorter prefix rolls back so a non-varying
    // national character type can be tried.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * BINARY length_definition
   */
  private static boolean type_element_35(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_35")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BINARY);
    // Once BINARY is consumed the rule is committed, so a missing length becomes an error here
    // rather than a fallback to another type.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * VARBINARY length_definition
   */
  private static boolean type_element_36(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_36")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VARBINARY);
    // Once VARBINARY is consumed the rule is committed, and a missing length is reported here.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * constraint_name UNIQUE key_definition_tail
   */
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Quick exit when the next token can start neither form; replaceVariants puts the descriptive
    // name into the completion and error text in place of individual tokens.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CONSTRAINT)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_UNIQUE)
        && AseGeneratedParserUtil.replaceVariants(builder_, 2, "<unique constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<unique constraint definition>");
    // constraint_name must accept an absent name, otherwise input that starts with UNIQUE would
    // pass the lookahead check and still fail here.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNIQUE);
    // The pin falls on UNIQUE, not on the name, so a CONSTRAINT clause for another constraint kind
    // is rewound and left to other rules.
    pinned_ = result_;
    result_ = result_ && key_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * user_ref (comma user_ref)*
   */
  static boolean user_ref_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // A first user reference commits the list; any failure afterward is an error rather than a
    // rewind.
    pinned_ = result_;
    result_ = result_ && user_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (comma user_ref)*
  private static boolean user_ref_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Consumes ", user" pairs until one fails; it returns true even when there are none, because
    // repetition allows zero items.
    while (true) {
      if (!user_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without advancing, the loop would never end, so the guard reports
      // it and the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "user_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma ref
  private static boolean user_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list_1_0")) return false;
    return user_ref_list_1_0_0(builder_, level_ + 1);
  }

  // comma ref
  private static boolean user_ref_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma: "a, " with no following reference is kept and reported instead of
    // rolling the comma back.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * !reserved_keyword type_ref length_and_precision_definition?
   */
  static boolean user_type(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Reserved keywords are rejected first, so words like SELECT are not read as a user type name.
    result_ = user_type_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    result_ = result_ && user_type_2(builder_, level_ + 1);
    // No pinning here; any failure rewinds all input so callers can try other type alternatives.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !reserved_keyword (lookahead only)
  private static boolean user_type_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: the condition is checked and then always rewound, so this step never
    // consumes input.
    result_ = !AseGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    marker_.rollbackTo();
    // The _SECTION_NOT_ section handles expected-token reporting as for a negated check.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // length_and_precision_definition?
  private static boolean user_type_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type_2")) return false;
    // Optional part: its result is ignored and the step always succeeds.
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * WITH COMPRESSION '=' (NONE | PAGE | ROW)
   */
  static boolean with_compression_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_compression_clause")) return false;
    // A cheap token check before making a marker; a clause without WITH fails without any
    // allocation.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both WITH and COMPRESSION must be present before pinning, so a WITH that starts another
    // clause still rolls back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_WITH, AseTypes.ASE_COMPRESSION);
    pinned_ = result_;
    // report_error_ records a missing '=' but parsing continues, because the clause is already
    // pinned after WITH COMPRESSION.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ));
    // The value is parsed even when '=' was missing, so "WITH COMPRESSION PAGE" still yields the
    // PAGE token and only the '=' is reported; result_ is placed last so this call is never
    // skipped.
    result_ = pinned_ && with_compression_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NONE | PAGE | ROW
  private static boolean with_compression_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_compression_clause_3")) return false;
    return with_compression_clause_3_0(builder_, level_ + 1);
  }

  // NONE | PAGE | ROW
  private static boolean with_compression_clause_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_compression_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first matching keyword wins; on no match the marker rewinds, though no token was
    // consumed.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * WITH passwd_clause
   */
  static boolean with_passwd_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_passwd_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on WITH alone, so any WITH at this position is committed to the password form.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    pinned_ = result_;
    result_ = result_ && passwd_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * WITH ((ALL | NO) PREDICATES | identifier)
   */
  static boolean with_predicates_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_predicates_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on WITH; after it, either ALL/NO PREDICATES or a single identifier must follow.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    pinned_ = result_;
    result_ = result_ && with_predicates_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ALL | NO) PREDICATES | identifier
  private static boolean with_predicates_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_predicates_clause_1")) return false;
    return with_predicates_clause_1_0(builder_, level_ + 1);
  }

  // (ALL | NO) PREDICATES | identifier
  private static boolean with_predicates_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_predicates_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword form is tried before the identifier, so ALL or NO followed by PREDICATES is
    // never taken as an identifier.
    result_ = with_predicates_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (all|no) 'predicates'
  private static boolean with_predicates_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_predicates_clause_1_0_0")) return false;
    boolean result_ = false;
    // If ALL or NO matches but PREDICATES does not follow, this rewinds so the identifier
    // alternative can be tried from the same token.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = with_predicates_clause_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PREDICATES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (all|no)
  private static boolean with_predicates_clause_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_predicates_clause_1_0_0_0")) return false;
    return with_predicates_clause_1_0_0_0_0(builder_, level_ + 1);
  }

  // all|no
  private static boolean with_predicates_clause_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_predicates_clause_1_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * WITH (STATIC | MASTER) KEY
   */
  static boolean with_static_master_key(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_static_master_key")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Not pinned: WITH followed by anything but STATIC KEY or MASTER KEY is rewound completely,
    // leaving WITH for other clauses.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && with_static_master_key_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STATIC | MASTER
  private static boolean with_static_master_key_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_static_master_key_1")) return false;
    return with_static_master_key_1_0(builder_, level_ + 1);
  }

  // STATIC | MASTER
  private static boolean with_static_master_key_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_static_master_key_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATIC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MASTER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
