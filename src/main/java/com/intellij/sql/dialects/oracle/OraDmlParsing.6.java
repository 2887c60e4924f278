package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDmlParsing {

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
}
