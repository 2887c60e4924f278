package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {

  // key_compression?
  private static boolean index_subpartition_clause_0_1_4(PsiBuilder builder_, int level_) {
    // The guard runs before anything is consumed, so when it refuses, the optional group fails
    // without moving the builder. Every method below starts the same way.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_0_1_4")) return false;
    // The result is ignored on purpose, because key_compression is optional here. A missing
    // COMPRESS or NOCOMPRESS leaves the position unchanged and the method still returns true.
    key_compression(builder_, level_ + 1);
    return true;
  }

  // UNUSABLE?
  private static boolean index_subpartition_clause_0_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_0_1_5")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNUSABLE);
    return true;
  }

  // (',' SUBPARTITION subpartition_ref? (TABLESPACE tablespace_reference)? key_compression? UNUSABLE?)*
  private static boolean index_subpartition_clause_0_1_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_0_1_6")) return false;
    // Records the position before each pass so the loop can tell whether an iteration consumed
    // anything.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_subpartition_clause_0_1_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A pass that succeeds without advancing would repeat forever. The guard reports it and the
      // loop stops instead of spinning.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "index_subpartition_clause_0_1_6");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions count as a match, so this star group never fails on its own.
    return true;
  }

  // ',' SUBPARTITION subpartition_ref? (TABLESPACE tablespace_reference)? key_compression? UNUSABLE?
  private static boolean index_subpartition_clause_0_1_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_0_1_6_0")) return false;
    return index_subpartition_clause_0_1_6_0_0(builder_, level_ + 1);
  }

  // ',' SUBPARTITION subpartition_ref? (TABLESPACE tablespace_reference)? key_compression? UNUSABLE?
  private static boolean index_subpartition_clause_0_1_6_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_0_1_6_0_0")) return false;
    boolean result_ = false;
    // The comma and SUBPARTITION are both required. If either is missing, or a later step fails,
    // rollbackTo restores every token this pass took, so a trailing comma that is not followed by
    // SUBPARTITION stays unconsumed for the caller.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    result_ = result_ && index_subpartition_clause_0_1_6_0_0_2(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_0_1_6_0_0_3(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_0_1_6_0_0_4(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_0_1_6_0_0_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // subpartition_ref?
  private static boolean index_subpartition_clause_0_1_6_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_0_1_6_0_0_2")) return false;
    OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    return true;
  }

  // (TABLESPACE tablespace_reference)?
  private static boolean index_subpartition_clause_0_1_6_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_0_1_6_0_0_3")) return false;
    index_subpartition_clause_0_1_6_0_0_3_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_reference
  private static boolean index_subpartition_clause_0_1_6_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_0_1_6_0_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    // TABLESPACE without a following reference rolls back the keyword too, so the enclosing
    // optional group sees no input taken.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // key_compression?
  private static boolean index_subpartition_clause_0_1_6_0_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_0_1_6_0_0_4")) return false;
    key_compression(builder_, level_ + 1);
    return true;
  }

  // UNUSABLE?
  private static boolean index_subpartition_clause_0_1_6_0_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_0_1_6_0_0_5")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNUSABLE);
    return true;
  }

  /**
   * <br/>SQL
   * <pre>
   * individual_hash_partitions  ::= '(' PARTITION (~reserved_keyword partition_ref)? partitioning_storage_clause? (',' (~reserved_keyword partition_ref)? partitioning_storage_clause?)* ')'
   * </pre>
   */
  static boolean individual_hash_partitions(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_partitions")) return false;
    // A cheap check of the next token rejects the rule before any marker is created. Callers that
    // probe alternatives therefore pay little when the input starts with something else.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && individual_hash_partitions_2(builder_, level_ + 1);
    result_ = result_ && individual_hash_partitions_3(builder_, level_ + 1);
    result_ = result_ && individual_hash_partitions_4(builder_, level_ + 1);
    // The closing parenthesis is required, so a list such as "(PARTITION p1, PARTITION p2" fails
    // as a whole and rolls back to before '('.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (~reserved_keyword partition_ref)?
  private static boolean individual_hash_partitions_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_partitions_2")) return false;
    individual_hash_partitions_2_0(builder_, level_ + 1);
    return true;
  }

  // ~reserved_keyword partition_ref
  private static boolean individual_hash_partitions_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_partitions_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A reserved keyword right after PARTITION is not taken as a partition name. The optional
    // group then yields nothing, and partitioning_storage_clause is tried at that same token.
    result_ = individual_hash_partitions_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ~reserved_keyword
  private static boolean individual_hash_partitions_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_partitions_2_0_0")) return false;
    boolean result_ = false;
    // The marker only brackets the keyword check. It is always rolled back, so this lookahead
    // never consumes input whatever the outcome.
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The result is inverted: the check passes only when the next token is not a reserved keyword.
    result_ = !SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    marker_.rollbackTo();
    // The exit call gets the negated result, so failing here means "a reserved keyword is next",
    // not a syntax error at this point.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // partitioning_storage_clause?
  private static boolean individual_hash_partitions_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_partitions_3")) return false;
    partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

  // (',' (~reserved_keyword partition_ref)? partitioning_storage_clause?)*
  private static boolean individual_hash_partitions_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_partitions_4")) return false;
    // Same progress check as the subpartition loop. Each element begins with a mandatory comma,
    // and the guard still stops the loop if a pass succeeds without advancing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!individual_hash_partitions_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "individual_hash_partitions_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' (~reserved_keyword partition_ref)? partitioning_storage_clause?
  private static boolean individual_hash_partitions_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_partitions_4_0")) return false;
    return individual_hash_partitions_4_0_0(builder_, level_ + 1);
  }

  // ',' (~reserved_keyword partition_ref)? partitioning_storage_clause?
  private static boolean individual_hash_partitions_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_partitions_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Everything after the comma is optional, so ", " followed directly by ')' is accepted as an
    // empty element.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && individual_hash_partitions_4_0_0_1(builder_, level_ + 1);
    result_ = result_ && individual_hash_partitions_4_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (~reserved_keyword partition_ref)?
  private static boolean individual_hash_partitions_4_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_partitions_4_0_0_1")) return false;
    individual_hash_partitions_4_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // ~reserved_keyword partition_ref
  private static boolean individual_hash_partitions_4_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_partitions_4_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same negative lookahead as in the first element, so names after a comma follow the same
    // reserved-keyword rule.
    result_ = individual_hash_partitions_4_0_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ~reserved_keyword
  private static boolean individual_hash_partitions_4_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_partitions_4_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // partitioning_storage_clause?
  private static boolean individual_hash_partitions_4_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_partitions_4_0_0_2")) return false;
    partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <br/>SQL
   * <pre>
   * inheritance_option  ::= NOT? (OVERRIDING | FINAL | INSTANTIABLE)
   * </pre>
   */
  static boolean inheritance_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inheritance_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = inheritance_option_0(builder_, level_ + 1);
    result_ = result_ && inheritance_option_1(builder_, level_ + 1);
    // When NOT was taken but no OVERRIDING, FINAL or INSTANTIABLE follows, the rollback also
    // returns NOT to the input.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean inheritance_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inheritance_option_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOT);
    return true;
  }

  // OVERRIDING|FINAL|INSTANTIABLE
  private static boolean inheritance_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inheritance_option_1")) return false;
    return inheritance_option_1_0(builder_, level_ + 1);
  }

  // OVERRIDING|FINAL|INSTANTIABLE
  private static boolean inheritance_option_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inheritance_option_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are single distinct tokens, so their order does not change which one
    // matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OVERRIDING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FINAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INSTANTIABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * <br/>SQL
   * <pre>
   * is_as  ::= IS | AS
   * </pre>
   */
  static boolean is_as(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "is_as")) return false;
    // Rejects early unless the next token is IS or AS. The alternatives below then only choose
    // between the two.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_AS) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_IS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * <br/>SQL
   * <pre>
   * key_compression  ::= COMPRESS NUMBER? | NOCOMPRESS
   * </pre>
   */
  static boolean key_compression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "key_compression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_COMPRESS) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_NOCOMPRESS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // COMPRESS is tried first. Because the count is optional, both "COMPRESS" and "COMPRESS 2"
    // match, and NOCOMPRESS is tried only if COMPRESS is absent.
    result_ = key_compression_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCOMPRESS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMPRESS NUMBER?
  private static boolean key_compression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "key_compression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPRESS);
    result_ = result_ && key_compression_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NUMBER?
  private static boolean key_compression_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "key_compression_0_1")) return false;
    // The number is optional, so a failed parse here leaves the position unchanged and still
    // succeeds.
    SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  /**
   * Pinned on the opening parenthesis.
   * <br/>SQL
   * <pre>
   * length_and_opt_precision  ::= '(' number (',' number)? ')'
   * </pre>
   */
  static boolean length_and_opt_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_opt_precision")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Once '(' is consumed the rule is pinned. From then on it counts as matched even if the rest
    // is malformed, and errors are reported instead of rolling back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records a missing length at this point while parsing continues. For "(10, 2)"
    // the length is 10 and the precision is 2.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the optional precision and the ')' are still
    // attempted after a missing length. This lets recovery consume the closing parenthesis.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, length_and_opt_precision_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    // Tokens are rolled back only when '(' itself was not matched. After pinning, the consumed
    // input is kept so the error stays inside this rule.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever pinned. Callers therefore treat a malformed "(" group as present and
    // do not try other alternatives at this position.
    return result_ || pinned_;
  }

  // (',' number)?
  private static boolean length_and_opt_precision_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_opt_precision_2")) return false;
    length_and_opt_precision_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' number
  private static boolean length_and_opt_precision_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_opt_precision_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma without a following number rolls back the comma too, so "(10,)" leaves ',' in place
    // and the pinned ')' check reports the error.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Pinned on the opening parenthesis.
   * <br/>SQL
   * <pre>
   * length_definition  ::= '(' number ')'
   * </pre>
   */
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same pinning as length_and_opt_precision, but only a single number is allowed, as in "(30)".
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The ')' is still attempted after a missing number, so "()" consumes both parentheses and
    // reports one error.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Pinned input is reported as matched even when it is incomplete.
    return result_ || pinned_;
  }

  /**
   * <br/>SQL
   * <pre>
   * list_partition_definition  ::= PARTITION identifier? list_values_clause table_partition_description
   * </pre>
   */
  public static boolean list_partition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition")) return false;
    // Fails fast unless PARTITION is next, without creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    // The identifier is optional, so "PARTITION VALUES ..." and "PARTITION p1 VALUES ..." both
    // reach list_values_clause.
    result_ = result_ && list_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.list_values_clause(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.table_partition_description(builder_, level_ + 1);
    // A partition definition node is built only on full success. On failure no node is left and
    // every token, including PARTITION, is restored.
    if (result_) {
      marker_.done(OraTypes.ORA_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // identifier?
  private static boolean list_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_1")) return false;
    SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

}
