package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing rules for parts of Oracle DDL: list partitioning, LOB parameters and LOB partition
 * storage. Each rule returns true when it matched. On false it leaves the builder where it
 * started, so callers can try another alternative.
 */
public class OraDdlParsing {

  /**
   * PARTITION BY LIST (column) ( definition [, definition]... ). At least one definition is
   * required.
   */
  static boolean list_partitions(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false when the nesting level is too deep, so each nested call
    // passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "list_partitions")) return false;
    // This is a cheap check of the lookahead token before a marker is created. On a mismatch
    // nothing is consumed and no marker is made.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // consumeTokens with pin 0 returns false on the first mismatching token. Any tokens it took
    // before that are undone by the marker rollback below.
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_LIST);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_,level_+1,  SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && list_partition_definition(builder_, level_ + 1);
    result_ = result_ && list_partitions_8(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean list_partitions_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partitions_8")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more ", list_partition_definition" items. The loop ends on the first failed item, or
    // when an item succeeds without moving the offset. In that case empty_element_parsed_guard_ is
    // called and the loop stops instead of spinning forever. It always returns true, so an empty
    // tail is legal.
    while (true) {
      if (!list_partitions_8_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "list_partitions_8");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA list_partition_definition
  private static boolean list_partitions_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partitions_8_0")) return false;
    return list_partitions_8_0_0(builder_, level_ + 1);
  }

  // COMMA list_partition_definition
  private static boolean list_partitions_8_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partitions_8_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A comma with no definition after it is rolled back here. That ends the repeat loop, and the
    // following RIGHT_PAREN check then fails the whole list_partitions rule.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && list_partition_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * A single LOB parameter, chosen from storage-in-row, CHUNK, PCTVERSION, FREEPOOLS, retention,
   * deduplicate, compression, encrypt/decrypt, and cache/logging.
   */
  static boolean lob_parameter(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_parameter_0(builder_, level_ + 1);
    // The alternatives are tried in order and the first success wins. The marker is rolled back
    // only if none matched. Each alternative rolls back its own partial match, so every attempt
    // starts from the same position.
    if (!result_) result_ = lob_parameter_1(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_2(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_3(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.lob_retention_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.lob_deduplicate_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.lob_compression_clause(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_7(builder_, level_ + 1);
    if (!result_) result_ = lob_parameter_8(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // enable_disable STORAGE IN ROW
  private static boolean lob_parameter_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // enable_disable must match before STORAGE IN ROW is checked. Failing either part rolls back
    // both.
    result_ = enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_STORAGE, ORA_IN, ORA_ROW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHUNK NUMBER_LITERAL
  private static boolean lob_parameter_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHUNK);
    // The number after the keyword is required. A lone CHUNK is rolled back and the next
    // alternative is tried.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PCTVERSION NUMBER_LITERAL
  private static boolean lob_parameter_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PCTVERSION);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FREEPOOLS NUMBER_LITERAL
  private static boolean lob_parameter_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FREEPOOLS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ENCRYPT encryption_spec? | DECRYPT
  private static boolean lob_parameter_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_7")) return false;
    return lob_parameter_7_0(builder_, level_ + 1);
  }

  // ENCRYPT encryption_spec?
  //                                                  | DECRYPT
  private static boolean lob_parameter_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_parameter_7_0_0(builder_, level_ + 1);
    // DECRYPT is tried only when the ENCRYPT branch has failed and been rolled back.
    if (!result_) result_ = consumeToken(builder_, ORA_DECRYPT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ENCRYPT encryption_spec?
  private static boolean lob_parameter_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ENCRYPT);
    result_ = result_ && lob_parameter_7_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // encryption_spec?
  private static boolean lob_parameter_7_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_7_0_0_1")) return false;
    // The result is ignored, so ENCRYPT with no spec still matches.
    encryption_spec(builder_, level_ + 1);
    return true;
  }

  // (CACHE READS | CACHE | NOCACHE)
  // logging_clause?
  private static boolean lob_parameter_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_parameter_8_0(builder_, level_ + 1);
    result_ = result_ && lob_parameter_8_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CACHE READS | CACHE | NOCACHE
  private static boolean lob_parameter_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_8_0")) return false;
    return lob_parameter_8_0_0(builder_, level_ + 1);
  }

  // CACHE READS | CACHE | NOCACHE
  private static boolean lob_parameter_8_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_8_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CACHE READS must be tried before plain CACHE. Otherwise CACHE alone would succeed first and
    // leave READS unconsumed, and logging_clause would then fail on it.
    result_ = lob_parameter_8_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CACHE READS
  private static boolean lob_parameter_8_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_8_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CACHE, ORA_READS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // logging_clause?
  private static boolean lob_parameter_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_8_1")) return false;
    // logging_clause is optional after the cache choice. Its failure never fails lob_parameter_8.
    logging_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * PARTITION name, then any number of storage clauses, then an optional subpartition group. It
   * produces an ORA_PARTITION_DEFINITION node.
   */
  public static boolean lob_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && lob_partition_definition_2(builder_, level_ + 1);
    result_ = result_ && lob_partition_definition_3(builder_, level_ + 1);
    // This is the only rule here that completes its marker as a node (ORA_PARTITION_DEFINITION).
    // The other rules drop theirs, so their tokens become children of whatever node the caller
    // builds.
    if (result_) marker_.done(ORA_PARTITION_DEFINITION);
    else marker_.rollbackTo();
    return result_;
  }

  private static boolean lob_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more storage or varray clauses after the partition name. A partition with none of
    // them still matches. The offset comparison stops an alternative that succeeds without
    // consuming input from looping forever.
    while (true) {
      if (!lob_partition_definition_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "lob_partition_definition_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean lob_partition_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_2_0")) return false;
    return lob_partition_definition_2_0_0(builder_, level_ + 1);
  }

  private static boolean lob_partition_definition_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_storage_clause(builder_, level_ + 1);
    // varray_col_properties is tried only after lob_storage_clause has failed.
    if (!result_) result_ = varray_col_properties(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean lob_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_3")) return false;
    // The parenthesized SUBPARTITION group is optional. If any part of it fails, including a
    // missing closing paren, the LEFT_PAREN is given back too and the partition still matches
    // without it.
    lob_partition_definition_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean lob_partition_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    result_ = result_ && lob_partition_definition_3_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean lob_partition_definition_3_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_3_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same zero-or-more loop as above, for storage items inside the subpartition parentheses. The
    // closing RIGHT_PAREN is required after them.
    while (true) {
      if (!lob_partition_definition_3_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "lob_partition_definition_3_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean lob_partition_definition_3_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_3_0_3_0")) return false;
    return lob_partition_definition_3_0_3_0_0(builder_, level_ + 1);
  }

  private static boolean lob_partition_definition_3_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_3_0_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_partitioning_storage(builder_, level_ + 1);
    if (!result_) result_ = varray_col_properties(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * LOB (column) STORE AS, then an optional BASICFILE/SECUREFILE, then an optional name or storage
   * part. Everything up to STORE AS is required.
   */
  static boolean lob_partitioning_storage(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage")) return false;
    if (!nextTokenIs(builder_, ORA_LOB)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LOB);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_,level_+1,  SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && consumeTokens(builder_, 0, ORA_STORE, ORA_AS);
    result_ = result_ && lob_partitioning_storage_6(builder_, level_ + 1);
    result_ = result_ && lob_partitioning_storage_7(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (BASICFILE | SECUREFILE)?
  private static boolean lob_partitioning_storage_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_6")) return false;
    // The file-kind keyword is optional, so STORE AS may go straight to the next part.
    lob_partitioning_storage_6_0(builder_, level_ + 1);
    return true;
  }

  // BASICFILE | SECUREFILE
  private static boolean lob_partitioning_storage_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BASICFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_SECUREFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // lob_partitioning_storage_7_0?
  private static boolean lob_partitioning_storage_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7")) return false;
    // The result is discarded, so STORE AS followed by nothing else still matches.
    lob_partitioning_storage_7_0(builder_, level_ + 1);
    return true;
  }

  // identifier (LEFT_PAREN TABLESPACE tablespace_reference RIGHT_PAREN)? | lob_partitioning_storage_7_0_1
  private static boolean lob_partitioning_storage_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The identifier form is tried first. If it fails, its marker has already restored the
    // position, so lob_partitioning_storage_7_0_1 sees the same tokens.
    result_ = lob_partitioning_storage_7_0_0(builder_, level_ + 1);
    if (!result_) result_ = lob_partitioning_storage_7_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identifier (LEFT_PAREN TABLESPACE tablespace_reference RIGHT_PAREN)?
  private static boolean lob_partitioning_storage_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && lob_partitioning_storage_7_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LEFT_PAREN TABLESPACE tablespace_reference RIGHT_PAREN)?
  private static boolean lob_partitioning_storage_7_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0_0_1")) return false;
    // The TABLESPACE group is optional. A bare identifier is accepted, and a partial "(
    // TABLESPACE" without a valid reference and closing paren is undone.
    lob_partitioning_storage_7_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN TABLESPACE tablespace_reference RIGHT_PAREN
  private static boolean lob_partitioning_storage_7_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_,level_+1,  SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
