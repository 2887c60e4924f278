package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

// Generated parsing rules for Sybase ASE DDL.
public class AseDdlParsing {

  /**
   * Shared delegate handed to with_options_clause so each option inside the WITH list is parsed as
   * key_option one nesting level deeper.
   */
  static final GeneratedParserUtilBase.Parser key_option_parser_ = (builder_, level_) -> key_option(builder_, level_ + 1);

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

}
