package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser.column_list;
import static com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser.type_extends_;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;

public class HsqlDdlParsing {

  /**
   * Adapter so parseAsTree can call schema_element; it parses one level deeper than the caller.
   */
  static final GeneratedParserUtilBase.Parser schema_element_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return schema_element(builder_, level_ + 1);
    }
  };

  private static boolean lob_length_definition_2_0(PsiBuilder builder_, int level_) {
    // A call nested deeper than the guard allows fails the rule instead of recursing further.
    if(!recursion_guard_(builder_, level_, "lob_length_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The length unit is matched by token text in both cases, in the order K, k, M, m, G, g. On no
    // match the marker rolls back, so nothing is consumed.
    result_ = consumeToken(builder_, "K");
    if(!result_) result_ = consumeToken(builder_, "k");
    if(!result_) result_ = consumeToken(builder_, "M");
    if(!result_) result_ = consumeToken(builder_, "m");
    if(!result_) result_ = consumeToken(builder_, "G");
    if(!result_) result_ = consumeToken(builder_, "g");
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

// MATCH (FULL|PARTIAL|SIMPLE)
  public static boolean match_type_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "match_type_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_MATCH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path below reaches exitErrorRecordingSection, keeping the enter/exit pair balanced.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_MATCH);
    // Pinned after MATCH alone, so a missing FULL, PARTIAL or SIMPLE is reported inside a
    // MATCH_TYPE_CLAUSE node instead of rejecting the clause.
    pinned_ = result_;
    result_ = result_ && match_type_clause_1(builder_, level_ + 1);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_MATCH_TYPE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FULL|PARTIAL|SIMPLE)
  private static boolean match_type_clause_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "match_type_clause_1")) return false;
    return match_type_clause_1_0(builder_, level_ + 1);
  }

  // FULL|PARTIAL|SIMPLE
  private static boolean match_type_clause_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "match_type_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_FULL);
    if(!result_) result_ = consumeToken(builder_, HSQL_PARTIAL);
    if(!result_) result_ = consumeToken(builder_, HSQL_SIMPLE);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY LEFT_PAREN column_list RIGHT_PAREN
  //     constraint_characteristic_clause?
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // The early exit is taken only when the next token is neither CONSTRAINT nor PRIMARY and
    // replaceVariants returns true.
    if(!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_PRIMARY)
        && replaceVariants(builder_, 2, "<primary key definition>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, HSQL_PRIMARY, HSQL_KEY);
    pinned_ = result_;
    // From here on a failure is reported as an error rather than undoing the parse, because the
    // rule is committed once PRIMARY KEY has matched.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    // Each step is evaluated before "&& result_", so after pinning the remaining parts are still
    // parsed and reported even if an earlier one failed. Putting result_ first would skip them
    // through short-circuiting.
    result_ = pinned_ && report_error_(builder_, column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && primary_key_definition_6(builder_, level_ + 1) && result_;
    // A pinned rule is completed as a node even when a later part failed, so the partial tree
    // survives for error highlighting.
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever the pin was reached, even if a later part failed. Callers treat this
    // as a match and do not try other alternatives.
    return result_ || pinned_;
  }

  // constraint_characteristic_clause?
  private static boolean primary_key_definition_6(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "primary_key_definition_6")) return false;
    // The clause is optional: its result is ignored and this step always succeeds.
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SELECT | DELETE | INSERT | UPDATE | ALL
  static boolean privilege(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_SELECT);
    if(!result_) result_ = consumeToken(builder_, HSQL_DELETE);
    if(!result_) result_ = consumeToken(builder_, HSQL_INSERT);
    if(!result_) result_ = consumeToken(builder_, HSQL_UPDATE);
    if(!result_) result_ = consumeToken(builder_, HSQL_ALL);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // privilege (COMMA privilege)*
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = privilege(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      // The marker is dropped, so the list makes no node of its own and its tokens attach to the
      // enclosing statement.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA privilege)*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "privilege_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The loop stops at the first element that fails or when an iteration leaves the offset
    // unchanged. Without the offset check, an element that matches while consuming nothing would
    // loop forever.
    while(true) {
      if(!privilege_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "privilege_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COMMA privilege)
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
    return privilege_list_1_0_0(builder_, level_ + 1);
  }

  // COMMA privilege
  private static boolean privilege_list_1_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "privilege_list_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_COMMA);
    // Pinned on the comma, so a trailing comma with no privilege is reported as an error rather
    // than ending the list silently.
    pinned_ = result_;
    result_ = result_ && privilege(builder_, level_ + 1);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // RENAME TO identifier
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_RENAME, HSQL_TO);
    pinned_ = result_;
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_RENAME_TO_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // REVOKE privilege_list grant_target_clause FROM role_reference
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if(!nextTokenIs(builder_, HSQL_REVOKE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_REVOKE);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    // The pin comes after the privilege list, so REVOKE alone, or REVOKE with a bad list, can
    // still roll back.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, grant_target_clause(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_FROM)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE) && result_;
    // Only a successful parse is checked for a node that a nested rule already completed.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If that node starts where this statement started and its type extends HSQL_REVOKE_STATEMENT,
    // the statement is already marked. Dropping this marker avoids wrapping it in a second node of
    // the same kind.
    if(last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), HSQL_REVOKE_STATEMENT)) {
      marker_.drop();
    }
    else if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_REVOKE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (LEFT_PAREN number (COMMA number)? RIGHT_PAREN)?
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    // The whole parenthesized part is optional. This returns true even when no parenthesis follows
    // and nothing is consumed.
    if(!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    scale_and_precision_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN number (COMMA number)? RIGHT_PAREN
  private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is not passed through report_error_, unlike the number parts before
    // it.
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA number)?
  private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
    // The second number is optional, so "(n)" and "(n, m)" are both accepted.
    scale_and_precision_0_2_0(builder_, level_ + 1);
    return true;
  }

  // (COMMA number)
  private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
    return scale_and_precision_0_2_0_0(builder_, level_ + 1);
  }

  // COMMA number
  private static boolean scale_and_precision_0_2_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "scale_and_precision_0_2_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // schema_element+
  static boolean schema_body(PsiBuilder builder_, int level_) {
    // One or more schema elements are parsed through parseAsTree using the adapter above.
    return parseAsTree(builder_, level_ + 1, schema_element_parser_);
  }

  /* ********************************************************** */
  // create_statement | grant_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "schema_element")) return false;
    // Cheap pre-check: a schema element can only start with CREATE or GRANT, so other tokens are
    // rejected before any marker is made.
    if(!nextTokenIs(builder_, HSQL_CREATE) && !nextTokenIs(builder_, HSQL_GRANT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // create_statement is tried first, and grant_statement only on rollback.
    result_ = create_statement(builder_, level_ + 1);
    if(!result_) result_ = grant_statement(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // AS type_element | common_sequence_generator_option
  public static boolean sequence_generator_option(PsiBuilder builder_, int level_) {
    // No pin, so the option either fully matches and becomes a node or rolls back completely.
    if(!recursion_guard_(builder_, level_, "sequence_generator_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<sequence generator option>");
    result_ = sequence_generator_option_0(builder_, level_ + 1);
    if(!result_) result_ = common_sequence_generator_option(builder_, level_ + 1);
    if(result_) {
      marker_.done(HSQL_SEQUENCE_GENERATOR_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // Pinned is passed as false because this rule never commits partway.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS type_element
  private static boolean sequence_generator_option_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "sequence_generator_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both AS and the type must match. Otherwise the marker rolls back, leaving
    // common_sequence_generator_option to try the same tokens.
    result_ = consumeToken(builder_, HSQL_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // SET INITIAL SCHEMA schema_reference
  public static boolean set_initial_schema_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "set_initial_schema_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_SET, HSQL_INITIAL, HSQL_SCHEMA);
    // The pin covers SET INITIAL SCHEMA together, so SET followed by another word rolls back for
    // other SET clauses.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_SET_INITIAL_SCHEMA_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET PASSWORD string
  public static boolean set_password_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "set_password_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_SET, HSQL_PASSWORD);
    // As above, only SET PASSWORD commits. A missing string is then reported inside the node.
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_SET_PASSWORD_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
