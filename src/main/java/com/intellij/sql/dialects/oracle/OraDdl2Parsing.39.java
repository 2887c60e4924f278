package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Each rule method returns true on a match. A failed sequence resets the builder to where it
 * started, so a caller can try the next alternative from the same position. Every nested call
 * passes level_ + 1, which the recursion_guard_ check at each entry uses to cut off runaway depth.
 */
public class OraDdl2Parsing {

  // sql_user_reference identified_by_clause?
  private static boolean grantee_clause_0_0_1(PsiBuilder builder_, int level_) {
    // A user reference with an optional IDENTIFIED BY part. If the reference fails, no tokens are
    // left consumed.
    if (!recursion_guard_(builder_, level_, "grantee_clause_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    result_ = result_ && grantee_clause_0_0_1_1(builder_, level_ + 1);
    // The optional tail always returns true once its guard passes, so a rollback here means the
    // user reference itself did not parse.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identified_by_clause?
  private static boolean grantee_clause_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_0_0_1_1")) return false;
    // Its result is ignored on purpose. This is the optional case, so an absent clause still
    // counts as a match.
    OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    return true;
  }

  // grantee_clause_1_0*
  private static boolean grantee_clause_1(PsiBuilder builder_, int level_) {
    // Zero or more ", grantee" items. It returns true even with no items, so the list is optional
    // for the caller.
    if (!recursion_guard_(builder_, level_, "grantee_clause_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grantee_clause_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An item that succeeds without moving the offset would repeat forever. The guard reports
      // it, and the loop stops instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "grantee_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA grantee_clause_1_0_0_1
  private static boolean grantee_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_1_0")) return false;
    return grantee_clause_1_0_0(builder_, level_ + 1);
  }

  // COMMA grantee_clause_1_0_0_1
  private static boolean grantee_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If the comma is present but no grantee follows, the rollback un-consumes the comma too. The
    // loop in grantee_clause_1 then ends with the comma still in the input.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && grantee_clause_1_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grantee_clause_1_0_0_1_0
  private static boolean grantee_clause_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_1_0_0_1")) return false;
    return grantee_clause_1_0_0_1_0(builder_, level_ + 1);
  }

  // (PUBLIC|grantee_clause_1_0_0_1_0_1|sql_role_reference)
  private static boolean grantee_clause_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_1_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice: PUBLIC is tested first, and the first alternative that succeeds wins. The
    // role reference is only tried when both earlier forms fail.
    result_ = consumeToken(builder_, ORA_PUBLIC);
    if (!result_) result_ = grantee_clause_1_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // sql_user_reference grantee_clause_1_0_0_1_0_1_1
  private static boolean grantee_clause_1_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_1_0_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    // Same user-plus-optional-IDENTIFIED-BY shape as grantee_clause_0_0_1. It is kept as its own
    // method for the comma-separated items.
    result_ = result_ && grantee_clause_1_0_0_1_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identified_by_clause?
  private static boolean grantee_clause_1_0_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_1_0_0_1_0_1_1")) return false;
    OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SUBPARTITIONS NUMBER store_in_clause?
  static boolean hash_subpartition_by_quantity(PsiBuilder builder_, int level_) {
    // SUBPARTITIONS followed by a number, then an optional STORE IN part.
    if (!recursion_guard_(builder_, level_, "hash_subpartition_by_quantity")) return false;
    // This is a cheap lookahead rejection before any marker is created.
    if (!nextTokenIs(builder_, ORA_SUBPARTITIONS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SUBPARTITIONS);
    // If the number is missing, SUBPARTITIONS is rolled back as well. That lets
    // list_partition_desc_2_0 try the parenthesized form from the same position.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && hash_subpartition_by_quantity_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // store_in_clause?
  private static boolean hash_subpartition_by_quantity_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_subpartition_by_quantity_2")) return false;
    OraDdlParsing.store_in_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // PARTITION identifier? (TABLESPACE sql_tablespace_reference)? key_compression? parallel_clause?
  public static boolean index_hash_index_partition_definition(PsiBuilder builder_, int level_) {
    // A hash index partition: PARTITION, then only optional parts.
    if (!recursion_guard_(builder_, level_, "index_hash_index_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    // Every step after PARTITION is optional and returns true unless its recursion guard trips. So
    // once PARTITION is consumed, this rule matches in practice.
    result_ = result_ && index_hash_index_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && index_hash_index_partition_definition_2(builder_, level_ + 1);
    result_ = result_ && index_hash_index_partition_definition_3(builder_, level_ + 1);
    result_ = result_ && index_hash_index_partition_definition_4(builder_, level_ + 1);
    // Only a successful match produces an ORA_PARTITION_DEFINITION node. A failure leaves no node
    // and no consumed tokens.
    if (result_) {
      marker_.done(ORA_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // identifier?
  private static boolean index_hash_index_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hash_index_partition_definition_1")) return false;
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // (TABLESPACE sql_tablespace_reference)?
  private static boolean index_hash_index_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hash_index_partition_definition_2")) return false;
    index_hash_index_partition_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE sql_tablespace_reference
  private static boolean index_hash_index_partition_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hash_index_partition_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TABLESPACE without a following tablespace reference is rolled back, so the whole optional
    // group counts as absent.
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // key_compression?
  private static boolean index_hash_index_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hash_index_partition_definition_3")) return false;
    OraDdlParsing.key_compression(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean index_hash_index_partition_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hash_index_partition_definition_4")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // PARTITION (sql_partition_reference (parameters_with_string | (segment_attribute_clause | key_compression)*)? UNUSABLE?)?
  static boolean index_partition_description(PsiBuilder builder_, int level_) {
    // PARTITION with an optional partition reference and its attributes. PARTITION alone is a
    // complete match.
    if (!recursion_guard_(builder_, level_, "index_partition_description")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && index_partition_description_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (sql_partition_reference (parameters_with_string | (segment_attribute_clause | key_compression)*)? UNUSABLE?)?
  private static boolean index_partition_description_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1")) return false;
    index_partition_description_1_0(builder_, level_ + 1);
    return true;
  }

  // sql_partition_reference (parameters_with_string | (segment_attribute_clause | key_compression)*)? UNUSABLE?
  private static boolean index_partition_description_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Without a partition reference, nothing after it is attempted. The outer optional wrapper
    // then keeps just PARTITION.
    result_ = parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    result_ = result_ && index_partition_description_1_0_1(builder_, level_ + 1);
    result_ = result_ && index_partition_description_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (parameters_with_string | (segment_attribute_clause | key_compression)*)?
  private static boolean index_partition_description_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1_0_1")) return false;
    index_partition_description_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // parameters_with_string | (segment_attribute_clause | key_compression)*
  private static boolean index_partition_description_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // parameters_with_string has priority. The attribute loop is used only when it fails.
    result_ = OraDdlParsing.parameters_with_string(builder_, level_ + 1);
    // The loop alternative succeeds even with zero matches. So this choice always succeeds while
    // the guard passes, and the rollback branch is reached only through the guard.
    if (!result_) result_ = index_partition_description_1_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (segment_attribute_clause | key_compression)*
  private static boolean index_partition_description_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1_0_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_partition_description_1_0_1_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops on a zero-width iteration, which would otherwise loop without end.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "index_partition_description_1_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // segment_attribute_clause | key_compression
  private static boolean index_partition_description_1_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1_0_1_0_1_0")) return false;
    return index_partition_description_1_0_1_0_1_0_0(builder_, level_ + 1);
  }

  // segment_attribute_clause | key_compression
  private static boolean index_partition_description_1_0_1_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1_0_1_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // segment_attribute_clause is tried before key_compression for each loop item. The first one
    // that matches is taken.
    result_ = OraDdlParsing.segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.key_compression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNUSABLE?
  private static boolean index_partition_description_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_description_1_0_2")) return false;
    consumeToken(builder_, ORA_UNUSABLE);
    return true;
  }

  /* ********************************************************** */
  // subpartition_name partitioning_storage_clause?
  static boolean individual_hash_subpartition_desc(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "individual_hash_subpartition_desc")) return false;
    // The lookahead requires SUBPARTITION as the next token before subpartition_name is attempted.
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subpartition_name(builder_, level_ + 1);
    result_ = result_ && individual_hash_subpartition_desc_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partitioning_storage_clause?
  private static boolean individual_hash_subpartition_desc_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "individual_hash_subpartition_desc_1")) return false;
    // The optional storage clause is ignored on failure, so a bare subpartition name is enough.
    OraDdlParsing.partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // enable_disable INSTANCE string
  static boolean instance_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "instance_clauses")) return false;
    // Either ENABLE or DISABLE must come next. Otherwise the rule fails without creating a marker.
    if (!nextTokenIs(builder_, ORA_DISABLE) && !nextTokenIs(builder_, ORA_ENABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    // All three parts are required. A missing INSTANCE or string rolls back the ENABLE/DISABLE
    // keyword too.
    result_ = result_ && consumeToken(builder_, ORA_INSTANCE);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // AUTHID (CURRENT_USER|DEFINER)
  static boolean invoker_rights_clause(PsiBuilder builder_, int level_) {
    // AUTHID followed by CURRENT_USER or DEFINER.
    if (!recursion_guard_(builder_, level_, "invoker_rights_clause")) return false;
    if (!nextTokenIs(builder_, ORA_AUTHID)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_AUTHID);
    // Once AUTHID is consumed, the rule is pinned. A missing CURRENT_USER/DEFINER no longer
    // backtracks.
    pinned_ = result_;
    result_ = result_ && invoker_rights_clause_1(builder_, level_ + 1);
    // When pinned, the marker is dropped rather than rolled back, so AUTHID stays consumed even
    // after a failure.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // Handling of the incomplete clause is left to exitErrorRecordingSection. Its result is
    // combined with pinned_ below.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever AUTHID was consumed, so callers proceed past it instead of trying
    // other alternatives.
    return result_ || pinned_;
  }

  // CURRENT_USER|DEFINER
  private static boolean invoker_rights_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "invoker_rights_clause_1")) return false;
    return invoker_rights_clause_1_0(builder_, level_ + 1);
  }

  // CURRENT_USER|DEFINER
  private static boolean invoker_rights_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "invoker_rights_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one of the two keywords. If neither matches, nothing is consumed.
    result_ = consumeToken(builder_, ORA_CURRENT_USER);
    if (!result_) result_ = consumeToken(builder_, ORA_DEFINER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // list_values_clause table_partition_description (hash_subpartition_by_quantity | list_partition_desc_2_0_1)
  static boolean list_partition_desc(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_desc")) return false;
    // The lookahead requires VALUES, the first token of list_values_clause.
    if (!nextTokenIs(builder_, ORA_VALUES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = list_values_clause(builder_, level_ + 1);
    result_ = result_ && table_partition_description(builder_, level_ + 1);
    // The subpartition part is mandatory here. Without either form, the whole list partition
    // description rolls back, including the VALUES clause.
    result_ = result_ && list_partition_desc_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // hash_subpartition_by_quantity | list_partition_desc_2_0_1
  private static boolean list_partition_desc_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_desc_2")) return false;
    return list_partition_desc_2_0(builder_, level_ + 1);
  }

  // hash_subpartition_by_quantity | list_partition_desc_2_0_1
  private static boolean list_partition_desc_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_desc_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The SUBPARTITIONS count form is tried first. The parenthesized list is attempted only when
    // it fails and has rolled back.
    result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
    if (!result_) result_ = list_partition_desc_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT_PAREN (range_subpartition_desc | list_subpartition_desc | individual_hash_subpartition_desc) list_partition_desc_2_0_1_2_0* RIGHT_PAREN
  private static boolean list_partition_desc_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_desc_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A parenthesized group needs at least one subpartition description, then any further items,
    // then the closing parenthesis.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && list_partition_desc_2_0_1_1(builder_, level_ + 1);
    result_ = result_ && list_partition_desc_2_0_1_2(builder_, level_ + 1);
    // A missing RIGHT_PAREN rolls back everything from LEFT_PAREN. Earlier successfully parsed
    // descriptions are discarded with it.
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // range_subpartition_desc | list_subpartition_desc | individual_hash_subpartition_desc
  private static boolean list_partition_desc_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_desc_2_0_1_1")) return false;
    return list_partition_desc_2_0_1_1_0(builder_, level_ + 1);
  }

  // range_subpartition_desc | list_subpartition_desc | individual_hash_subpartition_desc
  private static boolean list_partition_desc_2_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_desc_2_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The order of alternatives matters: the first description kind that parses is kept, and later
    // kinds are not tried.
    result_ = range_subpartition_desc(builder_, level_ + 1);
    if (!result_) result_ = list_subpartition_desc(builder_, level_ + 1);
    if (!result_) result_ = individual_hash_subpartition_desc(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // list_partition_desc_2_0_1_2_0*
  private static boolean list_partition_desc_2_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_desc_2_0_1_2")) return false;
    // Zero or more further items inside the parentheses. It always returns true, and RIGHT_PAREN
    // is checked by the caller.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!list_partition_desc_2_0_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An item matched with no progress ends the loop through the guard, which avoids an endless
      // loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "list_partition_desc_2_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // list_partition_desc_2_0_1_2_0_0
  private static boolean list_partition_desc_2_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_desc_2_0_1_2_0")) return false;
    return list_partition_desc_2_0_1_2_0_0(builder_, level_ + 1);
  }

}
