package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdlParsing {

  /* ********************************************************** */
  // physical_attribute |
  // 'TABLESPACE' tablespace_reference
  private static boolean oid_index_clause_3_0_0(PsiBuilder builder_, int level_) {
    // physical_attribute is tried first. The TABLESPACE form runs only if it fails, so when both
    // could start at the same token, the first alternative wins.
    if (!recursion_guard_(builder_, level_, "oid_index_clause_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = oid_index_clause_3_0_0_1(builder_, level_ + 1);
    // Rolling back on failure returns the builder to its starting token, so the caller can try
    // other alternatives from the same place.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'TABLESPACE' tablespace_reference
  private static boolean oid_index_clause_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_index_clause_3_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The keyword and the reference are both required. If TABLESPACE is followed by something that
    // is not a reference, the keyword is rolled back as well.
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // store_in_clause?
  // '(' 'PARTITION' partition_reference? (
  // segment_attribute_clause
  // | key_compression
  // )* ( 'UNUSABLE' )? index_subpartition_clause? (',' 'PARTITION' partition_reference? (
  // segment_attribute_clause
  // | key_compression
  // )* ( 'UNUSABLE' )? index_subpartition_clause?
  // )* ')'
  static boolean on_comp_partitioned_table(PsiBuilder builder_, int level_) {
    // Accepts an optional STORE IN clause followed by a required parenthesised list of one or more
    // PARTITION entries. The two can appear together.
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table")) return false;
    // This is a cheap lookahead before creating a marker. Because store_in_clause is optional, the
    // rule can begin with STORE or with '('. Any other token fails immediately without consuming
    // input.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN) && !nextTokenIs(builder_, ORA_STORE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Returns true even when there is no STORE IN clause, so the chain goes on to require '('.
    result_ = on_comp_partitioned_table_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_comp_partitioned_table_3(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_4(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_5(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_6(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_7(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // A missing mandatory token, such as the closing ')', undoes everything consumed here,
    // including a STORE IN clause parsed at the start.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // store_in_clause?
  private static boolean on_comp_partitioned_table_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_0")) return false;
    // The result is ignored because the clause is optional, so its absence is not a failure.
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  // partition_reference?
  private static boolean on_comp_partitioned_table_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_3")) return false;
    // The result is ignored, so an entry may have no partition name and continue straight to its
    // attributes.
    parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    return true;
  }

  // (
  // segment_attribute_clause
  // | key_compression
  // )*
  private static boolean on_comp_partitioned_table_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_4")) return false;
    // Zero repetitions are accepted. The loop ends at the first element that does not match, and
    // the rule still returns true.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_comp_partitioned_table_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An element that succeeds without consuming input would repeat forever. For example, if the
      // offset is 40 both before and after an iteration, the guard reports it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "on_comp_partitioned_table_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // segment_attribute_clause
  // | key_compression
  private static boolean on_comp_partitioned_table_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_4_0")) return false;
    return on_comp_partitioned_table_4_0_0(builder_, level_ + 1);
  }

  // segment_attribute_clause
  // | key_compression
  private static boolean on_comp_partitioned_table_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // segment_attribute_clause is tried before key_compression. key_compression starts from the
    // same token only after the first alternative fails.
    result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( 'UNUSABLE' )?
  private static boolean on_comp_partitioned_table_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_5")) return false;
    // UNUSABLE is consumed if it is the next token and skipped otherwise. Both cases succeed.
    consumeToken(builder_, ORA_UNUSABLE);
    return true;
  }

  // index_subpartition_clause?
  private static boolean on_comp_partitioned_table_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_6")) return false;
    index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  // (',' 'PARTITION' partition_reference? (
  // segment_attribute_clause
  // | key_compression
  // )* ( 'UNUSABLE' )? index_subpartition_clause?
  // )*
  private static boolean on_comp_partitioned_table_7(PsiBuilder builder_, int level_) {
    // Each additional partition entry starts with ','. Given ", )", the comma is consumed,
    // PARTITION is missing, the entry rolls back and the loop stops. The comma is then left for
    // the closing ')' check, which fails the whole rule.
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_comp_partitioned_table_7_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "on_comp_partitioned_table_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' 'PARTITION' partition_reference? (
  // segment_attribute_clause
  // | key_compression
  // )* ( 'UNUSABLE' )? index_subpartition_clause?
  // )
  private static boolean on_comp_partitioned_table_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_7_0")) return false;
    return on_comp_partitioned_table_7_0_0(builder_, level_ + 1);
  }

  // ',' 'PARTITION' partition_reference? (
  // segment_attribute_clause
  // | key_compression
  // )* ( 'UNUSABLE' )? index_subpartition_clause?
  private static boolean on_comp_partitioned_table_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Only the comma and PARTITION are mandatory. Everything after them is optional, so once both
    // match, the entry succeeds.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_comp_partitioned_table_7_0_0_2(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_7_0_0_3(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_7_0_0_4(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_7_0_0_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_reference?
  private static boolean on_comp_partitioned_table_7_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_7_0_0_2")) return false;
    parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    return true;
  }

  // (
  // segment_attribute_clause
  // | key_compression
  // )*
  private static boolean on_comp_partitioned_table_7_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_7_0_0_3")) return false;
    // This is the same zero-or-more loop as the first entry's attribute list, applied to each
    // later entry.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_comp_partitioned_table_7_0_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "on_comp_partitioned_table_7_0_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // segment_attribute_clause
  // | key_compression
  private static boolean on_comp_partitioned_table_7_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_7_0_0_3_0")) return false;
    return on_comp_partitioned_table_7_0_0_3_0_0(builder_, level_ + 1);
  }

  // segment_attribute_clause
  // | key_compression
  private static boolean on_comp_partitioned_table_7_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_7_0_0_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( 'UNUSABLE' )?
  private static boolean on_comp_partitioned_table_7_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_7_0_0_4")) return false;
    consumeToken(builder_, ORA_UNUSABLE);
    return true;
  }

  // index_subpartition_clause?
  private static boolean on_comp_partitioned_table_7_0_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_7_0_0_5")) return false;
    index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // store_in_clause
  // | '(' 'PARTITION' ... ')'
  static boolean on_hash_partitioned_table(PsiBuilder builder_, int level_) {
    // Accepts either a STORE IN clause or the parenthesised partition list, but not both in one
    // call.
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table")) return false;
    return on_hash_partitioned_table_0(builder_, level_ + 1);
  }

  // store_in_clause
  // | '(' 'PARTITION' ... ')'
  private static boolean on_hash_partitioned_table_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_0")) return false;
    // This lookahead covers both alternatives: STORE for the first and '(' for the second.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN) && !nextTokenIs(builder_, ORA_STORE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // store_in_clause is tried first. The partition list is attempted from the same token only if
    // it fails.
    result_ = store_in_clause(builder_, level_ + 1);
    if (!result_) result_ = on_hash_partitioned_table_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' 'PARTITION' partition_reference? ('TABLESPACE' tablespace_reference)? key_compression?
  //     (',' 'PARTITION' partition_reference? ('TABLESPACE' tablespace_reference)? key_compression?
  //     )*
  //     ')'
  private static boolean on_hash_partitioned_table_0_1(PsiBuilder builder_, int level_) {
    // Hash partition entries allow only an optional tablespace and an optional key compression
    // clause, not the wider segment attribute set used in the other forms.
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_hash_partitioned_table_0_1_2(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_0_1_3(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_0_1_4(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_0_1_5(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_reference?
  private static boolean on_hash_partitioned_table_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_0_1_2")) return false;
    parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    return true;
  }

  // ('TABLESPACE' tablespace_reference)?
  private static boolean on_hash_partitioned_table_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_0_1_3")) return false;
    on_hash_partitioned_table_0_1_3_0(builder_, level_ + 1);
    return true;
  }

  // 'TABLESPACE' tablespace_reference
  private static boolean on_hash_partitioned_table_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_0_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The marker makes the keyword and the reference one unit. TABLESPACE without a following
    // reference is un-consumed, and the optional wrapper above still reports success.
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // key_compression?
  private static boolean on_hash_partitioned_table_0_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_0_1_4")) return false;
    key_compression(builder_, level_ + 1);
    return true;
  }

  // (',' 'PARTITION' partition_reference? ('TABLESPACE' tablespace_reference)? key_compression?
  //     )*
  private static boolean on_hash_partitioned_table_0_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_0_1_5")) return false;
    // Zero additional entries are accepted, so a single PARTITION entry followed by ')' is valid.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_hash_partitioned_table_0_1_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "on_hash_partitioned_table_0_1_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' 'PARTITION' partition_reference? ('TABLESPACE' tablespace_reference)? key_compression?
  //     )
  private static boolean on_hash_partitioned_table_0_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_0_1_5_0")) return false;
    return on_hash_partitioned_table_0_1_5_0_0(builder_, level_ + 1);
  }

  // ',' 'PARTITION' partition_reference? ('TABLESPACE' tablespace_reference)? key_compression?
  private static boolean on_hash_partitioned_table_0_1_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_0_1_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // As in the first entry, only the comma and PARTITION are required. The tablespace and key
    // compression parts may each be absent.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_hash_partitioned_table_0_1_5_0_0_2(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_0_1_5_0_0_3(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_0_1_5_0_0_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_reference?
  private static boolean on_hash_partitioned_table_0_1_5_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_0_1_5_0_0_2")) return false;
    parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    return true;
  }

  // ('TABLESPACE' tablespace_reference)?
  private static boolean on_hash_partitioned_table_0_1_5_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_0_1_5_0_0_3")) return false;
    on_hash_partitioned_table_0_1_5_0_0_3_0(builder_, level_ + 1);
    return true;
  }

  // 'TABLESPACE' tablespace_reference
  private static boolean on_hash_partitioned_table_0_1_5_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_0_1_5_0_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // key_compression?
  private static boolean on_hash_partitioned_table_0_1_5_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_0_1_5_0_0_4")) return false;
    key_compression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' 'PARTITION' partition_reference? (
  // segment_attribute_clause
  // | key_compression
  // )*
  // followed by on_list_partitioned_table_4 and on_list_partitioned_table_5
  // ')'
  static boolean on_list_partitioned_table(PsiBuilder builder_, int level_) {
    // This form has no STORE IN prefix, so only '(' can start it.
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table")) return false;
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first entry's keyword PARTITION is mandatory, so "()" fails and rolls back to '('.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_list_partitioned_table_2(builder_, level_ + 1);
    result_ = result_ && on_list_partitioned_table_3(builder_, level_ + 1);
    result_ = result_ && on_list_partitioned_table_4(builder_, level_ + 1);
    result_ = result_ && on_list_partitioned_table_5(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // Failure anywhere in the chain, including in the later steps 4 and 5, rolls back the whole
    // list.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_reference?
  private static boolean on_list_partitioned_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_2")) return false;
    parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    return true;
  }

  // (
  // segment_attribute_clause
  // | key_compression
  // )*
  private static boolean on_list_partitioned_table_3(PsiBuilder builder_, int level_) {
    // Zero or more attribute clauses follow the partition name. Each iteration must advance the
    // offset or the loop stops.
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_list_partitioned_table_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "on_list_partitioned_table_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // segment_attribute_clause
  // | key_compression
  private static boolean on_list_partitioned_table_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_3_0")) return false;
    return on_list_partitioned_table_3_0_0(builder_, level_ + 1);
  }

  // segment_attribute_clause
  // | key_compression
  private static boolean on_list_partitioned_table_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // segment_attribute_clause has priority over key_compression at the same starting token.
    result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
