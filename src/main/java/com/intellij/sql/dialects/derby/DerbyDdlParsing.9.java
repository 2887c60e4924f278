package com.intellij.sql.dialects.derby;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;

/**
 * Parser fragments for Derby DDL: types, scale and precision, schema names, sequence options,
 * table elements and table privileges. Every rule returns false without consuming input when it
 * fails unpinned, because each failing branch rolls its marker back.
 */
public class DerbyDdlParsing {
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return DerbyGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  }
  ;

  /**
   * Type references are only tried after the not-reserved-keyword check passes, which stops
   * keywords from being taken as type names.
   */
  static boolean safe_type_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "safe_type_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = DerbyGeneratedParser.not_reserved_keyword(builder_, level_ + 1);
    // If the reference fails after the check, both steps are rolled back together.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional wrapper: always returns true whether or not a parenthesised size follows.
   */
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    scale_and_precision_inner(builder_, level_ + 1);
    return true;
  }

  static boolean scale_and_precision_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner")) return false;
    // Cheap early exit: without a left paren nothing is marked or recorded.
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // Once the left paren is pinned, this runs even if the number failed, so the optional second
    // number and the right paren still get a chance to parse and report errors.
    result_ = pinned_ && report_error_(builder_, scale_and_precision_inner_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // This must come after the marker is settled, because it decides the final result from both
    // result_ and pinned_ and may record the error for this section.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned means an unclosed "(" such as "(10" still counts as a match for
    // the caller, with the error left in the tree instead of a backtrack.
    return result_ || pinned_;
  }

  // (DERBY_COMMA parseNumber)?
  private static boolean scale_and_precision_inner_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner_2")) return false;
    scale_and_precision_inner_2_0(builder_, level_ + 1);
    return true;
  }

  // DERBY_COMMA parseNumber
  private static boolean scale_and_precision_inner_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner_2_0")) return false;
    boolean result_ = false;
    // "," without a number rolls back the comma too, leaving it for the closing-paren check to
    // report.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The bare authorization clause is tried before a schema reference, so an input that starts with
   * that clause never becomes a schema reference.
   */
  static boolean schema_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) result_ = schema_name_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // schema reference authorization_clause?
  private static boolean schema_name_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    result_ = result_ && schema_name_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // authorization_clause?
  private static boolean schema_name_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_1_1")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Alternatives are tried in order and the first match wins, so a single option becomes one
   * DERBY_SEQUENCE_OPTION node.
   */
  public static boolean sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<sequence option>");
    // MAXVALUE and MINVALUE with a number come before the NO forms, but each starts with a
    // different token, so the order does not change which one matches.
    result_ = sequence_option_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_1(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_2(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_3(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_4(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_5(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_6(builder_, level_ + 1);
    // Plain CYCLE needs no number; NO CYCLE is handled separately below because it starts with NO.
    if (!result_) result_ = consumeToken(builder_, DERBY_CYCLE);
    if (!result_) result_ = sequence_option_8(builder_, level_ + 1);
    if (result_) {
      marker_.done(DERBY_SEQUENCE_OPTION);
    }
    else {
      // Nothing matched: the marker is dropped by rolling back, and no node is left behind.
      marker_.rollbackTo();
    }
    // Not pinned, so a failed option is simply false for the caller; the "<sequence option>" name
    // is used in the expected-token message.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DERBY_AS type_element
  private static boolean sequence_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_START DERBY_WITH parseNumber
  private static boolean sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords must appear in order; a lone START rolls back.
    result_ = consumeTokens(builder_, 0, DERBY_START, DERBY_WITH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_INCREMENT DERBY_BY parseNumber
  private static boolean sequence_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DERBY_INCREMENT, DERBY_BY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_MAXVALUE parseNumber
  private static boolean sequence_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_MAXVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_MAXVALUE
  private static boolean sequence_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only the two keywords; no number follows NO MAXVALUE.
    result_ = consumeTokens(builder_, 0, DERBY_NO, DERBY_MAXVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_MINVALUE parseNumber
  private static boolean sequence_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_MINVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_MINVALUE
  private static boolean sequence_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DERBY_NO, DERBY_MINVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_CYCLE
  private static boolean sequence_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DERBY_NO, DERBY_CYCLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Constraints are tried before column definitions in table_element, so constraint keywords are
   * not read as column names.
   */
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * One entry inside a table body: a constraint or a column definition.
   */
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The recover parser skips ahead to a comma, paren or semicolon after a broken element, so one
    // bad column does not swallow the rest of the table body.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    // Like the scale list, the comma-separated tail and the closing paren are tried even after the
    // first element failed, keeping "(bad, ok)" mostly parsed.
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (table_element_list_2_0)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without moving the offset, the loop would spin forever; the guard
      // reports the empty match and stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero or more trailing elements: an element list with a single element matches with no loop
    // iterations.
    return true;
  }

  // table_element_list_2_0_0
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    return table_element_list_2_0_0(builder_, level_ + 1);
  }

  // DERBY_COMMA table_element
  private static boolean table_element_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_COMMA);
    // Pinning on the comma means "a, )" keeps the comma and reports the missing element here
    // rather than ending the list early.
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A consumed comma makes this iteration succeed even when the element after it failed, so the
    // enclosing loop sees progress and continues.
    return result_ || pinned_;
  }

  /**
   * Single privileges for GRANT/REVOKE on a table. REFERENCES, SELECT and UPDATE may take an
   * optional column list; DELETE, INSERT and TRIGGER are bare keywords.
   */
  static boolean table_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_DELETE);
    if (!result_) result_ = consumeToken(builder_, DERBY_INSERT);
    if (!result_) result_ = table_privilege_2(builder_, level_ + 1);
    if (!result_) result_ = table_privilege_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DERBY_TRIGGER);
    if (!result_) result_ = table_privilege_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_REFERENCES table_privilege_2_1
  private static boolean table_privilege_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_REFERENCES);
    result_ = result_ && table_privilege_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean table_privilege_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_2_1")) return false;
    // The column list is optional, so "SELECT" alone is a full privilege.
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // DERBY_SELECT table_privilege_3_1
  private static boolean table_privilege_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_SELECT);
    result_ = result_ && table_privilege_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean table_privilege_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_3_1")) return false;
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // DERBY_UPDATE table_privilege_5_1
  private static boolean table_privilege_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_UPDATE);
    result_ = result_ && table_privilege_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean table_privilege_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5_1")) return false;
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * Either ALL PRIVILEGES or a list of privileges; ALL PRIVILEGES is tried first.
   */
  static boolean table_privileges(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_privileges_0(builder_, level_ + 1);
    if (!result_) result_ = table_privileges_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_ALL DERBY_PRIVILEGES
  private static boolean table_privileges_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DERBY_ALL, DERBY_PRIVILEGES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
