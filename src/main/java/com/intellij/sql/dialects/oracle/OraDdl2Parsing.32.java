package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {

  /* ********************************************************** */
  // (',' <<string>>)*
  private static boolean diskgroup_directory_clauses_0_0_3(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once nesting is too deep, so each method starts with it
    // before touching the builder.
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_0_3")) return false;
    int pos_ = builder_.getCurrentOffset();
    // Repeats until an item fails, and zero items is accepted since the method always returns
    // true. The offset check ends the loop if an item succeeds without consuming input, which
    // would otherwise repeat forever.
    while (true) {
      if (!diskgroup_directory_clauses_0_0_3_0(builder_, level_ + 1)) break;
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "diskgroup_directory_clauses_0_0_3");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // ',' <<string>>
  private static boolean diskgroup_directory_clauses_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_0_3_0")) return false;
    return diskgroup_directory_clauses_0_0_3_0_0(builder_, level_ + 1);
  }

  // ',' <<string>>
  private static boolean diskgroup_directory_clauses_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_0_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // If the comma matches but no string follows, the rollback puts the comma back. In "'a', " the
    // trailing ", " stays unconsumed for the enclosing rule.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP DIRECTORY <<string>> DIRECTORY_OPTION? (',' <<string>> DIRECTORY_OPTION?)*
  private static boolean diskgroup_directory_clauses_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Pin 0: a missing DIRECTORY fails the whole alternative, and the rollback below also restores
    // DROP.
    result_ = consumeTokens(builder_, 0, ORA_DROP, ORA_DIRECTORY);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && diskgroup_directory_clauses_0_1_3(builder_, level_ + 1);
    result_ = result_ && diskgroup_directory_clauses_0_1_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DIRECTORY_OPTION?
  private static boolean diskgroup_directory_clauses_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_1_3")) return false;
    // The result is ignored because the option may be absent; a failed attempt has already rolled
    // itself back.
    diskgroup_directory_clauses_0_1_3_0(builder_, level_ + 1);
    return true;
  }

  // FORCE | NOFORCE
  private static boolean diskgroup_directory_clauses_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FORCE);
    // Only one of FORCE or NOFORCE is taken per directory name.
    if (!result_) result_ = consumeToken(builder_, ORA_NOFORCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' <<string>> DIRECTORY_OPTION?)*
  private static boolean diskgroup_directory_clauses_0_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_1_4")) return false;
    int pos_ = builder_.getCurrentOffset();
    // Same loop shape as the comma list above; each extra directory may carry its own FORCE or
    // NOFORCE.
    while (true) {
      if (!diskgroup_directory_clauses_0_1_4_0(builder_, level_ + 1)) break;
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "diskgroup_directory_clauses_0_1_4");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // ',' <<string>> DIRECTORY_OPTION?
  private static boolean diskgroup_directory_clauses_0_1_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_1_4_0")) return false;
    return diskgroup_directory_clauses_0_1_4_0_0(builder_, level_ + 1);
  }

  // ',' <<string>> DIRECTORY_OPTION?
  private static boolean diskgroup_directory_clauses_0_1_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_1_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A comma followed by no string is rolled back, so the comma is left for the enclosing rule.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && diskgroup_directory_clauses_0_1_4_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DIRECTORY_OPTION?
  private static boolean diskgroup_directory_clauses_0_1_4_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_1_4_0_0_2")) return false;
    diskgroup_directory_clauses_0_1_4_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // FORCE | NOFORCE
  private static boolean diskgroup_directory_clauses_0_1_4_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_1_4_0_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOFORCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RENAME DIRECTORY <<string>> TO <<string>> (',' <<string>> TO <<string>> )*
  private static boolean diskgroup_directory_clauses_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first rename pair is required; the loop below only adds further pairs.
    result_ = consumeTokens(builder_, 0, ORA_RENAME, ORA_DIRECTORY);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && diskgroup_directory_clauses_0_2_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' <<string>> TO <<string>> )*
  private static boolean diskgroup_directory_clauses_0_2_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_2_5")) return false;
    int pos_ = builder_.getCurrentOffset();
    while (true) {
      if (!diskgroup_directory_clauses_0_2_5_0(builder_, level_ + 1)) break;
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "diskgroup_directory_clauses_0_2_5");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // ',' <<string>> TO <<string>>
  private static boolean diskgroup_directory_clauses_0_2_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_2_5_0")) return false;
    return diskgroup_directory_clauses_0_2_5_0_0(builder_, level_ + 1);
  }

  // ',' <<string>> TO <<string>>
  private static boolean diskgroup_directory_clauses_0_2_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_2_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    // Every extra pair needs its own TO; "',' 'a'" alone fails and is rolled back.
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ADD TEMPLATE TemplateOrConstraintName QualifiedTemplateClause (',' QualifiedTemplateClause)*
  //                               |MODIFY TEMPLATE TemplateOrConstraintName QualifiedTemplateClause (',' QualifiedTemplateClause)*
  //                               | DROP TEMPLATE TemplateOrConstraintName ("," TemplateOrConstraintName)*
  static boolean diskgroup_template_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses")) return false;
    return diskgroup_template_clauses_0(builder_, level_ + 1);
  }

  // ADD TEMPLATE TemplateOrConstraintName QualifiedTemplateClause (',' QualifiedTemplateClause)*
  //                               |MODIFY TEMPLATE TemplateOrConstraintName QualifiedTemplateClause (',' QualifiedTemplateClause)*
  //                               | DROP TEMPLATE TemplateOrConstraintName ("," TemplateOrConstraintName)*
  private static boolean diskgroup_template_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ADD/MODIFY and DROP start with different keywords, so at most one alternative can match.
    result_ = diskgroup_template_clauses_0_0(builder_, level_ + 1);
    if (!result_) result_ = diskgroup_template_clauses_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ADD|MODIFY) TEMPLATE TemplateOrConstraintName QualifiedTemplateClause (',' QualifiedTemplateClause)*
  private static boolean diskgroup_template_clauses_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ADD and MODIFY share the rest of the rule, so both require at least one
    // QualifiedTemplateClause.
    result_ = diskgroup_template_clauses_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TEMPLATE);
    // A missing template name fails the clause, and the marker rolls back the keywords already
    // taken.
    result_ = result_ && template_name(builder_, level_ + 1);
    result_ = result_ && qualified_template_clause(builder_, level_ + 1);
    result_ = result_ && diskgroup_template_clauses_0_0_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD|MODIFY
  private static boolean diskgroup_template_clauses_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_0_0_0")) return false;
    return diskgroup_template_clauses_0_0_0_0(builder_, level_ + 1);
  }

  // ADD|MODIFY
  private static boolean diskgroup_template_clauses_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ADD);
    if (!result_) result_ = consumeToken(builder_, ORA_MODIFY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' QualifiedTemplateClause)*
  private static boolean diskgroup_template_clauses_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_0_0_4")) return false;
    int pos_ = builder_.getCurrentOffset();
    while (true) {
      if (!diskgroup_template_clauses_0_0_4_0(builder_, level_ + 1)) break;
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "diskgroup_template_clauses_0_0_4");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // ',' QualifiedTemplateClause
  private static boolean diskgroup_template_clauses_0_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_0_0_4_0")) return false;
    return diskgroup_template_clauses_0_0_4_0_0(builder_, level_ + 1);
  }

  // ',' QualifiedTemplateClause
  private static boolean diskgroup_template_clauses_0_0_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_0_0_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    // Each comma must be followed by a full QualifiedTemplateClause, or the comma is rolled back.
    result_ = result_ && qualified_template_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP TEMPLATE TemplateOrConstraintName ("," TemplateOrConstraintName)*
  private static boolean diskgroup_template_clauses_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DROP TEMPLATE takes only names, never QualifiedTemplateClause.
    result_ = consumeTokens(builder_, 0, ORA_DROP, ORA_TEMPLATE);
    result_ = result_ && template_name(builder_, level_ + 1);
    result_ = result_ && diskgroup_template_clauses_0_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ("," TemplateOrConstraintName)*
  private static boolean diskgroup_template_clauses_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_0_1_3")) return false;
    int pos_ = builder_.getCurrentOffset();
    while (true) {
      if (!diskgroup_template_clauses_0_1_3_0(builder_, level_ + 1)) break;
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "diskgroup_template_clauses_0_1_3");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // "," TemplateOrConstraintName
  private static boolean diskgroup_template_clauses_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_0_1_3_0")) return false;
    return diskgroup_template_clauses_0_1_3_0_0(builder_, level_ + 1);
  }

  // "," TemplateOrConstraintName
  private static boolean diskgroup_template_clauses_0_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_template_clauses_0_1_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    // A dangling comma after the last name is rolled back rather than reported here.
    result_ = result_ && template_name(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // add_volume_clause| modify_volume_clause | RESIZE VOLUME AsmVolume SIZE SizeWithMeasure | DROP VOLUME AsmVolume
  static boolean diskgroup_volume_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_volume_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first alternative that matches wins; later ones run only after the earlier ones have
    // failed and rolled back.
    result_ = add_volume_clause(builder_, level_ + 1);
    if (!result_) result_ = modify_volume_clause(builder_, level_ + 1);
    if (!result_) result_ = diskgroup_volume_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = diskgroup_volume_clauses_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RESIZE VOLUME AsmVolume SIZE SizeWithMeasure
  private static boolean diskgroup_volume_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_volume_clauses_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SIZE and a size value are both required; "RESIZE VOLUME v" alone fails and is rolled back in
    // full.
    result_ = consumeTokens(builder_, 0, ORA_RESIZE, ORA_VOLUME);
    result_ = result_ && asm_volume(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_SIZE);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP VOLUME AsmVolume
  private static boolean diskgroup_volume_clauses_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_volume_clauses_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Pin 0: DROP without VOLUME fails this alternative, and the enclosing rule sees DROP
    // unconsumed.
    result_ = consumeTokens(builder_, 0, ORA_DROP, ORA_VOLUME);
    result_ = result_ && asm_volume(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ENABLE DISTRIBUTED RECOVERY | DISABLE DISTRIBUTED RECOVERY
  static boolean distributed_recov_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "distributed_recov_clauses")) return false;
    // Input that starts with neither ENABLE nor DISABLE returns false at once, with nothing
    // consumed and no marker created.
    if (!nextTokenIs(builder_, ORA_DISABLE) && !nextTokenIs(builder_, ORA_ENABLE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    // Pin 0 means no pin, so ENABLE without DISTRIBUTED RECOVERY fails and the marker rolls the
    // keyword back.
    result_ = result_ && consumeTokens(builder_, 0, ORA_DISTRIBUTED, ORA_RECOVERY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DROP BINDING '(' TypeElementList ')' FORCE?
  static boolean drop_binding_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_binding_clause")) return false;
    // Cheap reject before any marker or error section is created: input not starting with DROP
    // returns false and consumes nothing.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // Every path from here reaches exitErrorRecordingSection below; an early return between the
    // two would leave the section open.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With pin 1, matching DROP alone pins the clause; a missing BINDING is reported as an error
    // instead of failing the rule.
    result_ = consumeTokens(builder_, 1, ORA_DROP, ORA_BINDING);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // This runs even when '(' was missing, because only pinned_ gates it, so the list and the
    // closing parenthesis are still matched after an error. The trailing "&& result_" keeps any
    // earlier failure in the final result.
    result_ = pinned_ && report_error_(builder_, OraDdlParsing.type_element_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    // FORCE is tried whenever the clause is pinned, so a trailing FORCE is still consumed after an
    // earlier error.
    result_ = pinned_ && drop_binding_clause_5(builder_, level_ + 1) && result_;
    // Once pinned, the partial tree is kept rather than rolled back, so the reported errors stay
    // attached to this clause.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause counts as parsed even if later parts failed, so the caller does not go on to
    // try other alternatives on the same DROP.
    return result_ || pinned_;
  }

  // FORCE?
  private static boolean drop_binding_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_binding_clause_5")) return false;
    // FORCE is optional, so this returns true whether or not it is present.
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

}
