package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent rules for Oracle DDL fragments. Every rule passes depth l + 1 to what it
 * calls, so recursion_guard_ can stop runaway nesting, and each rule either succeeds or restores
 * the builder to its starting position.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment", "PointlessBooleanExpression", "DuplicatedCode", "SameParameterValue"})
public class OraDdl2Parsing {

  /* ********************************************************
   * Top-level grammar functions
   * ********************************************************/
  public static boolean on_object_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_object_clause")) return false;
    // Cheap lookahead that rejects input not starting with ON before any marker or error section
    // is opened.
    if (!nextTokenIs(b, ORA_ON)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_ON);
    // Pin at the first item: once ON is consumed the clause counts as matched even if no target
    // follows, so the ON_TARGET_CLAUSE node is kept and the error section reports the missing part
    // instead of backtracking.
    p = r; // pin = 1
    r = r && on_object_clause_1(b, l + 1);
    // Rollback happens only when nothing was pinned, which leaves the builder exactly where it
    // started.
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_ON_TARGET_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Callers see success as soon as ON was consumed, even when the target failed, so they do not
    // try other alternatives over the same tokens.
    return r || p;
  }

  // DIRECTORY directory_reference | EDITION edition_reference | MINING MODEL model_name | JAVA (SOURCE | RESOURCE) reference | reference
  private static boolean on_object_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_object_clause_1")) return false;
    boolean r;
    r = on_object_clause_1_0(b, l + 1);
    return r;
  }

  // DIRECTORY directory_reference | EDITION edition_reference | MINING MODEL model_name | JAVA (SOURCE | RESOURCE) reference | reference
  private static boolean on_object_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_object_clause_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    // The first alternative that succeeds wins. The keyword-led forms are tried before the bare
    // reference on line 48, so each of them gets first claim on input that starts with its
    // keyword.
    r = on_object_clause_1_0_0(b, l + 1);
    if (!r) r = on_object_clause_1_0_1(b, l + 1);
    if (!r) r = on_object_clause_1_0_2(b, l + 1);
    if (!r) r = on_object_clause_1_0_3(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    // A failed choice consumes nothing, so the caller's pin logic sees an untouched position.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DIRECTORY directory_reference
  private static boolean on_object_clause_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_object_clause_1_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_DIRECTORY);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    // If DIRECTORY matched but no reference follows, this rewinds past DIRECTORY so the next
    // alternative starts from the same token.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // EDITION edition_name
  private static boolean on_object_clause_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_object_clause_1_0_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_EDITION);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // MINING MODEL model_name
  private static boolean on_object_clause_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_object_clause_1_0_2")) return false;
    boolean r;
    Marker m = b.mark();
    // Pin 0 means both MINING and MODEL must match; a lone MINING fails and is rolled back by line
    // 85.
    r = consumeTokens(b, 0, ORA_MINING, ORA_MODEL);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // JAVA SOURCE java_source_name | JAVA RESOURCE java_resource_name
  private static boolean on_object_clause_1_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_object_clause_1_0_3")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_JAVA);
    // The reference is only parsed after SOURCE or RESOURCE, so JAVA followed directly by a name
    // fails this branch.
    r = r && on_object_clause_1_0_3_1(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // SOURCE | RESOURCE
  private static boolean on_object_clause_1_0_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_object_clause_1_0_3_1")) return false;
    boolean r;
    r = on_object_clause_1_0_3_1_0(b, l + 1);
    return r;
  }

  // SOURCE | RESOURCE
  private static boolean on_object_clause_1_0_3_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_object_clause_1_0_3_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_SOURCE);
    if (!r) r = consumeToken(b, ORA_RESOURCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  static boolean opaque_format_option(PsiBuilder b, int l) {
    return true;
  }

  // Zero or more options; this always returns true, so an empty spec is accepted.
  static boolean opaque_format_spec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "opaque_format_spec")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!opaque_format_option(b, l + 1)) break;
      int c2 = b.getCurrentOffset();
      // An option that succeeds without moving the offset would repeat forever; the guard reports
      // it at offset c and ends the loop.
      if (c == c2) {
        empty_element_parsed_guard_(b, c, "opaque_format_spec");
        break;
      }
      c = c2;
    }
    return true;
  }

  // Expects name(type [, type]...). At least one type is required, and a missing closing paren
  // rolls back the whole prototype, including the name.
  static boolean operator_prototype(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "operator_prototype")) return false;
    boolean r;
    Marker m = b.mark();
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    r = r && OraDdlParsing.type_element_opt_length(b, l + 1);
    r = r && operator_prototype_3(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ( COMMA type_element_opt_length )*
  private static boolean operator_prototype_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "operator_prototype_3")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!operator_prototype_3_0(b, l + 1)) break;
      int c2 = b.getCurrentOffset();
      // Same guard as in opaque_format_spec: stop when an iteration succeeds but consumes nothing.
      if (c == c2) {
        empty_element_parsed_guard_(b, c, "operator_prototype_3");
        break;
      }
      c = c2;
    }
    // Zero repetitions are fine, so a single-type prototype passes.
    return true;
  }

  // COMMA type_element_opt_length
  private static boolean operator_prototype_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "operator_prototype_3_0")) return false;
    boolean r;
    r = operator_prototype_3_0_0(b, l + 1);
    return r;
  }

  // COMMA type_element_opt_length
  private static boolean operator_prototype_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "operator_prototype_3_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && OraDdlParsing.type_element_opt_length(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  static boolean out_of_line_part_storage(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "out_of_line_part_storage")) return false;
    // Requires PARTITION up front. Without it the method returns false without marking, which
    // keeps enclosing alternatives cheap.
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_PARTITION);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // At least one storage clause must follow the partition name (part 2). Part 3 accepts any
    // further ones, and part 4 is an optional subpartition block.
    r = r && out_of_line_part_storage_2(b, l + 1);
    r = r && out_of_line_part_storage_3(b, l + 1);
    r = r && out_of_line_part_storage_4(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // nested_table_definition | lob_storage_clause | varray_col_properties
  private static boolean out_of_line_part_storage_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "out_of_line_part_storage_2")) return false;
    boolean r;
    r = out_of_line_part_storage_2_0(b, l + 1);
    return r;
  }

  // nested_table_definition | lob_storage_clause | varray_col_properties
  private static boolean out_of_line_part_storage_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "out_of_line_part_storage_2_0")) return false;
    boolean r;
    Marker m = b.mark();
    // The first of the three clauses that matches is taken; the order nested table, LOB, varray is
    // the same in every choice below.
    r = OraDdlParsing.nested_table_definition(b, l + 1);
    if (!r) r = OraDdlParsing.lob_storage_clause(b, l + 1);
    if (!r) r = OraDdlParsing.varray_col_properties(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ( nested_table_definition | lob_storage_clause | varray_col_properties )*
  private static boolean out_of_line_part_storage_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "out_of_line_part_storage_3")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!out_of_line_part_storage_3_0(b, l + 1)) break;
      int c2 = b.getCurrentOffset();
      if (c == c2) {
        empty_element_parsed_guard_(b, c, "out_of_line_part_storage_3");
        break;
      }
      c = c2;
    }
    return true;
  }

  // nested_table_definition | lob_storage_clause | varray_col_properties
  private static boolean out_of_line_part_storage_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "out_of_line_part_storage_3_0")) return false;
    boolean r;
    r = out_of_line_part_storage_3_0_0(b, l + 1);
    return r;
  }

  // nested_table_definition | lob_storage_clause | varray_col_properties
  private static boolean out_of_line_part_storage_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "out_of_line_part_storage_3_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = OraDdlParsing.nested_table_definition(b, l + 1);
    if (!r) r = OraDdlParsing.lob_storage_clause(b, l + 1);
    if (!r) r = OraDdlParsing.varray_col_properties(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ( LEFT_PAREN SUBPARTITION subpartition_ref (nested_table_definition | lob_storage_clause | varray_col_properties) (nested_table_definition | lob_storage_clause | varray_col_properties)* RIGHT_PAREN )?
  private static boolean out_of_line_part_storage_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "out_of_line_part_storage_4")) return false;
    // The result is ignored because the block is optional; a partial match has already been rolled
    // back inside _4_0.
    out_of_line_part_storage_4_0(b, l + 1);
    return true;
  }

  // LEFT_PAREN SUBPARTITION subpartition_ref (nested_table_definition | lob_storage_clause | varray_col_properties) (nested_table_definition | lob_storage_clause | varray_col_properties)* RIGHT_PAREN
  private static boolean out_of_line_part_storage_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "out_of_line_part_storage_4_0")) return false;
    boolean r;
    Marker m = b.mark();
    // The whole parenthesised block rolls back if any piece fails, so a stray LEFT_PAREN is left
    // for the caller.
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && consumeToken(b, ORA_SUBPARTITION);
    r = r && OraGeneratedParser.subpartition_ref(b, l + 1);
    // Inside the subpartition block the same one-or-more rule applies: one required clause here,
    // any further ones on line 281.
    r = r && out_of_line_part_storage_4_0_3(b, l + 1);
    r = r && out_of_line_part_storage_4_0_4(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // nested_table_definition | lob_storage_clause | varray_col_properties
  private static boolean out_of_line_part_storage_4_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "out_of_line_part_storage_4_0_3")) return false;
    boolean r;
    r = out_of_line_part_storage_4_0_3_0(b, l + 1);
    return r;
  }

  // nested_table_definition | lob_storage_clause | varray_col_properties
  private static boolean out_of_line_part_storage_4_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "out_of_line_part_storage_4_0_3_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = OraDdlParsing.nested_table_definition(b, l + 1);
    if (!r) r = OraDdlParsing.lob_storage_clause(b, l + 1);
    if (!r) r = OraDdlParsing.varray_col_properties(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ( nested_table_definition | lob_storage_clause | varray_col_properties )*
  private static boolean out_of_line_part_storage_4_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "out_of_line_part_storage_4_0_4")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!out_of_line_part_storage_4_0_4_0(b, l + 1)) break;
      int c2 = b.getCurrentOffset();
      if (c == c2) {
        empty_element_parsed_guard_(b, c, "out_of_line_part_storage_4_0_4");
        break;
      }
      c = c2;
    }
    return true;
  }

  // nested_table_definition | lob_storage_clause | varray_col_properties
  private static boolean out_of_line_part_storage_4_0_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "out_of_line_part_storage_4_0_4_0")) return false;
    boolean r;
    r = out_of_line_part_storage_4_0_4_0_0(b, l + 1);
    return r;
  }

  // nested_table_definition | lob_storage_clause | varray_col_properties
  private static boolean out_of_line_part_storage_4_0_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "out_of_line_part_storage_4_0_4_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = OraDdlParsing.nested_table_definition(b, l + 1);
    if (!r) r = OraDdlParsing.lob_storage_clause(b, l + 1);
    if (!r) r = OraDdlParsing.varray_col_properties(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // Recovery target is either a tablespace list or a DATAFILE entry.
  static boolean partial_database_recovery(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery")) return false;
    boolean r;
    r = partial_database_recovery_0(b, l + 1);
    return r;
  }

  // TABLESPACE tablespace_name ( COMMA tablespace_name )* | DATAFILE string_or_number ...
  private static boolean partial_database_recovery_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_0")) return false;
    // Lookahead on the first token of both branches, so other input fails without building a
    // marker.
    if (!nextTokenIs(b, ORA_DATAFILE) && !nextTokenIs(b, ORA_TABLESPACE)) return false;
    boolean r;
    Marker m = b.mark();
    // TABLESPACE is tried first; since both branches start with different keywords, at most one
    // can match.
    r = partial_database_recovery_0_0(b, l + 1);
    if (!r) r = partial_database_recovery_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // TABLESPACE tablespace_name ( COMMA tablespace_name )*
  private static boolean partial_database_recovery_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // Any number of further names may follow, each preceded by a comma, e.g. TABLESPACE a, b, c
    // gives one required name plus two loop passes.
    r = r && partial_database_recovery_0_0_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ( COMMA tablespace_name )*
  private static boolean partial_database_recovery_0_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_0_0_2")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!partial_database_recovery_0_0_2_0(b, l + 1)) break;
      int c2 = b.getCurrentOffset();
      if (c == c2) {
        empty_element_parsed_guard_(b, c, "partial_database_recovery_0_0_2");
        break;
      }
      c = c2;
    }
    return true;
  }

  // COMMA tablespace_name
  private static boolean partial_database_recovery_0_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_0_0_2_0")) return false;
    boolean r;
    r = partial_database_recovery_0_0_2_0_0(b, l + 1);
    return r;
  }

  // COMMA tablespace_name
  private static boolean partial_database_recovery_0_0_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_0_0_2_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    // A trailing comma with no name is rolled back, so the loop ends before the comma and leaves
    // it unconsumed.
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DATAFILE string_or_number ...
  private static boolean partial_database_recovery_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partial_database_recovery_0_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_DATAFILE);
    r = r && string_or_number(b, l + 1);
    r = r && partial_database_recovery_0_1_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

}
