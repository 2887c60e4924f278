package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdlParsing {

  // TABLESPACE tablespace_reference
  private static boolean nodef_create_materialized_view_log_statement_3_0_0_1(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth and fails when recursion_guard_ rejects level_.
    // Each nested call passes level_ + 1.
    if(!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_,ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1,SQL_TABLESPACE_REFERENCE);
    // Rolling back when the reference is missing keeps TABLESPACE unconsumed. The optional caller
    // then succeeds with no input consumed.
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (CACHE|NOCACHE)
  private static boolean nodef_create_materialized_view_log_statement_3_0_0_3(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0_0_3")) return false;
    return nodef_create_materialized_view_log_statement_3_0_0_3_0(builder_, level_ + 1);
  }

  // CACHE|NOCACHE
  private static boolean nodef_create_materialized_view_log_statement_3_0_0_3_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_,ORA_CACHE);
    // CACHE is tried first and NOCACHE only when CACHE does not match; exactly one of the two
    // keywords is consumed.
    if(!result_) result_ = consumeToken(builder_,ORA_NOCACHE);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [parallel_clause]
  private static boolean nodef_create_materialized_view_log_statement_4(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_4")) return false;
    // Optional clause: the result of parallel_clause is ignored, so this returns true whether or
    // not it matched, unless the recursion guard trips.
    parallel_clause(builder_, level_ + 1);
    return true;
  }

  // [table_partitioning_clause]
  private static boolean nodef_create_materialized_view_log_statement_5(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_5")) return false;
    table_partitioning_clause(builder_, level_ + 1);
    return true;
  }

  // [materialized_view_log_with_options_clause]
  private static boolean nodef_create_materialized_view_log_statement_6(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_6")) return false;
    materialized_view_log_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // [mv_log_purge_clause]
  private static boolean nodef_create_materialized_view_log_statement_7(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_7")) return false;
    mv_log_purge_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ((ddl_event (OR ddl_event)*)|(database_event (OR database_event)* )) ON (optionally qualified SCHEMA|DATABASE)
  static boolean non_dml_trigger_tail(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "non_dml_trigger_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = non_dml_trigger_tail_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_,ORA_ON);
    result_ = result_ && non_dml_trigger_tail_2(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ddl_event (OR ddl_event)*)|(database_event (OR database_event)* )
  private static boolean non_dml_trigger_tail_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0")) return false;
    return non_dml_trigger_tail_0_0(builder_, level_ + 1);
  }

  // (ddl_event (OR ddl_event)*)|(database_event (OR database_event)* )
  private static boolean non_dml_trigger_tail_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The ddl_event list is tried first and database_event only after rolling back to the same
    // start. Once one list succeeds, the other is never tried, even if ON fails later in
    // non_dml_trigger_tail. A mixed list such as a ddl_event OR a database_event does not match:
    // the inner OR step rolls back, ON is not found, and the whole tail fails.
    result_ = non_dml_trigger_tail_0_0_0(builder_, level_ + 1);
    if(!result_) result_ = non_dml_trigger_tail_0_0_1(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ddl_event (OR ddl_event)*
  private static boolean non_dml_trigger_tail_0_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = ddl_event(builder_, level_ + 1);
    result_ = result_ && non_dml_trigger_tail_0_0_0_1(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (OR ddl_event)*
  private static boolean non_dml_trigger_tail_0_0_0_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The offset check stops the loop when an iteration succeeds without consuming input, which
    // would otherwise repeat forever at the same position; empty_element_parsed_guard_ is called
    // before leaving.
    while(true) {
      if(!non_dml_trigger_tail_0_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "non_dml_trigger_tail_0_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (OR ddl_event)
  private static boolean non_dml_trigger_tail_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_0_1_0")) return false;
    return non_dml_trigger_tail_0_0_0_1_0_0(builder_, level_ + 1);
  }

  // OR ddl_event
  private static boolean non_dml_trigger_tail_0_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // OR is consumed only together with a following ddl_event. On failure the rollback leaves OR
    // unconsumed, so the loop ends in front of it.
    result_ = consumeToken(builder_,ORA_OR);
    result_ = result_ && ddl_event(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // database_event (OR database_event)*
  private static boolean non_dml_trigger_tail_0_0_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = database_event(builder_, level_ + 1);
    result_ = result_ && non_dml_trigger_tail_0_0_1_1(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (OR database_event)*
  private static boolean non_dml_trigger_tail_0_0_1_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same no-progress check as the ddl_event loop: a successful iteration that leaves the offset
    // unchanged ends the repetition after empty_element_parsed_guard_ is called.
    while(true) {
      if(!non_dml_trigger_tail_0_0_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "non_dml_trigger_tail_0_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (OR database_event)
  private static boolean non_dml_trigger_tail_0_0_1_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_1_1_0")) return false;
    return non_dml_trigger_tail_0_0_1_1_0_0(builder_, level_ + 1);
  }

  // OR database_event
  private static boolean non_dml_trigger_tail_0_0_1_1_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_,ORA_OR);
    result_ = result_ && database_event(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (optionally qualified SCHEMA|DATABASE)
  private static boolean non_dml_trigger_tail_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "non_dml_trigger_tail_2")) return false;
    return non_dml_trigger_tail_2_0(builder_, level_ + 1);
  }

  // optionally qualified SCHEMA|DATABASE
  private static boolean non_dml_trigger_tail_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "non_dml_trigger_tail_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A schema reference with the SCHEMA keyword as its tail is tried before DATABASE. The marker
    // restores the position between the two attempts.
    result_ = parseOptReferenceDotTail(builder_, level_ + 1,SQL_SCHEMA_REFERENCE, non_dml_trigger_tail_2_0_0_1_parser_);
    if(!result_) result_ = consumeToken(builder_,ORA_DATABASE);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static final Parser non_dml_trigger_tail_2_0_0_1_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // SCHEMA is matched by its text, ignoring case, rather than by a token type from OraTypes.
      return consumeTokenIgnoreCase(builder_, level_ + 1, "SCHEMA");
    }
  };

  /* ********************************************************** */
  // OF type_element [object_table_substitution] ['(' object_properties ')'] [object_table_tail]
  static boolean object_table(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table")) return false;
    // OF is required, so checking the next token first avoids creating a marker and descending
    // when the rule cannot match.
    if(!nextTokenIs(builder_, ORA_OF)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_,ORA_OF);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && object_table_2(builder_, level_ + 1);
    result_ = result_ && object_table_3(builder_, level_ + 1);
    result_ = result_ && object_table_4(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [object_table_substitution]
  private static boolean object_table_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table_2")) return false;
    // Optional: a failed substitution clause has already rolled itself back, and this step still
    // succeeds.
    object_table_substitution(builder_, level_ + 1);
    return true;
  }

  // ['(' object_properties ')']
  private static boolean object_table_3(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table_3")) return false;
    object_table_3_0(builder_, level_ + 1);
    return true;
  }

  // '(' object_properties ')'
  private static boolean object_table_3_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_,ORA_LEFT_PAREN);
    result_ = result_ && OraDdl2Parsing.object_properties(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_,ORA_RIGHT_PAREN);
    // A failure after '(' restores the parenthesis, so object_table_4 starts from it.
    // object_table_3 still reports success.
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [object_table_tail]
  private static boolean object_table_4(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table_4")) return false;
    object_table_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // NOT? SUBSTITUTABLE AT ALL LEVELS
  static boolean object_table_substitution(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table_substitution")) return false;
    // Cheap pre-check: only NOT or SUBSTITUTABLE can start this rule, so no marker is created for
    // any other token.
    if(!nextTokenIs(builder_, ORA_NOT) && !nextTokenIs(builder_, ORA_SUBSTITUTABLE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = object_table_substitution_0(builder_, level_ + 1);
    // The four keywords must follow in sequence. If any of them is missing, the rollback also
    // returns a NOT already consumed.
    result_ = result_ && consumeTokens(builder_, 0, ORA_SUBSTITUTABLE, ORA_AT, ORA_ALL, ORA_LEVELS);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean object_table_substitution_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table_substitution_0")) return false;
    consumeToken(builder_,ORA_NOT);
    return true;
  }

  /* ********************************************************** */
  // [ON COMMIT (DELETE|PRESERVE) ROWS] [oid_clause] [oid_index_clause]
  static boolean object_table_tail(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All three parts are optional. The tail succeeds, possibly consuming nothing, unless a
    // recursion guard trips, so the rollback normally never runs.
    result_ = object_table_tail_0(builder_, level_ + 1);
    result_ = result_ && object_table_tail_1(builder_, level_ + 1);
    result_ = result_ && object_table_tail_2(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ON COMMIT (DELETE|PRESERVE) ROWS]
  private static boolean object_table_tail_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table_tail_0")) return false;
    object_table_tail_0_0(builder_, level_ + 1);
    return true;
  }

  // ON COMMIT (DELETE|PRESERVE) ROWS
  private static boolean object_table_tail_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ON COMMIT is consumed only as part of the full ON COMMIT DELETE|PRESERVE ROWS sequence. A
    // partial match rolls back, so ON stays available to later rules.
    result_ = consumeTokens(builder_, 0, ORA_ON, ORA_COMMIT);
    result_ = result_ && object_table_tail_0_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_,ORA_ROWS);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (DELETE|PRESERVE)
  private static boolean object_table_tail_0_0_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table_tail_0_0_2")) return false;
    return object_table_tail_0_0_2_0(builder_, level_ + 1);
  }

  // (DELETE|PRESERVE)
  private static boolean object_table_tail_0_0_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table_tail_0_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DELETE is tried before PRESERVE; one of the two is required between COMMIT and ROWS.
    result_ = consumeToken(builder_,ORA_DELETE);
    if(!result_) result_ = consumeToken(builder_,ORA_PRESERVE);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [oid_clause]
  private static boolean object_table_tail_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table_tail_1")) return false;
    oid_clause(builder_, level_ + 1);
    return true;
  }

  // [oid_index_clause]
  private static boolean object_table_tail_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_table_tail_2")) return false;
    oid_index_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // COLUMN column_short_reference substitutable_column_clause
  static boolean object_type_col_properties(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_type_col_properties")) return false;
    // Fails at once unless the next token is COLUMN, before any marker is created.
    if(!nextTokenIs(builder_, ORA_COLUMN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_,ORA_COLUMN);
    result_ = result_ && parseReference(builder_, level_ + 1,SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && substitutable_column_clause(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // invoker_rights_clause? ((is_as OBJECT) | ( UNDER type_reference)) followed by the remaining type parts
  static boolean object_type_def(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_type_def")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Only object_type_def_1 among the first two steps can fail on input; object_type_def_0
    // ignores whether invoker_rights_clause matched.
    result_ = object_type_def_0(builder_, level_ + 1);
    result_ = result_ && object_type_def_1(builder_, level_ + 1);
    result_ = result_ && object_type_def_2(builder_, level_ + 1);
    result_ = result_ && object_type_def_3(builder_, level_ + 1);
    result_ = result_ && object_type_def_4(builder_, level_ + 1);
    result_ = result_ && object_type_def_5(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // invoker_rights_clause?
  private static boolean object_type_def_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_type_def_0")) return false;
    OraDdl2Parsing.invoker_rights_clause(builder_, level_ + 1);
    return true;
  }

  // ((is_as OBJECT) | ( UNDER type_reference))
  private static boolean object_type_def_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_type_def_1")) return false;
    return object_type_def_1_0(builder_, level_ + 1);
  }

  // (is_as OBJECT) | ( UNDER type_reference)
  private static boolean object_type_def_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_type_def_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // "is_as OBJECT" is tried first; UNDER type_reference is tried from the same position after
    // the first alternative rolls back.
    result_ = object_type_def_1_0_0(builder_, level_ + 1);
    if(!result_) result_ = object_type_def_1_0_1(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (is_as OBJECT)
  private static boolean object_type_def_1_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_type_def_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = is_as(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_,ORA_OBJECT);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( UNDER type_reference)
  private static boolean object_type_def_1_0_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "object_type_def_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_,ORA_UNDER);
    // UNDER must be followed by a type reference; without one, UNDER is returned to the input.
    result_ = result_ && parseReference(builder_, level_ + 1,SQL_TYPE_REFERENCE);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
