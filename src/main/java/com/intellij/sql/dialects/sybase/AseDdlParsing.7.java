package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseDdlParsing {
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

}
