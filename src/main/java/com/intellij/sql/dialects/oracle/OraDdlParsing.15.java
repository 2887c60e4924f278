package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {
  // object_type_def | is_as (varray_type_def | nested_table_type_def)
  private static boolean create_type_statement_6_0(PsiBuilder builder_, int level_) {
    // If the recursion guard refuses this depth, the rule fails without consuming input; level_ is
    // increased by one on every nested call.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_type_def(builder_, level_ + 1);
    // object_type_def is tried first; only if it fails is IS/AS followed by a VARRAY or nested
    // table definition attempted.
    if (!result_) result_ = create_type_statement_6_0_1(builder_, level_ + 1);
    // The rollback discards any tokens consumed by a failed alternative, so the caller sees the
    // builder unchanged on false.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // is_as (varray_type_def | nested_table_type_def)
  private static boolean create_type_statement_6_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_6_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = is_as(builder_, level_ + 1);
    // The collection definition is only parsed after IS/AS has matched.
    result_ = result_ && create_type_statement_6_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // varray_type_def | nested_table_type_def
  private static boolean create_type_statement_6_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_6_0_1_1")) return false;
    return create_type_statement_6_0_1_1_0(builder_, level_ + 1);
  }

  // varray_type_def | nested_table_type_def
  private static boolean create_type_statement_6_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement_6_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraPlParsing.varray_type_def(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.nested_table_type_def(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * 'CREATE' 'USER' user_reference 'IDENTIFIED'
   * ('BY' password_value | 'EXTERNALLY' ['AS' string_literal] | 'GLOBALLY' ['AS' string_literal])
   * user_option*
   */
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
    // This is a cheap first-token check that fails before any marker is created or error section
    // is entered.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_USER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // Once the user reference is parsed the statement is committed; if anything after this fails,
    // the marker is completed as ORA_CREATE_USER_STATEMENT with errors instead of being rolled
    // back.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IDENTIFIED));
    // pinned_ comes first and result_ last, so the password clause is still parsed after a missing
    // IDENTIFIED; report_error_ records the failure without skipping the remaining options.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_user_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
    // The latest done marker is only checked on success; it is a candidate for reuse only when it
    // starts exactly at this statement's start offset.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // A nested rule already produced a node of this type, or of a type extending it, over the same
    // start, so wrapping it again would nest a duplicate node; dropping the marker keeps the
    // single node.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_USER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_CREATE_USER_STATEMENT);
    // This is paired with the enterErrorRecordingSection above and may change the outcome, so its
    // value replaces result_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but broken statement still reports success to the caller.
    return result_ || pinned_;
  }

  // 'BY' password_value | 'EXTERNALLY' ['AS' string_literal] | 'GLOBALLY' ['AS' string_literal]
  private static boolean create_user_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4")) return false;
    return create_user_statement_4_0(builder_, level_ + 1);
  }

  private static boolean create_user_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_user_statement_4_0_0(builder_, level_ + 1);
    // The first alternative that succeeds wins: BY, then EXTERNALLY, then GLOBALLY; each begins
    // with its own keyword, so at most one can match.
    if (!result_) result_ = create_user_statement_4_0_1(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement_4_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'BY' password_value
  private static boolean create_user_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BY);
    result_ = result_ && OraOtherParsing.password_value(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'EXTERNALLY' ['AS' string_literal]
  private static boolean create_user_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXTERNALLY);
    result_ = result_ && create_user_statement_4_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ['AS' string_literal]
  private static boolean create_user_statement_4_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0_1_1")) return false;
    // The clause is optional, so its result is ignored and the rule always succeeds.
    create_user_statement_4_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // 'AS' string_literal
  private static boolean create_user_statement_4_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    // 'AS' without a following string rolls back the AS as well, and the optional wrapper still
    // returns true, leaving AS for later rules.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'GLOBALLY' ['AS' string_literal]
  private static boolean create_user_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GLOBALLY);
    result_ = result_ && create_user_statement_4_0_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ['AS' string_literal]
  private static boolean create_user_statement_4_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0_2_1")) return false;
    create_user_statement_4_0_2_1_0(builder_, level_ + 1);
    return true;
  }

  // 'AS' string_literal
  private static boolean create_user_statement_4_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // user_option*
  private static boolean create_user_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_5")) return false;
    // This loop follows the same empty-match guard as the view element list: parsing stops at the
    // first failed option or at an option that consumes nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!user_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If user_option succeeds without consuming any text, the loop would never end; the guard
      // records the empty match and stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_user_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // 'CREATE' or_replace ['NO'? 'FORCE'] 'EDITIONING'? 'VIEW' table_reference
  // ['(' view_element (',' view_element)* ')' | object_view_clause | xmltype_view_clause]
  // 'AS' query_expression subquery_constraint_definition?
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    // The statement is pinned once the view's table reference parses, so a later failure still
    // yields an ORA_CREATE_VIEW_STATEMENT node with reported errors instead of a rollback, and the
    // method returns true so callers do not try other statement rules on the same tokens.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_view_statement_2(builder_, level_ + 1);
    result_ = result_ && create_view_statement_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // From here on, each step is still attempted after an earlier one fails, because result_ sits
    // last in each && chain; this keeps parsing the AS clause and query after a broken column
    // list.
    pinned_ = result_;
    // The optional view clause always returns true, so this step never fails by itself.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_view_statement_6(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDmlParsing.query_expression(builder_, level_ + 1)) && result_;
    // The trailing subquery constraint is optional and its result is ignored.
    result_ = pinned_ && create_view_statement_9(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_CREATE_VIEW_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ['NO'? 'FORCE']
  private static boolean create_view_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_2")) return false;
    create_view_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // 'NO'? 'FORCE'
  private static boolean create_view_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'NO' is optional, so plain FORCE matches; 'NO' without FORCE fails here and the rollback
    // returns the consumed NO.
    result_ = create_view_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'NO'?
  private static boolean create_view_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_2_0_0")) return false;
    // 'NO' is optional, so the consume result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NO);
    return true;
  }

  // 'EDITIONING'?
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    // EDITIONING is optional; its absence does not fail the statement.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EDITIONING);
    return true;
  }

  // ['(' view_element (',' view_element)* ')' | object_view_clause | xmltype_view_clause]
  private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
    create_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // '(' view_element (',' view_element)* ')' | object_view_clause | xmltype_view_clause
  private static boolean create_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesized column list is tried before object_view_clause and xmltype_view_clause;
    // the first match is kept.
    result_ = create_view_statement_6_0_0(builder_, level_ + 1);
    if (!result_) result_ = object_view_clause(builder_, level_ + 1);
    if (!result_) result_ = xmltype_view_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' view_element (',' view_element)* ')'
  private static boolean create_view_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // At least one view_element is required, so an empty "()" fails the list and the whole
    // optional clause is rolled back.
    result_ = result_ && view_element(builder_, level_ + 1);
    result_ = result_ && create_view_statement_6_0_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' view_element)*
  private static boolean create_view_statement_6_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6_0_0_2")) return false;
    // The offset is tracked so that an iteration that consumes nothing ends the loop instead of
    // repeating forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_view_statement_6_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_view_statement_6_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' view_element
  private static boolean create_view_statement_6_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6_0_0_2_0")) return false;
    return create_view_statement_6_0_0_2_0_0(builder_, level_ + 1);
  }

  // ',' view_element
  private static boolean create_view_statement_6_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && view_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // subquery_constraint_definition?
  private static boolean create_view_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_9")) return false;
    OraDmlParsing.subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * 'AFTER' ('STARTUP' | 'LOGON' | 'DB_ROLE_CHANGE' | 'SERVERERROR') |
   * 'BEFORE' ('SHUTDOWN' | 'LOGOFF')
   */
  static boolean database_event(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_event")) return false;
    // The rule fails fast unless the next token is AFTER or BEFORE, the only keywords its
    // alternatives start with.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_AFTER) && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_BEFORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_event_0(builder_, level_ + 1);
    // AFTER and BEFORE are disjoint starts, so at most one branch consumes anything.
    if (!result_) result_ = database_event_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'AFTER' ('STARTUP' | 'LOGON' | 'DB_ROLE_CHANGE' | 'SERVERERROR')
  private static boolean database_event_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_event_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AFTER);
    result_ = result_ && database_event_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'STARTUP' | 'LOGON' | 'DB_ROLE_CHANGE' | 'SERVERERROR'
  private static boolean database_event_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_event_0_1")) return false;
    return database_event_0_1_0(builder_, level_ + 1);
  }

  // 'STARTUP' | 'LOGON' | 'DB_ROLE_CHANGE' | 'SERVERERROR'
  private static boolean database_event_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_event_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The event keywords are tried in order, and each fails without consuming, so the order does
    // not change which one matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STARTUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOGON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DB_ROLE_CHANGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SERVERERROR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'BEFORE' ('SHUTDOWN' | 'LOGOFF')
  private static boolean database_event_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_event_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BEFORE);
    result_ = result_ && database_event_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'SHUTDOWN' | 'LOGOFF'
  private static boolean database_event_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_event_1_1")) return false;
    return database_event_1_1_0(builder_, level_ + 1);
  }

  // 'SHUTDOWN' | 'LOGOFF'
  private static boolean database_event_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_event_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SHUTDOWN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOGOFF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
