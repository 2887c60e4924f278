package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.column_list;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parser rules for Oracle DML statements.
 */
public class OraDmlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraDmlParsing");

  // ORA_AS? pivot_alias_condition identifier
  public static boolean as_alias_definition(PsiBuilder builder_, int level_) {
    // Every rule starts with recursion_guard_ and returns false before touching the builder when
    // the guard refuses; level_ grows by one per nested call.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "as_alias_definition")) return false;
    boolean result_ = false;
    // This rule wraps the node completed just before it, so it only works right after another
    // element has been finished.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    // Fails without consuming anything when there is no preceding node to wrap.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "as_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<as alias definition>");
    result_ = as_alias_definition_0(builder_, level_ + 1) && pivot_alias_condition(builder_, level_ + 1) && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker in front of the earlier node, so ORA_AS_ALIAS_DEFINITION spans
      // that node plus the optional AS, the condition and the identifier. marker_ is only there
      // for rollback, so it is dropped.
      left_marker_.precede().done(OraTypes.ORA_AS_ALIAS_DEFINITION);
    } else {
      // On failure an optional AS already consumed is given back too, so AS followed by something
      // else is left for other rules.
      marker_.rollbackTo();
    }
    // The section exit decides the final result, so its value is returned rather than the one
    // computed above.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ORA_AS?
  private static boolean as_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "as_alias_definition_0")) return false;
    // AS is optional: the result of consumeToken is ignored and this always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    return true;
  }

  // sql_column_short_reference '[' cell_assignment_2 ']'
  static boolean cell_assignment(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The brackets are matched as the literal texts "[" and "]", not as Ora token types.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)
            && SqlGeneratedParserUtil.consumeToken(builder_, "[")
            && cell_assignment_2(builder_, level_ + 1)
            && SqlGeneratedParserUtil.consumeToken(builder_, "]");
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // cell_assignment_2_0
  private static boolean cell_assignment_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_2")) return false;
    return cell_assignment_2_0(builder_, level_ + 1);
  }

  // cell_assignment_2_0_0 | multi_column_for_loop
  private static boolean cell_assignment_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = cell_assignment_2_0_0(builder_, level_ + 1);
    // Ordered choice: multi_column_for_loop is tried only when the single-column form with its
    // comma-separated tail has failed and been rewound.
    if (!result_) result_ = multi_column_for_loop(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // cell_assignment_2_0_0_0 cell_assignment_2_0_0_1
  private static boolean cell_assignment_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = cell_assignment_2_0_0_0(builder_, level_ + 1)
            && cell_assignment_2_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // cell_assignment_2_0_0_0_0
  private static boolean cell_assignment_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_2_0_0_0")) return false;
    return cell_assignment_2_0_0_0_0(builder_, level_ + 1);
  }

  // single_column_for_loop | simple_expression
  private static boolean cell_assignment_2_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_2_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // single_column_for_loop is tried before a plain expression, and the first success wins.
    // Swapping them changes the tree built for input both accept.
    result_ = single_column_for_loop(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // cell_assignment_2_0_0_1_0*
  private static boolean cell_assignment_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_2_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (cell_assignment_2_0_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever, so the guard
      // records it and the loop stops. Zero iterations are fine, since the method always returns
      // true.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "cell_assignment_2_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // cell_assignment_2_0_0_1_0_0
  private static boolean cell_assignment_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_2_0_0_1_0")) return false;
    return cell_assignment_2_0_0_1_0_0(builder_, level_ + 1);
  }

  // ORA_COMMA cell_assignment_2_0_0_1_0_0_1
  private static boolean cell_assignment_2_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_2_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Without a pin, a comma with no valid item after it is rolled back, so the comma is left for
    // the enclosing rule.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA)
            && cell_assignment_2_0_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // cell_assignment_2_0_0_1_0_0_1_0
  private static boolean cell_assignment_2_0_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_2_0_0_1_0_0_1")) return false;
    return cell_assignment_2_0_0_1_0_0_1_0(builder_, level_ + 1);
  }

  // single_column_for_loop | simple_expression
  private static boolean cell_assignment_2_0_0_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_2_0_0_1_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same order as in cell_assignment_2_0_0_0_0, applied to each entry after a comma.
    result_ = single_column_for_loop(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // update_upsert? cell_assignment order_by_clause? ORA_OP_EQ simple_expression
  static boolean cell_assignment_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only cell_assignment, ORA_OP_EQ and the right-hand expression are required; update_upsert
    // and order_by_clause are optional. For example, x[1] = 2 matches with both optional parts
    // absent.
    result_ = cell_assignment_item_0(builder_, level_ + 1)
            && cell_assignment(builder_, level_ + 1)
            && cell_assignment_item_2(builder_, level_ + 1)
            && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ)
            && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // update_upsert?
  private static boolean cell_assignment_item_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_item_0")) return false;
    // The result of update_upsert is ignored, so this optional part always succeeds.
    update_upsert(builder_, level_ + 1);
    return true;
  }

  // order_by_clause?
  private static boolean cell_assignment_item_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_item_2")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  // ORA_LEFT_PAREN <<report_error cell_assignment_item>> <<report_error cell_assignment_list_2>> ORA_RIGHT_PAREN
  static boolean cell_assignment_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_list")) return false;
    // Without an opening parenthesis the rule fails before it creates a marker or enters an error
    // section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // Consuming ORA_LEFT_PAREN pins the rule. From here on, a failure no longer makes the whole
    // list fail or rewind.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, cell_assignment_item(builder_, level_ + 1));
    // report_error_ is called before result_ is checked, so the rest of the list is still parsed
    // after a bad first item. Putting result_ first would skip the tail once the first item
    // failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, cell_assignment_list_2(builder_, level_ + 1))
            && result_;
    // The closing parenthesis is still consumed after an earlier failure, as long as the opening
    // one was. This keeps it inside the list node instead of leaving it to the caller.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    // Once pinned, the marker is dropped, not rolled back, so tokens consumed by a broken list
    // stay consumed.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned list reports success to its caller even when its items failed. The errors have
    // already been recorded through report_error_ and the error recording section.
    return result_ || pinned_;
  }

  // cell_assignment_list_2_0*
  private static boolean cell_assignment_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (cell_assignment_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress stop as in cell_assignment_2_0_0_1.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "cell_assignment_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // cell_assignment_list_2_0_0
  private static boolean cell_assignment_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_list_2_0")) return false;
    return cell_assignment_list_2_0_0(builder_, level_ + 1);
  }

  // ORA_COMMA cell_assignment_item
  private static boolean cell_assignment_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_assignment_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins each list entry. After a comma, a missing or broken cell_assignment_item
    // still counts as success, so the loop in cell_assignment_list_2 keeps going. The comma itself
    // moves the offset, so the no-progress guard does not fire.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && cell_assignment_item(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // cell_reference_options_0 cell_reference_options_1
  static boolean cell_reference_options(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both parts are optional, so this rule also succeeds while consuming nothing. Accepted forms
    // include KEEP NAV UNIQUE DIMENSION, IGNORE NAV, UNIQUE SINGLE REFERENCE, or nothing at all.
    result_ = cell_reference_options_0(builder_, level_ + 1)
            && cell_reference_options_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // cell_reference_options_0_0?
  private static boolean cell_reference_options_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_0")) return false;
    cell_reference_options_0_0(builder_, level_ + 1);
    return true;
  }

  // cell_reference_options_0_0_0 ORA_NAV
  private static boolean cell_reference_options_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // IGNORE or KEEP must be followed by NAV; a lone KEEP is rolled back and the optional part
    // counts as absent.
    result_ = cell_reference_options_0_0_0(builder_, level_ + 1)
            && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NAV);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // cell_reference_options_0_0_0_0
  private static boolean cell_reference_options_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_0_0_0")) return false;
    return cell_reference_options_0_0_0_0(builder_, level_ + 1);
  }

  // ORA_IGNORE | ORA_KEEP
  private static boolean cell_reference_options_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IGNORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_KEEP);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // cell_reference_options_1_0?
  private static boolean cell_reference_options_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_1")) return false;
    cell_reference_options_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_UNIQUE cell_reference_options_1_0_1
  private static boolean cell_reference_options_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UNIQUE needs DIMENSION or SINGLE REFERENCE after it; otherwise UNIQUE is given back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNIQUE)
            && cell_reference_options_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // cell_reference_options_1_0_1_0
  private static boolean cell_reference_options_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_1_0_1")) return false;
    return cell_reference_options_1_0_1_0(builder_, level_ + 1);
  }

  // ORA_DIMENSION | cell_reference_options_1_0_1_0_1
  private static boolean cell_reference_options_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DIMENSION);
    if (!result_) result_ = cell_reference_options_1_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // ORA_SINGLE ORA_REFERENCE
  private static boolean cell_reference_options_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cell_reference_options_1_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must appear, in this order; if only ORA_SINGLE matches, it is rewound.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_SINGLE, OraTypes.ORA_REFERENCE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // query_expression | collection_expression_1 | simple_expression | sql_reference
  static boolean collection_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collection_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins: a query, then a type name with a
    // parenthesised expression, then any simple expression, and last a bare reference.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = collection_expression_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // sql_type_reference ORA_LEFT_PAREN simple_expression ORA_RIGHT_PAREN
  private static boolean collection_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collection_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE)
            && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)
            && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 4)
            && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // ORA_LEFT_PAREN <<report_error simple_column_alias_definition>> <<report_error column_alias_list_2>> ORA_RIGHT_PAREN
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same pinning scheme as cell_assignment_list, with simple_column_alias_definition as the
    // entries.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, simple_column_alias_definition(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1))
            && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_alias_list_2_0*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (column_alias_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress stop as in cell_assignment_2_0_0_1.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // column_alias_list_2_0_0
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    return column_alias_list_2_0_0(builder_, level_ + 1);
  }
  // ',' simple_column_alias_definition
  private static boolean column_alias_list_2_0_0(PsiBuilder builder_, int level_) {
    // Returns false without consuming when nesting is too deep; every call below passes level_ + 1
    // so the depth keeps growing.
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma. Once a comma is consumed, a missing alias is reported inside the list
    // instead of the comma being rolled back.
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && simple_column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After the comma is consumed this reports success even if the alias failed, so the enclosing
    // repetition keeps the consumed comma.
    return result_ || pinned_;
  }

  // from_table (',' from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    // If the only child already closed a join expression at this same start offset, it is reused
    // rather than wrapped a second time. With no comma part, this avoids nesting a join expression
    // inside another.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), ORA_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_JOIN_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // Never pinned, so a failure here is a plain rollback and the caller may try another
    // alternative.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (',' from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int pos_ = builder_.getCurrentOffset();
    // Zero or more repetitions. If an iteration succeeds without moving the offset, the guard
    // reports it and the loop stops, so it cannot spin forever.
    while (comma_join_expression_1_0(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "comma_join_expression_1");
        break;
      }
      pos_ = next_pos_;
    }
    // An empty repetition is valid, so this never fails past the recursion guard.
    return true;
  }

  // ',' from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    return comma_join_expression_1_0_0(builder_, level_ + 1);
  }

  // ',' from_table
  private static boolean comma_join_expression_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CYCLE column_list SET column_short_reference TO simple_expression DEFAULT simple_expression
  public static boolean cycle_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cycle_clause")) return false;
    // A cheap lookahead: reject before creating a marker when the clause cannot start here.
    if (!nextTokenIs(builder_, ORA_CYCLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CYCLE);
    // Everything after CYCLE is committed. A bad tail becomes errors inside ORA_CYCLE_CLAUSE
    // instead of a rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, column_list(builder_, level_ + 1));
    // Each later step runs even when an earlier one failed, because the call is evaluated before
    // "&& result_". Parsing therefore resynchronises on SET, TO and DEFAULT. report_error_ records
    // a failure for each missing part.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_SET)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_DEFAULT)) && result_;
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Once pinned, the node is completed even on a partial parse, so a half-typed clause still
      // shows up in the tree.
      marker_.done(ORA_CYCLE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // When pinned, this returns true even on error, so callers do not try other alternatives for
    // text that began with CYCLE.
    return result_ || pinned_;
  }

  /**
   *   delete_dml_instruction
   * ::= dml_instruction_target dml_where_clause? returning_clause? error_logging_clause?
   */
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<delete dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    // Pinned on the target, so DELETE FROM t with a broken WHERE still yields an
    // ORA_DML_INSTRUCTION node.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, delete_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    // The last optional part has no report_error_; it always succeeds, so it never adds an error.
    result_ = pinned_ && delete_dml_instruction_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    // Optional part: it always returns true whether or not a WHERE clause was found.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * delete_statement ::= 'DELETE' 'FROM'? delete_dml_instruction
   */
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_DELETE);
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    // "pin = 2" counts DELETE and the optional FROM. Because FROM? always succeeds, the rule is
    // effectively committed right after DELETE.
    pinned_ = result_; // pin = 2
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Avoids wrapping a node of the same delete-statement kind that starts at this offset in a
    // second ORA_DELETE_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), ORA_DELETE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DELETE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'FROM'?
  private static boolean delete_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_1")) return false;
    consumeToken(builder_, ORA_FROM);
    return true;
  }

  /**
   * targets the dml instruction
   *  ::= (dml_table_expression_clause | ONLY '(' dml_table_expression_clause ')') index_from_alias_definition?
   */
  static boolean dml_instruction_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dml_instruction_target_0(builder_, level_ + 1);
    // The optional alias always succeeds, so this fails only when neither target form matches.
    result_ = result_ && dml_instruction_target_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // dml_table_expression_clause | ONLY '(' dml_table_expression_clause ')'
  private static boolean dml_instruction_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_0")) return false;
    return dml_instruction_target_0_0(builder_, level_ + 1);
  }

  // dml_table_expression_clause | ONLY '(' dml_table_expression_clause ')'
  private static boolean dml_instruction_target_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dml_table_expression_clause(builder_, level_ + 1);
    // A plain table expression is tried first. The ONLY '(' ... ')' form is tried only when it
    // fails.
    if (!result_) result_ = dml_instruction_target_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ONLY '(' dml_table_expression_clause ')'
  private static boolean dml_instruction_target_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ONLY);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && dml_table_expression_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // index_from_alias_definition?
  private static boolean dml_instruction_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_1")) return false;
    // Optional alias: its result is ignored.
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | update_statement | delete_statement | merge_statement | truncate_table_statement | truncate_cluster_statement | rename_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // The label names this rule in error messages when no alternative matches.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    // Ordered choice: the first statement kind that succeeds wins and later kinds are not tried. A
    // pinned alternative returns true even on error, which also ends the search.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the chosen statement node is already of a kind extending ORA_DML_STATEMENT, it is kept as
    // is instead of being wrapped in another ORA_DML_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), ORA_DML_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_DML_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * '(' query_expression subquery_constraint_definition? ')' | explicit_table_expression | table_reference partition_or_dblink_part?
   */

  static boolean dml_table_expression_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Order matters: a parenthesised query first, then an explicit table expression, then a table
    // reference. A failed alternative rolls back to the same position before the next one is
    // tried.
    result_ = dml_table_expression_clause_0(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) result_ = dml_table_expression_clause_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' query_expression subquery_constraint_definition? ')'
  private static boolean dml_table_expression_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    // Always succeeds, so the closing parenthesis is checked right after the query or the optional
    // constraint.
    result_ = result_ && dml_table_expression_clause_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // subquery_constraint_definition?
  private static boolean dml_table_expression_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_0_2")) return false;
    subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  // table_reference partition_or_dblink_part?
  private static boolean dml_table_expression_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The reference is built as SQL_TABLE_REFERENCE so it can be resolved as a table name.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && dml_table_expression_clause_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_or_dblink_part?
  private static boolean dml_table_expression_clause_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_2_1")) return false;
    partition_or_dblink_part(builder_, level_ + 1);
    return true;
  }

  /**
   *WHERE ( CURRENT OF cursor_reference | simple_expression)
   */
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_WHERE);
    // Committed after WHERE. A missing or bad condition still produces ORA_WHERE_CLAUSE, with an
    // error inside it.
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_WHERE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CURRENT OF cursor_reference | simple_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    return dml_where_clause_1_0(builder_, level_ + 1);
  }

  // CURRENT OF cursor_reference | simple_expression
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CURRENT OF is tried before the general expression. If it fails, its marker rolls back and
    // the expression starts from the same token.
    result_ = dml_where_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CURRENT OF cursor_reference
  private static boolean dml_where_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The 0 gives no pin within this token pair, so CURRENT without OF fails cleanly and the
    // expression alternative gets its turn.
    result_ = consumeTokens(builder_, 0, ORA_CURRENT, ORA_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * LOG ERRORS followed by further parts
   */
  public static boolean error_logging_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause")) return false;
    if (!nextTokenIs(builder_, ORA_LOG)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With pin 1 the sequence is committed after LOG, so a LOG missing its ERRORS is reported here
    // instead of being rolled back.
    result_ = consumeTokens(builder_, 1, ORA_LOG, ORA_ERRORS);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, error_logging_clause_2(builder_, level_ + 1));
    // Later parts still run after an earlier failure because the call comes before "&& result_",
    // keeping the remaining tokens inside this clause.
    result_ = pinned_ && report_error_(builder_, error_logging_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && error_logging_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_ERROR_LOGGING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // optional part following LOG ERRORS
  private static boolean error_logging_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_2")) return false;
    error_logging_clause_2_0(builder_, level_ + 1);
    // Optional part: it always succeeds whatever the inner call returns.
    return true;
  }

  private static boolean error_logging_clause_2_0(PsiBuilder builder_, int level_) {
    // Returns false once the nesting depth limit is reached; each nested call passes level_+1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // A partial match, such as INTO without a table reference, is rolled back so no tokens are
    // consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (
  //   simple_expression
  // )?
  private static boolean error_logging_clause_3(PsiBuilder builder_, int level_) {
    // The parenthesized expression is optional; this always succeeds whether or not it matched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_3")) return false;
    error_logging_clause_3_0(builder_, level_+1);
    return true;
  }

  // (
  //   simple_expression
  // )
  private static boolean error_logging_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_+1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (reject limit limit_expr)?
  private static boolean error_logging_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4")) return false;
    // The REJECT LIMIT part is optional; this always succeeds.
    error_logging_clause_4_0(builder_, level_+1);
    return true;
  }

  // reject limit limit_expr
  private static boolean error_logging_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REJECT and LIMIT must appear together and in this order before the limit value.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_REJECT, ORA_LIMIT);
    result_ = result_ && error_logging_clause_4_0_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // limit_expr
  private static boolean error_logging_clause_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4_0_2")) return false;
    return error_logging_clause_4_0_2_0(builder_, level_+1);
  }

  // number | unlimited
  private static boolean error_logging_clause_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The limit is a number, or the UNLIMITED keyword when no number is present.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // TABLE LPAREN collection_expression RPAREN '(+)'?
  public static boolean explicit_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
    // Checks the first token without creating a marker, so the common mismatch costs nothing.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_TABLE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLE);
    // Pin point: after TABLE, the rule counts as matched and later failures are reported rather
    // than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN));
    // The child parse runs before "&& result_" so that, once TABLE is pinned, the collection
    // expression is still attempted after a missing '(' and parsing can recover; with result_
    // first it would be skipped.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, collection_expression(builder_, level_+1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && explicit_table_expression_4(builder_, level_+1) && result_;
    // If a nested parse already closed a node of this type, or one extending it, at the same start
    // offset, our marker is dropped rather than wrapping that node a second time.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_EXPLICIT_TABLE_EXPRESSION)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Reached when parsing succeeded, or when it failed after TABLE was consumed; a pinned
      // partial parse still yields an ORA_EXPLICIT_TABLE_EXPRESSION node.
      marker_.done(ORA_EXPLICIT_TABLE_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once TABLE is consumed this returns true even if later parts failed, so callers do not try
    // other alternatives on the same tokens.
    return result_ || pinned_;
  }

  // '(+)'?
  private static boolean explicit_table_expression_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression_4")) return false;
    // The optional "(+)" is matched by its text; a miss is ignored and the rule always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, "(+)");
    return true;
  }

  /* ********************************************************** */
  // (list of expressions) | expression
  static boolean expression_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesized list is tried first; the plain expression is tried only when no '(' starts
    // the input.
    result_ = expression_list_0(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_+1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (list of expressions)
  private static boolean expression_list_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grouping_expression_list(builder_, level_+1));
    // After '(' is pinned, a missing ')' only makes the result false; no error is reported for it
    // here, and the marker is still dropped rather than rolled back.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true as soon as '(' was consumed, so expression_list never falls back to a plain
    // expression once a '(' is seen.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // versions between (scn | timestamp) (minvalue | expr) and (maxvalue | expr)
  //                       | as of (scn | timestamp) expr
  public static boolean flashback_query_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause")) return false;
    // Fast exit when the clause cannot start here; the expected-token variants are replaced by
    // "<flashback query clause>", and whether it exits also depends on replaceVariants' result.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_AS)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_VERSIONS)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<flashback query clause>")) return false;
    boolean result_ = false;
    // Extends the node completed just before this clause, usually a table reference; without a
    // completed node there is nothing to wrap.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "flashback_query_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<flashback query clause>");
    result_ = flashback_query_clause_0(builder_, level_+1);
    if (!result_) result_ = flashback_query_clause_1(builder_, level_+1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker before the previous node, so that node becomes the first child of
      // ORA_TABLE_REFERENCING_EXPRESSION with the flashback tokens after it.
      left_marker_.precede().done(OraTypes.ORA_TABLE_REFERENCING_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // Nothing here is pinned, so a failed attempt leaves no node and no consumed tokens.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // versions between (scn | timestamp) (minvalue | expr) and (maxvalue | expr)
  private static boolean flashback_query_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // VERSIONS BETWEEN is tried before AS OF; the two forms start with different tokens, so at
    // most one can match.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_VERSIONS, ORA_BETWEEN);
    result_ = result_ && flashback_query_clause_0_2(builder_, level_+1);
    result_ = result_ && flashback_query_clause_0_3(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_AND);
    result_ = result_ && flashback_query_clause_0_5(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // scn | timestamp
  private static boolean flashback_query_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_2")) return false;
    return flashback_query_clause_0_2_0(builder_, level_+1);
  }

  // scn | timestamp
  private static boolean flashback_query_clause_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SCN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TIMESTAMP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // minvalue | expr
  private static boolean flashback_query_clause_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_3")) return false;
    return flashback_query_clause_0_3_0(builder_, level_+1);
  }

  private static boolean flashback_query_clause_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MINVALUE);
    // Priority 2, not the 0 used elsewhere, limits which operators the bound may absorb; the lower
    // bound must stop before the AND that separates it from the upper bound.
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_+1, 2);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // maxvalue | expr
  private static boolean flashback_query_clause_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_5")) return false;
    return flashback_query_clause_0_5_0(builder_, level_+1);
  }

  private static boolean flashback_query_clause_0_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXVALUE);
    // Same bounded priority as the lower bound, so both sides of BETWEEN ... AND parse alike.
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_+1, 2);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // as of (scn | timestamp) expr
  private static boolean flashback_query_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS is followed directly by OF; an AS alone does not start this form.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_AS, ORA_OF);
    result_ = result_ && flashback_query_clause_1_2(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_+1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // scn | timestamp
  private static boolean flashback_query_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_1_2")) return false;
    return flashback_query_clause_1_2_0(builder_, level_+1);
  }

  // scn | timestamp
  private static boolean flashback_query_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SCN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TIMESTAMP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // lookahead: the next token is neither a reserved keyword nor a keyword that starts a following clause
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The NOT section keeps tokens tried inside the lookahead out of the expected-token error
    // messages.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: true only when none of the listed tokens follows. For "FROM t WHERE x",
    // WHERE stops "WHERE" being read as an alias; for "FROM t e", e qualifies.
    result_ = !from_alias_condition_0(builder_, level_+1);
    // Always rolls back, so this check never consumes tokens whether it passes or fails.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    return from_alias_condition_0_0(builder_, level_+1);
  }

  private static boolean from_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Reserved keywords are checked first; the keywords after it start a following clause, join or
    // set operator and must not be taken as an alias.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONNECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CROSS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HAVING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INNER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_JOIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCATION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MINUS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MODEL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NATURAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SAVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_START);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WHERE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WITH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // from_alias_condition identifier
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // Without a valid completed node before the alias there is nothing to attach it to, so parsing
    // stops here.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
    // The alias identifier is parsed only after the lookahead passes, so clause keywords are never
    // swallowed as aliases.
    result_ = from_alias_condition(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_+1);
    if (result_) {
      marker_.drop();
      // Wraps the preceding node, so the aliased item becomes a child of
      // ORA_FROM_ALIAS_DEFINITION.
      left_marker_.precede().done(OraTypes.ORA_FROM_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }
  // 'from' comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_clause")) return false;
    // This cheap look-ahead lets the method leave before a marker or error section is created when
    // the clause cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FROM);
    pinned_ = result_ ;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    // After 'from' is consumed, pinned_ keeps the FROM_CLAUSE node even if the join expression
    // fails. The method then returns true, so callers do not backtrack over a half-written clause.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_FROM_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This is true whenever 'from' was consumed, even if the rest failed. Callers cannot tell a
    // pinned partial clause from a full one by this value.
    return result_ || pinned_;
  }

  // table_primary from_alias_definition? join_expression*
  static boolean from_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The two calls below always return true once the recursion guard passes, so from_table
    // succeeds exactly when table_primary does.
    result_ = table_primary(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    result_ = result_ && from_table_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      // Dropped, not done. The table, alias and joins become children of whatever node the caller
      // is building.
      marker_.drop();
    }
    return result_;
  }

  // from_alias_definition?
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // join_expression*
  private static boolean from_table_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (join_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // This stops the loop if a join expression succeeded without consuming input, which would
      // otherwise repeat forever at the same offset.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "from_table_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // reference 'to' identifier
  public static boolean generic_rename_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generic_rename_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<generic rename clause>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    pinned_ = result_;
    // A missing 'to' is recorded as an error here, but pinned_ stays true, so the node below is
    // still closed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TO));
    // The identifier call sits before result_, so it still runs when 'to' was missing; once the
    // reference is pinned, the parse keeps going past that error instead of stopping.
    result_ = pinned_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_RENAME_TO_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (group_by_clause having_clause? | having_clause group_by_clause)?
  static boolean group_by_and_having(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_and_having")) return false;
    // The result is ignored, so this always succeeds. When neither alternative matches, nothing is
    // consumed and no node is made.
    group_by_and_having_0(builder_, level_ + 1);
    return true;
  }

  // group_by_clause having_clause? | having_clause group_by_clause
  private static boolean group_by_and_having_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_and_having_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // GROUP BY first is tried before HAVING first. The second alternative accepts HAVING only when
    // a GROUP BY follows it, and rolls back otherwise.
    result_ = group_by_and_having_0_0(builder_, level_ + 1);
    if (!result_) result_ = group_by_and_having_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // group_by_clause having_clause?
  private static boolean group_by_and_having_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_and_having_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = group_by_clause(builder_, level_ + 1);
    result_ = result_ && group_by_and_having_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // having_clause?
  private static boolean group_by_and_having_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_and_having_0_0_1")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause group_by_clause
  private static boolean group_by_and_having_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_and_having_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = having_clause(builder_, level_ + 1);
    result_ = result_ && group_by_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'group' 'by' group_by_expression (comma group_by_expression)*
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin argument 1 ties pinned_ to how far through 'group' 'by' consumeTokens got. From
    // there the clause is kept even if the expressions fail.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_GROUP, OraTypes.ORA_BY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, group_by_expression(builder_, level_ + 1));
    // Runs whenever pinned, even after a failed first expression, so later comma-separated items
    // are still parsed.
    result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_GROUP_BY_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (comma group_by_expression)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    // The offset check after each pass stops a zero-width match from looping forever. The same
    // guard appears in every repetition loop below.
    int offset_ = builder_.getCurrentOffset();
    while (group_by_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma group_by_expression
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    return group_by_clause_3_0_0(builder_, level_ + 1);
  }

  // comma group_by_expression
  private static boolean group_by_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is not pinned. A trailing comma with no expression after it is rolled back and left for
    // the caller, unlike the pinned comma in grouping_expression_list_1_0_0.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && group_by_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // grouping_sets_clause|rollup_cube_clause|simple_expression
  static boolean group_by_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword-led forms are tried before the general expression, which is the fallback.
    result_ = grouping_sets_clause(builder_, level_ + 1);
    if (!result_) result_ = rollup_cube_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // expression_list grouping_expression_list_1
  static boolean grouping_expression_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_expression_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first expression list pins the rule, so errors in later comma-separated lists do not
    // undo it. The marker is dropped, so no node of its own is made and the children attach to the
    // caller.
    result_ = expression_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && grouping_expression_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // grouping_expression_list_1_0*
  private static boolean grouping_expression_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_expression_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (grouping_expression_list_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grouping_expression_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // grouping_expression_list_1_0_0
  private static boolean grouping_expression_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_expression_list_1_0")) return false;
    return grouping_expression_list_1_0_0(builder_, level_ + 1);
  }

  // comma expression_list
  private static boolean grouping_expression_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_expression_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma: "a, " still returns true with an error recorded. The comma is consumed,
    // so the loop's offset check does not stop it. The next pass fails on the missing comma.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && expression_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'grouping' 'sets' '(' grouping_sets_clause_3 ')'
  static boolean grouping_sets_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_GROUPING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_GROUPING, OraTypes.ORA_SETS);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    // Once 'grouping sets' is pinned, the inner list and ')' are still parsed after a missing '('.
    // Each gap is reported, not abandoned.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grouping_sets_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // grouping_sets_clause_3_0
  private static boolean grouping_sets_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_clause_3")) return false;
    return grouping_sets_clause_3_0(builder_, level_ + 1);
  }

  // rollup_cube_clause|grouping_expression_list
  private static boolean grouping_sets_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The rollup/cube form is tried first. The plain expression list is used only when it fails.
    result_ = rollup_cube_clause(builder_, level_ + 1);
    if (!result_) result_ = grouping_expression_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'having' simple_expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HAVING);
    pinned_ = result_;
    // A bare 'having' with no expression still yields a HAVING_CLAUSE node, because the keyword
    // alone sets pinned_.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_HAVING_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'connect' 'by' nocycle? simple_expression hierarchical_query_clause_0_4 hierarchical_query_clause_0_5 |
  //   hierarchical_query_clause_1
  public static boolean hierarchical_query_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause")) return false;
    // The method returns false early only when neither 'connect' nor 'start' is next and
    // replaceVariants returns true. Otherwise it goes on to try both alternatives.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CONNECT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_START)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<hierarchical query clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<hierarchical query clause>");
    result_ = hierarchical_query_clause_0(builder_, level_ + 1);
    if (!result_) result_ = hierarchical_query_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(OraTypes.ORA_HIERARCHICAL_QUERY_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // False is passed as the pin flag because this rule has no pin. A failed attempt has already
    // been fully rolled back.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'connect' 'by' nocycle? simple_expression hierarchical_query_clause_0_4 hierarchical_query_clause_0_5
  private static boolean hierarchical_query_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With no pin, 'connect' without 'by' makes this branch fail and roll back, so the second
    // alternative starts from the same offset.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CONNECT, OraTypes.ORA_BY);
    result_ = result_ && hierarchical_query_clause_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && hierarchical_query_clause_0_4(builder_, level_ + 1);
    result_ = result_ && hierarchical_query_clause_0_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // nocycle?
  private static boolean hierarchical_query_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0_2")) return false;
    // The result is ignored: NOCYCLE is optional and its absence consumes nothing.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCYCLE);
    return true;
  }

  // hierarchical_query_clause_0_4_0*
  private static boolean hierarchical_query_clause_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (hierarchical_query_clause_0_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "hierarchical_query_clause_0_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // hierarchical_query_clause_0_4_0_0
  private static boolean hierarchical_query_clause_0_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4_0")) return false;
    return hierarchical_query_clause_0_4_0_0(builder_, level_ + 1);
  }

  // 'and' simple_expression
  private static boolean hierarchical_query_clause_0_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each 'and' needs an expression after it. Otherwise this step rolls back and the 'and' is
    // left for whatever follows.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AND);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // hierarchical_query_clause_0_5_0?
  private static boolean hierarchical_query_clause_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0_5")) return false;
    // The START WITH part is optional. A 'start' without 'with' rolls back here, and this method
    // still returns true.
    hierarchical_query_clause_0_5_0(builder_, level_ + 1);
    return true;
  }

  // 'start' 'with' simple_expression
  private static boolean hierarchical_query_clause_0_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hierarchical_query_clause_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_START, OraTypes.ORA_WITH);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }
  // START WITH simple_expression CONNECT BY NOCYCLE? simple_expression (AND simple_expression)*
  private static boolean hierarchical_query_clause_1(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once nesting is too deep, so deeply nested input fails
    // this rule instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeTokens(builder_, 0, ORA_CONNECT, ORA_BY);
    result_ = result_ && hierarchical_query_clause_1_5(builder_, level_ + 1);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && hierarchical_query_clause_1_7(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOCYCLE?
  private static boolean hierarchical_query_clause_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_5")) return false;
    // NOCYCLE is optional; the result is ignored and the step always succeeds when the guard
    // passes.
    consumeToken(builder_, ORA_NOCYCLE);
    return true;
  }

  // (AND simple_expression)*
  private static boolean hierarchical_query_clause_1_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7")) return false;
    // Each pass must move the offset forward. If an iteration succeeds without consuming input,
    // the guard reports it and the loop stops instead of spinning forever. Because AND is a
    // required token, a successful pass normally advances.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!hierarchical_query_clause_1_7_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "hierarchical_query_clause_1_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // AND simple_expression
  private static boolean hierarchical_query_clause_1_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7_0")) return false;
    return hierarchical_query_clause_1_7_0_0(builder_, level_ + 1);
  }

  // AND simple_expression
  private static boolean hierarchical_query_clause_1_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AND);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Extends the node finished just before this call instead of starting a new one. A new node of
  // the same type is wrapped around it, so trailing ORDER BY and updatability clauses become part
  // of that node. The tail itself is optional: its result is ignored and the method returns true
  // whenever a left node exists.
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    inner_table_op_tail_0(builder_, level_ + 1);
    left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
    left_marker_.drop();
    return true;
  }

  // inner_table_op_tail_0_0
  //                     |inner_table_op_tail_0_1
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    // Accepts ORDER BY and the updatability clause in either order, each at most once. Examples
    // are "ORDER BY x", "ORDER BY x FOR UPDATE", "FOR UPDATE" and "FOR UPDATE ORDER BY x". Two
    // ORDER BY clauses are not accepted.
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = inner_table_op_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = inner_table_op_tail_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // order_by_clause updatability_clause?
  private static boolean inner_table_op_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // updatability_clause?
  private static boolean inner_table_op_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0_1")) return false;
    // Optional clause: failure is ignored so ORDER BY alone is enough.
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  // updatability_clause order_by_clause?
  private static boolean inner_table_op_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = updatability_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // order_by_clause?
  private static boolean inner_table_op_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1_1")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // INTO insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    if (!nextTokenIs(builder_, ORA_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_INTO);
    // Pinned on INTO. Once INTO is consumed, a missing or broken target still returns true with
    // the marker kept, and the error is recorded instead of backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // dml_table_expression_clause index_from_alias_definition? (!(LEFT_PAREN SELECT) column_list_as_long_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The "<insert into target>" text names the expected element in error messages raised inside
    // this section.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = dml_table_expression_clause(builder_, level_ + 1);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    result_ = result_ && insert_into_target_2(builder_, level_ + 1);
    if (result_) {
      // The table expression, optional alias and optional column list are grouped under one
      // ORA_TABLE_COLUMN_LIST node. If the table expression fails, everything is rolled back.
      marker_.done(ORA_TABLE_COLUMN_LIST);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // index_from_alias_definition?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // Optional alias; its result is ignored, so a missing alias never fails the target.
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // (!(LEFT_PAREN SELECT) column_list_as_long_ref_list)?
  private static boolean insert_into_target_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2")) return false;
    insert_into_target_2_0(builder_, level_ + 1);
    return true;
  }

  // !(LEFT_PAREN SELECT) column_list_as_long_ref_list
  private static boolean insert_into_target_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = insert_into_target_2_0_0(builder_, level_ + 1);
    result_ = result_ && OraGeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !(LEFT_PAREN SELECT)
  private static boolean insert_into_target_2_0_0(PsiBuilder builder_, int level_) {
    // Negative lookahead: the marker is always rolled back, so no tokens are consumed. It succeeds
    // only when the input does not start with "(" SELECT. This keeps a parenthesised subquery from
    // being parsed as a column list.
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !insert_into_target_2_0_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // LEFT_PAREN SELECT
  private static boolean insert_into_target_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0_0_0")) return false;
    return insert_into_target_2_0_0_0_0(builder_, level_ + 1);
  }

  // LEFT_PAREN SELECT
  private static boolean insert_into_target_2_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_SELECT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // INSERT (single_table_insert_dml_instruction | multi_table_insert)
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!nextTokenIs(builder_, ORA_INSERT)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_INSERT);
    result_ = result_ && insert_statement_1(builder_, level_ + 1);
    // The pin is set only after both INSERT and the body succeed. A bare INSERT with no valid body
    // is therefore rolled back rather than kept as a partial statement.
    pinned_ = result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the alternative already finished a node whose type extends ORA_INSERT_STATEMENT at this
    // same start offset, the wrapper is dropped so the statement is not nested inside a second
    // one.
    if (last_ != null && last_.getStartOffset() == start_ &&
             OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_INSERT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_INSERT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // single_table_insert_dml_instruction | multi_table_insert
  private static boolean insert_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_1")) return false;
    return insert_statement_1_0(builder_, level_ + 1);
  }

  // single_table_insert_dml_instruction | multi_table_insert
  private static boolean insert_statement_1_0(PsiBuilder builder_, int level_) {
    // The single-table form is tried first. Only if it fails, and its tokens are rolled back, is
    // multi_table_insert attempted from the same position.
    if (!recursion_guard_(builder_, level_, "insert_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = single_table_insert_dml_instruction(builder_, level_ + 1);
    if (!result_) result_ = multi_table_insert(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // INTERSECT query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!nextTokenIs(builder_, ORA_INTERSECT)) return false;
    boolean result_ = false, pinned_ = false;
    // Requires an already finished left operand. Without one, the guard makes the rule fail before
    // anything is marked.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = intersect_op(builder_, level_ + 1);
    // Pinned on INTERSECT. Once the keyword is seen, the left operand is wrapped in
    // ORA_INTERSECT_EXPRESSION even if query_primary fails, so the tree keeps the partial set
    // operation.
    pinned_ = result_; // pin = 1
    result_ = result_ && query_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
      left_marker_.precede().done(ORA_INTERSECT_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INTERSECT
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    return consumeToken(builder_, ORA_INTERSECT);
  }

  /* ********************************************************** */
  // INNER? JOIN
  static boolean join1_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join1_op")) return false;
    // Cheap first-token check before any marker is created. Since INNER is optional, both "JOIN"
    // and "INNER JOIN" match.
    if (!nextTokenIs(builder_, ORA_INNER) && !nextTokenIs(builder_, ORA_JOIN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = join1_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INNER?
  private static boolean join1_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join1_op_0")) return false;
    consumeToken(builder_, ORA_INNER);
    return true;
  }

  /* ********************************************************** */
  // CROSS JOIN | NATURAL INNER JOIN
  static boolean join2_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op")) return false;
    // NATURAL must be followed by INNER here, so "NATURAL JOIN" does not match this rule and
    // "CROSS JOIN" does.
    if (!nextTokenIs(builder_, ORA_CROSS) && !nextTokenIs(builder_, ORA_NATURAL)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = join2_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CROSS | NATURAL INNER
  private static boolean join2_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0")) return false;
    return join2_op_0_0(builder_, level_ + 1);
  }

  // CROSS | NATURAL INNER
  private static boolean join2_op_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CROSS);
    if (!result_) result_ = join2_op_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NATURAL INNER
  private static boolean join2_op_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_NATURAL, ORA_INNER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // NATURAL? (FULL | LEFT | RIGHT) OUTER? JOIN
  static boolean join3_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = join3_op_0(builder_, level_ + 1);
    result_ = result_ && join3_op_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NATURAL?
  private static boolean join3_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_0")) return false;
    consumeToken(builder_, ORA_NATURAL);
    return true;
  }

  // ((FULL | LEFT | RIGHT) OUTER?)?
  private static boolean join3_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_1")) return false;
    join3_op_1_0(builder_, level_ + 1);
    return true;
  }

  // (FULL | LEFT | RIGHT) OUTER?
  private static boolean join3_op_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = join3_op_1_0_0(builder_, level_ + 1);
    result_ = result_ && join3_op_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FULL | LEFT | RIGHT
  private static boolean join3_op_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_1_0_0")) return false;
    return join3_op_1_0_0_0(builder_, level_ + 1);
  }

  // FULL | LEFT | RIGHT
  private static boolean join3_op_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FULL);
    if (!result_) result_ = consumeToken(builder_, ORA_LEFT);
    if (!result_) result_ = consumeToken(builder_, ORA_RIGHT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OUTER?
  private static boolean join3_op_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_1_0_1")) return false;
    consumeToken(builder_, ORA_OUTER);
    return true;
  }

  /**
   * Pinned on ON. Once ON is consumed the clause is always completed and returned as matched, even
   * when the expression after it fails. The error is recorded instead of being rolled back.
   */
  public static boolean join_condition_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_condition_clause")) return false;
    if (!nextTokenIs(b, ORA_ON)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_ON);
    p = r; // pin = 1
    r = r && parseSimpleExpression(b, l + 1, 0);
    // Rolling back happens only when ON itself was missing. After the pin the partial node is kept
    // so the tree stays stable while typing.
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(ORA_JOIN_CONDITION_CLAUSE);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * Left-recursive rule. The left operand is the most recently completed marker, and this rule
   * never starts a new one.
   */
  public static boolean join_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_expression")) return false;
    boolean r = false;
    Marker p = (Marker) b.getLatestDoneMarker();
    // Fails when there is no completed marker before the join to act as the left operand.
    if (!invalid_left_marker_guard_(b, p, "join_expression")) return false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<join expression>");
    r = join_expression_0(b, l + 1);
    if (!r) r = join_expression_1(b, l + 1);
    if (!r) r = join_expression_2(b, l + 1);
    if (!r) r = join_expression_3(b, l + 1);
    // On success the temporary marker is dropped and the earlier left operand is wrapped by a new
    // ORA_JOIN_EXPRESSION node. Repeated calls therefore nest joins left-associatively: a JOIN b
    // JOIN c becomes ((a b) c).
    if (r) {
      m.drop();
      p.precede().done(ORA_JOIN_EXPRESSION);
    }
    else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /**
   * join2_op takes only a table and no ON/USING tail. join1_op and join3_op allow a tail.
   */
  private static boolean join_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_expression_0")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = join2_op(b, l + 1);
    p = r; // pin = 1
    r = r && from_table(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean join_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_expression_1")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = join1_op(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, from_table(b, l + 1));
    // Evaluated whenever the operator was pinned, even if from_table failed. Parsing thus
    // continues into the tail for recovery, and r is ANDed last so the earlier failure still
    // counts.
    r = p && join_expression_1_2(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [join_tail]
  private static boolean join_expression_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_expression_1_2")) return false;
    join_tail(b, l + 1);
    return true;
  }

  /**
   * Pin is 2, so both the leading partition clause and join3_op must match before committing.
   * Without a partition clause this alternative rolls back and join_expression_3 gets a chance.
   */
  private static boolean join_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_expression_2")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = query_partition_clause(b, l + 1);
    r = r && join3_op(b, l + 1);
    p = r; // pin = 2
    r = r && report_error_(b, from_table(b, l + 1));
    // After the pin each later part is still attempted, and a failure is reported rather than
    // aborting.
    r = p && report_error_(b, join_expression_2_3(b, l + 1)) && r;
    r = p && join_expression_2_4(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [query_partition_clause]
  private static boolean join_expression_2_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_expression_2_3")) return false;
    query_partition_clause(b, l + 1);
    return true;
  }

  // [join_tail]
  private static boolean join_expression_2_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_expression_2_4")) return false;
    join_tail(b, l + 1);
    return true;
  }

  private static boolean join_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_expression_3")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = join3_op(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, from_table(b, l + 1));
    r = p && report_error_(b, join_expression_3_2(b, l + 1)) && r;
    r = p && join_expression_3_3(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [query_partition_clause]
  private static boolean join_expression_3_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_expression_3_2")) return false;
    query_partition_clause(b, l + 1);
    return true;
  }

  // [join_tail]
  private static boolean join_expression_3_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_expression_3_3")) return false;
    join_tail(b, l + 1);
    return true;
  }

  // join_condition_clause | using_clause
  static boolean join_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_tail")) return false;
    // Cheap lookahead: neither alternative can start with anything but ON or USING, so no marker
    // is made otherwise.
    if (!nextTokenIs(b, ORA_ON) && !nextTokenIs(b, ORA_USING)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = join_condition_clause(b, l + 1);
    if (!r) r = using_clause(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /**
   * No pin, so any failing part rolls the whole rule back without reporting an error. The leading
   * MAIN reference and the cell reference options are optional and always succeed.
   */
  static boolean main_model(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "main_model")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = main_model_0(b, l + 1);
    r = r && model_column_clauses(b, l + 1);
    r = r && main_model_2(b, l + 1);
    r = r && model_rules_clause_part(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean main_model_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "main_model_0")) return false;
    main_model_0_0(b, l + 1);
    return true;
  }

  private static boolean main_model_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "main_model_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // MAIN must be followed by a reference. Otherwise both are rolled back and the optional part
    // counts as absent.
    r = consumeToken(b, ORA_MAIN);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean main_model_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "main_model_2")) return false;
    cell_reference_options(b, l + 1);
    return true;
  }

  /**
   * Pinned on INTO. After that every part is attempted in order and missing ones are reported. The
   * node is completed as ORA_DML_INSTRUCTION even if incomplete.
   */
  public static boolean merge_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction")) return false;
    if (!nextTokenIs(b, ORA_INTO)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_INTO);
    p = r; // pin = 1
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r = p && report_error_(b, merge_dml_instruction_2(b, l + 1)) && r;
    r = p && report_error_(b, merge_using_clause(b, l + 1)) && r;
    // The ON condition requires surrounding parentheses here, unlike join_condition_clause.
    r = p && report_error_(b, consumeToken(b, ORA_ON)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_LEFT_PAREN)) && r;
    r = p && report_error_(b, parseSimpleExpression(b, l + 1, 0)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    r = p && report_error_(b, merge_dml_instruction_8(b, l + 1)) && r;
    r = p && report_error_(b, merge_dml_instruction_9(b, l + 1)) && r;
    r = p && merge_dml_instruction_10(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(ORA_DML_INSTRUCTION);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [index_from_alias_definition]
  private static boolean merge_dml_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_2")) return false;
    OraDdlParsing.index_from_alias_definition(b, l + 1);
    return true;
  }

  // [merge_update_clause]
  private static boolean merge_dml_instruction_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_8")) return false;
    merge_update_clause(b, l + 1);
    return true;
  }

  // [merge_insert_clause]
  private static boolean merge_dml_instruction_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_9")) return false;
    merge_insert_clause(b, l + 1);
    return true;
  }

  // [error_logging_clause]
  private static boolean merge_dml_instruction_10(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_10")) return false;
    error_logging_clause(b, l + 1);
    return true;
  }

  /**
   * Pinned on the WHEN NOT pair. A bare WHEN (the matched/update branch) fails this pin and rolls
   * back.
   */
  public static boolean merge_insert_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_insert_clause")) return false;
    if (!nextTokenIs(b, ORA_WHEN)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = merge_insert_clause_0(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, consumeTokens(b, -1, ORA_MATCHED, ORA_THEN, ORA_INSERT));
    r = p && report_error_(b, merge_insert_clause_4(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_VALUES)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_LEFT_PAREN)) && r;
    r = p && report_error_(b, merge_insert_clause_7(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    r = p && merge_insert_clause_9(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      // Completed even when later parts failed after the pin, so the partial clause keeps its node
      // type.
      m.done(ORA_MERGE_INSERT_CLAUSE);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // WHEN NOT
  private static boolean merge_insert_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_insert_clause_0")) return false;
    return merge_insert_clause_0_0(b, l + 1);
  }

  private static boolean merge_insert_clause_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_insert_clause_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_WHEN, ORA_NOT);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // [column_list_as_long_ref_list]
  private static boolean merge_insert_clause_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_insert_clause_4")) return false;
    OraGeneratedParser.column_list_as_long_ref_list(b, l + 1);
    return true;
  }

  // DEFAULT | expression (',' expression)*
  private static boolean merge_insert_clause_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_insert_clause_7")) return false;
    return merge_insert_clause_7_0(b, l + 1);
  }

  /**
   * DEFAULT is tried first. If it matches, the expression list is not attempted.
   */
  private static boolean merge_insert_clause_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_insert_clause_7_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_DEFAULT);
    if (!r) r = merge_insert_clause_7_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // expression (',' expression)*
  private static boolean merge_insert_clause_7_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_insert_clause_7_0_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = parseSimpleExpression(b, l + 1, 0);
    r = r && merge_insert_clause_7_0_1_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // (',' expression)*
  private static boolean merge_insert_clause_7_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_insert_clause_7_0_1_1")) return false;
    // Guards against an endless loop: if an iteration succeeds without advancing the offset, the
    // guard is reported and the loop stops. The list part is optional, so this always returns
    // true.
    int c = b.getCurrentOffset();
    while (merge_insert_clause_7_0_1_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "merge_insert_clause_7_0_1_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' expression
  private static boolean merge_insert_clause_7_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_insert_clause_7_0_1_1_0")) return false;
    return merge_insert_clause_7_0_1_1_0_0(b, l + 1);
  }

  /**
   * A trailing comma without an expression rolls back to before the comma, leaving it for the
   * following RIGHT_PAREN check to report.
   */
  private static boolean merge_insert_clause_7_0_1_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_insert_clause_7_0_1_1_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && parseSimpleExpression(b, l + 1, 0);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // [dml_where_clause]
  private static boolean merge_insert_clause_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_insert_clause_9")) return false;
    dml_where_clause(b, l + 1);
    return true;
  }
  // merge_statement ::= 'MERGE' merge_dml_instruction
  public static boolean merge_statement(PsiBuilder b, int l) {
    // Fails once the nesting depth l passes the guard's limit, so runaway recursion ends as a
    // parse failure.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_statement")) {
      return false;
    }
    // Checks the next token before creating a marker, so a non-MERGE position costs no marker
    // work.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_MERGE)) {
      return false;
    }
    boolean r = false;
    boolean p = false;
    int s = b.getCurrentOffset();
    Marker m = b.mark();

    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MERGE);
    r = r && merge_dml_instruction(b, l + 1);
    // p is only true once the whole sequence matched, so any partial MERGE is rolled back instead
    // of kept as a broken node.
    p = r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // If the node just completed starts at this statement's offset and is already a merge
    // statement, it is reused, so no second merge-statement node wraps the same span.
    if (last != null && last.getStartOffset() == s && OraGeneratedParser.type_extends_(last.getTokenType(), OraTypes.ORA_MERGE_STATEMENT)) {
      m.drop();
    }
    else if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(OraTypes.ORA_MERGE_STATEMENT);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // The result is true only when the full MERGE sequence parsed.
    return r || p;
  }

  // merge_update_clause ::= 'WHEN' 'MATCHED' 'THEN' 'UPDATE' 'SET' column_reference '=' simple_expression (',' column_reference '=' simple_expression)* dml_where_clause? ('DELETE' dml_where_clause)?
  public static boolean merge_update_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_WHEN)) {
      return false;
    }
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = merge_update_clause_0(b, l + 1);
    // The clause is pinned on 'WHEN' 'MATCHED': from here on it is kept as a node even if later
    // parts fail.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeTokens(b, -1, OraTypes.ORA_THEN, OraTypes.ORA_UPDATE, OraTypes.ORA_SET));
    // Each later element is still attempted when an earlier one failed, because p, not r, gates
    // the call; r stays false once any element fails.
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_OP_EQ)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, merge_update_clause_7(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, merge_update_clause_8(b, l + 1)) && r;
    r = p && merge_update_clause_9(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(OraTypes.ORA_MERGE_UPDATE_CLAUSE);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning p lets a pinned but incomplete clause count as matched, so the caller does not
    // backtrack over 'WHEN' 'MATCHED'.
    return r || p;
  }

  // 'WHEN' 'MATCHED'
  private static boolean merge_update_clause_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_0")) {
      return false;
    }
    boolean r = false;
    r = merge_update_clause_0_0(b, l + 1);
    return r;
  }

  // 'WHEN' 'MATCHED'
  private static boolean merge_update_clause_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_0_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_WHEN, OraTypes.ORA_MATCHED);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // (',' column_reference '=' simple_expression)*
  private static boolean merge_update_clause_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_7")) {
      return false;
    }
    int c = b.getCurrentOffset();
    // Any number of extra assignments, including none, is accepted; this method always returns
    // true.
    while (merge_update_clause_7_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // An iteration that succeeds without consuming input would loop forever, so the loop stops
      // and the guard records it.
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "merge_update_clause_7");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' column_reference '=' simple_expression
  private static boolean merge_update_clause_7_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_7_0")) {
      return false;
    }
    boolean r = false;
    r = merge_update_clause_7_0_0(b, l + 1);
    return r;
  }

  // ',' column_reference '=' simple_expression
  private static boolean merge_update_clause_7_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_7_0_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    // All four parts must match or the marker rolls back, so a trailing comma alone is left
    // unconsumed.
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_OP_EQ);
    r = r && SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // dml_where_clause?
  private static boolean merge_update_clause_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_8")) {
      return false;
    }
    dml_where_clause(b, l + 1);
    return true;
  }

  // ('DELETE' dml_where_clause)?
  private static boolean merge_update_clause_9(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_9")) {
      return false;
    }
    // The DELETE branch is optional; a missing or partial one is rolled back and the clause still
    // succeeds.
    merge_update_clause_9_0(b, l + 1);
    return true;
  }

  // 'DELETE' dml_where_clause
  private static boolean merge_update_clause_9_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_9_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DELETE);
    r = r && dml_where_clause(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // merge_using_clause ::= 'USING' (query_expression|table_reference) index_from_alias_definition?
  public static boolean merge_using_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_using_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_USING)) {
      return false;
    }
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_USING);
    // Pinned on 'USING': after it, a missing source or alias still leaves a USING_CLAUSE node.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, merge_using_clause_1(b, l + 1));
    r = p && merge_using_clause_2(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(OraTypes.ORA_USING_CLAUSE);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // query_expression|table_reference
  private static boolean merge_using_clause_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_using_clause_1")) {
      return false;
    }
    boolean r = false;
    r = merge_using_clause_1_0(b, l + 1);
    return r;
  }

  // query_expression|table_reference
  private static boolean merge_using_clause_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_using_clause_1_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    // A query expression is tried first; a table reference is parsed only when that fails.
    r = query_expression(b, l + 1);
    if (!r) {
      r = SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // index_from_alias_definition?
  private static boolean merge_using_clause_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_using_clause_2")) {
      return false;
    }
    OraDdlParsing.index_from_alias_definition(b, l + 1);
    return true;
  }

  // model_clause ::= 'MODEL' cell_reference_options? return_rows_clause? reference_model* main_model
  public static boolean model_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_MODEL)) {
      return false;
    }
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MODEL);
    // Pinned on 'MODEL'; the optional parts may be absent, but main_model must match for r to be
    // true.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, model_clause_1(b, l + 1));
    r = p && SqlGeneratedParserUtil.report_error_(b, model_clause_2(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, model_clause_3(b, l + 1)) && r;
    r = p && main_model(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(OraTypes.ORA_MODEL_CLAUSE);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // cell_reference_options?
  private static boolean model_clause_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_clause_1")) {
      return false;
    }
    cell_reference_options(b, l + 1);
    return true;
  }

  // return_rows_clause?
  private static boolean model_clause_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_clause_2")) {
      return false;
    }
    return_rows_clause(b, l + 1);
    return true;
  }

  // reference_model*
  private static boolean model_clause_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_clause_3")) {
      return false;
    }
    int c = b.getCurrentOffset();
    while (reference_model(b, l + 1)) {
      int next = b.getCurrentOffset();
      // Stops when a reference_model succeeds without advancing, which would otherwise never end.
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "model_clause_3");
        break;
      }
      c = next;
    }
    return true;
  }

  // simple_expression ('AS'? identifier)?
  static boolean model_column(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    // The alias part always returns true, so r here depends only on the expression.
    r = r && model_column_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ('AS'? identifier)?
  private static boolean model_column_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_1")) {
      return false;
    }
    model_column_1_0(b, l + 1);
    return true;
  }

  // 'AS'? identifier
  private static boolean model_column_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_1_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    r = model_column_1_0_0(b, l + 1);
    r = r && SqlGeneratedParserUtil.parseIdentifier(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // 'AS'?
  private static boolean model_column_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_1_0_0")) {
      return false;
    }
    // 'AS' is optional; its absence does not fail the alias.
    SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_AS);
    return true;
  }

  // !(reservedKeywordCondition|'DIMENSION') identifier?
  public static boolean model_column_alias_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_alias_definition")) {
      return false;
    }
    boolean r = false;
    // This rule extends the node completed just before it; the guard fails when there is no such
    // node.
    Marker lm = (Marker)b.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(b, lm, "model_column_alias_definition")) {
      return false;
    }
    Marker m = b.mark();

    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<model column alias definition>");
    // Not pinned: a failed match rolls back and reports failure, as the false p passed on exit
    // shows.
    r = model_column_alias_definition_0(b, l + 1);
    // The identifier is optional, so a match can consume nothing and the node then covers only the
    // preceding element.
    r = r && model_column_alias_definition_1(b, l + 1);
    if (r) {
      m.drop();
      // The marker is replaced by one placed before the previous node, so the alias-definition
      // node spans that node plus the alias tokens.
      lm.precede().done(OraTypes.ORA_MODEL_COLUMN_ALIAS_DEFINITION);
    }
    else {
      m.rollbackTo();
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // !(reservedKeywordCondition|'DIMENSION')
  private static boolean model_column_alias_definition_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_alias_definition_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // Negative lookahead: the marker is always rolled back, so nothing is consumed; it succeeds
    // only when the next tokens are neither a reserved keyword nor 'DIMENSION'.
    r = !model_column_alias_definition_0_0(b, l + 1);
    m.rollbackTo();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // reservedKeywordCondition|'DIMENSION'
  private static boolean model_column_alias_definition_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_alias_definition_0_0")) {
      return false;
    }
    boolean r = false;
    r = model_column_alias_definition_0_0_0(b, l + 1);
    return r;
  }

  // reservedKeywordCondition|'DIMENSION'
  private static boolean model_column_alias_definition_0_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_alias_definition_0_0_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.reservedKeywordCondition(b, l + 1);
    if (!r) {
      // 'DIMENSION' is excluded so that 'DIMENSION BY' after a partition column is not taken as
      // its alias.
      r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DIMENSION);
    }
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // identifier?
  private static boolean model_column_alias_definition_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_alias_definition_1")) {
      return false;
    }
    SqlGeneratedParserUtil.parseIdentifier(b, l + 1);
    return true;
  }

  // ('PARTITION' 'BY' model_partition_column ...)? 'DIMENSION' 'BY' '(' model_column_list ')' 'MEASURES' '(' model_column_list ')'
  static boolean model_column_clauses(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_clauses")) {
      return false;
    }
    // The partition part is optional, so the clause can start with either 'DIMENSION' or
    // 'PARTITION'.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_DIMENSION) && !SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_PARTITION)) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    r = model_column_clauses_0(b, l + 1);
    // No pin: any missing keyword, parenthesis or list rolls back the whole clause.
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_DIMENSION, OraTypes.ORA_BY);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && model_column_list(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MEASURES);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && model_column_list(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ('PARTITION' 'BY' model_partition_column ...)?
  private static boolean model_column_clauses_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_clauses_0")) {
      return false;
    }
    model_column_clauses_0_0(b, l + 1);
    return true;
  }

  // 'PARTITION' 'BY' model_partition_column followed by zero or more further items
  private static boolean model_column_clauses_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_clauses_0_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    // Both 'PARTITION' and 'BY' must match, otherwise the optional part is rolled back and parsing
    // goes on at 'DIMENSION'.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_PARTITION, OraTypes.ORA_BY);
    r = r && model_partition_column(b, l + 1);
    r = r && model_column_clauses_0_0_3(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // zero or more items parsed by model_column_clauses_0_0_3_0
  private static boolean model_column_clauses_0_0_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_clauses_0_0_3")) {
      return false;
    }
    // Accepts zero items; an item that consumes no input ends the loop to avoid spinning.
    int c = b.getCurrentOffset();
    while (model_column_clauses_0_0_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "model_column_clauses_0_0_3");
        break;
      }
      c = next;
    }
    return true;
  }

  private static boolean model_column_clauses_0_0_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_clauses_0_0_3_0")) {
      return false;
    }
    return model_column_clauses_0_0_3_0_0(b, l + 1);
  }
  // ',' model_partition_column
  private static boolean model_column_clauses_0_0_3_0_0(PsiBuilder builder_, int level_) {
    // When the recursion guard refuses, the rule fails before any marker is created, so there is
    // nothing to roll back.
    if (!recursion_guard_(builder_, level_, "model_column_clauses_0_0_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Nothing is pinned here, so a comma without a following partition column is rolled back and
    // left for the caller.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && model_partition_column(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // model_column (',' model_column)*
  static boolean model_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = model_column(builder_, level_ + 1);
    pinned_ = result_;
    // model_column_list_1 returns true whenever its recursion guard passes, so after a first
    // model_column the list succeeds and the marker is dropped.
    result_ = result_ && model_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule returns true even when its tail failed, so the caller treats the partial input
    // as this rule and does not try alternatives over it.
    return result_ || pinned_;
  }

  // (',' model_column)*
  private static boolean model_column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!model_column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without consuming input would repeat forever at the same
      // offset, so the guard reports it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "model_column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are allowed, so this returns true even when no comma follows.
    return true;
  }

  // ',' model_column
  private static boolean model_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_column_list_1_0")) return false;
    return model_column_list_1_0_0(builder_, level_ + 1);
  }

  // ',' model_column
  private static boolean model_column_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_column_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && model_column(builder_, level_ + 1);
    // Rollback happens only when the comma was never consumed. A comma followed by a bad
    // model_column stays consumed, and the loop in model_column_list_1 still advances past it.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ITERATE length_definition model_iterate_clause_2
  static boolean model_iterate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_iterate_clause")) return false;
    // A cheap lookahead rejects other input before a marker or error section is opened.
    if (!nextTokenIs(builder_, ORA_ITERATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_ITERATE);
    // Pinning on ITERATE means that from here on the clause reports success and keeps what it
    // consumed, even if the rest is malformed.
    pinned_ = result_; // pin = 1
    // report_error_ wraps the length_definition outcome, and that outcome still feeds result_.
    result_ = result_ && report_error_(builder_, OraDdlParsing.length_definition(builder_, level_ + 1));
    // result_ sits last so that once ITERATE is pinned the optional UNTIL part is still attempted
    // even when length_definition failed; putting result_ first would short-circuit it.
    result_ = pinned_ && model_iterate_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // model_iterate_clause_2_0?
  private static boolean model_iterate_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_iterate_clause_2")) return false;
    // The result is ignored because UNTIL is optional; a partial UNTIL ( ... is rolled back inside
    // model_iterate_clause_2_0.
    model_iterate_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // UNTIL '(' expression ')'
  private static boolean model_iterate_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_iterate_clause_2_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UNTIL);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // expression model_partition_column_1
  static boolean model_partition_column(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_partition_column")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && model_partition_column_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // model_column_alias_definition?
  private static boolean model_partition_column_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_partition_column_1")) return false;
    model_column_alias_definition(builder_, level_ + 1);
    return true;
  }

  // (RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?)? cell_assignment_list
  static boolean model_rules_clause_part(PsiBuilder builder_, int level_) {
    boolean result_;
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part")) return false;
    // Only input starting with '(' or RULES gets past this check. Anything else fails here without
    // creating a marker.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN) && !nextTokenIs(builder_, ORA_RULES)) return false;
    Marker marker_ = builder_.mark();
    // model_rules_clause_part_0 always returns true once its guard passes, so overall success
    // depends on cell_assignment_list.
    result_ = model_rules_clause_part_0(builder_, level_ + 1);
    result_ = result_ && cell_assignment_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?)?
  private static boolean model_rules_clause_part_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0")) return false;
    model_rules_clause_part_0_0(builder_, level_ + 1);
    return true;
  }

  // RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?
  private static boolean model_rules_clause_part_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RULES);
    // The three optional parts each return true, so RULES on its own is a complete prefix; this
    // sequence fails only if RULES is absent.
    result_ = result_ && model_rules_clause_part_0_0_1(builder_, level_ + 1);
    result_ = result_ && model_rules_clause_part_0_0_2(builder_, level_ + 1);
    result_ = result_ && model_rules_clause_part_0_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // update_upsert?
  private static boolean model_rules_clause_part_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_1")) return false;
    update_upsert(builder_, level_ + 1);
    return true;
  }

  // ((AUTOMATIC | SEQUENTIAL) ORDER)?
  private static boolean model_rules_clause_part_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2")) return false;
    model_rules_clause_part_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // (AUTOMATIC | SEQUENTIAL) ORDER
  private static boolean model_rules_clause_part_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2_0")) return false;
    Marker marker_ = builder_.mark();
    boolean result_ = false;
    // If ORDER does not follow, the rollback also returns AUTOMATIC or SEQUENTIAL to the stream,
    // and the optional wrapper then consumes nothing.
    result_ = model_rules_clause_part_0_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_ORDER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AUTOMATIC | SEQUENTIAL
  private static boolean model_rules_clause_part_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2_0_0")) return false;
    return model_rules_clause_part_0_0_2_0_0_0(builder_, level_ + 1);
  }

  // AUTOMATIC | SEQUENTIAL
  private static boolean model_rules_clause_part_0_0_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2_0_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AUTOMATIC);
    // AUTOMATIC is tried first; SEQUENTIAL is tried only if the AUTOMATIC token was not consumed.
    if (!result_) result_ = consumeToken(builder_, ORA_SEQUENTIAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // model_iterate_clause?
  private static boolean model_rules_clause_part_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_3")) return false;
    model_iterate_clause(builder_, level_ + 1);
    return true;
  }

  // FOR '(' column_list ')' IN '(' multi_column_for_loop_6 ')'
  static boolean multi_column_for_loop(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop")) return false;
    boolean result_;
    // FOR must be next, otherwise the rule fails without creating a marker.
    if (!nextTokenIs(builder_, ORA_FOR)) return false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FOR);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_IN);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && multi_column_for_loop_6(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // Any failure after FOR rolls the whole loop header back, because this rule has no pin.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // multi_column_for_loop_6_0
  private static boolean multi_column_for_loop_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6")) return false;
    return multi_column_for_loop_6_0(builder_, level_ + 1);
  }

  // multi_column_for_loop_6_0_0 | query_expression
  private static boolean multi_column_for_loop_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = multi_column_for_loop_6_0_0(builder_, level_ + 1);
    // The parenthesised tuple form is tried first. Its own marker has already rolled back on
    // failure, so query_expression starts from the same position.
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' expression multi_column_for_loop_6_0_0_2 ')' multi_column_for_loop_6_0_0_4
  private static boolean multi_column_for_loop_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && multi_column_for_loop_6_0_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // Further tuples follow the first with no separating comma. For example, IN ((1, 2) (3, 4))
    // parses (1, 2) in this rule and (3, 4) in multi_column_for_loop_6_0_0_4.
    result_ = result_ && multi_column_for_loop_6_0_0_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' expression)*
  private static boolean multi_column_for_loop_6_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!multi_column_for_loop_6_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_column_for_loop_6_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expression
  private static boolean multi_column_for_loop_6_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_2_0")) return false;
    return multi_column_for_loop_6_0_0_2_0_0(builder_, level_ + 1);
  }

  // ',' expression
  private static boolean multi_column_for_loop_6_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_2_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    // Without a following expression, the comma is returned to the stream, and the enclosing loop
    // stops before the closing ')'.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' expression (',' expression)* ')')*
  private static boolean multi_column_for_loop_6_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!multi_column_for_loop_6_0_0_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This is the same no-progress guard as the other loops; it stops a tuple that consumed
      // nothing from repeating.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_column_for_loop_6_0_0_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '(' expression (',' expression)* ')'
  private static boolean multi_column_for_loop_6_0_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_4_0")) return false;
    return multi_column_for_loop_6_0_0_4_0_0(builder_, level_ + 1);
  }

  // '(' expression (',' expression)* ')'
  private static boolean multi_column_for_loop_6_0_0_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_4_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && multi_column_for_loop_6_0_0_4_0_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' expression)*
  private static boolean multi_column_for_loop_6_0_0_4_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_4_0_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!multi_column_for_loop_6_0_0_4_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_column_for_loop_6_0_0_4_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expression
  private static boolean multi_column_for_loop_6_0_0_4_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_4_0_0_2_0")) return false;
    return multi_column_for_loop_6_0_0_4_0_0_2_0_0(builder_, level_ + 1);
  }

  // ',' expression
  private static boolean multi_column_for_loop_6_0_0_4_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0_0_4_0_0_2_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_conditional_tail_0 multi_table_conditional_tail_1
  static boolean multi_table_conditional_tail(PsiBuilder builder_, int level_) {
    boolean result_;
    if (!recursion_guard_(builder_, level_, "multi_table_conditional_tail")) return false;
    // WHEN must be next for the conditional tail to start.
    if (!nextTokenIs(builder_, ORA_WHEN)) return false;
    Marker marker_ = builder_.mark();
    result_ = multi_table_conditional_tail_0(builder_, level_ + 1);
    // Both parts must succeed. Otherwise every WHEN branch already parsed is rolled back with the
    // marker.
    result_ = result_ && multi_table_conditional_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_conditional_tail_0_0+
  private static boolean multi_table_conditional_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_conditional_tail_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    // One or more: the first element is required, and the loop below runs only if it succeeded.
    result_ = multi_table_conditional_tail_0_0(builder_, level_ + 1);
    // The offset is taken after the first element so that the no-progress check compares against
    // the end of the last parsed branch.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!multi_table_conditional_tail_0_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_table_conditional_tail_0");
        break;
      }
      offset_ = next_offset_;
    }
    // Only failure of the first element reaches this rollback. Later failed iterations just end
    // the loop and keep what was parsed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // when_clause THEN multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0(PsiBuilder builder_, int level_) {
    // The guard fails once nesting is too deep, so runaway recursion shows up as a rule that did
    // not match instead of a stack overflow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_conditional_tail_0_0")) return false;
    return multi_table_conditional_tail_0_0_0(builder_, level_ + 1);
  }

  // when_clause THEN multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_conditional_tail_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraPlParsing.when_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_THEN);
    result_ = result_ && multi_table_conditional_tail_0_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_conditional_tail_0_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_dml_instruction(builder_, level_ + 1);
    // The loop stops if an iteration succeeds without moving the offset. Otherwise an instruction
    // that matched nothing would repeat forever; for example, two passes both at offset 120 end
    // the loop after reporting an empty element.
    int offset_ = builder_.getCurrentOffset();
    // Zero matches means the one-or-more list fails and is rolled back; at least one instruction
    // is required after THEN.
    while (result_) {
      if (!multi_table_insert_dml_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "multi_table_conditional_tail_0_0_0_2");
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

  // (ELSE multi_table_insert_dml_instruction+)?
  private static boolean multi_table_conditional_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_conditional_tail_1")) return false;
    // The result is ignored on purpose because the group is optional; a failed attempt has already
    // restored the position through its own rollback.
    multi_table_conditional_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // ELSE multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_conditional_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ELSE);
    // If ELSE is present but no instruction follows, the whole group is rolled back, ELSE
    // included. The optional wrapper still returns true, so ELSE is left for the caller.
    result_ = result_ && multi_table_conditional_tail_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_conditional_tail_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_dml_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!multi_table_insert_dml_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "multi_table_conditional_tail_1_0_1");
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

  // multi_table_insert ::= multi_table_insert_target query_expression
  static boolean multi_table_insert(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_target(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // insert_into_clause values_expression? error_logging_clause?
  public static boolean multi_table_insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_dml_instruction")) return false;
    // Checking for INTO before creating a marker makes the common no-match case cheap; this must
    // stay in step with the first token of insert_into_clause.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_into_clause(builder_, level_ + 1);
    // Once INTO has been matched the rule is committed: later failures are reported as errors, the
    // node is still completed and the method returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, multi_table_insert_dml_instruction_1(builder_, level_ + 1));
    // Each later element is tested before the running result, so it is still parsed after an
    // earlier element failed; with the order reversed, one error would skip the rest of the
    // instruction.
    result_ = pinned_ && multi_table_insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // The instruction node is completed even when only the committed INTO part matched, so later
      // errors stay inside one DML instruction node.
      marker_.done(OraTypes.ORA_DML_INSTRUCTION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when its tail had errors, so callers do not back off and
    // reparse the same tokens.
    return result_ || pinned_;
  }

  // values_expression?
  private static boolean multi_table_insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_dml_instruction_1")) return false;
    values_expression(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean multi_table_insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_dml_instruction_2")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALL (multi_table_conditional_tail | multi_table_insert_dml_instruction+) | FIRST? multi_table_conditional_tail
  static boolean multi_table_insert_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_target_0(builder_, level_ + 1);
    // The ALL form is tried before the FIRST-or-bare form. Input without ALL fails the first
    // branch at once and is rolled back before the second is tried.
    if (!result_) result_ = multi_table_insert_target_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ALL (multi_table_conditional_tail | multi_table_insert_dml_instruction+)
  private static boolean multi_table_insert_target_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    result_ = result_ && multi_table_insert_target_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (multi_table_conditional_tail | multi_table_insert_dml_instruction+)
  private static boolean multi_table_insert_target_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target_0_1")) return false;
    return multi_table_insert_target_0_1_0(builder_, level_ + 1);
  }

  // multi_table_conditional_tail | multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The conditional tail is tried first. If it fails, its rollback returns the builder to the
    // token after ALL, so the plain instruction list starts from the same place.
    result_ = multi_table_conditional_tail(builder_, level_ + 1);
    if (!result_) result_ = multi_table_insert_target_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_dml_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!multi_table_insert_dml_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "multi_table_insert_target_0_1_0_1");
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

  // FIRST? multi_table_conditional_tail
  private static boolean multi_table_insert_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_target_1_0(builder_, level_ + 1);
    // FIRST alone is not enough: without a following conditional tail this branch fails and any
    // consumed FIRST is rolled back.
    result_ = result_ && multi_table_conditional_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FIRST?
  private static boolean multi_table_insert_target_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_table_insert_target_1_0")) return false;
    // FIRST is optional, so its absence leaves the input untouched and still counts as a match.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FIRST);
    return true;
  }

  /* ********************************************************** */
  // identifier column_alias_list? AS '(' query_expression ')' search_clause? cycle_clause?
  public static boolean named_query_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<named query definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && named_query_definition_6(builder_, level_ + 1);
    result_ = result_ && named_query_definition_7(builder_, level_ + 1);
    // This rule has no pin, so it is all or nothing: any missing element rolls back the identifier
    // and everything after it, and no partial node is left.
    if (result_) {
      marker_.done(OraTypes.ORA_NAMED_QUERY_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    // False is passed as the pin flag because this rule never commits early.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // search_clause?
  private static boolean named_query_definition_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "named_query_definition_6")) return false;
    search_clause(builder_, level_ + 1);
    return true;
  }

  // cycle_clause?
  private static boolean named_query_definition_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "named_query_definition_7")) return false;
    cycle_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ONLY '(' query_table_expression ')'
  public static boolean only_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "only_table_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ONLY)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ONLY);
    // Matching ONLY commits the rule. A missing parenthesis or inner expression is reported as an
    // error, and the node is still built from what was parsed.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, query_table_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    // The latest completed node is looked up only after a full match; on any failure it stays
    // null, so the pin rules below decide between rollback and an error-carrying node.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // When the most recently completed node starts at the ONLY keyword and is already a
    // table-referencing expression or a subtype, this marker is dropped instead of closing a
    // second node of the same kind over the same start.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_TABLE_REFERENCING_EXPRESSION)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // A new table-referencing node is closed over the whole ONLY group on success, or on failure
      // after ONLY was matched.
      marker_.done(OraTypes.ORA_TABLE_REFERENCING_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ORDER SIBLINGS? BY order_by_expression (',' order_by_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ORDER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDER);
    // After ORDER the clause is committed. A missing BY or first expression is reported, while
    // SIBLINGS and further expressions stay optional.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, order_by_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BY)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, order_by_expression(builder_, level_ + 1)) && result_;
    // The comma list always succeeds, so a clause that has parsed cleanly up to here is finished
    // by this step.
    result_ = pinned_ && order_by_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_ORDER_BY_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SIBLINGS?
  private static boolean order_by_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SIBLINGS);
    return true;
  }

  // (',' order_by_expression)*
  private static boolean order_by_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more comma-separated expressions follow. The loop ends at the first comma group that
    // fails, and that group's rollback keeps a trailing comma unconsumed.
    while (true) {
      if (!order_by_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // The same no-progress check as in the one-or-more loops stops an endless loop when an item
      // matches without consuming input.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "order_by_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' order_by_expression
  private static boolean order_by_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_4_0")) return false;
    return order_by_clause_4_0_0(builder_, level_ + 1);
  }

  // ',' order_by_expression
  private static boolean order_by_clause_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // A comma with no expression after it fails this pair and is rolled back together with the
    // comma.
    result_ = result_ && order_by_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // expression ( ASC|DESC )? ( NULLS (FIRST|LAST) )?
  static boolean order_by_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The direction and NULLS parts are optional and never fail, so after a parsed expression only
    // the recursion guard can make this sequence fail.
    result_ = result_ && order_by_expression_1(builder_, level_ + 1);
    result_ = result_ && order_by_expression_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ( ASC|DESC )?
  private static boolean order_by_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression_1")) return false;
    order_by_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC|DESC
  private static boolean order_by_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ASC is tried before DESC. Each attempt consumes only a matching token, so the order affects
    // speed only.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DESC);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ( NULLS (FIRST|LAST) )?
  private static boolean order_by_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression_2")) return false;
    order_by_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // NULLS (FIRST|LAST)
  private static boolean order_by_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = order_by_expression_2_0_0(builder_, level_ + 1);
    // The NULLS LAST attempt begins again at NULLS, which the failed FIRST attempt left
    // unconsumed.
    if (!result_) result_ = order_by_expression_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // NULLS FIRST
  private static boolean order_by_expression_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NULLS and FIRST must both match in sequence; if FIRST is absent the marker rollback restores
    // NULLS for the LAST alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_NULLS, OraTypes.ORA_FIRST);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // NULLS LAST
  private static boolean order_by_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_NULLS, OraTypes.ORA_LAST);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '(' QueryExpression ')'
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    // Each rule first checks nesting depth and fails when it is too deep.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    // Fails early without creating a marker when '(' is not next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // After '(' the rule is pinned: it no longer backtracks, and it reports true even when the
    // inner query fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, query_expression(builder_, level_ + 1));
    // The pin is tested before result_ so that ')' is still consumed after a failed inner query,
    // which keeps recovery aligned with the closing paren.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Drops the new marker when the latest finished node starts at the same offset and already has
    // a type extending ORA_PARENTHESIZED_QUERY_EXPRESSION, so that node is not wrapped a second
    // time in an identical node.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_PARENTHESIZED_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // This also runs for a pinned but failed parse, so the partial node stays in the tree with
      // its errors.
      marker_.done(OraTypes.ORA_PARENTHESIZED_QUERY_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned failure still counts as a match, so callers do not try other alternatives for input
    // that starts with '('.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' (QueryExpression SubqueryConstraintDefinition? | FromTable) ')'
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // Pinned on '(' exactly as in parenthesized_query_expression, so a broken body is reported
    // here rather than retried elsewhere.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_PARENTHESIZED_TABLE_EXPRESSION)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_PARENTHESIZED_TABLE_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    return parenthesized_table_expression_1_0(builder_, level_ + 1);
  }

  // QueryExpression SubqueryConstraintDefinition? | FromTable
  private static boolean parenthesized_table_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parenthesized_table_expression_1_0_0(builder_, level_ + 1);
    // FromTable is tried only after the query branch has failed and rolled back, so input both
    // could match always parses as a query.
    if (!result_) result_ = from_table(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // QueryExpression SubqueryConstraintDefinition?
  private static boolean parenthesized_table_expression_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && parenthesized_table_expression_1_0_0_1(builder_, level_ + 1);
    // pinned_ is never set in this method, so any failure rolls back everything, including a query
    // that had already matched.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SubqueryConstraintDefinition?
  private static boolean parenthesized_table_expression_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_0_0_1")) return false;
    // The constraint definition is optional, so its result is ignored and the method always
    // succeeds.
    subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // PARTITION ( FOR '(' Expr (',' Expr)* ')' | '(' PartitionRef ')' ) |
  //   SUBPARTITION ( FOR '(' Expr (',' Expr)* ')' | '(' SubpartitionRef ')' )
  public static boolean partition_extension_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause")) return false;
    // When neither PARTITION nor SUBPARTITION is next, the early return depends on what
    // replaceVariants returns; the call also hands it "<partition extension clause>" as the
    // expected text.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<partition extension clause>")) return false;
    boolean result_ = false;
    // This rule extends the node finished just before it, so that node is taken as the left
    // operand; the cast assumes the latest finished node is a Marker.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    // Without a usable left node there is nothing to wrap, so the rule fails before marking.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "partition_extension_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<partition extension clause>");
    result_ = partition_extension_clause_0(builder_, level_ + 1);
    // SUBPARTITION is tried only after the PARTITION branch has rolled back.
    if (!result_) result_ = partition_extension_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a node before the previously finished left node, so "t PARTITION (p1)"
      // becomes one ORA_TABLE_REFERENCING_EXPRESSION whose first child is the node for t.
      left_marker_.precede().done(OraTypes.ORA_TABLE_REFERENCING_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // Not pinned, so a failed clause leaves no node and no consumed tokens.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // PARTITION ( FOR '(' Expr (',' Expr)* ')' | '(' PartitionRef ')' )
  private static boolean partition_extension_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && partition_extension_clause_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_extension_clause_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1")) return false;
    return partition_extension_clause_0_1_0(builder_, level_ + 1);
  }

  // FOR '(' Expr (',' Expr)* ')' | '(' PartitionRef ')'
  private static boolean partition_extension_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_extension_clause_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = partition_extension_clause_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR '(' Expr (',' Expr)* ')'
  private static boolean partition_extension_clause_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // FOR requires at least one expression before the optional comma-separated list.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && partition_extension_clause_0_1_0_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' Expr)*
  private static boolean partition_extension_clause_0_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Repeats ", Expr" until it fails. "FOR (1, 2, 3)" runs this loop twice after the first
    // expression.
    while (partition_extension_clause_0_1_0_0_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that consumed nothing would repeat forever, so the guard records it and the
      // loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_extension_clause_0_1_0_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so a single expression inside FOR ( ) is accepted.
    return true;
  }

  private static boolean partition_extension_clause_0_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0_0_3_0")) return false;
    return partition_extension_clause_0_1_0_0_3_0_0(builder_, level_ + 1);
  }

  // ',' Expr
  private static boolean partition_extension_clause_0_1_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' PartitionRef ')'
  private static boolean partition_extension_clause_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // A partition name is parsed as a reference of type SQL_PARTITION_REFERENCE; the subpartition
    // branch calls subpartition_ref instead.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SUBPARTITION ( FOR '(' Expr (',' Expr)* ')' | '(' SubpartitionRef ')' )
  private static boolean partition_extension_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    result_ = result_ && partition_extension_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_extension_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1")) return false;
    return partition_extension_clause_1_1_0(builder_, level_ + 1);
  }

  // FOR '(' Expr (',' Expr)* ')' | '(' SubpartitionRef ')'
  private static boolean partition_extension_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_extension_clause_1_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = partition_extension_clause_1_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR '(' Expr (',' Expr)* ')'
  private static boolean partition_extension_clause_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && partition_extension_clause_1_1_0_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' Expr)*
  private static boolean partition_extension_clause_1_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same loop as for PARTITION, including the stop when an iteration consumes nothing.
    while (partition_extension_clause_1_1_0_0_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_extension_clause_1_1_0_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean partition_extension_clause_1_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0_0_3_0")) return false;
    return partition_extension_clause_1_1_0_0_3_0_0(builder_, level_ + 1);
  }

  // ',' Expr
  private static boolean partition_extension_clause_1_1_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' SubpartitionRef ')'
  private static boolean partition_extension_clause_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // PartitionExtensionClause | ('@' DbLinkRef)
  static boolean partition_or_dblink_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_or_dblink_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_extension_clause(builder_, level_ + 1);
    // The partition clause is tried before '@', so a database link is parsed only when no
    // PARTITION or SUBPARTITION keyword follows.
    if (!result_) result_ = partition_or_dblink_part_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '@' DbLinkRef
  private static boolean partition_or_dblink_part_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_or_dblink_part_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // '@' is matched by its text, not by a token type.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "@");
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // !(ReservedKeyword | FOR)
  static boolean pivot_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: true only when the next token is neither a reserved keyword nor FOR.
    result_ = !pivot_alias_condition_0(builder_, level_ + 1);
    // Always rolls back, so the check consumes nothing whether it passes or fails.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean pivot_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_alias_condition_0")) return false;
    return pivot_alias_condition_0_0(builder_, level_ + 1);
  }

  // ReservedKeyword | FOR
  private static boolean pivot_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_alias_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PIVOT XML? '(' pivot_element ( ',' pivot_element )* pivot_for_clause pivot_in_clause ')'
  public static boolean pivot_clause(PsiBuilder builder_, int level_) {
    // Every rule fails at once when the guard rejects level_; each nested call passes level_ + 1
    // so the depth keeps growing down the call chain.
    if (!recursion_guard_(builder_, level_, "pivot_clause")) return false;
    if (!nextTokenIs(builder_, ORA_PIVOT)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    // PIVOT extends the node finished just before it, so that node is captured before any marker
    // is opened here.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // Without a usable preceding node there is nothing to extend, so the rule fails before
    // consuming anything.
    if (!invalid_left_marker_guard_(builder_, left_marker_, "pivot_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_PIVOT);
    // After PIVOT is consumed the rule is committed: later failures are reported and the marker is
    // completed rather than rolled back.
    pinned_ = result_; // pin = 1
    // Right after the pin, result_ equals pinned_, so this first piece can be guarded by result_
    // alone.
    result_ = result_ && report_error_(builder_, pivot_clause_1(builder_, level_ + 1));
    // The call sits before "&& result_" so it still runs after an earlier piece failed; parsing
    // goes on past the error instead of being skipped.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_in_clause(builder_, level_ + 1)) && result_;
    // A missing ')' only clears result_ here, without a report_error_ wrapper; the outcome goes to
    // exitErrorRecordingSection with the pin flag.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If a node of this type, or one extending it, already starts at the same offset, wrapping it
    // again would nest two identical nodes, so the new marker is dropped.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_PIVOT_CLAUSE)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Only reachable when PIVOT itself was missing; nothing was consumed, so the builder is
      // restored.
      marker_.rollbackTo();
    }
    else {
      // The pivot node is finished first so it ends up inside the widened node built next.
      marker_.done(ORA_PIVOT_CLAUSE);
      // The new node starts where the preceding node starts, keeps its type and now ends after the
      // pivot clause; for example a table reference followed by "PIVOT (...)" becomes one table
      // reference holding the pivot clause.
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      // The older, narrower copy is removed so only the widened node remains.
      left_marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even when pieces failed, so enclosing rules keep
    // parsing.
    return result_ || pinned_;
  }

  // XML?
  private static boolean pivot_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_clause_1")) return false;
    // XML is optional; the result is ignored and the piece always succeeds.
    consumeToken(builder_, ORA_XML);
    return true;
  }

  // ( ',' pivot_element )*
  private static boolean pivot_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!pivot_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without advancing the offset would loop forever; the guard is
      // told and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "pivot_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( ',' pivot_element )
  private static boolean pivot_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_clause_4_0")) return false;
    return pivot_clause_4_0_0(builder_, level_ + 1);
  }

  // ',' pivot_element
  private static boolean pivot_clause_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_clause_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    // A comma not followed by a pivot element is rolled back, so a trailing comma stays unconsumed
    // for the caller to report.
    result_ = result_ && pivot_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // function_reference '(' simple_expression ')' as_alias_definition?
  static boolean pivot_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Produces no node of its own: the marker is only dropped or rolled back, so the pieces attach
    // straight to the enclosing pivot clause.
    result_ = parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && pivot_element_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // as_alias_definition?
  private static boolean pivot_element_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_element_4")) return false;
    // The alias is optional, so this always succeeds whether or not one was parsed.
    as_alias_definition(builder_, level_ + 1);
    return true;
  }

  // FOR ( column_short_reference | '(' column_list ')' )
  public static boolean pivot_for_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_for_clause")) return false;
    if (!nextTokenIs(builder_, ORA_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_FOR);
    // Pinned on FOR: once it is read the PIVOT_FOR_CLAUSE node is always completed, even with a
    // broken column part.
    pinned_ = result_; // pin = 1
    result_ = result_ && pivot_for_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_PIVOT_FOR_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_short_reference | '(' column_list ')'
  private static boolean pivot_for_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_for_clause_1")) return false;
    return pivot_for_clause_1_0(builder_, level_ + 1);
  }

  // column_short_reference | '(' column_list ')'
  private static boolean pivot_for_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_for_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A single column reference is tried before the parenthesized list; each alternative restores
    // the position when it fails.
    result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = pivot_for_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' column_list ')'
  private static boolean pivot_for_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_for_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IN '(' ( ANY ( ',' ANY )* | query_expression | pivot_in_expression ( ',' pivot_in_expression )* ) ')'
  public static boolean pivot_in_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause")) return false;
    if (!nextTokenIs(builder_, ORA_IN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_IN);
    pinned_ = result_; // pin = 1
    // Pinned on IN, so a missing '(' or list is reported while the PIVOT_IN_CLAUSE node is still
    // built.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, pivot_in_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_PIVOT_IN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ANY ( ',' ANY )* | query_expression | pivot_in_expression ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2")) return false;
    return pivot_in_clause_2_0(builder_, level_ + 1);
  }

  // ANY ( ',' ANY )* | query_expression | pivot_in_expression ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ANY is tried first; since ANY can't begin a query or an expression list, the order only
    // affects speed.
    result_ = pivot_in_clause_2_0_0(builder_, level_ + 1);
    // A query is tried before the expression list, so "(SELECT ...)" becomes a query and not a
    // parenthesized expression.
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    // Last resort: one or more values or value tuples, each with an optional alias, for example
    // "10 AS a, (1, 2) AS b".
    if (!result_) result_ = pivot_in_clause_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ANY ( ',' ANY )*
  private static boolean pivot_in_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ANY);
    result_ = result_ && pivot_in_clause_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( ',' ANY )*
  private static boolean pivot_in_clause_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!pivot_in_clause_2_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "pivot_in_clause_2_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' ANY
  private static boolean pivot_in_clause_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_0_1_0")) return false;
    return pivot_in_clause_2_0_0_1_0_0(builder_, level_ + 1);
  }

  // ',' ANY
  private static boolean pivot_in_clause_2_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeToken(builder_, ORA_ANY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // pivot_in_expression ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = pivot_in_expression(builder_, level_ + 1);
    result_ = result_ && pivot_in_clause_2_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!pivot_in_clause_2_0_2_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "pivot_in_clause_2_0_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' pivot_in_expression
  private static boolean pivot_in_clause_2_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_2_1_0")) return false;
    return pivot_in_clause_2_0_2_1_0_0(builder_, level_ + 1);
  }

  // ',' pivot_in_expression
  private static boolean pivot_in_clause_2_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && pivot_in_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( simple_expression | '(' simple_expression ( ',' simple_expression )* ')' ) as_alias_definition?
  static boolean pivot_in_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = pivot_in_expression_0(builder_, level_ + 1);
    result_ = result_ && pivot_in_expression_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // simple_expression | '(' simple_expression ( ',' simple_expression )* ')'
  private static boolean pivot_in_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0")) return false;
    return pivot_in_expression_0_0(builder_, level_ + 1);
  }

  // simple_expression | '(' simple_expression ( ',' simple_expression )* ')'
  private static boolean pivot_in_expression_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) result_ = pivot_in_expression_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' simple_expression ( ',' simple_expression )* ')'
  private static boolean pivot_in_expression_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && pivot_in_expression_0_0_1_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( ',' simple_expression )*
  private static boolean pivot_in_expression_0_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!pivot_in_expression_0_0_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "pivot_in_expression_0_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( ',' simple_expression )
  private static boolean pivot_in_expression_0_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0_0_1_2_0")) return false;
    return pivot_in_expression_0_0_1_2_0_0(builder_, level_ + 1);
  }

  // ',' simple_expression
  private static boolean pivot_in_expression_0_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0_0_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //as_alias_definition?
  private static boolean pivot_in_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_1")) return false;
    as_alias_definition(builder_, level_ + 1);
    return true;
  }

  // query_factor query_expression_1 inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    // Fails fast when the next token is neither '(' nor SELECT; "<query expression>" is given as
    // the expected item.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN) && !nextTokenIs(builder_, ORA_SELECT)
        && replaceVariants(builder_, 2, "<query expression>")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the tail already finished a query-expression node starting here, wrapping it again would
    // duplicate it, so the marker is dropped.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // Not pinned: a failed query expression is fully rolled back, which lets pivot_in_clause_2_0
    // try its next alternative from the same position.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }
  // (union_expression)*
  private static boolean query_expression_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "query_expression_1")) return false;
    int offset = builder.getCurrentOffset();
    // Zero or more union_expression. If an iteration succeeds but consumes nothing, the loop stops
    // and reports it, because repeating it would never end. Returns true even with zero matches.
    while (true) {
      if (!union_expression(builder, level + 1)) break;
      int nextOffset = builder.getCurrentOffset();
      if (offset == nextOffset) {
        empty_element_parsed_guard_(builder, offset, "query_expression_1");
        break;
      }
      offset = nextOffset;
    }
    return true;
  }

  // query_primary (intersect_expression)*
  static boolean query_factor(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "query_factor")) return false;
    // Quick rejection: a query factor must start with "(" or SELECT, so the parser tries nothing
    // else here.
    if (!nextTokenIs(builder, ORA_LEFT_PAREN) && !nextTokenIs(builder, ORA_SELECT)) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    result = query_primary(builder, level + 1);
    result = result && query_factor_1(builder, level + 1);
    if (!result) {
      marker.rollbackTo();
    }
    else {
      marker.drop();
    }
    return result;
  }

  // (intersect_expression)*
  private static boolean query_factor_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "query_factor_1")) return false;
    int offset = builder.getCurrentOffset();
    // Same empty-match guard as query_expression_1, applied to intersect_expression.
    while (true) {
      if (!intersect_expression(builder, level + 1)) break;
      int nextOffset = builder.getCurrentOffset();
      if (offset == nextOffset) {
        empty_element_parsed_guard_(builder, offset, "query_factor_1");
        break;
      }
      offset = nextOffset;
    }
    return true;
  }

  // PARTITION BY grouping_expression_list
  public static boolean query_partition_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "query_partition_clause")) return false;
    if (!nextTokenIs(builder, ORA_PARTITION)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // pinned is set only if consumeTokens succeeds. After that, a missing or bad
    // grouping_expression_list still leaves an ORA_QUERY_PARTITION_CLAUSE node and returns true,
    // so error recovery keeps the partial clause.
    result = consumeTokens(builder, 1, ORA_PARTITION, ORA_BY);
    pinned = result; // pin = 1
    result = result && grouping_expression_list(builder, level + 1);
    if (!result && !pinned) {
      marker.rollbackTo();
    }
    else {
      marker.done(ORA_QUERY_PARTITION_CLAUSE);
    }
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // simple_query_expression | parenthesized_query_expression
  static boolean query_primary(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "query_primary")) return false;
    if (!nextTokenIs(builder, ORA_LEFT_PAREN) && !nextTokenIs(builder, ORA_SELECT)) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // Ordered choice: a plain SELECT is tried before the parenthesized form. The first success
    // wins.
    result = simple_query_expression(builder, level + 1);
    if (!result) result = parenthesized_query_expression(builder, level + 1);
    if (!result) {
      marker.rollbackTo();
    }
    else {
      marker.drop();
    }
    return result;
  }

  // parenthesized_table_expression | explicit_table_expression | (table_reference partition_or_dblink_part? sample_clause?)
  static boolean query_table_expression(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "query_table_expression")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // The alternatives are tried in this order, and the first match wins. table_reference comes
    // last because it is the most general form.
    result = parenthesized_table_expression(builder, level + 1);
    if (!result) result = explicit_table_expression(builder, level + 1);
    if (!result) result = query_table_expression_2(builder, level + 1);
    if (!result) {
      marker.rollbackTo();
    }
    else {
      marker.drop();
    }
    return result;
  }

  // table_reference partition_or_dblink_part? sample_clause?
  private static boolean query_table_expression_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "query_table_expression_2")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // Unlike its two optional tails, table_reference is required. If it fails, the whole sequence
    // rolls back.
    result = table_reference(builder, level + 1);
    result = result && query_table_expression_2_1(builder, level + 1);
    result = result && query_table_expression_2_2(builder, level + 1);
    if (!result) {
      marker.rollbackTo();
    }
    else {
      marker.drop();
    }
    return result;
  }

  // partition_or_dblink_part?
  private static boolean query_table_expression_2_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "query_table_expression_2_1")) return false;
    // Optional element: it returns true whether or not a partition or dblink part is present.
    partition_or_dblink_part(builder, level + 1);
    return true;
  }

  // sample_clause?
  private static boolean query_table_expression_2_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "query_table_expression_2_2")) return false;
    sample_clause(builder, level + 1);
    return true;
  }

  // REFERENCE reference ON LEFT_PAREN query_expression RIGHT_PAREN model_column_clauses cell_reference_options?
  static boolean reference_model(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "reference_model")) return false;
    if (!nextTokenIs(builder, ORA_REFERENCE)) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // No pin: a failure anywhere, even after REFERENCE, rolls back the whole model, including that
    // keyword.
    result = consumeToken(builder, ORA_REFERENCE);
    result = result && parseReference(builder, level + 1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    result = result && consumeToken(builder, ORA_ON);
    result = result && consumeToken(builder, ORA_LEFT_PAREN);
    result = result && query_expression(builder, level + 1);
    result = result && consumeToken(builder, ORA_RIGHT_PAREN);
    result = result && model_column_clauses(builder, level + 1);
    result = result && reference_model_7(builder, level + 1);
    if (!result) {
      marker.rollbackTo();
    }
    else {
      marker.drop();
    }
    return result;
  }

  // cell_reference_options?
  private static boolean reference_model_7(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "reference_model_7")) return false;
    cell_reference_options(builder, level + 1); // ignore result
    return true;
  }

  // RENAME generic_rename_clause
  public static boolean rename_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "rename_statement")) return false;
    if (!nextTokenIs(builder, ORA_RENAME)) return false;
    boolean result = false;
    boolean pinned = false;
    int start = builder.getCurrentOffset();
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, ORA_RENAME);
    result = result && generic_rename_clause(builder, level + 1);
    // The pin sits after generic_rename_clause, so a lone RENAME with a bad clause is fully rolled
    // back.
    pinned = result; // pin = 2
    LighterASTNode last;
    if (result) {
      last = builder.getLatestDoneMarker();
    } else {
      last = null;
    }
    // If generic_rename_clause already closed a node that starts at this same offset, and its type
    // extends ORA_RENAME_STATEMENT, this marker is dropped. That stops the same statement being
    // wrapped in a second node.
    if (last != null && last.getStartOffset() == start
      && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_RENAME_STATEMENT)) {
      marker.drop();
    }
    else if (!result && !pinned) {
      marker.rollbackTo();
    }
    else {
      marker.done(ORA_RENAME_STATEMENT);
    }
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // RETURN (UPDATED | ALL) ROWS
  static boolean return_rows_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "return_rows_clause")) return false;
    if (!nextTokenIs(builder, ORA_RETURN)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, ORA_RETURN);
    pinned = result; // pin = 1
    // The first element after the pin uses "result &&", so it is skipped when RETURN is missing.
    // report_error_ records a missing UPDATED or ALL without stopping the rule.
    result = result && report_error_(builder, return_rows_clause_1(builder, level + 1));
    // consumeToken comes before "&& result", so ROWS is still consumed after a missing UPDATED or
    // ALL. pinned short-circuits only when RETURN itself is absent.
    result = pinned && consumeToken(builder, ORA_ROWS) && result;
    if (!result && !pinned) {
      marker.rollbackTo();
    }
    else {
      marker.drop();
    }
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // return_rows_clause_1_0
  private static boolean return_rows_clause_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "return_rows_clause_1")) return false;
    return return_rows_clause_1_0(builder, level + 1);
  }

  // UPDATED
  //   | ALL
  private static boolean return_rows_clause_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "return_rows_clause_1_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    result = consumeToken(builder, ORA_UPDATED);
    if (!result) result = consumeToken(builder, ORA_ALL);
    if (!result) {
      marker.rollbackTo();
    }
    else {
      marker.drop();
    }
    return result;
  }

  // (RETURNING | RETURN) expression (COMMA expression)* INTO variable (COMMA variable)*
  public static boolean returning_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "returning_clause")) return false;
    // The early exit needs both tokens to be absent and replaceVariants to return true. If
    // replaceVariants returns false, parsing continues into the marker.
    if (!nextTokenIs(builder, ORA_RETURN) && !nextTokenIs(builder, ORA_RETURNING) &&
        replaceVariants(builder, 2, "<returning clause>")) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", "<returning clause>");
    result = returning_clause_0(builder, level + 1);
    pinned = result; // pin = 1
    result = result && report_error_(builder, parseSimpleExpression(builder, level + 1, 0));
    // Each element after the first is written as "pinned && ... && result". This way it is still
    // parsed after an earlier element failed, so, for example, "RETURNING x INTO" still consumes
    // INTO. The clause ends up false if any step failed.
    result = pinned && report_error_(builder, returning_clause_2(builder, level + 1)) && result;
    result = pinned && report_error_(builder, consumeToken(builder, ORA_INTO)) && result;
    result = pinned && report_error_(builder, parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE)) && result;
    // The trailing ", variable" list always succeeds, even when empty. It still runs after earlier
    // errors so that later variables are consumed.
    result = pinned && returning_clause_5(builder, level + 1) && result;
    if (!result && !pinned) {
      marker.rollbackTo();
    }
    else {
      // Once RETURNING or RETURN matches, the clause node is always done, even if later parts
      // failed.
      marker.done(ORA_RETURNING_CLAUSE);
    }
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // RETURNING | RETURN
  private static boolean returning_clause_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "returning_clause_0")) return false;
    return returning_clause_0_0(builder, level + 1);
  }

  // RETURNING
  //   | RETURN
  private static boolean returning_clause_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "returning_clause_0_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // RETURNING is tried before RETURN. The first token that matches wins.
    result = consumeToken(builder, ORA_RETURNING);
    if (!result) result = consumeToken(builder, ORA_RETURN);
    if (!result) {
      marker.rollbackTo();
    }
    else {
      marker.drop();
    }
    return result;
  }

  // (returning_clause_2_0)*
  private static boolean returning_clause_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "returning_clause_2")) return false;
    int offset = builder.getCurrentOffset();
    // Same empty-match guard, applied to repeated ", expression" items.
    while (true) {
      if (!returning_clause_2_0(builder, level + 1)) break;
      int nextOffset = builder.getCurrentOffset();
      if (offset == nextOffset) {
        empty_element_parsed_guard_(builder, offset, "returning_clause_2");
        break;
      }
      offset = nextOffset;
    }
    return true;
  }

  // returning_clause_2_0_0
  private static boolean returning_clause_2_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "returning_clause_2_0")) return false;
    return returning_clause_2_0_0(builder, level + 1);
  }

  // COMMA expression
  private static boolean returning_clause_2_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "returning_clause_2_0_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // If a comma is not followed by an expression, the comma is rolled back and left for the
    // caller.
    result = consumeToken(builder, ORA_COMMA);
    result = result && parseSimpleExpression(builder, level + 1, 0);
    if (!result) {
      marker.rollbackTo();
    }
    else {
      marker.drop();
    }
    return result;
  }

  // (returning_clause_5_0)*
  private static boolean returning_clause_5(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "returning_clause_5")) return false;
    int offset = builder.getCurrentOffset();
    // Same empty-match guard, applied to repeated ", variable" items.
    while (true) {
      if (!returning_clause_5_0(builder, level + 1)) break;
      int nextOffset = builder.getCurrentOffset();
      if (offset == nextOffset) {
        empty_element_parsed_guard_(builder, offset, "returning_clause_5");
        break;
      }
      offset = nextOffset;
    }
    return true;
  }

  // returning_clause_5_0_0
  private static boolean returning_clause_5_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "returning_clause_5_0")) return false;
    return returning_clause_5_0_0(builder, level + 1);
  }

  // COMMA variable
  private static boolean returning_clause_5_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "returning_clause_5_0_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // If a comma is not followed by a variable, the comma is rolled back and not consumed.
    result = consumeToken(builder, ORA_COMMA);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result) {
      marker.rollbackTo();
    }
    else {
      marker.drop();
    }
    return result;
  }

  // (ROLLUP | CUBE) LEFT_PAREN grouping_expression_list RIGHT_PAREN
  static boolean rollup_cube_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "rollup_cube_clause")) return false;
    // Either keyword starts the clause. Both are checked because the grammar allows ROLLUP or
    // CUBE.
    if (!nextTokenIs(builder, ORA_CUBE) && !nextTokenIs(builder, ORA_ROLLUP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = rollup_cube_clause_0(builder, level + 1);
    pinned = result; // pin = 1
    // A missing "(" is reported, but the grouping list and ")" are still attempted because the
    // rule is pinned.
    result = result && report_error_(builder, consumeToken(builder, ORA_LEFT_PAREN));
    result = pinned && report_error_(builder, grouping_expression_list(builder, level + 1)) && result;
    // ")" is consumed even after earlier errors, so a stray closing parenthesis is not left
    // behind. No node is created: the marker is only dropped or rolled back.
    result = pinned && consumeToken(builder, ORA_RIGHT_PAREN) && result;
    if (!result && !pinned) {
      marker.rollbackTo();
    }
    else {
      marker.drop();
    }
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // ROLLUP | CUBE
  private static boolean rollup_cube_clause_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "rollup_cube_clause_0")) return false;
    return rollup_cube_clause_0_0(builder, level + 1);
  }

  // ROLLUP
  //   | CUBE
  private static boolean rollup_cube_clause_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "rollup_cube_clause_0_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    result = consumeToken(builder, ORA_ROLLUP);
    if (!result) result = consumeToken(builder, ORA_CUBE);
    if (!result) {
      marker.rollbackTo();
    }
    else {
      marker.drop();
    }
    return result;
  }

  // expression at priority 3 | expression
  static boolean row_constructor(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "row_constructor")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // Priority 3 is tried first. If it succeeds, the full expression at priority 0 is never tried,
    // so any lower-priority operators after it are left for the caller.
    result = parseSimpleExpression(builder, level + 1, 3);
    // Fallback: the rule accepts any expression when the priority-3 form does not match.
    if (!result) result = parseSimpleExpression(builder, level + 1, 0);
    if (!result) {
      marker.rollbackTo();
    }
    else {
      marker.drop();
    }
    return result;
  }

  /**
   * Also wraps the preceding completed node, the table being sampled, into
   * ORA_TABLE_REFERENCING_EXPRESSION. Accepted form: SAMPLE [BLOCK] length [SEED length].
   */
  public static boolean sample_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause")) return false;
    // Cheap check before any marker is created; a clause that does not start with SAMPLE fails
    // without touching the builder.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SAMPLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "sample_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SAMPLE);
    // Pinned once SAMPLE is consumed: from here a missing part is reported as an error instead of
    // undoing the clause, and the method still returns true.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, sample_clause_1(builder_, level_ + 1));
    // pinned_ comes first and result_ last so the parse call still runs after an earlier part
    // failed. This lets later parts be recovered; moving result_ to the front would skip them.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdlParsing.length_definition(builder_, level_ + 1)) && result_;
    // Not wrapped in report_error_ because sample_clause_3 always returns true; SEED is optional.
    result_ = pinned_ && sample_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else if (result_ || pinned_) {
      marker_.drop();
      left_marker_.precede().done(ORA_TABLE_REFERENCING_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * BLOCK is optional; success never depends on it.
   */
  private static boolean sample_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_BLOCK);
    return true;
  }

  private static boolean sample_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause_3")) return false;
    sample_clause_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * SEED and its length must both be present, or neither is consumed.
   */
  private static boolean sample_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEED);
    result_ = result_ && OraDdlParsing.length_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Accepted form: SEARCH DEPTH|BREADTH FIRST BY expr [, expr]... SET column. Pinned on SEARCH,
   * with every later part checked even after an earlier one fails.
   */
  public static boolean search_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SEARCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEARCH);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, search_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, ORA_FIRST, ORA_BY)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, search_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, search_clause_5(builder_, level_ + 1)) && result_;
    // The SET column is parsed as a short column reference, the same kind that starts each search
    // expression.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_SET)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else if (result_ || pinned_) marker_.done(ORA_SEARCH_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean search_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_1")) return false;
    return search_clause_1_0(builder_, level_ + 1);
  }

  private static boolean search_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEPTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BREADTH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean search_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions are fine; the method always returns true.
    while (true) {
      if (!search_clause_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. The guard is told
      // about the empty match and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "search_clause_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean search_clause_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_5_0")) return false;
    return search_clause_5_0_0(builder_, level_ + 1);
  }

  /**
   * Comma and expression succeed or fail together; a trailing comma is rolled back and ends the
   * repetition.
   */
  private static boolean search_clause_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && search_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * A column reference, then optional ASC or DESC, then optional NULLS FIRST or NULLS LAST. Only
   * the column reference is required.
   */
  static boolean search_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && search_expression_1(builder_, level_ + 1);
    result_ = result_ && search_expression_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean search_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_1")) return false;
    search_expression_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean search_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DESC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean search_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2")) return false;
    search_expression_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * NULLS without FIRST or LAST rolls back to before NULLS, so a stray NULLS is left for the
   * caller instead of being half consumed.
   */
  private static boolean search_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NULLS);
    result_ = result_ && search_expression_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean search_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2_0_1")) return false;
    return search_expression_2_0_1_0(builder_, level_ + 1);
  }

  private static boolean search_expression_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LAST);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: succeeds only when the next token is neither a reserved keyword nor one
    // of the words listed in select_alias_condition_0_0. This keeps a following clause keyword, as
    // in "SELECT a FROM t", from being taken as an alias of a.
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    // Always rolled back, even on success, so the lookahead never consumes tokens or leaves nodes
    // behind.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    return select_alias_condition_0_0(builder_, level_ + 1);
  }

  private static boolean select_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Reserved keywords are tested first; the explicit tokens after it extend the stop set to
    // words that may not be reserved but still must not start an alias.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BULK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FROM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCATION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MINUS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SAVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WITH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Extends the expression just completed to the left: on success the alias node is opened before
   * that expression and covers both it and the optional AS plus identifier. Returns false without
   * consuming anything when there is no usable completed marker to the left.
   */
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens the new node before the expression's own marker, so the tree becomes alias
      // definition, then expression, then alias. Done only after the identifier has parsed, so a
      // failed alias leaves the expression untouched.
      left_marker_.precede().done(ORA_SELECT_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    // AS is optional, so "a b" and "a AS b" both define alias b.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    return true;
  }

  /**
   * Accepted form: SELECT [DISTINCT|UNIQUE|ALL] target list. Pinned on SELECT, so a bad target
   * list still yields an ORA_SELECT_CLAUSE node with errors.
   */
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SELECT);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else if (result_ || pinned_) marker_.done(ORA_SELECT_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DISTINCT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNIQUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    result_ = select_statement_0(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    // Pinned only after the optional WITH clause and the query both parse, so a failed query rolls
    // back the WITH clause too.
    pinned_ = result_;
    // If query_expression already finished a node whose type extends ORA_SELECT_STATEMENT and
    // starts at this statement's first offset, that node is reused. Wrapping it again would give a
    // select statement nested directly in another.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_SELECT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_SELECT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean select_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_0")) return false;
    with_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * An expression with an optional alias. The alias call has to come right after the expression,
   * because it wraps the latest completed marker.
   */
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * One select target followed by further items, without a node of its own; the targets attach
   * directly to the enclosing select clause. Pinned on the first target, so later errors do not
   * undo it.
   */
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same stop rule as in search_clause_5: the loop ends on the first failing or non-advancing
    // item, and zero extra items is accepted.
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    // Every rule first checks the recursion guard and returns false when the guard refuses,
    // without creating a marker.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    return select_target_list_1_0_0(builder_, level_ + 1);
  }

  private static boolean select_target_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // The pin is set on the comma. After a comma, a missing select_target is reported as an error,
    // but the comma stays consumed and the call still returns true.
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The section exit can change the result, so its return value replaces result_. It has to run
    // after the marker is dropped or rolled back.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, this returns true even when result_ is false. Callers treat a partly parsed,
    // error-marked element as consumed input.
    return result_ || pinned_;
  }

  // column_list_as_ref_list OP_EQ LEFT_PAREN query_expression RIGHT_PAREN
  // | simple_expression OP_EQ simple_expression
  /* ********************************************************** */
  static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_assignment_0(builder_, level_ + 1);
    // This is an ordered choice. set_assignment_0 pins as soon as column_list_as_ref_list matches
    // and then returns true even if the rest fails, so set_assignment_1 is tried only when
    // column_list_as_ref_list itself does not match.
    if (!result_) result_ = set_assignment_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list OP_EQ LEFT_PAREN query_expression RIGHT_PAREN
  private static boolean set_assignment_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    pinned_ = result_;
    // OP_EQ is required right after the pinned column list. A missing one is reported, and the
    // following steps still run.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ));
    // The remaining steps are written as pinned_ && step && result_. This ordering still runs
    // LEFT_PAREN, query_expression and RIGHT_PAREN after an earlier failure, so parsing can
    // recover. Moving result_ to the front would let one missing token skip everything after it.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, query_expression(builder_, level_ + 1)) && result_;
    // RIGHT_PAREN has no report_error_ wrapper. A missing closing parenthesis makes the rule fail
    // but is not reported here.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // simple_expression OP_EQ simple_expression
  private static boolean set_assignment_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The left side is parsed with level argument 1, while the right side at the next step and the
    // other expressions in this file use 0. The two calls are not interchangeable.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ));
    result_ = pinned_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // identifier
  /* ********************************************************** */
  public static boolean simple_column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_column_alias_definition")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike the other sections in this file, this one is passed a name instead of null.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<simple column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the inner rule already closed a node of this type, or one extending it, at the same start
    // offset, this marker is dropped. That keeps the tree from wrapping the same text in two
    // identical nodes.
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
         OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_SIMPLE_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(OraTypes.ORA_SIMPLE_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // select_clause table_expression?
  /* ********************************************************** */
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // This rejects anything not starting with SELECT before any marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SELECT)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // This is the same single-wrapping check: an existing ORA_SIMPLE_QUERY_EXPRESSION node
    // starting at start_ is reused instead of nested.
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
         OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_SIMPLE_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(OraTypes.ORA_SIMPLE_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // table_expression?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    // The table_expression part is optional. Its result is ignored, so a bare select_clause is a
    // complete simple query.
    table_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR column_short_reference (IN LEFT_PAREN (expression (COMMA expression)* | query_expression) RIGHT_PAREN | (LIKE string)? FROM expression TO expression (INCREMENT | DECREMENT) expression)
  /* ********************************************************** */
  static boolean single_column_for_loop(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop")) return false;
    // Only input starting with FOR can match, so other input is rejected before a marker is
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FOR)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    // The loop column is parsed as a reference of type SQL_COLUMN_SHORT_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && single_column_for_loop_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean single_column_for_loop_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2")) return false;
    return single_column_for_loop_2_0(builder_, level_ + 1);
  }

  private static boolean single_column_for_loop_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = single_column_for_loop_2_0_0(builder_, level_ + 1);
    // The IN form is tried first and the FROM ... TO range form second. Each alternative rolls
    // back fully on failure, so the second one starts from the token after the column reference.
    if (!result_) result_ = single_column_for_loop_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IN LEFT_PAREN (expression (COMMA expression)* | query_expression) RIGHT_PAREN
  private static boolean single_column_for_loop_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0")) return false;
    boolean result_ = false;
    // Nothing is pinned here. Any missing token, including RIGHT_PAREN, discards the whole IN form
    // so the range form can be tried.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && single_column_for_loop_2_0_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // expression (COMMA expression)* | query_expression
  private static boolean single_column_for_loop_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0_2")) return false;
    return single_column_for_loop_2_0_0_2_0(builder_, level_ + 1);
  }

  // expression (COMMA expression)* | query_expression
  private static boolean single_column_for_loop_2_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = single_column_for_loop_2_0_0_2_0_0(builder_, level_ + 1);
    // The expression list is tried before query_expression. Only if the list fails does the parser
    // fall back to a query.
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // expression (COMMA expression)*
  private static boolean single_column_for_loop_2_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && single_column_for_loop_2_0_0_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA expression)*
  private static boolean single_column_for_loop_2_0_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0_2_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The loop repeats ", expression" until one fails. That failed attempt rolls itself back, so a
    // trailing comma is left unconsumed for the caller.
    while (true) {
      if (!single_column_for_loop_2_0_0_2_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without moving the offset, the loop would never end. The guard is
      // called and the loop stops. Example: offset_ 40 before and after an iteration means nothing
      // was consumed.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "single_column_for_loop_2_0_0_2_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so a single expression inside the parentheses is accepted.
    return true;
  }

  // COMMA expression
  private static boolean single_column_for_loop_2_0_0_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0_2_0_0_1_0")) return false;
    return single_column_for_loop_2_0_0_2_0_0_1_0_0(builder_, level_ + 1);
  }

  // COMMA expression
  private static boolean single_column_for_loop_2_0_0_2_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0_2_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (LIKE string)? FROM expression TO expression (INCREMENT | DECREMENT) expression
  private static boolean single_column_for_loop_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The LIKE string prefix is optional and always returns true, so the range form really begins
    // at FROM.
    result_ = single_column_for_loop_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FROM);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && single_column_for_loop_2_0_1_5(builder_, level_ + 1);
    // The step expression after INCREMENT or DECREMENT is required; without it the whole range
    // form rolls back.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (LIKE string)?
  private static boolean single_column_for_loop_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_1_0")) return false;
    // A LIKE without a following string rolls back, leaving LIKE unconsumed, so the range form
    // then fails at FROM.
    single_column_for_loop_2_0_1_0_0(builder_, level_ + 1);
    return true;
  }

  // LIKE string
  private static boolean single_column_for_loop_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LIKE);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean single_column_for_loop_2_0_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_1_5")) return false;
    return single_column_for_loop_2_0_1_5_0(builder_, level_ + 1);
  }

  // INCREMENT | DECREMENT
  private static boolean single_column_for_loop_2_0_1_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_1_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INCREMENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DECREMENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // insert_into_clause (values_expression returning_clause? | query_expression) error_logging_clause?
  /* ********************************************************** */
  public static boolean single_table_insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_table_insert_dml_instruction")) return false;
    // Input that does not start with INTO is rejected without calling insert_into_clause.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    // The report_error_ call records the failed alternative but does not stop parsing.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, single_table_insert_dml_instruction_1(builder_, level_ + 1));
    // error_logging_clause is always attempted after the pin, even when neither values_expression
    // nor query_expression matched.
    result_ = pinned_ && single_table_insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Once INTO has pinned the rule, an ORA_DML_INSTRUCTION node is closed even when the later
      // parts fail. A partial insert still produces one node with errors inside it.
      marker_.done(OraTypes.ORA_DML_INSTRUCTION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // values_expression returning_clause? | query_expression
  private static boolean single_table_insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1")) return false;
    return single_table_insert_dml_instruction_1_0(builder_, level_ + 1);
  }

  // values_expression returning_clause? | query_expression
  private static boolean single_table_insert_dml_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = single_table_insert_dml_instruction_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // values_expression returning_clause?
  private static boolean single_table_insert_dml_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = values_expression(builder_, level_ + 1);
    result_ = result_ && single_table_insert_dml_instruction_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // returning_clause?
  private static boolean single_table_insert_dml_instruction_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0_0_1")) return false;
    // returning_clause is optional and is tried only after values_expression. A query_expression
    // insert never reaches it.
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean single_table_insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_2")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WITH, the constraint kind, then constraint_name
  /* ********************************************************** */
  public static boolean subquery_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subquery_constraint_definition")) return false;
    // Input that does not start with WITH is rejected before a marker or error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WITH);
    result_ = result_ && subquery_constraint_definition_1(builder_, level_ + 1);
    // The pin is set only after both WITH and the part parsed by subquery_constraint_definition_1.
    // A lone WITH rolls back cleanly. Once both have matched, a missing constraint_name still
    // yields an ORA_SUBQUERY_CONSTRAINT_DEFINITION node with an error.
    pinned_ = result_;
    result_ = result_ && OraDdlParsing.constraint_name(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_SUBQUERY_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean subquery_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subquery_constraint_definition_1")) return false;
    return subquery_constraint_definition_1_0(builder_, level_ + 1);
  }
  // READ ONLY | CHECK OPTION
  private static boolean subquery_constraint_definition_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_constraint_definition_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = subquery_constraint_definition_1_0_0(b, l + 1);
    if (!r) r = subquery_constraint_definition_1_0_1(b, l + 1);
    // On failure the marker rolls back, so neither alternative leaves consumed tokens behind.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // READ ONLY
  private static boolean subquery_constraint_definition_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_constraint_definition_1_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_READ, ORA_ONLY);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // CHECK OPTION
  private static boolean subquery_constraint_definition_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_constraint_definition_1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_CHECK, ORA_OPTION);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  table_expression:
    from_clause [ where_clause ] [ hierarchical_query_clause ] group_by_and_having [ model_clause ]
  */
  public static boolean table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression")) return false;
    // A table expression must begin with FROM, so other input is rejected before any marker is
    // opened.
    if (!nextTokenIs(b, ORA_FROM)) return false;
    boolean r = false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    r = from_clause(b, l + 1);
    r = r && table_expression_1(b, l + 1);
    r = r && table_expression_2(b, l + 1);
    r = r && group_by_and_having(b, l + 1);
    r = r && table_expression_4(b, l + 1);
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // If the last completed node starts where this rule started and its type already extends
    // ORA_TABLE_EXPRESSION, the marker is dropped so the same range is not wrapped twice.
    if (last != null && last.getStartOffset() == start
        && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_TABLE_EXPRESSION)) m.drop();
    else if (r) m.done(ORA_TABLE_EXPRESSION);
    else m.rollbackTo();
    return r;
  }

  // [ where_clause ]
  private static boolean table_expression_1(PsiBuilder b, int l) {
    // Optional part: the result of where_clause is ignored and the rule always succeeds, consuming
    // nothing when the clause is absent.
    if (!recursion_guard_(b, l, "table_expression_1")) return false;
    where_clause(b, l + 1);
    return true;
  }

  // [ hierarchical_query_clause ]
  private static boolean table_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_2")) return false;
    hierarchical_query_clause(b, l + 1);
    return true;
  }

  // [ model_clause ]
  private static boolean table_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_4")) return false;
    model_clause(b, l + 1);
    return true;
  }

  /*
      ( only_table_expression | query_table_expression [ pivot_clause | unpivot_clause ] ) [ flashback_query_clause ]
  */
  static boolean table_primary(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = table_primary_0(b, l + 1);
    r = r && table_primary_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // only_table_expression | query_table_expression [ pivot_clause | unpivot_clause ]
  private static boolean table_primary_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_0")) return false;
    return table_primary_0_0(b, l + 1);
  }

  // only_table_expression | query_table_expression [ pivot_clause | unpivot_clause ]
  private static boolean table_primary_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Alternatives are tried in order and the first match wins, so only_table_expression takes
    // precedence over query_table_expression.
    r = only_table_expression(b, l + 1);
    if (!r) r = table_primary_0_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // query_table_expression [ pivot_clause | unpivot_clause ]
  private static boolean table_primary_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_0_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = query_table_expression(b, l + 1);
    r = r && table_primary_0_0_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ pivot_clause | unpivot_clause ]
  private static boolean table_primary_0_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_0_0_1_1")) return false;
    table_primary_0_0_1_1_0(b, l + 1);
    return true;
  }

  // pivot_clause|unpivot_clause
  private static boolean table_primary_0_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_0_0_1_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = pivot_clause(b, l + 1);
    if (!r) r = unpivot_clause(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ flashback_query_clause ]
  private static boolean table_primary_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_1")) return false;
    flashback_query_clause(b, l + 1);
    return true;
  }

  // a reference to a table
  public static boolean table_reference(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_reference")) return false;
    boolean r = false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<table reference>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == start
        && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_TABLE_REFERENCE)) m.drop();
    else if (r) m.done(ORA_TABLE_REFERENCE);
    else m.rollbackTo();
    // The section labels failures as "<table reference>"; exitErrorRecordingSection yields the
    // final result, with pin false since this rule has none.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /*
  truncate_cluster_statement:
    TRUNCATE CLUSTER ORA_CLUSTER_REFERENCE [ { DROP | REUSE } STORAGE ]
  */
  public static boolean truncate_cluster_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement")) return false;
    if (!nextTokenIs(b, ORA_TRUNCATE)) return false;
    boolean r = false, p = false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_TRUNCATE, ORA_CLUSTER);
    // Pin 2: after both TRUNCATE and CLUSTER match, the statement commits, and later failures
    // become errors inside a completed node instead of a rollback.
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    // r sits last so the optional STORAGE clause is still parsed after a bad cluster reference, as
    // long as the pin held.
    r = p && truncate_cluster_statement_3(b, l + 1) && r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == start
        && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_TRUNCATE_CLUSTER_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(ORA_TRUNCATE_CLUSTER_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // A pinned but broken statement still reports success, so no other TRUNCATE rule is tried on
    // the same text.
    return r || p;
  }

  // [ { DROP | REUSE } STORAGE ]
  private static boolean truncate_cluster_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3")) return false;
    truncate_cluster_statement_3_0(b, l + 1);
    return true;
  }

  // { DROP | REUSE } STORAGE
  private static boolean truncate_cluster_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = truncate_cluster_statement_3_0_0(b, l + 1);
    r = r && consumeToken(b, ORA_STORAGE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DROP | REUSE
  private static boolean truncate_cluster_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3_0_0")) return false;
    return truncate_cluster_statement_3_0_0_0(b, l + 1);
  }

  // DROP | REUSE
  private static boolean truncate_cluster_statement_3_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_DROP);
    if (!r) r = consumeToken(b, ORA_REUSE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  truncate_table_statement:
    TRUNCATE TABLE SQL_TABLE_REFERENCE
      [ { PRESERVE | PURGE } MATERIALIZED VIEW LOG ]
      [ { DROP [ ALL ] | REUSE } STORAGE ]
  */
  public static boolean truncate_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement")) return false;
    if (!nextTokenIs(b, ORA_TRUNCATE)) return false;
    boolean r = false, p = false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_TRUNCATE, ORA_TABLE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // report_error_ wraps a part that always returns true; putting p first means nothing after the
    // pin runs when TRUNCATE TABLE did not match.
    r = p && report_error_(b, truncate_table_statement_3(b, l + 1)) && r;
    r = p && truncate_table_statement_4(b, l + 1) && r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == start
        && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_TRUNCATE_TABLE_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(ORA_TRUNCATE_TABLE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [ { PRESERVE | PURGE } MATERIALIZED VIEW LOG ]
  private static boolean truncate_table_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3")) return false;
    truncate_table_statement_3_0(b, l + 1);
    return true;
  }

  // { PRESERVE | PURGE } MATERIALIZED VIEW LOG
  private static boolean truncate_table_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = truncate_table_statement_3_0_0(b, l + 1);
    // All three keywords must follow PRESERVE or PURGE; otherwise the whole optional clause rolls
    // back and consumes nothing.
    r = r && consumeTokens(b, 0, ORA_MATERIALIZED, ORA_VIEW, ORA_LOG);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // PRESERVE | PURGE
  private static boolean truncate_table_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3_0_0")) return false;
    return truncate_table_statement_3_0_0_0(b, l + 1);
  }

  // PRESERVE | PURGE
  private static boolean truncate_table_statement_3_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_PRESERVE);
    if (!r) r = consumeToken(b, ORA_PURGE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ { DROP [ ALL ] | REUSE } STORAGE ]
  private static boolean truncate_table_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4")) return false;
    truncate_table_statement_4_0(b, l + 1);
    return true;
  }

  // { DROP [ ALL ] | REUSE } STORAGE
  private static boolean truncate_table_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = truncate_table_statement_4_0_0(b, l + 1);
    r = r && consumeToken(b, ORA_STORAGE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DROP [ ALL ] | REUSE
  private static boolean truncate_table_statement_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0")) return false;
    return truncate_table_statement_4_0_0_0(b, l + 1);
  }

  // DROP [ ALL ] | REUSE
  private static boolean truncate_table_statement_4_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // DROP [ ALL ] is tried before REUSE; ALL is optional, so both "DROP STORAGE" and "DROP ALL
    // STORAGE" match.
    r = truncate_table_statement_4_0_0_0_0(b, l + 1);
    if (!r) r = consumeToken(b, ORA_REUSE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DROP [ ALL ]
  private static boolean truncate_table_statement_4_0_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_DROP);
    r = r && truncate_table_statement_4_0_0_0_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ ALL ]
  private static boolean truncate_table_statement_4_0_0_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0_0_0_1")) return false;
    consumeToken(b, ORA_ALL);
    return true;
  }

  /*
  union_expression:
          union_op query_factor
  The node wraps the expression parsed just before it.
  */
  public static boolean union_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_expression")) return false;
    // Fails fast unless the next token is MINUS or UNION; replaceVariants is consulted only in
    // that case, with "<union expression>" as its label.
    if (!nextTokenIs(b, ORA_MINUS) && !nextTokenIs(b, ORA_UNION)
        && replaceVariants(b, 2, "<union expression>")) return false;
    boolean r = false, p = false;
    // The left operand is whatever node was completed last; invalid_left_marker_guard_ rejects the
    // rule when that node is unsuitable, before any marker of this rule is opened.
    PsiBuilder.Marker left = (PsiBuilder.Marker) b.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(b, left, "union_expression")) return false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<union expression>");
    r = union_op(b, l + 1);
    p = r; // pin = 1
    r = r && query_factor(b, l + 1);
    // With pin = 1, once union_op has consumed its tokens the node is completed even if
    // query_factor fails, and the error is recorded instead of backtracking.
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      // m only serves as a rollback point; the node itself is built from the left operand's
      // marker.
      m.drop();
      // precede() opens a marker just before the left operand, so the union node spans the left
      // query, the operator and query_factor, with the left query as its first child.
      left.precede().done(ORA_UNION_EXPRESSION);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning true when only the pin held keeps the caller from retrying other alternatives over
    // the operator.
    return r || p;
  }

  // UNION ... | MINUS
  static boolean union_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op")) return false;
    if (!nextTokenIs(b, ORA_MINUS) && !nextTokenIs(b, ORA_UNION)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = union_op_0(b, l + 1);
    // MINUS is tried only after the UNION branch fails; the check above already ensured one of the
    // two tokens is next.
    if (!r) r = consumeToken(b, ORA_MINUS);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // UNION followed by union_op_0_1
  private static boolean union_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_UNION);
    r = r && union_op_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }
  private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1. The recursion guard uses this depth to stop runaway
    // nesting on deeply nested input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_0_1")) return false;
    // ALL is optional, so the result of consumeToken is ignored and this returns true.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    return true;
  }

  // AS (expression | '(' expression (',' expression)* ')')
  static boolean unpivot_as_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_AS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    pinned_ = result_; // pin = 1
    result_ = result_ && unpivot_as_clause_1(builder_, level_ + 1);
    // The marker is only dropped, never done, so this rule adds no node of its own. Its tokens
    // belong to the enclosing node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once AS is consumed, this returns true even if what follows AS is broken. The enclosing
    // in-expression therefore keeps its column part instead of rolling back.
    return result_ || pinned_;
  }

  // expression | '(' expression (',' expression)* ')'
  private static boolean unpivot_as_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause_1")) return false;
    return unpivot_as_clause_1_0(builder_, level_ + 1);
  }

  private static boolean unpivot_as_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A plain expression is tried first. The parenthesized list is tried only when no expression
    // parses here.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) result_ = unpivot_as_clause_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' expression (',' expression)* ')'
  private static boolean unpivot_as_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && unpivot_as_clause_1_0_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' expression)*
  private static boolean unpivot_as_clause_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause_1_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Stops if an iteration succeeds without moving the offset, which would otherwise loop forever
    // on the same position.
    while (unpivot_as_clause_1_0_1_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "unpivot_as_clause_1_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expression
  private static boolean unpivot_as_clause_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause_1_0_1_2_0")) return false;
    return unpivot_as_clause_1_0_1_2_0_0(builder_, level_ + 1);
  }

  private static boolean unpivot_as_clause_1_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause_1_0_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // UNPIVOT [ ( INCLUDE | EXCLUDE ) NULLS ] '(' ( column_short_reference | '(' column_list ')' ) pivot_for_clause unpivot_in_clause ')'
  public static boolean unpivot_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause")) return false;
    // This is a quick check of the next token before any marker or error section is opened. On a
    // mismatch nothing is consumed and no error is recorded.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_UNPIVOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    // The clause attaches to the node just completed before UNPIVOT. That node is re-wrapped below
    // so that it also covers this clause.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    // Without a usable node to the left, nothing is consumed and the rule fails.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "unpivot_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNPIVOT);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, unpivot_clause_1(builder_, level_ + 1));
    // pinned_ is checked first and result_ last. After UNPIVOT, every later part is still
    // attempted even if an earlier one failed, so one bad part does not stop the rest from being
    // parsed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, unpivot_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, pivot_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, unpivot_in_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    // last_ is looked at only on full success. On a partial match the clause node is always built.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // An UNPIVOT_CLAUSE node (or a subtype) starting at the same offset already exists, so this
    // marker is dropped instead of nesting a second node around it.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_UNPIVOT_CLAUSE)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_UNPIVOT_CLAUSE);
      // This builds a new node of the left node's own type, spanning from the left node's start
      // through the end of this clause. The clause node becomes its last child.
      left_marker_.precede().done(((LighterASTNode) left_marker_).getTokenType());
      // Dropping the original left node lets its children move up into the wider copy, so the left
      // node is not nested twice.
      left_marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once UNPIVOT is consumed the rule reports success to its caller even if later parts failed.
    // The caller then keeps the partial clause and does not try other alternatives.
    return result_ || pinned_;
  }

  // [ ( INCLUDE | EXCLUDE ) NULLS ]
  private static boolean unpivot_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_1")) return false;
    // The INCLUDE/EXCLUDE NULLS part is optional. A failed attempt rolls itself back and is not an
    // error.
    unpivot_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // ( INCLUDE | EXCLUDE ) NULLS
  private static boolean unpivot_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = unpivot_clause_1_0_0(builder_, level_ + 1);
    // INCLUDE or EXCLUDE alone is not kept. Without a following NULLS both tokens are rolled back.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NULLS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INCLUDE | EXCLUDE
  private static boolean unpivot_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_1_0_0")) return false;
    return unpivot_clause_1_0_0_0(builder_, level_ + 1);
  }

  private static boolean unpivot_clause_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INCLUDE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXCLUDE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_short_reference | '(' column_list ')'
  private static boolean unpivot_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_3")) return false;
    return unpivot_clause_3_0(builder_, level_ + 1);
  }

  private static boolean unpivot_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A bare column reference is tried before the parenthesized column list.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = unpivot_clause_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' column_list ')'
  private static boolean unpivot_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // IN '(' unpivot_in_expression (',' unpivot_in_expression)* ')'
  public static boolean unpivot_in_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_IN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IN);
    pinned_ = result_; // pin = 1
    // Each later step runs only while pinned_ holds. Its own failure is combined after the call,
    // so the list and closing parenthesis are still tried after an earlier error.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, unpivot_in_expression(builder_, level_ + 1)) && result_;
    // Zero extra entries is valid here. At least one unpivot_in_expression is required by the call
    // just above.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, unpivot_in_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    // A pinned but incomplete IN clause is still marked as UNPIVOT_IN_CLAUSE, so the error stays
    // inside that node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_UNPIVOT_IN_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' unpivot_in_expression)*
  private static boolean unpivot_in_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same guard as in the AS list: an iteration that consumes nothing ends the loop instead of
    // repeating forever.
    while (unpivot_in_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "unpivot_in_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' unpivot_in_expression
  private static boolean unpivot_in_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_clause_3_0")) return false;
    return unpivot_in_clause_3_0_0(builder_, level_ + 1);
  }

  private static boolean unpivot_in_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_clause_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && unpivot_in_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( column_short_reference | '(' column_list ')' ) [ unpivot_as_clause ]
  static boolean unpivot_in_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = unpivot_in_expression_0(builder_, level_ + 1);
    result_ = result_ && unpivot_in_expression_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_short_reference | '(' column_list ')'
  private static boolean unpivot_in_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_expression_0")) return false;
    return unpivot_in_expression_0_0(builder_, level_ + 1);
  }

  private static boolean unpivot_in_expression_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_expression_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = unpivot_in_expression_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' column_list ')'
  private static boolean unpivot_in_expression_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_expression_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ unpivot_as_clause ]
  private static boolean unpivot_in_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_expression_1")) return false;
    // The result is ignored. With no AS this consumes nothing, and after AS the pinned rule has
    // already reported any error inside itself.
    unpivot_as_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR UPDATE [ OF column_reference (',' column_reference)* ] followed by the optional updatability_clause_3 part
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // FOR and UPDATE are consumed together as one sequence. The 1 is the pin position passed to
    // consumeTokens, and pinned_ follows its result.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_FOR, OraTypes.ORA_UPDATE);
    pinned_ = result_; // pin = 1
    // The OF list is optional and always yields true. It is still wrapped in report_error_ like
    // the other pinned parts.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, updatability_clause_2(builder_, level_ + 1));
    // This always returns true once the recursion guard passes, so it does not change result_ on
    // its own.
    result_ = pinned_ && updatability_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_UPDATABILITY_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ OF column_reference (',' column_reference)* ]
  private static boolean updatability_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_2")) return false;
    // An OF without a valid first column reference is rolled back whole, leaving the clause as FOR
    // UPDATE alone.
    updatability_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // OF column_reference (',' column_reference)*
  private static boolean updatability_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_ = result_ && updatability_clause_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' column_reference)*
  private static boolean updatability_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_2_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same empty-iteration guard: a comma-and-reference pass that does not advance the offset ends
    // the loop.
    while (updatability_clause_2_0_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "updatability_clause_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' column_reference
  private static boolean updatability_clause_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_2_0_2_0")) return false;
    return updatability_clause_2_0_2_0_0(builder_, level_ + 1);
  }

  private static boolean updatability_clause_2_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_2_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trailing comma with no reference after it is rolled back. The comma then stays for
    // whatever parses next.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // optional: [ updatability_clause_3_0 ]
  private static boolean updatability_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_3")) return false;
    updatability_clause_3_0(builder_, level_ + 1);
    return true;
  }
  /* ********************************************************** */
  // NOWAIT | WAIT <numeric literal> | SKIP LOCKED
  private static boolean updatability_clause_3_0(PsiBuilder builder_, int level_) {
    // This guard fails the rule once nesting gets too deep, before any input is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NOWAIT is tried first, then WAIT with a number, then SKIP LOCKED. Each failed alternative
    // leaves the position unchanged.
    result_ = consumeToken(builder_, ORA_NOWAIT);
    if (!result_) result_ = updatability_clause_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = updatability_clause_3_0_2(builder_, level_ + 1);
    if (!result_) {
      // Every marker is closed exactly once: rolled back on failure, or dropped because this
      // grouping creates no node.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WAIT <numeric literal>
  private static boolean updatability_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_WAIT);
    // WAIT needs a number after it. Without one, the rollback gives back the WAIT token and the
    // alternative fails.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SKIP LOCKED
  private static boolean updatability_clause_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_3_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both SKIP and LOCKED must appear. SKIP alone is rolled back.
    result_ = consumeTokens(builder_, 0, ORA_SKIP, ORA_LOCKED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // dml_instruction_target update_set_clause
  //                        dml_where_clause?
  //                        returning_clause?
  //                        error_logging_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    // Once the target matches, the rule is pinned. Later failures are reported as errors, but the
    // node is still completed and the method returns true.
    pinned_ = result_;
    // report_error_ records a missing or broken SET clause without undoing the matched target.
    result_ = result_ && report_error_(builder_, update_set_clause(builder_, level_ + 1));
    // The pinned_ && call && result_ order still runs the optional WHERE parse after an earlier
    // failure, so recovery continues once the target has matched.
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_3(builder_, level_ + 1)) && result_;
    // error_logging_clause is the last element, so no report_error_ wraps it. A failure here only
    // clears result_.
    result_ = pinned_ && update_dml_instruction_4(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. A pinned partial statement keeps its
    // ORA_DML_INSTRUCTION node so later parsing and highlighting can use it.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DML_INSTRUCTION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule counts as matched for the caller even when result_ is false, so callers do not
    // try other alternatives over consumed input.
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    // The optional clause's result is ignored. Its absence is not an error, and the method returns
    // true unless the recursion guard fails.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_3")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SET (ROW reference
  //     | VALUE '(' identifier ')' '=' expression
  //     | set_assignment (',' set_assignment)*)
  public static boolean update_set_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause")) return false;
    // This cheap look-ahead check rejects input without creating a marker or an error section.
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // SET pins the clause. After it, a bad assignment list is kept as an error inside
    // ORA_UPDATE_SET_CLAUSE rather than rolled back.
    result_ = consumeToken(builder_, ORA_SET);
    pinned_ = result_;
    result_ = result_ && update_set_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_UPDATE_SET_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ROW reference
  //  | VALUE '(' identifier ')' '=' expression
  //  | set_assignment (',' set_assignment)*)
  private static boolean update_set_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1")) return false;
    boolean result_ = false;
    result_ = update_set_clause_1_0(builder_, level_ + 1);
    return result_;
  }

  // ROW reference
  //  | VALUE '(' identifier ')' '=' expression
  //  | set_assignment (',' set_assignment)*
  private static boolean update_set_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. The ROW and VALUE keyword forms
    // come before the general assignment list.
    result_ = update_set_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = update_set_clause_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = update_set_clause_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROW reference
  private static boolean update_set_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ROW);
    // The name after ROW is parsed as a record reference, not as a column.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_RECORD_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VALUE '(' identifier ')' '=' expression
  private static boolean update_set_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_VALUE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // set_assignment (',' set_assignment)*
  private static boolean update_set_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = set_assignment(builder_, level_ + 1);
    // A single assignment with no following commas is valid, because the repetition always returns
    // true.
    result_ = result_ && update_set_clause_1_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' set_assignment)*
  private static boolean update_set_clause_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Each pass must move the offset. A pass that succeeds without consuming anything would loop
    // forever, so the guard is called and the loop stops. For example, "a = 1, b = 2" runs one
    // pass for ", b = 2", then stops at the next non-comma token.
    while (update_set_clause_1_0_2_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "update_set_clause_1_0_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' set_assignment
  private static boolean update_set_clause_1_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0_2_1_0")) return false;
    return update_set_clause_1_0_2_1_0_0(builder_, level_ + 1);
  }

  // ',' set_assignment
  private static boolean update_set_clause_1_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0_2_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A trailing comma without an assignment is rolled back. The comma is left for the caller, and
    // the list ends before it.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPDATE update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, ORA_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    pinned_ = result_;
    // The latest completed marker is checked only after a successful parse.
    LighterASTNode last_ = result_?builder_.getLatestDoneMarker():null;
    // If the inner parse already produced a node that starts at this same offset and whose type
    // extends ORA_UPDATE_STATEMENT, this marker is dropped. That avoids wrapping an update
    // statement in another update statement.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_UPDATE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_UPDATE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UPDATE | UPSERT ALL?
  static boolean update_upsert(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_upsert")) return false;
    // Either keyword must come next. Otherwise the method returns at once without marking.
    if (!nextTokenIs(builder_, ORA_UPDATE) && !nextTokenIs(builder_, ORA_UPSERT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UPDATE);
    if (!result_) result_ = update_upsert_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPSERT ALL?
  private static boolean update_upsert_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_upsert_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UPSERT);
    result_ = result_ && update_upsert_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL?
  private static boolean update_upsert_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_upsert_1_1")) return false;
    // ALL is optional, so UPSERT alone also succeeds.
    consumeToken(builder_, ORA_ALL);
    return true;
  }

  /* ********************************************************** */
  // USING column_list_as_ref_list
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_clause")) return false;
    if (!nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_USING);
    pinned_ = result_;
    // After USING, a missing or bad column list is reported inside ORA_USING_CLAUSE instead of
    // undoing the USING token.
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_USING_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // VALUES row_constructor
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, ORA_VALUES)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    LighterASTNode last_ = result_?builder_.getLatestDoneMarker():null;
    // Same rule as in update_statement: an inner node of a type that extends
    // ORA_VALUES_EXPRESSION, starting at this offset, is not wrapped again.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_VALUES_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_VALUES_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // WHERE expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // WHERE pins the clause, so a missing or broken condition still yields an ORA_WHERE_CLAUSE
    // node.
    result_ = consumeToken(builder_, ORA_WHERE);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_WHERE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WITH named_query_definition (',' named_query_definition)*
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_WITH);
    pinned_ = result_;
    // A failed first named query is reported, but the comma-separated rest is still parsed because
    // the clause is pinned.
    result_ = result_ && report_error_(builder_, named_query_definition(builder_, level_ + 1));
    result_ = pinned_ && with_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_WITH_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' named_query_definition)*
  private static boolean with_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (with_clause_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "with_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' named_query_definition
  private static boolean with_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause_2_0")) return false;
    return with_clause_2_0_0(builder_, level_ + 1);
  }

  // ',' named_query_definition
  private static boolean with_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    // A comma not followed by a named query is rolled back and ends the list.
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
