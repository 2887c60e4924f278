package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class MysqlDdlParsing {
  /*
  enable_disable_event_clause:
         ENABLE | DISABLE [ON SLAVE]
   */
  static boolean enable_disable_event_clause(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1, so the guard can stop runaway recursion by returning
    // false.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause")) return false;
    // Quick reject: only ENABLE or DISABLE can start this clause.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DISABLE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ENABLE)) {
        return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ENABLE is tried first; DISABLE with its optional suffix is tried only if ENABLE is absent.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENABLE);
    if (!result_) {
      result_ = enable_disable_event_clause_1(builder_, level_ + 1);
    }
    // On failure the marker restores the token position. On success it is dropped, so no node is
    // built for this clause.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DISABLE [ON SLAVE]
  private static boolean enable_disable_event_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DISABLE);
    result_ = result_ && enable_disable_event_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean enable_disable_event_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause_1_1")) return false;
    // ON SLAVE is optional. Its result is ignored, and a bare DISABLE still matches.
    enable_disable_event_clause_1_1_0(builder_, level_ + 1);
    return true;
  }

  // ON SLAVE
  private static boolean enable_disable_event_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON and SLAVE must both be present. If only ON is there, the rollback leaves it for the
    // caller.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_SLAVE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
  engine_option:
          [STORAGE] ENGINE [=] engine_name
   */
  public static boolean engine_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option")) return false;
    // Quick reject when the next token is neither ENGINE nor STORAGE. replaceVariants is evaluated
    // only then, thanks to short-circuiting.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ENGINE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_STORAGE)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<engine option>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<engine option>");
    result_ = engine_option_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The engine name is required; without it the whole option is rolled back.
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (result_) {
      // Wraps the optional STORAGE, ENGINE, optional "=" and the name in one MYSQL_ENGINE_OPTION
      // node. Both "STORAGE ENGINE = x" and "ENGINE x" match.
      marker_.done(MysqlTypes.MYSQL_ENGINE_OPTION);
    } else {
      marker_.rollbackTo();
    }
    // The caller gets the value from exitErrorRecordingSection, not the raw parse result. Since
    // pinned is false, a failed parse has already been rolled back.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [STORAGE] ENGINE
  private static boolean engine_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0")) return false;
    return engine_option_0_0(builder_, level_ + 1);
  }

  // [STORAGE] ENGINE
  private static boolean engine_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = engine_option_0_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENGINE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [STORAGE]
  private static boolean engine_option_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0_0_0")) return false;
    // STORAGE is optional, so this step succeeds whether or not it was consumed.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_STORAGE);
    return true;
  }

  // [=]
  static boolean eq_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "eq_opt")) return false;
    // Consumes "=" if present. It always succeeds past the guard and consumes nothing when "=" is
    // absent.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    return true;
  }

  /*
  extra_timestamp_option:
      ON UPDATE CURRENT_TIMESTAMP
     */
  static boolean extra_timestamp_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extra_timestamp_option")) return false;
    // Quick reject: the clause must begin with ON.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON UPDATE CURRENT_TIMESTAMP is all or nothing; a partial match is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_UPDATE, MysqlTypes.MYSQL_CURRENT_TIMESTAMP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
  fk_index_name:
      (index_name)
   */
  public static boolean fk_index_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_index_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<fk index name>");
    // No quick reject here. If no index reference parses, for example when "(" follows FOREIGN
    // KEY, the marker is rolled back and nothing is consumed.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (result_) {
      // The reference is wrapped in a MYSQL_INDEX_DEFINITION node.
      marker_.done(MysqlTypes.MYSQL_INDEX_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /*
  foreign_key_definition:
    constraint_name FOREIGN KEY
        [index_name] (col_name, ...)
        foreign_key_references_clause
   */
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // Quick reject: unless the next token is CONSTRAINT or FOREIGN, nothing is parsed. Because of
    // short-circuiting, replaceVariants runs only in that case, and its result decides the early
    // return.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_FOREIGN)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<foreign key definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<foreign key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_FOREIGN, MysqlTypes.MYSQL_KEY);
    pinned_ = result_;
    // Once FOREIGN KEY is consumed the rule is pinned. From here on a failure is reported as an
    // error rather than undoing the parse.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_3(builder_, level_ + 1));
    // pinned_ is checked before the call and result_ after it, so the column list is still parsed
    // when the index name failed. That way later parts of a broken definition keep their
    // structure.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    // A pinned parse is never rolled back. A partial MYSQL_FOREIGN_KEY_DEFINITION node is kept
    // even when later parts fail.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_FOREIGN_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned makes the caller treat this as a match, even if a part after
    // FOREIGN KEY was missing.
    return result_ || pinned_;
  }

  // [index_name]
  private static boolean foreign_key_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_3")) return false;
    // The index name is optional, so this step always succeeds past the guard.
    fk_index_name(builder_, level_ + 1);
    return true;
  }

  /*
  _: REFERENCES table_index_column_list match_type_clause? (action_rule_option action_rule_option?)?
   */
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REFERENCES);
    // REFERENCES pins the clause. After it, the clause counts as matched even if the column list
    // is broken.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.table_index_column_list(builder_, level_ + 1));
    // Same order as in foreign_key_definition: after REFERENCES, the match type and action rules
    // are still tried when the column list failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    // The marker is dropped, not done, so this clause makes no node of its own. Its tokens end up
    // in the enclosing node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True whenever REFERENCES was consumed, even if later parts failed.
    return result_ || pinned_;
  }

  // match_type_clause?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // The match type clause is optional; its result is ignored.
    match_type_clause(builder_, level_ + 1);
    return true;
  }

  // (action_rule_option action_rule_option?)?
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    // The whole action-rule group is optional. This step succeeds even when no rule is present.
    foreign_key_references_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_references_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0")) return false;
    return foreign_key_references_clause_3_0_0(builder_, level_ + 1);
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_references_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = action_rule_option(builder_, level_ + 1);
    // Inside the optional group the first action rule is required and the second is optional. At
    // most two rules are parsed.
    result_ = result_ && foreign_key_references_clause_3_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean foreign_key_references_clause_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_0_1")) return false;
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  // NATIONAL? type_element_national
  static boolean general_type_element_char(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_type_element_char")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NATIONAL is optional, but type_element_national must match or the whole rule is rolled back.
    result_ = general_type_element_char_0(builder_, level_ + 1);
    result_ = result_ && type_element_national(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // NATIONAL?
  private static boolean general_type_element_char_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_type_element_char_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NATIONAL);
    return true;
  }

  /*
  grant_general_variant:
      privilege_list grant_target_clause
      TO user_specification_list
      grant_ssl_option_clause?
      grant_with_clause?
   */
  static boolean grant_general_variant(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All parts up to the user list are required with no pin. Any failure rolls back to the start,
    // so another grant variant can be tried.
    result_ = privilege_list(builder_, level_ + 1);
    result_ = result_ && grant_target_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO);
    result_ = result_ && user_specification_list(builder_, level_ + 1);
    // The REQUIRE and WITH clauses are optional and always succeed past the guard, in this fixed
    // order.
    result_ = result_ && grant_general_variant_4(builder_, level_ + 1);
    result_ = result_ && grant_general_variant_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // grant_ssl_option_clause?
  private static boolean grant_general_variant_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant_4")) return false;
    grant_ssl_option_clause(builder_, level_ + 1);
    return true;
  }

  // grant_with_clause?
  private static boolean grant_general_variant_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant_5")) return false;
    grant_with_clause(builder_, level_ + 1);
    return true;
  }

  /*
  grant_option: GRANT OPTION
                  | MAX_QUERIES_PER_HOUR number
                  | MAX_UPDATES_PER_HOUR number
                  | MAX_CONNECTIONS_PER_HOUR number
                  | MAX_USER_CONNECTIONS number
                  ;
   */
  public static boolean grant_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<grant option>");
    // The alternatives are tried in order, each rolling back on failure. Each one starts with a
    // different keyword, so at most one can match.
    result_ = grant_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = grant_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = grant_option_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = grant_option_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = grant_option_4(builder_, level_ + 1);
    }
    if (result_) {
      // Only a successful alternative gets a MYSQL_GRANT_OPTION node; otherwise nothing is
      // consumed.
      marker_.done(MysqlTypes.MYSQL_GRANT_OPTION);
    } else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // GRANT OPTION
  private static boolean grant_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_GRANT, MysqlTypes.MYSQL_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_QUERIES_PER_HOUR number
  private static boolean grant_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_QUERIES_PER_HOUR);
    // A limit keyword without a following number fails, and the keyword is given back.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_UPDATES_PER_HOUR number
  private static boolean grant_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_UPDATES_PER_HOUR);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_CONNECTIONS_PER_HOUR number
  private static boolean grant_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_CONNECTIONS_PER_HOUR);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_USER_CONNECTIONS number
  private static boolean grant_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_USER_CONNECTIONS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
    _: PROXY ON user_specification TO user_specification_list WITH GRANT OPTION
   */
  static boolean grant_proxy_variant(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_proxy_variant")) return false;
    // Quick reject: only PROXY can start this variant.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_PROXY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_PROXY, MysqlTypes.MYSQL_ON);
    result_ = result_ && user_specification(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO);
    result_ = result_ && user_specification_list(builder_, level_ + 1);
    // WITH GRANT OPTION is required here, not optional. Without it the whole proxy grant rolls
    // back.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_GRANT, MysqlTypes.MYSQL_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
  _: REQUIRE ssl_option_list
   */
  public static boolean grant_ssl_option_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_REQUIRE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REQUIRE);
    // REQUIRE pins the clause. A MYSQL_GRANT_SSL_OPTION_CLAUSE node is made even when the option
    // list after it fails.
    pinned_ = result_;
    result_ = result_ && grant_ssl_option_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_GRANT_SSL_OPTION_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True once REQUIRE is consumed, regardless of whether the option list parsed.
    return result_ || pinned_;
  }

  // ssl_option_list
  private static boolean grant_ssl_option_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause_1")) return false;
    return grant_ssl_option_clause_1_0(builder_, level_ + 1);
  }

}
