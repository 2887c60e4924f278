package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Oracle DDL parsing rules.
 */
public class OraDdlParsing {

  /* ********************************************************** */
  // STORAGE LEFT_PAREN storage_option* RIGHT_PAREN
  static boolean storage_clause(PsiBuilder builder_, int level_) {
    // The rule fails instead of going deeper once recursion_guard_ rejects this nesting level.
    if (!recursion_guard_(builder_, level_, "storage_clause")) return false;
    // This is a cheap lookahead check that skips the marker and error section when the clause
    // cannot start here.
    if (!nextTokenIs(builder_, ORA_STORAGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_STORAGE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // Because pinned_ is tested first and result_ last, the storage options are still parsed after
    // a missing LEFT_PAREN, so one error does not stop the rest of the clause from being built.
    result_ = pinned_ && report_error_(builder_, storage_clause_2(builder_, level_ + 1)) && result_;
    // The closing paren is not wrapped in report_error_. Its failure only clears result_, which is
    // passed with pinned_ to exitErrorRecordingSection.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    // A rollback happens only when STORAGE itself was absent. After the pin, the marker is dropped
    // so the tokens already consumed stay consumed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once STORAGE is consumed the rule reports success even if the parentheses or options were
    // wrong, so callers never backtrack past a partly typed STORAGE clause.
    return result_ || pinned_;
  }

  // storage_option*
  private static boolean storage_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!storage_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an option matched without moving the offset, the loop would spin forever. The guard is
      // reached on such an empty match, and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "storage_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    // This is zero or more, so "STORAGE ()" is accepted and the result is always true.
    return true;
  }

  /* ********************************************************** */
  // INITIAL size_with_measure
  //   | NEXT size_with_measure
  //   | MINEXTENTS NUMBER
  //   | MAXEXTENTS (UNLIMITED | NUMBER)
  //   | maxsize_clause
  //   | PCTINCREASE NUMBER
  //   | FREELISTS NUMBER
  //   | FREELIST GROUPS NUMBER
  //   | OPTIMAL (NULL | size_with_measure)?
  //   | BUFFER_POOL (KEEP | RECYCLE | DEFAULT)
  //   | ENCRYPT
  static boolean storage_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Each failed alternative rolls
    // itself back, so the next one starts at the same token.
    result_ = storage_option_0(builder_, level_ + 1);
    if (!result_) result_ = storage_option_1(builder_, level_ + 1);
    if (!result_) result_ = storage_option_2(builder_, level_ + 1);
    if (!result_) result_ = storage_option_3(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.maxsize_clause(builder_, level_ + 1);
    if (!result_) result_ = storage_option_5(builder_, level_ + 1);
    if (!result_) result_ = storage_option_6(builder_, level_ + 1);
    if (!result_) result_ = storage_option_7(builder_, level_ + 1);
    if (!result_) result_ = storage_option_8(builder_, level_ + 1);
    if (!result_) result_ = storage_option_9(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_ENCRYPT);
    if (!result_) {
      // Nothing is consumed on failure. This is what ends the loop in storage_clause_2 at the
      // first token that is not an option.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INITIAL size_with_measure
  private static boolean storage_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INITIAL);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) {
      // A keyword without a valid size is given back, so "INITIAL" alone fails the whole option
      // rather than leaving a half-consumed keyword.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NEXT size_with_measure
  private static boolean storage_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_NEXT);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MINEXTENTS NUMBER
  private static boolean storage_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MINEXTENTS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAXEXTENTS (UNLIMITED | NUMBER)
  private static boolean storage_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXEXTENTS);
    result_ = result_ && storage_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (UNLIMITED | NUMBER)
  private static boolean storage_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_3_1")) return false;
    return storage_option_3_1_0(builder_, level_ + 1);
  }

  // UNLIMITED | NUMBER
  private static boolean storage_option_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PCTINCREASE NUMBER
  private static boolean storage_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PCTINCREASE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FREELISTS NUMBER
  private static boolean storage_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FREELISTS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FREELIST GROUPS NUMBER
  private static boolean storage_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both FREELIST and GROUPS must be present. FREELISTS is a different token, handled by
    // storage_option_6, so the two alternatives do not overlap.
    result_ = consumeTokens(builder_, 0, ORA_FREELIST, ORA_GROUPS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPTIMAL (NULL | size_with_measure)?
  private static boolean storage_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OPTIMAL);
    result_ = result_ && storage_option_8_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (NULL | size_with_measure)?
  private static boolean storage_option_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_8_1")) return false;
    // The value is optional, so a bare "OPTIMAL" matches. A failed attempt here rolls back inside
    // storage_option_8_1_0.
    storage_option_8_1_0(builder_, level_ + 1);
    return true;
  }

  // NULL | size_with_measure
  private static boolean storage_option_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_8_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_NULL);
    if (!result_) result_ = OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BUFFER_POOL (KEEP | RECYCLE | DEFAULT)
  private static boolean storage_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BUFFER_POOL);
    result_ = result_ && storage_option_9_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (KEEP | RECYCLE | DEFAULT)
  private static boolean storage_option_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_9_1")) return false;
    return storage_option_9_1_0(builder_, level_ + 1);
  }

  // KEEP | RECYCLE | DEFAULT
  private static boolean storage_option_9_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_9_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_KEEP);
    if (!result_) result_ = consumeToken(builder_, ORA_RECYCLE);
    if (!result_) result_ = consumeToken(builder_, ORA_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // WITH (SYSTEM | USER) MANAGED STORAGE TABLES
  public static boolean storage_table_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_table_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_WITH);
    pinned_ = result_;
    // The SYSTEM or USER choice and the trailing keywords are each reported on their own. A
    // missing SYSTEM or USER still lets MANAGED STORAGE TABLES be matched.
    result_ = result_ && report_error_(builder_, storage_table_clause_1(builder_, level_ + 1));
    // Pin index -1 is passed here, while store_in_clause passes 1 for its keyword pair.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_MANAGED, ORA_STORAGE, ORA_TABLES)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike the private rules, this one completes its marker as an ORA_STORAGE_TABLE_CLAUSE
      // node. Once WITH is pinned, the node is built even when the rest is wrong.
      marker_.done(ORA_STORAGE_TABLE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (SYSTEM | USER)
  private static boolean storage_table_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_table_clause_1")) return false;
    return storage_table_clause_1_0(builder_, level_ + 1);
  }

  // SYSTEM | USER
  private static boolean storage_table_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_table_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SYSTEM);
    if (!result_) result_ = consumeToken(builder_, ORA_USER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // STORE IN LEFT_PAREN tablespace_reference (COMMA tablespace_reference)* RIGHT_PAREN
  static boolean store_in_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "store_in_clause")) return false;
    if (!nextTokenIs(builder_, ORA_STORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_STORE, ORA_IN);
    // The pin takes effect only when consumeTokens succeeds for the keyword pair, so STORE without
    // IN rolls back as if the clause were absent.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // At least one tablespace reference is required before the optional comma-separated tail.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, store_in_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA tablespace_reference)*
  private static boolean store_in_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "store_in_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!store_in_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Each iteration must consume at least a comma. This guard only fires if that invariant is
        // broken.
        empty_element_parsed_guard_(builder_, offset_, "store_in_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COMMA tablespace_reference)
  private static boolean store_in_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "store_in_clause_4_0")) return false;
    return store_in_clause_4_0_0(builder_, level_ + 1);
  }

  // COMMA tablespace_reference
  private static boolean store_in_clause_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "store_in_clause_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      // A comma with no reference after it is given back. The following RIGHT_PAREN check then
      // fails on that comma, so "(a, b,)" is flagged rather than silently accepted.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // SUBPARTITION BY HASH column_list_as_ref_list (SUBPARTITIONS number store_in_clause? | subpartition_template)?
  static boolean subpartition_by_hash(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash")) return false;
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    // This rule has no pin. Failing after SUBPARTITION BY HASH or the column list rolls everything
    // back and returns false, letting callers try other alternatives.
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SUBPARTITION, ORA_BY, ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && subpartition_by_hash_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (SUBPARTITIONS number store_in_clause? | subpartition_template)?
  private static boolean subpartition_by_hash_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash_4")) return false;
    subpartition_by_hash_4_0(builder_, level_ + 1);
    // The tail is optional, so the rule succeeds with only the column list. A malformed tail is
    // left unconsumed for the caller to see.
    return true;
  }

  // SUBPARTITIONS number store_in_clause? | subpartition_template
  private static boolean subpartition_by_hash_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SUBPARTITIONS without a number rolls back, and then subpartition_template is tried from the
    // same token.
    result_ = subpartition_by_hash_4_0_0(builder_, level_ + 1);
    if (!result_) result_ = subpartition_template(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SUBPARTITIONS number store_in_clause?
  private static boolean subpartition_by_hash_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SUBPARTITIONS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // This always returns true, so it never fails the SUBPARTITIONS branch. The optionality is
    // wrapped in a method to match the grammar structure.
    result_ = result_ && subpartition_by_hash_4_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // store_in_clause?
  private static boolean subpartition_by_hash_4_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subpartition_by_hash_4_0_0_2")) return false;
    // store_in_clause is pinned on STORE IN. Once those keywords appear, it returns true even with
    // errors, so this branch still succeeds and keeps the partial tree.
    store_in_clause(builder_, level_ + 1);
    return true;
  }

}
