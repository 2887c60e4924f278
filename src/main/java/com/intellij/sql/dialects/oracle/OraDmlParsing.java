package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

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

}
