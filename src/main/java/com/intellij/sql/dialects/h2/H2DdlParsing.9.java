package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class H2DdlParsing {
  /*
   * DROP objects
   */

  /**
   * Tries each kind of DROP statement in turn.
   */
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // Every nested call passes level_ + 1, so this guard bounds the depth of nested rule calls.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Cheap early exit: no marker or error section is opened unless the next token is DROP.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    // Start offset of this rule, compared against the latest done node to detect a node that
    // already covers the same start.
    int c = builder_.getCurrentOffset();
    PsiBuilder.Marker m = builder_.mark();
    // Alternatives are tried in this order and the first that returns true wins. A sub-rule
    // returns true once DROP and its own second keyword match, even if errors follow, so no later
    // alternative is tried for that input.
    result_ = drop_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_all_objects_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_constant_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the chosen alternative already closed a node whose type extends H2_DROP_STATEMENT and
    // that node starts where this rule started, the outer marker is dropped rather than done, so
    // the same text is not wrapped in a second DROP node.
    if (last_ != null && last_.getStartOffset() == c
        && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_DROP_STATEMENT)) {
      m.drop();
    } else if (result_) {
      m.done(H2Types.H2_DROP_STATEMENT);
    } else {
      m.rollbackTo();
    }
    return result_;
  }

  /*
   * DROP TABLE
   */

  /**
   * {@code DROP TABLE [IF EXISTS] name (',' name)* [RESTRICT | CASCADE]}
   */
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int c = builder_.getCurrentOffset();
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_TABLE);
    // Pinning after DROP TABLE commits to this rule. From here a missing part is reported as an
    // error, the marker is still done as a DROP TABLE node, and the caller sees success.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    // The parse call comes before "&& result_", so the table name is still parsed after a failed
    // earlier part. Once pinned, each remaining piece is attempted and reported separately rather
    // than abandoned.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, drop_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_table_statement_5(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == c
        && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_DROP_TABLE_STATEMENT)) {
      m.drop();
    } else if (!result_ && !pinned_) {
      // Rollback happens only when DROP TABLE itself did not match, so the caller gets its input
      // back unchanged.
      m.rollbackTo();
    } else {
      m.done(H2Types.H2_DROP_TABLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning pinned_ keeps a partly broken DROP TABLE from being rolled back and re-parsed by a
    // sibling alternative.
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    // The clause is optional, so its result is ignored and this step always succeeds.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (',' table)*
  private static boolean drop_table_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_4")) return false;
    int c = builder_.getCurrentOffset();
    while (drop_table_statement_4_0(builder_, level_ + 1)) {
      int next = builder_.getCurrentOffset();
      // An iteration that reports success without moving the offset would loop forever. The guard
      // is notified and the loop stops.
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, c, "drop_table_statement_4");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' table
  private static boolean drop_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_4_0")) return false;
    return drop_table_statement_4_0_0(builder_, level_ + 1);
  }

  // ',' table
  private static boolean drop_table_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // A comma with no table reference after it is rolled back, so the comma stays unconsumed and
    // the list ends before it.
    if (!result_) m.rollbackTo(); else m.drop();
    return result_;
  }

  // [RESTRICT | CASCADE]
  private static boolean drop_table_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_5")) return false;
    // Optional trailing RESTRICT or CASCADE; absence is not an error.
    cascade_restrict(builder_, level_ + 1);
    return true;
  }


  /*
   * DROP TRIGGER
   */

  /**
   * {@code DROP TRIGGER [IF EXISTS] name}
   */
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int c = builder_.getCurrentOffset();
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_TRIGGER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    // Unlike the steps before it, the trigger reference is not wrapped in report_error_. Its
    // failure only turns result_ false, and the node is still done because the rule is pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == c
        && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_DROP_TRIGGER_STATEMENT)) {
      m.drop();
    } else if (!result_ && !pinned_) {
      m.rollbackTo();
    } else {
      m.done(H2Types.H2_DROP_TRIGGER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }


  /*
   * DROP USER
   */

  /**
   * {@code DROP USER [IF EXISTS] userName}
   */
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int c = builder_.getCurrentOffset();
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_USER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_user_statement_2(builder_, level_ + 1));
    // Same shape as DROP TRIGGER: pinned after DROP USER, with the user reference as the last,
    // unwrapped step.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == c
        && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_DROP_USER_STATEMENT)) {
      m.drop();
    } else if (!result_ && !pinned_) {
      m.rollbackTo();
    } else {
      m.done(H2Types.H2_DROP_USER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_user_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }


  /*
   * DROP VIEW
   */

  /**
   * {@code DROP VIEW [IF EXISTS] name [RESTRICT | CASCADE]}
   */
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int c = builder_.getCurrentOffset();
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_VIEW);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    // Only one optional tail here, RESTRICT or CASCADE, with no comma-separated name list as DROP
    // TABLE has.
    result_ = pinned_ && drop_view_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == c
        && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_DROP_VIEW_STATEMENT)) {
      m.drop();
    } else if (!result_ && !pinned_) {
      m.rollbackTo();
    } else {
      m.done(H2Types.H2_DROP_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [RESTRICT | CASCADE]
  private static boolean drop_view_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_4")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /*
   * shared
   */

  /**
   * {@code [CONSTRAINT name] FOREIGN KEY (fkFields) REFERENCES [tableWithFields] [actionWithFields]}
   */
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The rule exits before opening a marker only if the next token is neither CONSTRAINT nor
    // FOREIGN and replaceVariants also returns true. The expected-input text is given as the
    // single description "<foreign key definition>".
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_FOREIGN)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<foreign key definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<foreign key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, H2Types.H2_FOREIGN, H2Types.H2_KEY);
    // The pin comes after FOREIGN KEY, not after the constraint name. A CONSTRAINT prefix followed
    // by anything else is rolled back so other constraint rules can try it.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, H2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    // There is no check for an already-finished child node here; a matched or pinned definition is
    // always done as H2_FOREIGN_KEY_DEFINITION.
    if (!result_ && !pinned_) m.rollbackTo(); else m.done(H2Types.H2_FOREIGN_KEY_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * {@code REFERENCES table [fieldNamesWithBrackets] [actionWithFields]}
   */
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_REFERENCES);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_1(builder_, level_ + 1));
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    // The marker is dropped even on success, so REFERENCES gets no node of its own and its
    // children belong to the enclosing foreign key definition.
    if (!result_ && !pinned_) m.rollbackTo(); else m.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table [fieldNamesWithBrackets]
  private static boolean foreign_key_references_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_1")) return false;
    H2GeneratedParser.table_opt_column_opt_list(builder_, level_ + 1);
    return true;
  }

  // [actionWithFields]
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // action_rule_option [action_rule_option]
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = action_rule_option(builder_, level_ + 1);
    // At most two action options are accepted; the second is optional.
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_ + 1);
    // If the first action option fails, everything it consumed is rolled back. The optional
    // wrapper above still succeeds.
    if (!result_) m.rollbackTo(); else m.drop();
    return result_;
  }

  // [action_rule_option]
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) return false;
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /**
   * {@code GLOBAL | LOCAL}
   */
  static boolean global_local(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_local")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_GLOBAL)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_LOCAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_GLOBAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LOCAL);
    // Only the token kinds checked just above can succeed here, so the rollback is reached only if
    // neither consume matches.
    if (!result_) m.rollbackTo(); else m.drop();
    return result_;
  }

  /**
   * {@code IF EXISTS}
   */
  static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // IF followed by anything other than EXISTS sets neither result_ nor pinned_, so the rollback
    // restores IF for the caller.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, H2Types.H2_IF, H2Types.H2_EXISTS);
    pinned_ = result_;
    if (!result_ && !pinned_) m.rollbackTo(); else m.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * {@code IF NOT EXISTS}
   */
  static boolean if_not_exists(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_not_exists")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_IF)) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    // Without an error section or pin, IF NOT without EXISTS rolls back all tokens and reports no
    // error from this rule.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_IF, H2Types.H2_NOT, H2Types.H2_EXISTS);
    if (!result_) m.rollbackTo(); else m.drop();
    return result_;
  }
}
