package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Grammar rules for Oracle queries and DML. Each rule returns true on a match. A rule that fails
 * without reaching its pin rolls the builder back to where it started. Each call passes level + 1
 * so that recursion_guard_ can bound nesting depth.
 */
public class OraDmlParsing {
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
}
