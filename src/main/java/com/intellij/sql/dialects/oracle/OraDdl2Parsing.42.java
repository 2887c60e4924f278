package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdl2Parsing {

  // 'UNLIMITED' | size_with_measure
  private static boolean maxsize_clause_1_0(PsiBuilder b, int l) {
    // If the guard rejects the depth l, the rule fails before any marker exists, so no input is
    // consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "maxsize_clause_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The single UNLIMITED keyword is checked before size_with_measure is tried.
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_UNLIMITED);
    if (!r) r = size_with_measure(b, l + 1);
    // A failed choice restores the position so the caller's next alternative starts at the same
    // token. A success drops the marker, keeping the tokens without adding a tree node.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // 'MERGE' 'PARTITIONS' partition_extended_name ',' partition_extended_name
  //                         (('INTO' partition_spec))?
  //                         dependent_tables_clause?
  //                         update_index_clauses?
  //                         parallel_clause?
  static boolean merge_table_partitions_tail(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_partitions_tail")) return false;
    // This cheap look-ahead rejects input not starting with MERGE before a marker is created. A
    // rule rejected here consumes nothing.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_MERGE)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_MERGE, OraTypes.ORA_PARTITIONS);
    r = r && partition_extended_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    r = r && partition_extended_name(b, l + 1);
    r = r && merge_table_partitions_tail_5(b, l + 1);
    r = r && merge_table_partitions_tail_6(b, l + 1);
    r = r && merge_table_partitions_tail_7(b, l + 1);
    r = r && merge_table_partitions_tail_8(b, l + 1);
    // The subpartitions rule also starts with MERGE and differs only at the second token. Rolling
    // back here lets a caller try that rule from the same position.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (('INTO' partition_spec))?
  private static boolean merge_table_partitions_tail_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_partitions_tail_5")) return false;
    // The result is ignored on purpose. A failed INTO part has already rolled itself back, so the
    // optional group always succeeds and consumes nothing when absent.
    merge_table_partitions_tail_5_0(b, l + 1);
    return true;
  }

  // 'INTO' partition_spec
  private static boolean merge_table_partitions_tail_5_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_partitions_tail_5_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INTO);
    r = r && partition_spec(b, l + 1);
    // Both INTO and partition_spec are required together. INTO followed by anything else is
    // undone, so that INTO stays for the caller.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // dependent_tables_clause?
  private static boolean merge_table_partitions_tail_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_partitions_tail_6")) return false;
    // This optional clause always reports success. Each later optional clause is tried in the
    // order written, so they must appear in that order.
    dependent_tables_clause(b, l + 1);
    return true;
  }

  // update_index_clauses?
  private static boolean merge_table_partitions_tail_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_partitions_tail_7")) return false;
    update_index_clauses(b, l + 1);
    return true;
  }

  // parallel_clause?
  private static boolean merge_table_partitions_tail_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_partitions_tail_8")) return false;
    OraDdlParsing.parallel_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // 'MERGE' 'SUBPARTITIONS' partition_extended_name ',' partition_extended_name
  //                         (('INTO' (range_subpartition_desc|list_subpartition_desc)))?
  //                         dependent_tables_clause?
  //                         update_index_clauses?
  //                         parallel_clause?
  static boolean merge_table_subpartitions_tail(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_subpartitions_tail")) return false;
    // The partitions rule also accepts MERGE here, so the two rules are told apart by the token
    // after it.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_MERGE)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_MERGE, OraTypes.ORA_SUBPARTITIONS);
    r = r && partition_extended_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    r = r && partition_extended_name(b, l + 1);
    r = r && merge_table_subpartitions_tail_5(b, l + 1);
    r = r && merge_table_subpartitions_tail_6(b, l + 1);
    r = r && merge_table_subpartitions_tail_7(b, l + 1);
    r = r && merge_table_subpartitions_tail_8(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (('INTO' (range_subpartition_desc|list_subpartition_desc)))?
  private static boolean merge_table_subpartitions_tail_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_subpartitions_tail_5")) return false;
    merge_table_subpartitions_tail_5_0(b, l + 1);
    return true;
  }

  // 'INTO' (range_subpartition_desc|list_subpartition_desc)
  private static boolean merge_table_subpartitions_tail_5_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_subpartitions_tail_5_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INTO);
    r = r && merge_table_subpartitions_tail_5_0_1(b, l + 1);
    // Rolling back here undoes the INTO token as well, so a lone INTO is never left consumed.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // range_subpartition_desc|list_subpartition_desc
  private static boolean merge_table_subpartitions_tail_5_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_subpartitions_tail_5_0_1")) return false;
    return merge_table_subpartitions_tail_5_0_1_0(b, l + 1);
  }

  // range_subpartition_desc|list_subpartition_desc
  private static boolean merge_table_subpartitions_tail_5_0_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_subpartitions_tail_5_0_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The range form is tried first, and the list form is tried only if the range form fails.
    r = range_subpartition_desc(b, l + 1);
    if (!r) r = list_subpartition_desc(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // dependent_tables_clause?
  private static boolean merge_table_subpartitions_tail_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_subpartitions_tail_6")) return false;
    dependent_tables_clause(b, l + 1);
    return true;
  }

  // update_index_clauses?
  private static boolean merge_table_subpartitions_tail_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_subpartitions_tail_7")) return false;
    update_index_clauses(b, l + 1);
    return true;
  }

  // parallel_clause?
  private static boolean merge_table_subpartitions_tail_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_table_subpartitions_tail_8")) return false;
    OraDdlParsing.parallel_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // column_short_reference (modify_col_properties_part+ | type_element? modify_col_properties_part*)
  static boolean modify_col_properties(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_col_properties")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The column reference is required. If it is missing, the whole rule fails before any property
    // is tried.
    r = SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && modify_col_properties_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // modify_col_properties_part+ | type_element? modify_col_properties_part*
  private static boolean modify_col_properties_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_col_properties_1")) return false;
    return modify_col_properties_1_0(b, l + 1);
  }

  // modify_col_properties_part+ | type_element? modify_col_properties_part*
  private static boolean modify_col_properties_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_col_properties_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The one-or-more branch is tried first. When it fails it leaves nothing consumed, so the
    // optional type_element branch starts from the same token.
    r = modify_col_properties_1_0_0(b, l + 1);
    // This branch only fails if a recursion guard trips, because type_element and the trailing
    // parts are both optional. As a result, a bare column reference with nothing after it still
    // passes modify_col_properties.
    if (!r) r = modify_col_properties_1_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // modify_col_properties_part+
  private static boolean modify_col_properties_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_col_properties_1_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = modify_col_properties_part(b, l + 1);
    // The offset is taken after the first, required part, so the first part may match nothing
    // without tripping the guard. Only later repetitions are checked for progress.
    int c = b.getCurrentOffset();
    // Parts are parsed until one fails. If a part succeeds without moving the offset (for example
    // c and next both 40), it matched nothing, and looping again would never end, so the guard
    // reports it and the loop stops.
    while (r && modify_col_properties_part(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "modify_col_properties_1_0_0");
        break;
      }
      c = next;
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // type_element? modify_col_properties_part*
  private static boolean modify_col_properties_1_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_col_properties_1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = modify_col_properties_1_0_1_0(b, l + 1);
    r = r && modify_col_properties_1_0_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // type_element?
  private static boolean modify_col_properties_1_0_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_col_properties_1_0_1_0")) return false;
    OraDdlParsing.type_element(b, l + 1);
    return true;
  }

  // modify_col_properties_part*
  private static boolean modify_col_properties_1_0_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_col_properties_1_0_1_1")) return false;
    int c = b.getCurrentOffset();
    // This is the zero-or-more form of the loop above. The same progress check stops a part that
    // succeeds without consuming input from looping forever.
    while (modify_col_properties_part(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "modify_col_properties_1_0_1_1");
        break;
      }
      c = next;
    }
    return true;
  }

  /* ********************************************************** */
  // default_constraint_definition
  //                           |'ENCRYPT' encryption_spec
  //                           |'DECRYPT'
  //                           |column_constraint
  //                           |lob_storage_clause
  //                           |alter_xmlschemas_clause
  static boolean modify_col_properties_part(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_col_properties_part")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // This is an ordered choice: the first alternative that succeeds is kept, and later ones are
    // not tried. Reordering these lines can change which alternative gets a shared leading token.
    r = OraDdlParsing.default_constraint_definition(b, l + 1);
    if (!r) r = modify_col_properties_part_1(b, l + 1);
    // DECRYPT stands alone with no spec, unlike ENCRYPT, which must be followed by
    // encryption_spec.
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DECRYPT);
    if (!r) r = OraDdlParsing.column_constraint(b, l + 1);
    if (!r) r = OraDdlParsing.lob_storage_clause(b, l + 1);
    if (!r) r = alter_xmlschemas_clause(b, l + 1);
    // Rolling back on total failure leaves the builder where it was, so a caller's loop sees no
    // progress and stops cleanly.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // 'ENCRYPT' encryption_spec
  private static boolean modify_col_properties_part_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_col_properties_part_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ENCRYPT);
    r = r && OraDdlParsing.encryption_spec(b, l + 1);
    // ENCRYPT without a valid encryption_spec is undone, so the remaining alternatives see the
    // ENCRYPT token again.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // 'COLUMN' column_short_reference 'NOT'? 'SUBSTITUTABLE' 'AT' 'ALL' 'LEVELS' 'FORCE'?
  static boolean modify_col_substitutable(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_col_substitutable")) return false;
    // The rule starts with COLUMN. Any other first token fails at once with nothing consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_COLUMN)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COLUMN);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && modify_col_substitutable_2(b, l + 1);
    // These four keywords must all follow in this exact order. Only NOT before them and FORCE
    // after them are optional.
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_SUBSTITUTABLE,
        OraTypes.ORA_AT, OraTypes.ORA_ALL, OraTypes.ORA_LEVELS);
    r = r && modify_col_substitutable_7(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // 'NOT'?
  private static boolean modify_col_substitutable_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_col_substitutable_2")) return false;
    // The result is ignored, so a missing NOT consumes nothing and the sequence goes on.
    SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NOT);
    return true;
  }

  // 'FORCE'?
  private static boolean modify_col_substitutable_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_col_substitutable_7")) return false;
    SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FORCE);
    return true;
  }

  /* ********************************************************** */
  // 'NESTED' 'TABLE' collection_reference 'RETURN' 'AS' ('LOCATOR' | 'VALUE')
  static boolean modify_collection_retrieval_tail(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_collection_retrieval_tail")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_NESTED)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_NESTED, OraTypes.ORA_TABLE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_COLLECTION_REFERENCE);
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_RETURN, OraTypes.ORA_AS);
    // One of LOCATOR or VALUE is required. If neither follows RETURN AS, the whole rule rolls back
    // to NESTED.
    r = r && modify_collection_retrieval_tail_5(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // 'LOCATOR' | 'VALUE'
  private static boolean modify_collection_retrieval_tail_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_collection_retrieval_tail_5")) return false;
    return modify_collection_retrieval_tail_5_0(b, l + 1);
  }

  // 'LOCATOR' | 'VALUE'
  private static boolean modify_collection_retrieval_tail_5_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_collection_retrieval_tail_5_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LOCATOR);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_VALUE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // 'MODIFY' 'FILE' string_literal 'ATTRIBUTE' '(' disk_region_clause_part ')' (',' string_literal 'ATTRIBUTE' '(' disk_region_clause_part ')')*
  static boolean modify_diskgroup_file(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_diskgroup_file")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_MODIFY)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_MODIFY, OraTypes.ORA_FILE);
    // The first file entry has no leading comma, and every later entry in the loop must start with
    // one.
    r = r && SqlGeneratedParserUtil.parseString(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ATTRIBUTE);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && disk_region_clause_part(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    r = r && modify_diskgroup_file_7(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (',' string_literal 'ATTRIBUTE' '(' disk_region_clause_part ')')*
  private static boolean modify_diskgroup_file_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_diskgroup_file_7")) return false;
    // Zero further entries is allowed, so this always returns true once the guard passes.
    int c = b.getCurrentOffset();
    // A repetition that fails partway, such as a comma not followed by a string, rolls itself
    // back. That comma is then left for the caller.
    while (modify_diskgroup_file_7_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "modify_diskgroup_file_7");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' string_literal 'ATTRIBUTE' '(' disk_region_clause_part ')'
  private static boolean modify_diskgroup_file_7_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_diskgroup_file_7_0")) return false;
    return modify_diskgroup_file_7_0_0(b, l + 1);
  }

  // ',' string_literal 'ATTRIBUTE' '(' disk_region_clause_part ')'
  private static boolean modify_diskgroup_file_7_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_diskgroup_file_7_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The comma is part of each repetition, so entries must be comma-separated and a comma is
    // never consumed on its own.
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    r = r && SqlGeneratedParserUtil.parseString(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ATTRIBUTE);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && disk_region_clause_part(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // 'DEFAULT' 'ATTRIBUTES' followed by an optional part and the remaining attributes
  static boolean modify_index_default_attrs(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_index_default_attrs")) return false;
    // This look-ahead on DEFAULT avoids creating a marker for input that cannot match.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_DEFAULT)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // DEFAULT and ATTRIBUTES must both appear in order before anything else is tried.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_DEFAULT, OraTypes.ORA_ATTRIBUTES);
    r = r && modify_index_default_attrs_2(b, l + 1);
    r = r && modify_index_default_attrs_3(b, l + 1);
    // If the remaining attributes fail, the DEFAULT ATTRIBUTES tokens are restored as well.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // optional element, always succeeds
  private static boolean modify_index_default_attrs_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "modify_index_default_attrs_2")) return false;
    // The result is ignored, so an absent optional element leaves the position unchanged.
    modify_index_default_attrs_2_0(b, l + 1);
    return true;
  }

}
