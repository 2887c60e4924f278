package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for ASE DDL statements; each method returns whether its grammar fragment matched,
 * leaving the builder past the consumed tokens on success.
 */
public class AseDdlParsing {


  /**
   * Wraps role_option as a Parser object so it can be passed to with_options_clause, which takes
   * the per-option rule as an argument instead of a fixed method.
   */
  static final GeneratedParserUtilBase.Parser role_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // The level is raised by one so the recursion guard in role_option counts this call as one
      // step deeper.
      return AseDdlParsing.role_option(builder_, level_+1);
    }
  };
  // (ASE_EXTERNAL (ASE_TABLE | ASE_DIRECTORY | ASE_FILE)?)?
  private static boolean create_proxy_table_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3")) return false;
    // The optional group's result is ignored, so this always returns true; on a mismatch the inner
    // marker has already restored the position.
    create_proxy_table_statement_3_0(builder_, level_+1);
    return true;
  }

  // ASE_EXTERNAL (ASE_TABLE | ASE_DIRECTORY | ASE_FILE)?
  private static boolean create_proxy_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXTERNAL);
    // ASE_EXTERNAL alone is accepted because the kind that follows is optional and always returns
    // true.
    result_ = result_ && create_proxy_table_statement_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASE_TABLE | ASE_DIRECTORY | ASE_FILE)?
  private static boolean create_proxy_table_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0_1")) return false;
    create_proxy_table_statement_3_0_1_0(builder_, level_+1);
    return true;
  }

  // ASE_TABLE | ASE_DIRECTORY | ASE_FILE
  private static boolean create_proxy_table_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0_1_0")) return false;
    boolean result_ = false;
    // On no match the marker rolls back; since nothing was consumed, the position is unchanged
    // either way.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DIRECTORY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_delimiter_clause?
  private static boolean create_proxy_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_6")) return false;
    AseDmlParsing.column_delimiter_clause(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // ASE_CREATE ASE_ROLE role_reference with_options_clause?
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_ROLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // Pinning after the role reference means text like "create role x" with a broken options
    // clause is still kept as a role statement.
    pinned_ = result_;
    result_ = result_ && create_role_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If a nested rule already closed a node of this type or a subtype starting at the same
    // offset, the outer marker is dropped so the tree does not hold two nested nodes for one
    // statement.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_ROLE_STATEMENT);
    }
    // exitErrorRecordingSection may turn a pinned partial match into success for the caller; the
    // returned value replaces result_.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports true even when incomplete, so create_statement stops trying other
    // alternatives once the role reference has matched.
    return result_ || pinned_;
  }

  // with_options_clause?
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_+1, role_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // ASE_CREATE ((ASE_AND | ASE_OR)? ASE_ACCESS)? ASE_RULE rule_reference ASE_AS simple_expression
  public static boolean create_rule_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_rule_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    // The statement is pinned after the rule reference, so from here on a failure still produces
    // an ASE_CREATE_RULE_STATEMENT node with errors instead of rolling back to try another
    // create_statement alternative.
    pinned_ = result_;
    // report_error_ records a missing ASE_AS as an error at this spot, but parsing goes on because
    // the statement is already pinned.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS));
    // pinned_ is tested before the expression so that once the rule reference has matched, the
    // expression is still parsed even when ASE_AS was missing; result_ stays last so a failed AS
    // keeps the whole result false while the expression tokens are still consumed.
    result_ = pinned_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_RULE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_RULE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((ASE_AND | ASE_OR)? ASE_ACCESS)? ASE_RULE
  private static boolean create_rule_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1")) return false;
    return create_rule_statement_1_0(builder_, level_+1);
  }

  // create_rule_statement_1_0_0 ASE_RULE
  private static boolean create_rule_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional AND/OR/ACCESS prefix always succeeds, so only a missing ASE_RULE makes this
    // fail and undo the prefix.
    result_ = create_rule_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RULE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ((ASE_AND | ASE_OR)? ASE_ACCESS)?
  private static boolean create_rule_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0")) return false;
    create_rule_statement_1_0_0_0(builder_, level_+1);
    return true;
  }

  // create_rule_statement_1_0_0_0_0 ASE_ACCESS
  private static boolean create_rule_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ASE_AND or ASE_OR without a following ASE_ACCESS is rolled back so those tokens are not
    // eaten as a prefix.
    result_ = create_rule_statement_1_0_0_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASE_AND | ASE_OR)?
  private static boolean create_rule_statement_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0_0")) return false;
    create_rule_statement_1_0_0_0_0_0(builder_, level_+1);
    return true;
  }

  // ASE_AND|ASE_OR
  private static boolean create_rule_statement_1_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AND);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ASE_CREATE ASE_SCHEMA authorization_clause schema_element*
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This rule never sets pinned_, so any failure, even after ASE_CREATE ASE_SCHEMA, rolls back
    // and returns false.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_SCHEMA);
    result_ = result_ && authorization_clause(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_SCHEMA_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // schema_element*
  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero schema elements is allowed; the loop always returns true.
    while (schema_element(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If schema_element succeeds without consuming input, the loop would never end; the guard
      // reports it and the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_schema_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // ASE_CREATE ASE_SERVICE service_reference (service_option (ASE_COMMA service_option)*)? ASE_TYPE (ASE_XML | ASE_RAW | ASE_SOAP) service_parameter_list? ASE_AS statement_block
  public static boolean create_service_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_SERVICE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVICE_REFERENCE);
    // Pinned after the service reference; every later step below runs even if an earlier one
    // failed, so errors are reported at each missing part instead of the first one only.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_3(builder_, level_ + 1));
    // Order matters here: pinned_ && part && result_ makes each part be parsed regardless of
    // earlier failures while result_ keeps the first failure.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TYPE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS)) && result_;
    // statement_block is not wrapped in report_error_, so its own failure is not reported here but
    // still makes result_ false.
    result_ = pinned_ && AsePlParsing.statement_block(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_SERVICE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_SERVICE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (service_option (ASE_COMMA service_option)*)?
  private static boolean create_service_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3")) return false;
    create_service_statement_3_0(builder_, level_+1);
    return true;
  }

  // service_option (ASE_COMMA service_option)*
  private static boolean create_service_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = service_option(builder_, level_ + 1);
    // A trailing comma with no option after it is rolled back by the inner rule, so the comma is
    // left unconsumed for the next step.
    result_ = result_ && create_service_statement_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASE_COMMA service_option)*
  private static boolean create_service_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Each pass needs both a comma and an option; the loop ends at the first pair that does not
    // match, leaving the comma in place.
    while (create_service_statement_3_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if an iteration consumed nothing, which would otherwise repeat forever.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_service_statement_3_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ASE_COMMA service_option
  private static boolean create_service_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1_0")) return false;
    // Adds no behavior; it only delegates to the sequence rule one level deeper.
    return create_service_statement_3_0_1_0_0(builder_, level_+1);
  }

  // ASE_COMMA service_option
  private static boolean create_service_statement_3_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && service_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_XML | ASE_RAW | ASE_SOAP
  private static boolean create_service_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_5")) return false;
    return create_service_statement_5_0(builder_, level_+1);
  }

  // ASE_XML | ASE_RAW | ASE_SOAP
  private static boolean create_service_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_XML);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RAW);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SOAP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // service_parameter_list?
  private static boolean create_service_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_6")) return false;
    service_parameter_list(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // create_archive_database_statement | create_database_statement | create_default_statement | create_encryption_key_statement | create_existing_table_statement | create_function_statement | create_index_statement | create_login_profile_statement | create_login_statement | nodef_create_plan_statement | create_procedure_statement | create_proxy_table_statement | create_role_statement | create_rule_statement | create_schema_statement | create_service_statement | create_table_statement | create_thread_pool_statement | create_trigger_statement | create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) return false;
    // Quick check: every alternative starts with ASE_CREATE, so other input is rejected without
    // creating markers.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first success wins; since pinned alternatives
    // return true on partial input, an earlier rule that pins on a shared prefix hides later ones,
    // so reordering changes which statement type is chosen.
    result_ = create_archive_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_default_statement(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement(builder_, level_ + 1);
    if (!result_) result_ = create_existing_table_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_login_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_login_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_plan_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_proxy_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_rule_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_service_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_thread_pool_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // When the chosen alternative already produced a node whose type extends ASE_CREATE_STATEMENT
    // at this offset, no wrapping node is added.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(AseTypes.ASE_CREATE_STATEMENT);
    }
    else {
      // If nothing matched, the position goes back to ASE_CREATE so the caller can try other
      // statements.
      marker_.rollbackTo();
    }
    return result_;
  }


}
