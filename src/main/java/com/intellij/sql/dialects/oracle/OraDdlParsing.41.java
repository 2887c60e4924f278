package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Recursive-descent rules for Oracle DDL. Every method takes the builder and the current nesting
 * depth and returns whether its rule matched. A rule that fails leaves the builder at the token
 * where it started, so the caller can try another alternative from the same place.
 */
public class OraDdlParsing {

  // range_partitions | hash_partitions | list_partitions | reference_partitioning |
  //                             composite_range_partitions | composite_hash_partitions | composite_list_partitions |
  //                             system_partitioning
  static boolean table_partitioning_clause(PsiBuilder builder_, int level_) {
    // The guard fails the rule when nesting gets too deep. Every nested call passes level_ + 1 so
    // that depth keeps growing along any cycle.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partitioning_clause")) return false;
    // This is a cheap lookahead: it returns before a marker is created. All eight alternatives
    // must therefore begin with PARTITION. An alternative added here that starts with any other
    // token would never be tried.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is an ordered choice, and the first alternative that succeeds wins. An earlier
    // alternative that matches a prefix of a later one hides it, so reordering changes which
    // structure is built.
    result_ = range_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = list_partitions(builder_, level_ + 1);
    if (!result_) result_ = reference_partitioning(builder_, level_ + 1);
    if (!result_) result_ = composite_range_partitions(builder_, level_ + 1);
    if (!result_) result_ = composite_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = composite_list_partitions(builder_, level_ + 1);
    if (!result_) result_ = system_partitioning(builder_, level_ + 1);
    if (!result_) {
      // rollbackTo rewinds every token consumed by a partly matched alternative. drop keeps the
      // consumed tokens and adds no tree node of its own.
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;

  }

  // column_property | table_partitioning_clause | CACHE | NOCACHE | RESULT_CACHE '(' MODE (DEFAULT | FORCE) ')' |
  //                 parallel_clause | (ROWDEPENDENCIES | NOROWDEPENDENCIES) | (MONITORING | NOMONITORING) |
  //                 enable_disable ((ROW MOVEMENT) | enable_disable_clause_tail) |
  //                 flashback_archive_clause | 'AS' query_expression
  static boolean table_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // column_property is tried before every keyword alternative. Any form it accepts is never
    // parsed as one of the later alternatives.
    result_ = column_property(builder_, level_ + 1);
    if (!result_) result_ = table_partitioning_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CACHE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCACHE);
    // RESULT_CACHE is handled as a whole sequence rather than a single token. A bare RESULT_CACHE
    // without "( MODE ... )" rolls back, and table_property fails unless the AS branch or another
    // alternative matches.
    if (!result_) result_ = table_property_4(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROWDEPENDENCIES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOROWDEPENDENCIES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MONITORING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOMONITORING);
    // ENABLE/DISABLE followed by something other than ROW MOVEMENT or the clause tail rolls back
    // completely, including the enable_disable part.
    if (!result_) result_ = table_property_10(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.flashback_archive_clause(builder_, level_ + 1);
    // AS is kept only when a query_expression follows it. Otherwise AS is rewound and the whole
    // property fails.
    if (!result_) result_ = table_property_12(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // RESULT_CACHE '(' MODE (DEFAULT | FORCE) ')'
  private static boolean table_property_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_property_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESULT_CACHE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MODE);
    result_ = result_ && table_property_4_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT | FORCE
  private static boolean table_property_4_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_property_4_3")) return false;
    // This wrapper adds only one guard level around the choice below.
    return table_property_4_3_0(builder_, level_ + 1);
  }

  // DEFAULT | FORCE
  private static boolean table_property_4_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_property_4_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // enable_disable ((ROW MOVEMENT) | enable_disable_clause_tail)
  private static boolean table_property_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_property_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = enable_disable(builder_, level_ + 1);
    result_ = result_ && table_property_10_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (ROW MOVEMENT) | enable_disable_clause_tail
  private static boolean table_property_10_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_property_10_1")) return false;
    return table_property_10_1_0(builder_, level_ + 1);
  }

  // (ROW MOVEMENT) | enable_disable_clause_tail
  private static boolean table_property_10_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_property_10_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ROW MOVEMENT is tried before the general tail. Input that starts with ROW MOVEMENT is never
    // handed to enable_disable_clause_tail.
    result_ = table_property_10_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.enable_disable_clause_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ROW MOVEMENT
  private static boolean table_property_10_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_property_10_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must be present. ROW without MOVEMENT consumes nothing, once the rollback below
    // runs.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ROW, OraTypes.ORA_MOVEMENT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'AS' query_expression
  private static boolean table_property_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_property_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (EXTENT MANAGEMENT LOCAL) | datafile_spec_clause | SYSAUX datafile_spec_clause | default_tablespace |
  //                             default_temp_tablespace | undo_tablespace
  static boolean tablespace_clauses(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_clauses")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = tablespace_clauses_0(builder_, level_ + 1);
    // A plain datafile_spec_clause is tried before SYSAUX datafile_spec_clause. SYSAUX is only
    // reached when the plain form fails at the current token.
    if (!result_) result_ = datafile_spec_clause(builder_, level_ + 1);
    if (!result_) result_ = tablespace_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = default_tablespace(builder_, level_ + 1);
    if (!result_) result_ = default_temp_tablespace(builder_, level_ + 1);
    if (!result_) result_ = undo_tablespace(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // EXTENT MANAGEMENT LOCAL
  private static boolean tablespace_clauses_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_clauses_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords are required in this order. EXTENT MANAGEMENT alone falls through to the
    // next alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_EXTENT, OraTypes.ORA_MANAGEMENT, OraTypes.ORA_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // SYSAUX datafile_spec_clause
  private static boolean tablespace_clauses_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_clauses_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SYSAUX);
    result_ = result_ && datafile_spec_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TABLESPACE GROUP (tablespace_group_name | STRING)
  static boolean tablespace_group_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_group_clause")) return false;
    // The lookahead on TABLESPACE lets a parent skip this rule without any marker or error section
    // work.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_TABLESPACE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_TABLESPACE, OraTypes.ORA_GROUP);
    // Once TABLESPACE GROUP has matched, the rule is committed.
    pinned_ = result_;
    result_ = result_ && tablespace_group_clause_2(builder_, level_ + 1);
    // Once pinned, the marker is kept even when the name is missing, so the two keywords stay
    // consumed instead of being rewound.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // The rule returns true whenever the keywords matched, even if the group name failed. A parent
    // ordered choice therefore stops here and does not try its other alternatives.
    return result_ || pinned_;
  }

  // tablespace_group_name | STRING
  private static boolean tablespace_group_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_group_clause_2")) return false;
    return tablespace_group_clause_2_0(builder_, level_ + 1);
  }

  // tablespace_group_name | STRING
  private static boolean tablespace_group_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_group_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // An identifier is tried before a string literal. A token accepted by both is taken as the
    // identifier.
    result_ = tablespace_group_name(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // identifier
  static boolean tablespace_group_name(PsiBuilder builder_, int level_) {
    // This rule has no recursion guard of its own. It only forwards the deeper level to
    // parseIdentifier.
    return SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
  }

  // MINIMUM EXTENT size_with_measure |
  //                   BLOCKSIZE NUMBER K? |
  //                   logging_clause |
  //                   (FORCE LOGGING) |
  //                   ENCRYPTION encryption_spec? |
  //                   DEFAULT table_compression? storage_clause |
  //                   ( ONLINE | OFFLINE ) |
  //                   extent_management_clause |
  //                   segment_management_clause |
  //                   flashback_mode_clause
  static boolean tablespace_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in the order written. logging_clause comes before FORCE LOGGING,
    // so any FORCE LOGGING input that logging_clause accepts never reaches tablespace_option_3.
    result_ = tablespace_option_0(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_3(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_4(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_5(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_6(builder_, level_ + 1);
    if (!result_) result_ = extent_management_clause(builder_, level_ + 1);
    if (!result_) result_ = segment_management_clause(builder_, level_ + 1);
    if (!result_) result_ = flashback_mode_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MINIMUM EXTENT size_with_measure
  private static boolean tablespace_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_MINIMUM, OraTypes.ORA_EXTENT);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // BLOCKSIZE NUMBER K?
  private static boolean tablespace_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BLOCKSIZE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // The optional K suffix always succeeds, so BLOCKSIZE followed by a number is enough. For
    // example, BLOCKSIZE 8 and BLOCKSIZE 8 K both match.
    result_ = result_ && tablespace_option_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // K?
  private static boolean tablespace_option_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_1_2")) return false;
    // K is matched by its token text, not by an ORA_ token type. It has no dedicated constant.
    SqlGeneratedParserUtil.consumeToken(builder_, "K");
    // The result is true whether or not K was present, which makes the suffix optional.
    return true;
  }

  // FORCE LOGGING
  private static boolean tablespace_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_FORCE, OraTypes.ORA_LOGGING);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ENCRYPTION encryption_spec?
  private static boolean tablespace_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENCRYPTION);
    // encryption_spec is optional, so a bare ENCRYPTION is accepted as a complete option.
    result_ = result_ && tablespace_option_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // encryption_spec?
  private static boolean tablespace_option_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_4_1")) return false;
    encryption_spec(builder_, level_ + 1);
    // The result is true even when encryption_spec did not match. Its own rollback then leaves
    // nothing consumed.
    return true;
  }

  // DEFAULT table_compression? storage_clause
  private static boolean tablespace_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    // Compression is optional, but storage_clause is required. DEFAULT followed only by a
    // compression clause fails and rewinds to DEFAULT.
    result_ = result_ && tablespace_option_5_1(builder_, level_ + 1);
    result_ = result_ && storage_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // table_compression?
  private static boolean tablespace_option_5_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_5_1")) return false;
    table_compression(builder_, level_ + 1);
    // The result is true regardless of the outcome, which makes table_compression optional.
    return true;
  }

  // ONLINE | OFFLINE
  private static boolean tablespace_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_6")) return false;
    return tablespace_option_6_0(builder_, level_ + 1);
  }

  // ONLINE | OFFLINE
  private static boolean tablespace_option_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_option_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ONLINE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OFFLINE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // RETENTION (GUARANTEE | NOGUARANTEE)
  static boolean tablespace_retention_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_retention_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RETENTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETENTION);
    // The rule commits after RETENTION alone. RETENTION followed by anything other than GUARANTEE
    // or NOGUARANTEE still reports success to the caller, and RETENTION stays consumed.
    pinned_ = result_;
    result_ = result_ && tablespace_retention_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This returns true when pinned, so the parent does not backtrack past RETENTION.
    return result_ || pinned_;
  }

  // GUARANTEE | NOGUARANTEE
  private static boolean tablespace_retention_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_retention_clause_1")) return false;
    return tablespace_retention_clause_1_0(builder_, level_ + 1);
  }

  // GUARANTEE | NOGUARANTEE
  private static boolean tablespace_retention_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_retention_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GUARANTEE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOGUARANTEE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TEMPFILE datafile_spec_list
  static boolean tempfile_spec_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tempfile_spec_clause")) return false;
    // The lookahead on TEMPFILE avoids setting up a marker and error section when the clause
    // cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_TEMPFILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TEMPFILE);
    // The rule commits after TEMPFILE. A malformed or missing datafile list does not undo the
    // keyword and still yields true.
    pinned_ = result_;
    result_ = result_ && datafile_spec_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sequence of the three temporary_tablespace_tail sub-rules
  static boolean temporary_tablespace_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three parts are required in order. If any one fails, the whole tail is rewound to its
    // first token.
    result_ = temporary_tablespace_tail_0(builder_, level_ + 1);
    result_ = result_ && temporary_tablespace_tail_1(builder_, level_ + 1);
    result_ = result_ && temporary_tablespace_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
