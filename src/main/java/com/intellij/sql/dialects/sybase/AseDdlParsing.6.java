package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseDdlParsing {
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

}
