package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.dialects.h2.H2ElementTypes.Extra.H2_CONSTANT_REFERENCE;
import static com.intellij.sql.dialects.h2.H2GeneratedParser.table_index_column_list;
import static com.intellij.sql.dialects.h2.H2GeneratedParser.type_extends_;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_INDEX_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Static recursive-descent rules for H2 DDL statements. Each public rule builds one composite node
 * on the PsiBuilder. The numbered private helpers parse the optional and grouped parts of the
 * grammar shown in the comment above them.
 */
public class H2DdlParsing {
  // AS <<parseString>>
  private static boolean create_alias_statement_5_0_1(PsiBuilder builder_, int level_) {
    // The recursion guard fails the rule once level_ gets too deep. Every nested call passes
    // level_ + 1 so the depth keeps growing.
    if (!recursion_guard_(builder_, level_, "create_alias_statement_5_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    // AS is given back when no string follows, so an AS without a string does not end up consumed
    // by this optional part.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  create_constant_statement ::= CREATE CONSTANT if_not_exists? constant_reference VALUE <<parseSimpleExpression 0>>
   */
  public static boolean create_constant_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_constant_statement")) return false;
    // A cheap look-ahead lets non-CREATE input return false before any marker or error section is
    // opened.
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    // The offset is recorded before marking and is compared later with the start of the latest
    // completed node.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_CONSTANT);
    result_ = result_ && create_constant_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, H2_CONSTANT_REFERENCE);
    // From here the statement is pinned: CREATE CONSTANT, the optional IF NOT EXISTS and the
    // reference are enough to commit. Later failures are reported, the node is still completed,
    // and the method returns true.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, H2_VALUE));
    // The expression is called before result_ is checked, so it is still parsed after an earlier
    // element failed; with result_ first, && would skip it and its tokens would be left unmatched.
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If a nested rule already finished a node of this type (or one extending it) at the same
    // start offset, our marker is dropped so the same text is not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), H2_CREATE_CONSTANT_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_CREATE_CONSTANT_STATEMENT);
    // The section exit takes both flags and may adjust the result. Callers still see success
    // whenever the rule was pinned.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean create_constant_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_constant_statement_2")) return false;
    // Optional part: the result of if_not_exists is ignored, so this wrapper always returns true.
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  /*
  create_domain_statement ::= CREATE DOMAIN if_not_exists? domain_reference AS type_element default_clause? (NOT? NULL)? selectivity_clause? (CHECK <<parseSimpleExpression 0>>)?
   */
  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_DOMAIN);
    result_ = result_ && create_domain_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE);
    // The pin sits after the domain reference, so every later element (AS, type, clauses) is
    // reported and parsed instead of abandoning the statement.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, H2_AS));
    // Each step has the form pinned_ && step && result_, so the step runs even when an earlier one
    // failed. Error recovery can then go on through the optional clauses.
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_domain_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_domain_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_domain_statement_8(builder_, level_ + 1)) && result_;
    // The CHECK group is optional and always returns true, so it is the only step not wrapped in
    // report_error_.
    result_ = pinned_ && create_domain_statement_9(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), H2_CREATE_DOMAIN_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_CREATE_DOMAIN_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean create_domain_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // default_clause?
  private static boolean create_domain_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_6")) return false;
    default_clause(builder_, level_ + 1);
    return true;
  }

  // (NOT? NULL)?
  private static boolean create_domain_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_7")) return false;
    create_domain_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // NOT? NULL
  private static boolean create_domain_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_7_0")) return false;
    return create_domain_statement_7_0_0(builder_, level_ + 1);
  }

  // NOT? NULL
  private static boolean create_domain_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_domain_statement_7_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_NULL);
    // If NULL does not follow, the rollback gives back a consumed NOT, so a lone NOT is left for a
    // later clause and is never silently swallowed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean create_domain_statement_7_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_7_0_0_0")) return false;
    // Optional token: the result is ignored and the method always succeeds.
    consumeToken(builder_, H2_NOT);
    return true;
  }

  // selectivity_clause?
  private static boolean create_domain_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_8")) return false;
    selectivity_clause(builder_, level_ + 1);
    return true;
  }

  // (CHECK <<parseSimpleExpression 0>>)?
  private static boolean create_domain_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_9")) return false;
    create_domain_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // CHECK <<parseSimpleExpression 0>>
  private static boolean create_domain_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_9_0")) return false;
    return create_domain_statement_9_0_0(builder_, level_ + 1);
  }

  // CHECK <<parseSimpleExpression 0>>
  private static boolean create_domain_statement_9_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_9_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CHECK);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    // A CHECK without a parsable expression is rolled back entirely. The optional wrapper then
    // succeeds without consuming anything.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  create_index_statement ::= CREATE ( UNIQUE? HASH? INDEX if_not_exists? index_reference | ( PRIMARY KEY HASH? ) ) ON table_index_column_list
   */
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    // pinned_ is never set in this rule. Any failure, such as a missing ON, rolls back the whole
    // statement and returns false so other CREATE rules can try.
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_ON);
    result_ = result_ && table_index_column_list(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), H2_CREATE_INDEX_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_CREATE_INDEX_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UNIQUE? HASH? INDEX if_not_exists? index_reference | ( PRIMARY KEY HASH? )
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    return create_index_statement_1_0(builder_, level_ + 1);
  }

  // UNIQUE? HASH? INDEX if_not_exists? index_reference | ( PRIMARY KEY HASH? )
  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_index_statement_1_0_0(builder_, level_ + 1);
    // The second alternative is tried only after the first has rolled back its own tokens, so
    // PRIMARY KEY is matched from the same position. For example, after "UNIQUE HASH" with no
    // INDEX, both words are given back.
    if (!result_) result_ = create_index_statement_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNIQUE? HASH? INDEX if_not_exists? index_reference
  private static boolean create_index_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_index_statement_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && create_index_statement_1_0_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_INDEX);
    result_ = result_ && create_index_statement_1_0_0_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    // The rollback undoes an UNIQUE or HASH that was already consumed, which keeps the alternative
    // in create_index_statement_1_0 starting clean.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNIQUE?
  private static boolean create_index_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0_0_0")) return false;
    consumeToken(builder_, H2_UNIQUE);
    return true;
  }

  // HASH?
  private static boolean create_index_statement_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0_0_1")) return false;
    consumeToken(builder_, H2_HASH);
    return true;
  }

  // if_not_exists?
  private static boolean create_index_statement_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0_0_3")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // PRIMARY KEY HASH?
  private static boolean create_index_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_PRIMARY, H2_KEY);
    result_ = result_ && create_index_statement_1_0_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // HASH?
  private static boolean create_index_statement_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0_1_2")) return false;
    consumeToken(builder_, H2_HASH);
    return true;
  }

  /*
  create_linked_table_statement: CREATE ( global_local? TEMPORARY )? LINKED TABLE if_not_exists? table_reference
  '(' followed by five comma-separated <<parseString>> arguments and an optional tail, then ')' and an optional trailing clause
   */
  public static boolean create_linked_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_CREATE);
    result_ = result_ && create_linked_table_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, H2_LINKED, H2_TABLE);
    result_ = result_ && create_linked_table_statement_4(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // The pin comes after the table reference. From there, parentheses, the five string arguments
    // and their four separating commas are each reported on their own if missing.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, H2_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // The optional tail comes before the closing parenthesis. The other optional part comes after
    // it.
    result_ = pinned_ && report_error_(builder_, create_linked_table_statement_16(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_RIGHT_PAREN)) && result_;
    result_ = pinned_ && create_linked_table_statement_18(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), H2_CREATE_LINKED_TABLE_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_CREATE_LINKED_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( global_local? TEMPORARY )?
  private static boolean create_linked_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_1")) return false;
    create_linked_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // global_local? TEMPORARY
  private static boolean create_linked_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_1_0")) return false;
    return create_linked_table_statement_1_0_0(builder_, level_ + 1);
  }

  // global_local? TEMPORARY
  private static boolean create_linked_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_linked_table_statement_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_TEMPORARY);
    // A global_local with no TEMPORARY after it is rolled back, so those tokens are not consumed
    // by this optional group.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // global_local?
  private static boolean create_linked_table_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_1_0_0_0")) return false;
    global_local(builder_, level_ + 1);
    return true;
  }

  // if_not_exists?
  private static boolean create_linked_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_4")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }
}
