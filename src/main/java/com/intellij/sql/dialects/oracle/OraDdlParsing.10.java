package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE;

/**
 * Pieces of the Oracle CREATE MATERIALIZED VIEW rule and its refresh clause. Each method parses
 * the fragment named in the comment above it and returns whether it matched. A method that returns
 * false leaves the builder on the token where it started, so the caller can try its next
 * alternative from the same place.
 */
public class OraDdlParsing {
  
  // [USING (INDEX (physical_attribute | TABLESPACE tablespace)* | NO INDEX)]
  private static boolean create_materialized_view_statement_8(PsiBuilder builder_, int level_) {
    // Every method opens with this check. When the guard refuses the current depth, the fragment
    // reports no match before consuming anything. Each callee gets level_ + 1, so the depth grows
    // with nesting.
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8")) return false;
    // The result is ignored because the clause is optional. A missing or partial USING clause
    // leaves the tokens in place, and the statement goes on to its next clause.
    create_materialized_view_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // USING (INDEX (physical_attribute | TABLESPACE tablespace)* | NO INDEX)
  private static boolean create_materialized_view_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_USING);
    result_ = result_ && create_materialized_view_statement_8_0_1(builder_, level_ + 1);
    // If USING matched but neither index form followed, the rollback gives USING back to whatever
    // parses next.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEX (physical_attribute | TABLESPACE tablespace)* | NO INDEX
  private static boolean create_materialized_view_statement_8_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1")) return false;
    return create_materialized_view_statement_8_0_1_0(builder_, level_ + 1);
  }

  // INDEX (physical_attribute | TABLESPACE tablespace)* | NO INDEX
  private static boolean create_materialized_view_statement_8_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_materialized_view_statement_8_0_1_0_0(builder_, level_ + 1);
    // The two branches begin with different tokens, INDEX and NO, so trying INDEX first does not
    // change which input matches.
    if (!result_) result_ = create_materialized_view_statement_8_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEX (physical_attribute | TABLESPACE tablespace)*
  private static boolean create_materialized_view_statement_8_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INDEX);
    // The attribute loop always returns true, so INDEX followed by no attributes is accepted.
    result_ = result_ && create_materialized_view_statement_8_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (physical_attribute | TABLESPACE tablespace)*
  private static boolean create_materialized_view_statement_8_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (create_materialized_view_statement_8_0_1_0_0_1_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        // An iteration that succeeds without moving the offset would repeat forever. The guard
        // reports the empty match at that offset and the loop stops.
        if (offset_ == next_offset_) {
          empty_element_parsed_guard_(builder_, offset_, "create_materialized_view_statement_8_0_1_0_0_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // physical_attribute | TABLESPACE tablespace
  private static boolean create_materialized_view_statement_8_0_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_0_1_0")) return false;
    return create_materialized_view_statement_8_0_1_0_0_1_0_0(builder_, level_ + 1);
  }

  // physical_attribute
  //             | TABLESPACE tablespace
  private static boolean create_materialized_view_statement_8_0_1_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // physical_attribute is tried before TABLESPACE, so a token it accepts never reaches the
    // TABLESPACE branch.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement_8_0_1_0_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TABLESPACE tablespace
  private static boolean create_materialized_view_statement_8_0_1_0_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_0_1_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    // The tablespace name is parsed as a SQL_TABLESPACE_REFERENCE element rather than as a bare
    // token.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NO INDEX
  private static boolean create_materialized_view_statement_8_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens must match. If NO is present but INDEX is not, the rollback restores anything
    // taken before the mismatch.
    result_ = consumeTokens(builder_, 0, ORA_NO, ORA_INDEX);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [create_mv_refresh]
  private static boolean create_materialized_view_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_9")) return false;
    // The refresh clause is optional, so its result does not affect the statement.
    create_mv_refresh(builder_, level_ + 1);
    return true;
  }

  // [FOR UPDATE]
  private static boolean create_materialized_view_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_10")) return false;
    create_materialized_view_statement_10_0(builder_, level_ + 1);
    return true;
  }

  // FOR UPDATE
  private static boolean create_materialized_view_statement_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // FOR alone is not accepted. A lone FOR is given back by the rollback below.
    result_ = consumeTokens(builder_, 0, ORA_FOR, ORA_UPDATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [(DISABLE|ENABLE) QUERY REWRITE]
  private static boolean create_materialized_view_statement_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_11")) return false;
    create_materialized_view_statement_11_0(builder_, level_ + 1);
    return true;
  }

  // (DISABLE|ENABLE) QUERY REWRITE
  private static boolean create_materialized_view_statement_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_materialized_view_statement_11_0_0(builder_, level_ + 1);
    // QUERY REWRITE must follow DISABLE or ENABLE. Otherwise the rollback gives the leading
    // keyword back.
    result_ = result_ && consumeTokens(builder_, 0, ORA_QUERY, ORA_REWRITE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DISABLE|ENABLE
  private static boolean create_materialized_view_statement_11_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_11_0_0")) return false;
    return create_materialized_view_statement_11_0_0_0(builder_, level_ + 1);
  }

  // ENABLE|DISABLE
  private static boolean create_materialized_view_statement_11_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_11_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DISABLE and ENABLE are distinct tokens, so the order they are tried in does not affect the
    // result.
    result_ = consumeToken(builder_, ORA_DISABLE);
    if (!result_) result_ = consumeToken(builder_, ORA_ENABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* **************************************************
                      mv_refresh_clause
  ***************************************************** */

  // REFRESH create_mv_refresh_item_clause* | NEVER REFRESH
  static boolean create_mv_refresh(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh")) return false;
    // Both alternatives start with NEVER or REFRESH. Any other token fails here without creating a
    // marker.
    if (!nextTokenIs(builder_, ORA_NEVER) && !nextTokenIs(builder_, ORA_REFRESH)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_mv_refresh_0(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REFRESH create_mv_refresh_item_clause*
  private static boolean create_mv_refresh_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_REFRESH);
    // The item loop always succeeds, so REFRESH with no items is accepted.
    result_ = result_ && create_mv_refresh_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // create_mv_refresh_item_clause*
  private static boolean create_mv_refresh_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Items may come in any order and may repeat. For example, REFRESH FAST COMPLETE FAST is
      // accepted as three items.
      if (create_mv_refresh_item_clause(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        // This is the same progress check as the index attribute loop. It stops if an item matches
        // without consuming input.
        if (offset_ == next_offset_) {
          empty_element_parsed_guard_(builder_, offset_, "create_mv_refresh_0_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // NEVER REFRESH
  private static boolean create_mv_refresh_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_NEVER, ORA_REFRESH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (FAST|COMPLETE|FORCE) | ON (DEMAND|COMMIT) | START WITH expr | NEXT expr | WITH (PRIMARY KEY | ROWID) | USING create_mv_refresh_item_clause_5_1_0*
  static boolean create_mv_refresh_item_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The six alternatives start with distinct tokens: FAST, COMPLETE or FORCE, then ON, START,
    // NEXT, WITH and USING. At most one of them can match a given position.
    result_ = create_mv_refresh_item_clause_0(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_1(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_2(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_3(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_4(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FAST|COMPLETE|FORCE
  private static boolean create_mv_refresh_item_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_0")) return false;
    return create_mv_refresh_item_clause_0_0(builder_, level_ + 1);
  }

  // FAST|COMPLETE|FORCE
  private static boolean create_mv_refresh_item_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FAST);
    if (!result_) result_ = consumeToken(builder_, ORA_COMPLETE);
    if (!result_) result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ON (DEMAND|COMMIT)
  private static boolean create_mv_refresh_item_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ON);
    result_ = result_ && create_mv_refresh_item_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEMAND|COMMIT
  private static boolean create_mv_refresh_item_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_1_1")) return false;
    return create_mv_refresh_item_clause_1_1_0(builder_, level_ + 1);
  }

  // DEMAND|COMMIT
  private static boolean create_mv_refresh_item_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DEMAND);
    if (!result_) result_ = consumeToken(builder_, ORA_COMMIT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // START WITH expr
  private static boolean create_mv_refresh_item_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // START and WITH must both be present before the expression. A WITH that has no START in front
    // of it is left for the WITH (PRIMARY KEY | ROWID) item.
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    // If the expression fails to parse, the rollback gives START WITH back as well.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NEXT expr
  private static boolean create_mv_refresh_item_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_NEXT);
    // NEXT is kept only when an expression follows it.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH (PRIMARY KEY | ROWID)
  private static boolean create_mv_refresh_item_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_WITH);
    // WITH must be followed by PRIMARY KEY or ROWID. Otherwise the rollback gives WITH back.
    result_ = result_ && create_mv_refresh_item_clause_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY | ROWID
  private static boolean create_mv_refresh_item_clause_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4_1")) return false;
    return create_mv_refresh_item_clause_4_1_0(builder_, level_ + 1);
  }

  // PRIMARY KEY | ROWID
  private static boolean create_mv_refresh_item_clause_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_mv_refresh_item_clause_4_1_0_0(builder_, level_ + 1);
    // PRIMARY KEY is tried first. It needs both tokens, so a lone PRIMARY falls through to ROWID
    // and fails there.
    if (!result_) result_ = consumeToken(builder_, ORA_ROWID);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY
  private static boolean create_mv_refresh_item_clause_4_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USING create_mv_refresh_item_clause_5_1_0*
  private static boolean create_mv_refresh_item_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_USING);
    // The loop after USING always returns true, so a bare USING with no following items is
    // consumed as a complete item.
    result_ = result_ && create_mv_refresh_item_clause_5_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // create_mv_refresh_item_clause_5_1_0*
  private static boolean create_mv_refresh_item_clause_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (create_mv_refresh_item_clause_5_1_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        // This progress check stops the USING loop when an element matches without consuming
        // input.
        if (offset_ == next_offset_) {
          empty_element_parsed_guard_(builder_, offset_, "create_mv_refresh_item_clause_5_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // one of the three alternatives in create_mv_refresh_item_clause_5_1_0_0
  private static boolean create_mv_refresh_item_clause_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0")) return false;
    return create_mv_refresh_item_clause_5_1_0_0(builder_, level_ + 1);
  }

  // first matching alternative of _5_1_0_0_0, _5_1_0_0_1 and _5_1_0_0_2
  private static boolean create_mv_refresh_item_clause_5_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first alternative that matches wins. The rest are not tried, even if one of them could
    // consume more tokens.
    result_ = create_mv_refresh_item_clause_5_1_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_5_1_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_5_1_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
