package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdl2Parsing {
  // UNLIMITED | 'DEFAULT' | <<simple_expression>>
  private static boolean password_parameters_0_0_1_0(PsiBuilder builder_, int level_) {
    // When the recursion guard refuses, the rule fails before any marker is opened, so there is
    // nothing to roll back and no tokens are consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword alternatives are tried before the expression parser, so whenever UNLIMITED or
    // DEFAULT matches, that keyword wins and the expression alternative is not tried.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNLIMITED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The marker is rolled back only when every alternative failed, so a failed call leaves the
    // builder where it started; on success it is dropped and no tree node is added here.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWORD_VERIFY_FUNCTION ( 'NULL' | 'DEFAULT' | <<function_reference>> )
  private static boolean password_parameters_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PASSWORD_VERIFY_FUNCTION);
    // Because of the short-circuit, the value list is parsed only after PASSWORD_VERIFY_FUNCTION
    // matched; a keyword without a valid value rolls the keyword back too.
    result_ = result_ && password_parameters_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( 'NULL' | 'DEFAULT' | <<function_reference>> )
  private static boolean password_parameters_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters_0_1_1")) return false;
    return password_parameters_0_1_1_0(builder_, level_ + 1);
  }

  // 'NULL' | 'DEFAULT' | <<function_reference>>
  private static boolean password_parameters_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    // NULL and DEFAULT are checked before the function reference, so those two keywords are never
    // parsed as a function name here.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('GRANT' 'CONNECT' 'THROUGH' ('ENTERPRISE' 'USERS' | <<db_user_reference>> <<db_user_proxy_clauses>>)) | ('REVOKE' 'CONNECT' 'THROUGH' (('ENTERPRISE' 'USERS') | <<db_user_reference>>))
  public static boolean proxy_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause")) return false;
    // The early return needs both leading keywords to be absent and replaceVariants to return
    // true; otherwise parsing goes on into the full attempt below.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_GRANT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_REVOKE) &&
      SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<proxy clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section is opened before either branch runs and is closed on every path at the exit call
    // below, whatever the result.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<proxy clause>");
    result_ = proxy_clause_0(builder_, level_ + 1);
    // The REVOKE branch is tried only if the GRANT branch failed; each branch rolls back its own
    // tokens, so this attempt starts at the same position.
    if (!result_) result_ = proxy_clause_1(builder_, level_ + 1);
    if (result_) {
      // The ORA_PROXY_CLAUSE node is created only on success; on failure the marker is rolled back
      // and no node or consumed tokens remain.
      marker_.done(OraTypes.ORA_PROXY_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // The section exits with pinned set to false, and the result of the exit call replaces result_
    // as this method's return value.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'GRANT' 'CONNECT' 'THROUGH' ('ENTERPRISE' 'USERS' | <<db_user_reference>> <<db_user_proxy_clauses>>)
  private static boolean proxy_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords must match in order, or the whole GRANT branch fails.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_GRANT, OraTypes.ORA_CONNECT, OraTypes.ORA_THROUGH);
    result_ = result_ && proxy_clause_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('ENTERPRISE' 'USERS' | <<db_user_reference>> <<db_user_proxy_clauses>>)
  private static boolean proxy_clause_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_0_3")) return false;
    return proxy_clause_0_3_0(builder_, level_ + 1);
  }

  // 'ENTERPRISE' 'USERS' | <<db_user_reference>> <<db_user_proxy_clauses>>
  private static boolean proxy_clause_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = proxy_clause_0_3_0_0(builder_, level_ + 1);
    // ENTERPRISE followed by USERS is taken as the keyword pair before a user reference is tried;
    // the reference is tried only when that pair fails.
    if (!result_) result_ = proxy_clause_0_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'ENTERPRISE' 'USERS'
  private static boolean proxy_clause_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ENTERPRISE, OraTypes.ORA_USERS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<db_user_reference>> <<db_user_proxy_clauses>>
  private static boolean proxy_clause_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_0_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // The proxy clauses are required after the user reference here, unlike the REVOKE form, which
    // takes the reference alone.
    result_ = result_ && db_user_proxy_clauses(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('REVOKE' 'CONNECT' 'THROUGH' (('ENTERPRISE' 'USERS') | <<db_user_reference>>))
  private static boolean proxy_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_REVOKE, OraTypes.ORA_CONNECT, OraTypes.ORA_THROUGH);
    result_ = result_ && proxy_clause_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (('ENTERPRISE' 'USERS') | <<db_user_reference>>)
  private static boolean proxy_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_1_3")) return false;
    return proxy_clause_1_3_0(builder_, level_ + 1);
  }

  // ('ENTERPRISE' 'USERS') | <<db_user_reference>>
  private static boolean proxy_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = proxy_clause_1_3_0_0(builder_, level_ + 1);
    // In the REVOKE form a user reference completes the clause, and no proxy clauses follow.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'ENTERPRISE' 'USERS'
  private static boolean proxy_clause_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "proxy_clause_1_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ENTERPRISE, OraTypes.ORA_USERS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<string>> <<disk_name_definition>>? ('SIZE' <<size_with_measure>>)? ('FORCE' | 'NOFORCE')?
  static boolean qualified_disk_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // Once the leading string is parsed the rule is pinned: later parts are still attempted, and
    // the rule reports success even if they fail.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      qualified_disk_clause_1(builder_, level_ + 1));
    // The sub-parse comes before "&& result_" so that it still runs after an earlier part failed,
    // as long as the rule is pinned. Moving result_ to the front would skip it.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, qualified_disk_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && qualified_disk_clause_3(builder_, level_ + 1) && result_;
    // A pinned rule keeps its consumed tokens even on failure; only an unpinned failure, where the
    // string did not match, restores the position.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule returns true to its caller even when a later part failed.
    return result_ || pinned_;
  }

  // <<disk_name_definition>>?
  private static boolean qualified_disk_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_1")) return false;
    // The optional part's result is ignored, and this wrapper always succeeds; a failed attempt is
    // expected to leave no tokens consumed.
    disk_name_definition(builder_, level_ + 1);
    return true;
  }

  // ('SIZE' <<size_with_measure>>)?
  private static boolean qualified_disk_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_2")) return false;
    qualified_disk_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // 'SIZE' <<size_with_measure>>
  private static boolean qualified_disk_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SIZE);
    // SIZE without a following size measure fails the pair and rolls back SIZE as well.
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('FORCE' | 'NOFORCE')?
  private static boolean qualified_disk_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_3")) return false;
    qualified_disk_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // 'FORCE' | 'NOFORCE'
  private static boolean qualified_disk_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOFORCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'ATTRIBUTE' '(' <<redundancy_clause>>? <<striping_clause>>? <<disk_region_clause_part>> ')'
  static boolean qualified_template_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_template_clause")) return false;
    // This lookahead rejects input that does not start with ATTRIBUTE before a marker or error
    // section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ATTRIBUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ATTRIBUTE);
    // The rule is pinned on ATTRIBUTE, so a missing '(' or inner part is reported while parsing
    // goes on to the closing parenthesis.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, qualified_template_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, qualified_template_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, disk_region_clause_part(builder_, level_ + 1)) && result_;
    // The closing parenthesis is matched without report_error_, but a miss still makes result_
    // false.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <<redundancy_clause>>?
  private static boolean qualified_template_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_template_clause_2")) return false;
    redundancy_clause(builder_, level_ + 1);
    return true;
  }

  // <<striping_clause>>?
  private static boolean qualified_template_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_template_clause_3")) return false;
    striping_clause(builder_, level_ + 1);
    return true;
  }

  // 'QUIESCE' 'RESTRICTED' | 'UNQUIESCE'
  static boolean quiesce_clauses(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_clauses")) return false;
    // The lookahead allows only QUIESCE or UNQUIESCE as the first token. QUIESCE not followed by
    // RESTRICTED then fails the whole rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_QUIESCE) && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_UNQUIESCE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = quiesce_clauses_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNQUIESCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'QUIESCE' 'RESTRICTED'
  private static boolean quiesce_clauses_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_clauses_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_QUIESCE, OraTypes.ORA_RESTRICTED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<subpartition_name>> (<<range_values_clause>> | <<list_values_clause>>) <<partitioning_storage_clause>>?
  static boolean range_or_list_subpartition_desc(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_or_list_subpartition_desc")) return false;
    // The rule is attempted only when the next token is SUBPARTITION.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subpartition_name(builder_, level_ + 1);
    result_ = result_ && range_or_list_subpartition_desc_1(builder_, level_ + 1);
    result_ = result_ && range_or_list_subpartition_desc_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<range_values_clause>> | <<list_values_clause>>
  private static boolean range_or_list_subpartition_desc_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_or_list_subpartition_desc_1")) return false;
    return range_or_list_subpartition_desc_1_0(builder_, level_ + 1);
  }

  // <<range_values_clause>> | <<list_values_clause>>
  private static boolean range_or_list_subpartition_desc_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_or_list_subpartition_desc_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = range_values_clause(builder_, level_ + 1);
    // The list form starts where the range attempt left the builder, so it relies on
    // range_values_clause consuming nothing when it fails.
    if (!result_) result_ = list_values_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<partitioning_storage_clause>>?
  private static boolean range_or_list_subpartition_desc_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_or_list_subpartition_desc_2")) return false;
    // The storage clause is optional, so this wrapper succeeds whether or not it matched.
    OraDdlParsing.partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

  // <<range_values_clause>> <<table_partition_description>> ( '(' subpartition descriptions ')' | <<hash_subpartition_by_quantity>> )?
  static boolean range_partition_desc(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc")) return false;
    // The rule is attempted only when the next token is VALUES, which is where the range values
    // clause must start.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_VALUES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = range_values_clause(builder_, level_ + 1);
    result_ = result_ && table_partition_description(builder_, level_ + 1);
    result_ = result_ && range_partition_desc_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( '(' subpartition descriptions ')' | <<hash_subpartition_by_quantity>> )?
  private static boolean range_partition_desc_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2")) return false;
    // The trailing group is optional. Its failure is rolled back inside, so the partition
    // description still succeeds.
    range_partition_desc_2_0(builder_, level_ + 1);
    return true;
  }

  // '(' subpartition descriptions ')' | <<hash_subpartition_by_quantity>>
  private static boolean range_partition_desc_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = range_partition_desc_2_0_0(builder_, level_ + 1);
    // Hash subpartitions by quantity are tried only if the parenthesised list failed, and that
    // list is fully rolled back first.
    if (!result_) result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' subpartition descriptions ')'
  private static boolean range_partition_desc_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && range_partition_desc_2_0_0_1(builder_, level_ + 1);
    // Without the closing parenthesis the whole parenthesised form is rolled back, including '('
    // and the descriptions.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // one of the three subpartition description forms
  private static boolean range_partition_desc_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1")) return false;
    return range_partition_desc_2_0_0_1_0(builder_, level_ + 1);
  }

  // range subpartition list | second form | third form
  private static boolean range_partition_desc_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three forms are tried in this order and the first match wins, so a form listed later is
    // used only when every earlier form failed.
    result_ = range_partition_desc_2_0_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = range_partition_desc_2_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = range_partition_desc_2_0_0_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<range_subpartition_desc>> <<range_partition_desc_2_0_0_1_0_0_1>>
  private static boolean range_partition_desc_2_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = range_subpartition_desc(builder_, level_ + 1);
    // The second part is required; if it fails, the range subpartition already parsed is rolled
    // back with it.
    result_ = result_ && range_partition_desc_2_0_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
