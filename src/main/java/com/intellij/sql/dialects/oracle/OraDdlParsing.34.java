package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {

  /* ********************************************************** */
  // ORA_TABLESPACE sql_tablespace_reference
  //     | ORA_OVERFLOW (ORA_TABLESPACE sql_tablespace_reference)?
  //     | table_compression
  //     | key_compression
  //     | lob_partitioning_storage
  //     | ORA_VARRAY sql_column_short_reference ORA_STORE ORA_AS (ORA_SECUREFILE | ORA_BASICFILE)? ORA_LOB identifier
  static boolean partitioning_storage_option(PsiBuilder builder_, int level_) {
    // Every rule first checks nesting depth and gives up with false when the guard rejects it.
    // Each nested call passes level_ + 1, so the depth grows along the call chain.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partitioning_storage_option_0(builder_, level_ + 1);
    // Alternatives are tried in order and the first match wins. Each failed alternative has
    // already rolled back to the same start token. Reordering changes which rule claims input that
    // several alternatives can begin with.
    if (!result_) result_ = partitioning_storage_option_1(builder_, level_ + 1);
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) result_ = lob_partitioning_storage(builder_, level_ + 1);
    if (!result_) result_ = partitioning_storage_option_5(builder_, level_ + 1);
    // On total failure, the builder returns to where this rule started, so the caller can try
    // something else. On success the marker is dropped, and no node is built for this rule.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_TABLESPACE sql_tablespace_reference
  private static boolean partitioning_storage_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_OVERFLOW (ORA_TABLESPACE sql_tablespace_reference)?
  private static boolean partitioning_storage_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OVERFLOW);
    // This never fails, because the wrapper above always returns true. This step only adds the
    // optional TABLESPACE part.
    result_ = result_ && partitioning_storage_option_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ORA_TABLESPACE sql_tablespace_reference)?
  private static boolean partitioning_storage_option_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1_1")) return false;
    // The optional group's result is ignored. If it fails, it has rolled back its own tokens, so
    // OVERFLOW alone is a complete match.
    partitioning_storage_option_1_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_TABLESPACE sql_tablespace_reference
  private static boolean partitioning_storage_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_VARRAY sql_column_short_reference ORA_STORE ORA_AS (ORA_SECUREFILE | ORA_BASICFILE)? ORA_LOB identifier
  private static boolean partitioning_storage_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARRAY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // STORE and AS must both follow the column reference. Missing either one rolls back to before
    // VARRAY.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_STORE, OraTypes.ORA_AS);
    result_ = result_ && partitioning_storage_option_5_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOB);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ORA_SECUREFILE | ORA_BASICFILE)?
  private static boolean partitioning_storage_option_5_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_5_4")) return false;
    // If neither SECUREFILE nor BASICFILE is present, that is accepted. For example, VARRAY c
    // STORE AS LOB seg matches with no storage keyword.
    partitioning_storage_option_5_4_0(builder_, level_ + 1);
    return true;
  }

  // ORA_SECUREFILE | ORA_BASICFILE
  private static boolean partitioning_storage_option_5_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_5_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SECUREFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BASICFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // datafile_spec_clause? tablespace_option*
  static boolean permanent_tablespace_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "permanent_tablespace_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both parts are optional, so this normally succeeds even when nothing is consumed. The
    // rollback below is reached only if a child fails its recursion guard.
    result_ = permanent_tablespace_tail_0(builder_, level_ + 1);
    result_ = result_ && permanent_tablespace_tail_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // datafile_spec_clause?
  private static boolean permanent_tablespace_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "permanent_tablespace_tail_0")) return false;
    // The result is ignored on purpose: a tablespace tail with no datafile clause is valid.
    datafile_spec_clause(builder_, level_ + 1);
    return true;
  }

  // tablespace_option*
  private static boolean permanent_tablespace_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "permanent_tablespace_tail_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (tablespace_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // This stops the loop when a tablespace_option succeeds without consuming anything. Without
      // it, the while loop would never end on such input; the guard reports the empty match before
      // breaking.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "permanent_tablespace_tail_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero matches are fine, so this repetition always succeeds, even on empty input.
    return true;
  }

  /* ********************************************************** */
  // ORA_PCTFREE NUMBER
  //     | ORA_PCTUSED NUMBER
  //     | ORA_INITRANS NUMBER
  //     | storage_clause
  static boolean physical_attribute(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each keyword alternative needs a number right after it. For example, PCTFREE followed by a
    // non-number rolls back its keyword, and the next alternative starts again at PCTFREE.
    result_ = physical_attribute_0(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_1(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_2(builder_, level_ + 1);
    if (!result_) result_ = storage_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_PCTFREE NUMBER
  private static boolean physical_attribute_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PCTFREE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_PCTUSED NUMBER
  private static boolean physical_attribute_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PCTUSED);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_INITRANS NUMBER
  private static boolean physical_attribute_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_attribute_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INITRANS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // deferred_segment_creation
  //     | segment_attribute_clause
  //     | table_compression
  //     | ORA_ORGANIZATION (ORA_HEAP segment_attribute_clause* table_compression? | ORA_INDEX segment_attribute_clause* index_org_table_clause_part | ORA_EXTERNAL external_table_clause)
  //     | ORA_CLUSTER sql_cluster_reference column_list
  static boolean physical_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // deferred_segment_creation and segment_attribute_clause are tried before table_compression
    // and ORGANIZATION. Input that an earlier alternative accepts never reaches the later ones.
    result_ = deferred_segment_creation(builder_, level_ + 1);
    if (!result_) result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3(builder_, level_ + 1);
    if (!result_) result_ = physical_property_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_ORGANIZATION (ORA_HEAP segment_attribute_clause* table_compression? | ORA_INDEX segment_attribute_clause* index_org_table_clause_part | ORA_EXTERNAL external_table_clause)
  private static boolean physical_property_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORGANIZATION);
    // The whole clause fails if no HEAP, INDEX or EXTERNAL branch follows. A failure here also
    // rolls back the ORGANIZATION token.
    result_ = result_ && physical_property_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_HEAP segment_attribute_clause* table_compression? | ORA_INDEX segment_attribute_clause* index_org_table_clause_part | ORA_EXTERNAL external_table_clause
  private static boolean physical_property_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1")) return false;
    // This is a pass-through to the parenthesised group. The group is a three-way choice with no
    // extra tokens of its own.
    return physical_property_3_1_0(builder_, level_ + 1);
  }

  // ORA_HEAP segment_attribute_clause* table_compression? | ORA_INDEX segment_attribute_clause* index_org_table_clause_part | ORA_EXTERNAL external_table_clause
  private static boolean physical_property_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = physical_property_3_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_HEAP segment_attribute_clause* table_compression?
  private static boolean physical_property_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HEAP);
    // HEAP with no attributes and no compression still matches. Both following parts always
    // succeed.
    result_ = result_ && physical_property_3_1_0_0_1(builder_, level_ + 1);
    result_ = result_ && physical_property_3_1_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // segment_attribute_clause*
  private static boolean physical_property_3_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // This is the same no-progress stop as in the other loops. An empty segment_attribute_clause
      // match would otherwise repeat forever.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "physical_property_3_1_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // table_compression?
  private static boolean physical_property_3_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_0_0_2")) return false;
    table_compression(builder_, level_ + 1);
    return true;
  }

  // ORA_INDEX segment_attribute_clause* index_org_table_clause_part
  private static boolean physical_property_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INDEX);
    result_ = result_ && physical_property_3_1_0_1_1(builder_, level_ + 1);
    // INDEX requires index_org_table_clause_part after any attributes. If it fails, this branch
    // rolls back to before INDEX and EXTERNAL is tried next.
    result_ = result_ && index_org_table_clause_part(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // segment_attribute_clause*
  private static boolean physical_property_3_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_0_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // This is the no-progress stop for the INDEX branch's attribute loop.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "physical_property_3_1_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ORA_EXTERNAL external_table_clause
  private static boolean physical_property_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_3_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXTERNAL);
    result_ = result_ && external_table_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_CLUSTER sql_cluster_reference column_list
  private static boolean physical_property_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "physical_property_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CLUSTER);
    // The cluster name is parsed as a reference of ORA_CLUSTER_REFERENCE type, and then a column
    // list is required.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORA_RNDS
  //     | ORA_WNDS
  //     | ORA_RNPS
  //     | ORA_WNPS
  //     | ORA_TRUST
  static boolean pragma_flag(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_flag")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This rule matches exactly one token from the five flags. Anything else consumes nothing and
    // returns false.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RNDS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WNDS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RNPS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WNPS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TRUST);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // constraint_name ORA_PRIMARY ORA_KEY column_list_as_ref_list constraint_state?
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // This is a fast exit before any marker is created, taken when the next token is neither
    // CONSTRAINT nor PRIMARY. replaceVariants is reached only when both checks fail, and the rule
    // returns false only if that call returns true.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CONSTRAINT) &&
      !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PRIMARY) &&
      SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<primary key definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_PRIMARY, OraTypes.ORA_KEY);
    // Pinning happens exactly when constraint_name and both PRIMARY and KEY have matched.
    // Everything after this point is treated as committed.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // constraint_state is still tried after a failed column list, as long as the rule is pinned.
    // result_ goes last so the optional tail is not skipped by an earlier false.
    result_ = pinned_ && primary_key_definition_4(builder_, level_ + 1) && result_;
    // Rollback happens only when the rule failed before pinning. After PRIMARY KEY is consumed,
    // the partial input is kept as a node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // This is the only rule here that completes its marker into a tree node. It does so on
      // success and on pinned failure alike, so the error stays inside an
      // ORA_PRIMARY_KEY_DEFINITION node.
      marker_.done(OraTypes.ORA_PRIMARY_KEY_DEFINITION);
    }
    // The section's outcome overrides result_. The value returned below depends on this call as
    // well as on pinned_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, the rule reports success even if later parts failed. The caller then never
    // backtracks over consumed PRIMARY KEY tokens and tries another alternative.
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORA_PROCEDURE sql_procedure_reference ORA_LEFT_PAREN procedure_prototype ORA_RIGHT_PAREN is_as (OraPlParsing.call_spec | OraPlParsing.procedure_body)
  static boolean proc_decl_in_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proc_decl_in_type")) return false;
    // This is a fast exit before any marker when the next token is not PROCEDURE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PROCEDURE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    // The parentheses around the prototype are required. A missing one rolls back the whole
    // declaration.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && procedure_prototype(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && is_as(builder_, level_ + 1);
    result_ = result_ && proc_decl_in_type_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OraPlParsing.call_spec | OraPlParsing.procedure_body
  private static boolean proc_decl_in_type_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proc_decl_in_type_6")) return false;
    return proc_decl_in_type_6_0(builder_, level_ + 1);
  }

  // OraPlParsing.call_spec | OraPlParsing.procedure_body
  private static boolean proc_decl_in_type_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proc_decl_in_type_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // call_spec is tried before procedure_body. Input that call_spec accepts never reaches
    // procedure_body.
    result_ = OraPlParsing.call_spec(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.procedure_body(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // identifier data_type procedure_prototype_2
  static boolean procedure_prototype(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_prototype")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three parts are required, and any failure returns the builder to before the identifier.
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && procedure_prototype_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
