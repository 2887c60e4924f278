package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {
  // subprogram_spec | constructor_spec | map_order_function_spec
  private static boolean element_spec_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_1_0")) return false;
    boolean r;
    Marker m = builder_.mark();
    r = subprogram_spec(builder_, level_ + 1);
    if (!r) r = constructor_spec(builder_, level_ + 1);
    if (!r) r = map_order_function_spec(builder_, level_ + 1);
    // Alternatives are tried in order and the first match wins, so subprogram_spec has priority
    // over the other two.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [',' restrict_references_pragma]
  private static boolean element_spec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_2")) return false;
    element_spec_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' restrict_references_pragma
  private static boolean element_spec_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_2_0")) return false;
    boolean r;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_COMMA);
    r = r && restrict_references_pragma(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  static boolean enable_disable(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable")) return false;
    // Neither ENABLE nor DISABLE is next, so the rule fails without creating a marker.
    if (!nextTokenIs(builder_, ORA_DISABLE) && !nextTokenIs(builder_, ORA_ENABLE)) return false;
    boolean r;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_ENABLE);
    if (!r) r = consumeToken(builder_, ORA_DISABLE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  static boolean encrypt_algorithm(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encrypt_algorithm")) return false;
    boolean r;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_ALG_3DES168);
    if (!r) r = consumeToken(builder_, ORA_ALG_AES128);
    if (!r) r = consumeToken(builder_, ORA_ALG_AES192);
    if (!r) r = consumeToken(builder_, ORA_ALG_AES256);
    // A string literal is accepted only after none of the four fixed algorithm keywords matched.
    if (!r) r = parseString(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  static boolean encryption_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_spec")) return false;
    boolean r;
    Marker m = builder_.mark();
    // All three parts are optional and each returns true, so the whole spec can succeed with zero
    // tokens consumed.
    r = encryption_spec_0(builder_, level_ + 1);
    r = r && encryption_spec_1(builder_, level_ + 1);
    r = r && encryption_spec_2(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [USING encrypt_algorithm]
  private static boolean encryption_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_spec_0")) return false;
    encryption_spec_0_0(builder_, level_ + 1);
    return true;
  }

  // USING encrypt_algorithm
  private static boolean encryption_spec_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_spec_0_0")) return false;
    boolean r;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_USING);
    r = r && encrypt_algorithm(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [identified_by_clause]
  private static boolean encryption_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_spec_1")) return false;
    OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    return true;
  }

  // [[NO] SALT]
  private static boolean encryption_spec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_spec_2")) return false;
    encryption_spec_2_0(builder_, level_ + 1);
    return true;
  }

  // [NO] SALT
  private static boolean encryption_spec_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_spec_2_0")) return false;
    boolean r;
    // NO without a following SALT rolls back the NO as well, leaving nothing consumed.
    Marker m = builder_.mark();
    r = encryption_spec_2_0_0(builder_, level_ + 1);
    r = r && consumeToken(builder_, ORA_SALT);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [NO]
  private static boolean encryption_spec_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_spec_2_0_0")) return false;
    // The result is ignored because NO is optional.
    consumeToken(builder_, ORA_NO);
    return true;
  }

  static boolean extent_management_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extent_management_clause")) return false;
    if (!nextTokenIs(builder_, ORA_EXTENT)) return false;
    boolean r, p;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = consumeTokens(builder_, 1, ORA_EXTENT, ORA_MANAGEMENT, ORA_LOCAL);
    // pin = 1: once EXTENT has been consumed, p stays true, the marker is dropped rather than
    // rolled back, and the method returns true even if the rest fails, so a partial clause stays
    // consumed instead of being reparsed by another rule.
    p = r; // pin = 1
    r = r && extent_management_clause_3(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [AUTOALLOCATE | UNIFORM [SIZE size_with_measure]]
  private static boolean extent_management_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extent_management_clause_3")) return false;
    extent_management_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // AUTOALLOCATE | UNIFORM [SIZE size_with_measure]
  private static boolean extent_management_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extent_management_clause_3_0")) return false;
    boolean r;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_AUTOALLOCATE);
    if (!r) r = extent_management_clause_3_0_1(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // UNIFORM [SIZE size_with_measure]
  private static boolean extent_management_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extent_management_clause_3_0_1")) return false;
    boolean r;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_UNIFORM);
    // UNIFORM alone is accepted because the SIZE part is optional. SIZE without a measure rolls
    // back only SIZE, not UNIFORM.
    r = r && extent_management_clause_3_0_1_1(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [SIZE size_with_measure]
  private static boolean extent_management_clause_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extent_management_clause_3_0_1_1")) return false;
    extent_management_clause_3_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // SIZE size_with_measure
  private static boolean extent_management_clause_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extent_management_clause_3_0_1_1_0")) return false;
    boolean r;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_SIZE);
    r = r && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean external_table_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_table_clause")) return false;
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = builder_.mark();
    // Every path past this call must reach exitErrorRecordingSection. Only the guard returns above
    // it may leave early.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = consumeToken(builder_, ORA_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(builder_, external_table_clause_1(builder_, level_ + 1));
    // The sub-parser is called before "&& r" so that each remaining part is still tried after an
    // earlier part failed. Moving r to the left would skip the later parts once one fails.
    r = p && report_error_(builder_, OraDdl2Parsing.external_data_properties(builder_, level_ + 1)) && r;
    r = p && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && r;
    r = p && external_table_clause_4(builder_, level_ + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_EXTERNAL_TABLE_CLAUSE);
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [TYPE ORACLE_LOADER|ORACLE_DATAPUMP]
  private static boolean external_table_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_table_clause_1")) return false;
    external_table_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // TYPE ORACLE_LOADER|ORACLE_DATAPUMP
  private static boolean external_table_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_table_clause_1_0")) return false;
    boolean r;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_TYPE);
    r = r && external_table_clause_1_0_1(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ORACLE_LOADER|ORACLE_DATAPUMP
  private static boolean external_table_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_table_clause_1_0_1")) return false;
    return external_table_clause_1_0_1_0(builder_, level_ + 1);
  }

  // ORACLE_LOADER|ORACLE_DATAPUMP
  private static boolean external_table_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_table_clause_1_0_1_0")) return false;
    boolean r;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_ORACLE_LOADER);
    if (!r) r = consumeToken(builder_, ORA_ORACLE_DATAPUMP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [REJECT LIMIT (number | UNLIMITED)]
  private static boolean external_table_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_table_clause_4")) return false;
    external_table_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // REJECT LIMIT (number | UNLIMITED)
  private static boolean external_table_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_table_clause_4_0")) return false;
    boolean r;
    Marker m = builder_.mark();
    // Pin 0 means no pinning: REJECT without LIMIT fails, and the marker below rolls back whatever
    // was consumed.
    r = consumeTokens(builder_, 0, ORA_REJECT, ORA_LIMIT);
    r = r && external_table_clause_4_0_2(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // number | UNLIMITED
  private static boolean external_table_clause_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_table_clause_4_0_2")) return false;
    return external_table_clause_4_0_2_0(builder_, level_ + 1);
  }

  // number | UNLIMITED
  private static boolean external_table_clause_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_table_clause_4_0_2_0")) return false;
    boolean r;
    Marker m = builder_.mark();
    // A number is tried before UNLIMITED, so the two orders only matter if a number rule could
    // also match UNLIMITED.
    r = parseNumber(builder_, level_ + 1);
    if (!r) r = consumeToken(builder_, ORA_UNLIMITED);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  static boolean failgroup_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "failgroup_definition")) return false;
    if (!nextTokenIs(builder_, ORA_FAILGROUP)) return false;
    boolean r;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_FAILGROUP);
    // There is no pin, so FAILGROUP without a name rolls back to before FAILGROUP and the rule
    // returns false.
    r = r && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  static boolean flashback_mode_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_mode_clause")) return false;
    if (!nextTokenIs(builder_, ORA_FLASHBACK)) return false;
    boolean r, p;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = consumeToken(builder_, ORA_FLASHBACK);
    p = r; // pin = 1
    // ON or OFF is required, but with the pin, FLASHBACK alone still returns true after recording
    // an error.
    r = r && flashback_mode_clause_1(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ON |OFF
  private static boolean flashback_mode_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_mode_clause_1")) return false;
    return flashback_mode_clause_1_0(builder_, level_ + 1);
  }

  // ON |OFF
  private static boolean flashback_mode_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_mode_clause_1_0")) return false;
    boolean r;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_ON);
    if (!r) r = consumeToken(builder_, ORA_OFF);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  static boolean for_each_row_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_each_row_opt")) return false;
    for_each_row_opt_0(builder_, level_ + 1);
    return true;
  }

  // FOR EACH ROW
  private static boolean for_each_row_opt_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_each_row_opt_0")) return false;
    boolean r;
    Marker m = builder_.mark();
    // The three tokens match all or nothing. FOR EACH without ROW is rolled back, and
    // for_each_row_opt still returns true.
    r = consumeTokens(builder_, 0, ORA_FOR, ORA_EACH, ORA_ROW);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The early false is taken only when the next token is neither CONSTRAINT nor FOREIGN and
    // replaceVariants returns true. It names the rule "<foreign key definition>" for error
    // reporting.
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_FOREIGN)
        && replaceVariants(builder_, 2, "<foreign key definition>")) return false;
    boolean r, p;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<foreign key definition>");
    r = constraint_name(builder_, level_ + 1);
    r = r && consumeTokens(builder_, 1, ORA_FOREIGN, ORA_KEY);
    // The pin covers constraint_name plus FOREIGN KEY. A failure anywhere before KEY rolls back
    // the whole definition, and a failure after it keeps the node.
    p = r;
    r = r && report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    r = p && report_error_(builder_, references_clause(builder_, level_ + 1)) && r;
    // This part is optional and always true, so it never clears r.
    r = p && foreign_key_definition_5(builder_, level_ + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_FOREIGN_KEY_DEFINITION);
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [constraint_state]
  private static boolean foreign_key_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition_5")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

}
