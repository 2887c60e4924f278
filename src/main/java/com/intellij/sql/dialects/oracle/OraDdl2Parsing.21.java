package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;

/**
 * Parsing rules for ALTER TEMPFILE clauses and for ALTER TRIGGER, ALTER TYPE and ALTER USER. Each
 * method returns true when its rule matched. A failed rule rewinds the builder to where it
 * started, so the caller can try its next alternative at the same token. The level argument grows
 * by one per nested call so that recursion_guard_ can stop runaway nesting.
 */
public class OraDdl2Parsing {
  private static boolean alter_tempfile_clause_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_0_1_1_0")) return false;
    return alter_tempfile_clause_1_0_1_1_0_0(builder_, level_ + 1);
  }

  // COMMA number
  private static boolean alter_tempfile_clause_1_0_1_1_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_tempfile_clause_1_0_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    // A comma not followed by a number is rolled back as well, so the comma is left for the caller
    // instead of being swallowed.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RESIZE_KW size_with_measure
  //   | autoextend_clause
  //   | DROP_KW (INCLUDING_KW DATAFILES_KW)?
  //   | ONLINE_KW
  //   | OFFLINE_KW
  private static boolean alter_tempfile_clause_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_tempfile_clause_2")) return false;
    return alter_tempfile_clause_2_0(builder_, level_ + 1);
  }

  // RESIZE_KW size_with_measure
  //   | autoextend_clause
  //   | DROP_KW (INCLUDING_KW DATAFILES_KW)?
  //   | ONLINE_KW
  //   | OFFLINE_KW
  private static boolean alter_tempfile_clause_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_tempfile_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first alternative that matches wins, and each failed attempt rewinds itself, so every
    // attempt starts at the same token.
    result_ = alter_tempfile_clause_2_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = autoextend_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_tempfile_clause_2_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ORA_ONLINE);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ORA_OFFLINE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RESIZE_KW size_with_measure
  private static boolean alter_tempfile_clause_2_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_tempfile_clause_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RESIZE);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP_KW (INCLUDING_KW DATAFILES_KW)?
  private static boolean alter_tempfile_clause_2_0_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_tempfile_clause_2_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DROP);
    // The tail always succeeds. DROP alone matches, and DROP INCLUDING with no DATAFILES after it
    // also matches, leaving INCLUDING unconsumed for the caller.
    result_ = result_ && alter_tempfile_clause_2_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (INCLUDING_KW DATAFILES_KW)?
  private static boolean alter_tempfile_clause_2_0_2_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_tempfile_clause_2_0_2_1")) return false;
    // Whether the optional part matched is ignored; this wrapper always returns true.
    alter_tempfile_clause_2_0_2_1_0(builder_, level_ + 1);
    return true;
  }

  // INCLUDING_KW DATAFILES_KW
  private static boolean alter_tempfile_clause_2_0_2_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_tempfile_clause_2_0_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With pin 0 both tokens must match. INCLUDING without DATAFILES fails and is rolled back.
    result_ = consumeTokens(builder_, 0, ORA_INCLUDING, ORA_DATAFILES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // enable_disable|rename_to_clause|COMPILE_KW DEBUG_KW? compiler_parameters_clause* (REUSE_KW SETTINGS_KW)?
  static boolean alter_trigger_instruction(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_trigger_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in this order and the first match wins, so an input that fits
    // more than one is taken by the earlier rule.
    result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    if (!result_) {
      result_ = rename_to_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_trigger_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMPILE_KW DEBUG_KW? compiler_parameters_clause* (REUSE_KW SETTINGS_KW)?
  private static boolean alter_trigger_instruction_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_trigger_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMPILE);
    // The three parts after COMPILE are all optional and always return true, so COMPILE alone is a
    // complete instruction.
    result_ = result_ && alter_trigger_instruction_2_1(builder_, level_ + 1);
    result_ = result_ && alter_trigger_instruction_2_2(builder_, level_ + 1);
    result_ = result_ && alter_trigger_instruction_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEBUG_KW?
  private static boolean alter_trigger_instruction_2_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_trigger_instruction_2_1")) return false;
    // DEBUG is optional, so the result is ignored and the method always returns true.
    consumeToken(builder_, ORA_DEBUG);
    return true;
  }

  // compiler_parameters_clause*
  private static boolean alter_trigger_instruction_2_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_trigger_instruction_2_2")) return false;
    // This guard stops an endless loop when compiler_parameters_clause succeeds without consuming
    // input. Zero, one or many clauses are all accepted.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!compiler_parameters_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_trigger_instruction_2_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (REUSE_KW SETTINGS_KW)?
  private static boolean alter_trigger_instruction_2_3(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_trigger_instruction_2_3")) return false;
    alter_trigger_instruction_2_3_0(builder_, level_ + 1);
    return true;
  }

  // REUSE_KW SETTINGS_KW
  private static boolean alter_trigger_instruction_2_3_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_trigger_instruction_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_REUSE, ORA_SETTINGS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ALTER_KW TRIGGER_KW trigger_reference alter_trigger_instruction
  public static boolean alter_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trigger_statement")) return false;
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both ALTER and TRIGGER must be consumed for this to be true, and that result becomes the
    // pin. From then on the parser is committed to this statement, and later mismatches are
    // reported as errors instead of backtracking.
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_TRIGGER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE));
    // The instruction is parsed whenever the rule is pinned, even if the reference failed, so the
    // rest of the statement still gets a tree. The earlier result is tested last so a failed
    // reference cannot skip this call.
    result_ = pinned_ && alter_trigger_instruction(builder_, level_ + 1) && result_;
    // If a nested rule already closed a node of this statement type or a subtype at the same start
    // offset, this marker is dropped so that node is not wrapped a second time.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_ALTER_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // A pinned statement is closed as ALTER_TRIGGER_STATEMENT even when later parts failed, so
      // the errors sit inside that node.
      marker_.done(ORA_ALTER_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, this reports success so callers do not try other statements over tokens it
    // already claimed.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // compile_type_clause
  //   | replace_type_clause
  //   | (alter_method_spec|alter_attribute_definition|alter_collection_clauses|NOT_KW? (INSTANTIABLE_KW|FINAL_KW))
  //       dependent_handling_clause?
  static boolean alter_type_instruction(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_type_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives run in order: compile first, then replace, then the remaining forms.
    result_ = compile_type_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = replace_type_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_type_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (alter_method_spec|alter_attribute_definition|alter_collection_clauses|NOT_KW? (INSTANTIABLE_KW|FINAL_KW)) dependent_handling_clause?
  private static boolean alter_type_instruction_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_type_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Any of the four forms may be followed by an optional dependent handling clause.
    result_ = alter_type_instruction_2_0(builder_, level_ + 1);
    result_ = result_ && alter_type_instruction_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_method_spec|alter_attribute_definition|alter_collection_clauses|NOT_KW? (INSTANTIABLE_KW|FINAL_KW)
  private static boolean alter_type_instruction_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_type_instruction_2_0")) return false;
    return alter_type_instruction_2_0_0(builder_, level_ + 1);
  }

  // alter_method_spec|alter_attribute_definition|alter_collection_clauses|NOT_KW? (INSTANTIABLE_KW|FINAL_KW)
  private static boolean alter_type_instruction_2_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_type_instruction_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_method_spec(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_attribute_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_collection_clauses(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_type_instruction_2_0_0_3(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT_KW? (INSTANTIABLE_KW|FINAL_KW)
  private static boolean alter_type_instruction_2_0_0_3(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_type_instruction_2_0_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT must be followed by INSTANTIABLE or FINAL. A bare NOT fails this alternative and is
    // rolled back with it.
    result_ = alter_type_instruction_2_0_0_3_0(builder_, level_ + 1);
    result_ = result_ && alter_type_instruction_2_0_0_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT_KW?
  private static boolean alter_type_instruction_2_0_0_3_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_type_instruction_2_0_0_3_0")) return false;
    consumeToken(builder_, ORA_NOT);
    return true;
  }

  // INSTANTIABLE_KW|FINAL_KW
  private static boolean alter_type_instruction_2_0_0_3_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_type_instruction_2_0_0_3_1")) return false;
    return alter_type_instruction_2_0_0_3_1_0(builder_, level_ + 1);
  }

  // INSTANTIABLE_KW|FINAL_KW
  private static boolean alter_type_instruction_2_0_0_3_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_type_instruction_2_0_0_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INSTANTIABLE);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_FINAL);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // dependent_handling_clause?
  private static boolean alter_type_instruction_2_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_type_instruction_2_1")) return false;
    // The clause is optional, so its result is ignored.
    dependent_handling_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER_KW TYPE_KW type_reference alter_type_instruction
  public static boolean alter_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    // This follows the same pin and node-closing scheme as alter_trigger_statement, with TYPE and
    // a type reference.
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_TYPE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    result_ = pinned_ && alter_type_instruction(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_ALTER_TYPE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_ALTER_TYPE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // IDENTIFIED_KW (BY_KW password_value (REPLACE_KW string)? | EXTERNALLY_KW ... | ...)
  // | the other user alterations, tried in order
  static boolean alter_user_instruction(PsiBuilder builder_, int level_) {
    // Nine alternatives are tried in order and the first that matches wins. The IDENTIFIED form is
    // tried first.
    if(!recursion_guard_(builder_, level_, "alter_user_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_user_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_user_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_user_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_user_instruction_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_user_instruction_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_user_instruction_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_user_instruction_6(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_user_instruction_7(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_user_instruction_8(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IDENTIFIED_KW (BY_KW password_value (REPLACE_KW string)? | EXTERNALLY_KW ... | ...)
  private static boolean alter_user_instruction_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_user_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // After IDENTIFIED one of the following forms is required. If none matches, IDENTIFIED is
    // rolled back and the next user alteration is tried.
    result_ = consumeToken(builder_, ORA_IDENTIFIED);
    result_ = result_ && alter_user_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (BY_KW password_value (REPLACE_KW string)? | EXTERNALLY_KW ... | ...)
  private static boolean alter_user_instruction_0_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_user_instruction_0_1")) return false;
    return alter_user_instruction_0_1_0(builder_, level_ + 1);
  }

  // BY_KW password_value (REPLACE_KW string)? | EXTERNALLY_KW ... | ...
  private static boolean alter_user_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BY with a password value is tried before EXTERNALLY, and each failed form rewinds before the
    // next is tried.
    result_ = alter_user_instruction_0_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_user_instruction_0_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_user_instruction_0_1_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BY_KW password_value (REPLACE_KW string)?
  private static boolean alter_user_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BY);
    result_ = result_ && OraOtherParsing.password_value(builder_, level_ + 1);
    // REPLACE with no string after it is rolled back. BY and the password value still match, and
    // REPLACE is left for the caller.
    result_ = result_ && alter_user_instruction_0_1_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (REPLACE_KW string)?
  private static boolean alter_user_instruction_0_1_0_0_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_0_0_2")) return false;
    alter_user_instruction_0_1_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // REPLACE_KW string
  private static boolean alter_user_instruction_0_1_0_0_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_REPLACE);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNALLY_KW followed by an optional part
  private static boolean alter_user_instruction_0_1_0_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_EXTERNALLY);
    // The part after EXTERNALLY is optional, so EXTERNALLY alone is accepted.
    result_ = result_ && alter_user_instruction_0_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // optional part after EXTERNALLY_KW
  private static boolean alter_user_instruction_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_0_1_1")) return false;
    alter_user_instruction_0_1_0_1_1_0(builder_, level_ + 1);
    return true;
  }

}
