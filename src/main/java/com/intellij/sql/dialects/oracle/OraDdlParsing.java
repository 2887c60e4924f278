package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraDdlParsing");

  static boolean array_dml_clause_part(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "array_dml_clause_part")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    result = array_dml_clause_part_0(builder, level + 1);
    // WITH or WITHOUT is optional, but ARRAY DML is required. Without it the marker rolls back and
    // nothing is consumed.
    result = result && SqlGeneratedParserUtil.consumeTokens(builder, 0, ORA_ARRAY, ORA_DML);
    result = result && array_dml_clause_part_3(builder, level + 1);
    if (!result) marker.rollbackTo(); else marker.drop();
    return result;
  }

  /**
   * Optional prefix: always succeeds, whether or not WITH or WITHOUT is present.
   */
  private static boolean array_dml_clause_part_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "array_dml_clause_part_0")) return false;
    with_without(builder, level + 1);
    return true;
  }

  private static boolean array_dml_clause_part_3(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "array_dml_clause_part_3")) return false;
    array_dml_clause_part_3_0(builder, level + 1);
    return true;
  }

  /**
   * Accepts "(t1)" or "(t1, t2)", optionally followed by more groups, for example "(t1, t2),
   * (t3)". A group that fails, such as one with a missing ")", rolls the whole list back to its
   * opening parenthesis.
   */
  private static boolean array_dml_clause_part_3_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "array_dml_clause_part_3_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    result = SqlGeneratedParserUtil.consumeToken(builder, ORA_LEFT_PAREN);
    result = result && type_element(builder, level + 1);
    result = result && array_dml_clause_part_3_0_2(builder, level + 1);
    result = result && SqlGeneratedParserUtil.consumeToken(builder, ORA_RIGHT_PAREN);
    result = result && array_dml_clause_part_3_0_4(builder, level + 1);
    if (!result) marker.rollbackTo(); else marker.drop();
    return result;
  }

  private static boolean array_dml_clause_part_3_0_2(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "array_dml_clause_part_3_0_2")) return false;
    array_dml_clause_part_3_0_2_0(builder, level + 1);
    return true;
  }

  /**
   * The comma and the type are taken together or not at all, so a stray comma is not consumed.
   */
  private static boolean array_dml_clause_part_3_0_2_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "array_dml_clause_part_3_0_2_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    result = SqlGeneratedParserUtil.consumeToken(builder, ORA_COMMA);
    result = result && type_element(builder, level + 1);
    if (!result) marker.rollbackTo(); else marker.drop();
    return result;
  }

  private static boolean array_dml_clause_part_3_0_4(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "array_dml_clause_part_3_0_4")) return false;
    int offset = builder.getCurrentOffset();
    while (array_dml_clause_part_3_0_4_0(builder, level + 1)) {
      int nextOffset = builder.getCurrentOffset();
      if (offset == nextOffset) {
        // Stops a zero-or-more loop whose element succeeded without moving the offset, which would
        // otherwise repeat forever. The loop always returns true, so zero repetitions are
        // accepted.
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder, offset, "array_dml_clause_part_3_0_4");
        break;
      }
      offset = nextOffset;
    }
    return true;
  }

  private static boolean array_dml_clause_part_3_0_4_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "array_dml_clause_part_3_0_4_0")) return false;
    return array_dml_clause_part_3_0_4_0_0(builder, level + 1);
  }

  /**
   * Each later group must start with a comma. A comma followed by something other than "(" rolls
   * back, so the comma stays for the caller.
   */
  private static boolean array_dml_clause_part_3_0_4_0_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "array_dml_clause_part_3_0_4_0_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    result = SqlGeneratedParserUtil.consumeToken(builder, ORA_COMMA);
    result = result && SqlGeneratedParserUtil.consumeToken(builder, ORA_LEFT_PAREN);
    result = result && type_element(builder, level + 1);
    result = result && array_dml_clause_part_3_0_4_0_0_3(builder, level + 1);
    result = result && SqlGeneratedParserUtil.consumeToken(builder, ORA_RIGHT_PAREN);
    if (!result) marker.rollbackTo(); else marker.drop();
    return result;
  }

  private static boolean array_dml_clause_part_3_0_4_0_0_3(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "array_dml_clause_part_3_0_4_0_0_3")) return false;
    array_dml_clause_part_3_0_4_0_0_3_0(builder, level + 1);
    return true;
  }

  private static boolean array_dml_clause_part_3_0_4_0_0_3_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "array_dml_clause_part_3_0_4_0_0_3_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    result = SqlGeneratedParserUtil.consumeToken(builder, ORA_COMMA);
    result = result && type_element(builder, level + 1);
    if (!result) marker.rollbackTo(); else marker.drop();
    return result;
  }

  public static boolean attribute_definition(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "attribute_definition")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", "<attribute definition>");
    result = SqlGeneratedParserUtil.parseIdentifier(builder, level + 1);
    result = result && OraPlParsing.data_type(builder, level + 1);
    result = result && attribute_definition_2(builder, level + 1);
    // Not pinned: if the name, the data type or the optional part fails, all input is rolled back.
    // An attribute is recorded with the column definition node type.
    if (result) marker.done(ORA_COLUMN_DEFINITION); else marker.rollbackTo();
    // Passes false as the pin state because this rule never pins.
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, false, "_SECTION_GENERAL_", null);
    return result;
  }

  /**
   * Optional SQLJ attribute part; always succeeds.
   */
  private static boolean attribute_definition_2(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "attribute_definition_2")) return false;
    sqlj_object_type_attr(builder, level + 1);
    return true;
  }

  public static boolean binding_clause(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "binding_clause")) return false;
    // Cheap check on the first token before a marker or error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, ORA_BINDING)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = SqlGeneratedParserUtil.consumeToken(builder, ORA_BINDING);
    pinned = result;
    result = result && SqlGeneratedParserUtil.report_error_(builder, operator_binding(builder, level + 1));
    // Runs the trailing commas even when the binding above failed, because "pinned && step &&
    // result" calls the step before it checks result; writing "result && step" would skip the rest
    // of the clause after the first error.
    result = pinned && binding_clause_2(builder, level + 1) && result;
    // Once BINDING is consumed the clause is pinned, so the node is completed even if later parts
    // failed, and the method returns true. Input is rolled back only when BINDING itself was not
    // consumed.
    if (!result && !pinned) marker.rollbackTo(); else marker.done(ORA_BINDING_CLAUSE);
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  private static boolean binding_clause_2(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "binding_clause_2")) return false;
    int offset = builder.getCurrentOffset();
    while (binding_clause_2_0(builder, level + 1)) {
      int nextOffset = builder.getCurrentOffset();
      if (offset == nextOffset) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder, offset, "binding_clause_2");
        break;
      }
      offset = nextOffset;
    }
    return true;
  }

  private static boolean binding_clause_2_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "binding_clause_2_0")) return false;
    return binding_clause_2_0_0(builder, level + 1);
  }

  private static boolean binding_clause_2_0_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "binding_clause_2_0_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    result = SqlGeneratedParserUtil.consumeToken(builder, ORA_COMMA);
    result = result && operator_binding(builder, level + 1);
    if (!result) marker.rollbackTo(); else marker.drop();
    return result;
  }

  public static boolean bitmap_index_from_clause(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "bitmap_index_from_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, ORA_FROM)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = SqlGeneratedParserUtil.consumeToken(builder, ORA_FROM);
    pinned = result;
    result = result && SqlGeneratedParserUtil.report_error_(builder, SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The pinned-first order also runs the optional alias and the comma list after a bad table
    // reference, so the rest of the FROM clause still gets its nodes.
    result = pinned && SqlGeneratedParserUtil.report_error_(builder, bitmap_index_from_clause_2(builder, level + 1)) && result;
    // Accepts a list such as "FROM t1 a, t2, t3 c", where each alias is optional.
    result = pinned && bitmap_index_from_clause_3(builder, level + 1) && result;
    if (!result && !pinned) marker.rollbackTo(); else marker.done(ORA_FROM_CLAUSE);
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /**
   * Optional alias after the first table; always succeeds.
   */
  private static boolean bitmap_index_from_clause_2(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "bitmap_index_from_clause_2")) return false;
    index_from_alias_definition(builder, level + 1);
    return true;
  }

  private static boolean bitmap_index_from_clause_3(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "bitmap_index_from_clause_3")) return false;
    int offset = builder.getCurrentOffset();
    while (bitmap_index_from_clause_3_0(builder, level + 1)) {
      int nextOffset = builder.getCurrentOffset();
      if (offset == nextOffset) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder, offset, "bitmap_index_from_clause_3");
        break;
      }
      offset = nextOffset;
    }
    return true;
  }

  private static boolean bitmap_index_from_clause_3_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "bitmap_index_from_clause_3_0")) return false;
    return bitmap_index_from_clause_3_0_0(builder, level + 1);
  }

  private static boolean bitmap_index_from_clause_3_0_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "bitmap_index_from_clause_3_0_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    result = SqlGeneratedParserUtil.consumeToken(builder, ORA_COMMA);
    result = result && SqlGeneratedParserUtil.parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result = result && bitmap_index_from_clause_3_0_0_2(builder, level + 1);
    if (!result) marker.rollbackTo(); else marker.drop();
    return result;
  }

  private static boolean bitmap_index_from_clause_3_0_0_2(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "bitmap_index_from_clause_3_0_0_2")) return false;
    index_from_alias_definition(builder, level + 1);
    return true;
  }

  public static boolean bitmap_index_table_expression(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "bitmap_index_table_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, ORA_FROM)) return false;
    boolean result = false;
    int start = builder.getCurrentOffset();
    PsiBuilder.Marker marker = builder.mark();
    result = bitmap_index_from_clause(builder, level + 1);
    result = result && bitmap_index_where_clause(builder, level + 1);
    // The latest completed node is checked only on success; on failure last stays null and the
    // else branch rolls back.
    LighterASTNode last = result ? builder.getLatestDoneMarker() : null;
    // Does not wrap a node in a second table expression when the last completed node starts at the
    // same offset and its type already extends ORA_TABLE_EXPRESSION. Otherwise a success completes
    // the node and a failure rolls back the input.
    if (last != null && last.getStartOffset() == start && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_TABLE_EXPRESSION)) {
      marker.drop();
    }
    else {
      if (result) marker.done(ORA_TABLE_EXPRESSION);
      else marker.rollbackTo();
    }
    return result;
  }

  public static boolean bitmap_index_where_clause(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "bitmap_index_where_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, ORA_WHERE)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = SqlGeneratedParserUtil.consumeToken(builder, ORA_WHERE);
    pinned = result;
    // After WHERE the clause is pinned, so the node is always completed. The optional local
    // partitioning and any index attributes are still tried when the expression fails.
    result = result && SqlGeneratedParserUtil.report_error_(builder, SqlGeneratedParserUtil.parseSimpleExpression(builder, level + 1, 0));
    result = pinned && SqlGeneratedParserUtil.report_error_(builder, bitmap_index_where_clause_2(builder, level + 1)) && result;
    result = pinned && bitmap_index_where_clause_3(builder, level + 1) && result;
    if (!result && !pinned) marker.rollbackTo(); else marker.done(ORA_WHERE_CLAUSE);
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  private static boolean bitmap_index_where_clause_2(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "bitmap_index_where_clause_2")) return false;
    local_partitioned_index(builder, level + 1);
    return true;
  }

  /**
   * Zero or more index attributes; the same no-progress guard prevents an endless loop.
   */
  private static boolean bitmap_index_where_clause_3(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "bitmap_index_where_clause_3")) return false;
    int offset = builder.getCurrentOffset();
    while (index_attribute(builder, level + 1)) {
      int nextOffset = builder.getCurrentOffset();
      if (offset == nextOffset) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder, offset, "bitmap_index_where_clause_3");
        break;
      }
      offset = nextOffset;
    }
    return true;
  }

  static boolean build_clause(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "build_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, ORA_BUILD)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = SqlGeneratedParserUtil.consumeToken(builder, ORA_BUILD);
    pinned = result;
    result = result && build_clause_1(builder, level + 1);
    // Drops the marker instead of completing it, so BUILD IMMEDIATE or BUILD DEFERRED adds no node
    // of its own. BUILD alone still returns true because it pins.
    if (!result && !pinned) marker.rollbackTo(); else marker.drop();
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  private static boolean build_clause_1(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "build_clause_1")) return false;
    return build_clause_1_0(builder, level + 1);
  }

  private static boolean build_clause_1_0(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "build_clause_1_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    // Exactly one of IMMEDIATE or DEFERRED. If neither is present the rule fails after rolling
    // back.
    result = SqlGeneratedParserUtil.consumeToken(builder, ORA_IMMEDIATE);
    if (!result) result = SqlGeneratedParserUtil.consumeToken(builder, ORA_DEFERRED);
    if (!result) marker.rollbackTo(); else marker.drop();
    return result;
  }

  static boolean char_length_definition(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "char_length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder, ORA_LEFT_PAREN)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // Pins on "(" so a missing number or ")" still returns true. The marker is dropped, so the
    // parenthesised length leaves no node.
    result = SqlGeneratedParserUtil.consumeToken(builder, ORA_LEFT_PAREN);
    pinned = result;
    result = result && SqlGeneratedParserUtil.report_error_(builder, SqlGeneratedParserUtil.parseNumber(builder, level + 1));
    result = pinned && SqlGeneratedParserUtil.report_error_(builder, char_length_definition_2(builder, level + 1)) && result;
    // The closing parenthesis is required for a full result, but it is tried even when the parts
    // inside failed.
    result = pinned && SqlGeneratedParserUtil.consumeToken(builder, ORA_RIGHT_PAREN) && result;
    if (!result && !pinned) marker.rollbackTo(); else marker.drop();
    result = SqlGeneratedParserUtil.exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /**
   * Optional part: the result of the inner rule is ignored and this always succeeds.
   */
  private static boolean char_length_definition_2(PsiBuilder builder, int level) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder, level, "char_length_definition_2")) return false;
    char_length_definition_2_0(builder, level + 1);
    return true;
  }

}
