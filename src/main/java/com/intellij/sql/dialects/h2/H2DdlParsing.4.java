package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class H2DdlParsing {
  // 'null'
  public static boolean column_nullable_constraint_definition(PsiBuilder b, int l) {
    // Fails when the depth l passes the guard's limit, which stops runaway recursion. Every rule
    // passes l + 1 to its children.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_nullable_constraint_definition")) return false;
    // Cheap check before any marker or error section is opened, so a mismatch costs nothing.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_NULL)) return false;
    boolean r;
    // Never pinned, so if NULL is not consumed the marker is always rolled back and no empty node
    // is left.
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_NULL);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(H2Types.H2_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    }
    // The result combines r and p, so a pinned but incomplete rule still counts as matched for the
    // caller.
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  static boolean column_option(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option")) return false;
    boolean r;
    Marker m = b.mark();
    // Alternatives are tried in this order and the first match wins. Bare NULL and the NOT NULL
    // form are separate alternatives.
    r = column_option_0(b, l + 1);
    if (!r) r = column_option_1(b, l + 1);
    if (!r) r = selectivity_clause(b, l + 1);
    if (!r) r = column_nullable_constraint_definition(b, l + 1);
    if (!r) r = column_not_null_constraint_definition(b, l + 1);
    if (!r) r = column_unique_constraint_definition(b, l + 1);
    if (!r) r = column_primary_key_definition(b, l + 1);
    if (!r) r = comment_clause(b, l + 1);
    if (!r) r = column_check_constraint_definition(b, l + 1);
    // On failure everything is rolled back, so a caller can try other rules from the same
    // position.
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // default_clause | ('as' simple_expression)
  private static boolean column_option_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_0")) return false;
    return column_option_0_0(b, l + 1);
  }

  // default_clause | ('as' simple_expression)
  private static boolean column_option_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = default_clause(b, l + 1);
    if (!r) r = column_option_0_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // 'as' simple_expression
  private static boolean column_option_0_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_0_0_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_AS);
    // AS alone does not match; the whole pair is rolled back if the expression is missing.
    r = r && SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // 'auto_increment' | 'identity'
  private static boolean column_option_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_1")) return false;
    return column_option_1_0(b, l + 1);
  }

  // 'auto_increment' | 'identity'
  private static boolean column_option_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_AUTO_INCREMENT);
    // Either keyword is enough; only one is consumed.
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_IDENTITY);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  public static boolean column_primary_key_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_PRIMARY)) return false;
    boolean r, p;
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, H2Types.H2_PRIMARY, H2Types.H2_KEY);
    // Pinned after PRIMARY KEY. The optional HASH that follows always succeeds, so once pinned the
    // node is always built.
    p = r;
    r = r && column_primary_key_definition_2(b, l + 1);
    if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      _s_.done(H2Types.H2_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // 'hash'?
  private static boolean column_primary_key_definition_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_primary_key_definition_2")) return false;
    // The result is ignored: HASH may be absent.
    SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_HASH);
    return true;
  }

  public static boolean column_unique_constraint_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_UNIQUE)) return false;
    boolean r, p = false;
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_UNIQUE);
    if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      _s_.done(H2Types.H2_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean comment_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "comment_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_COMMENT)) return false;
    boolean r, p;
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_COMMENT);
    // Pinned after COMMENT. A missing expression is reported as an error and the comment node is
    // still built.
    p = r;
    r = r && SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      _s_.done(H2Types.H2_COMMENT_CLAUSE);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean comment_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "comment_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_COMMENT)) return false;
    boolean r, p;
    int s_0 = b.getCurrentOffset();
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, H2Types.H2_COMMENT, H2Types.H2_ON);
    p = r;
    // Pinned once COMMENT ON is consumed: from here a missing part is reported as an error and the
    // node is still built, instead of rolling back to try another statement.
    r = r && SqlGeneratedParserUtil.report_error_(b, object_target(b, l + 1));
    // Unlike the line above, this runs whenever the statement is pinned, even if the target
    // failed, so IS and the expression are still parsed and the rest of the statement keeps its
    // structure after an error.
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_IS)) && r;
    r = p && SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0) && r;
    LighterASTNode last_marker = r ? b.getLatestDoneMarker() : null;
    // If the last node finished starts where this statement starts and its type already extends
    // this statement type, the outer marker is dropped so the same text is not wrapped in two
    // nested statement nodes.
    boolean collapse = last_marker != null && last_marker.getStartOffset() == s_0 && H2GeneratedParser.type_extends_(last_marker.getTokenType(), H2Types.H2_COMMENT_STATEMENT);
    if (collapse) {
      _s_.drop();
    }
    else if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      _s_.done(H2Types.H2_COMMENT_STATEMENT);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  static boolean constraint_name(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name")) return false;
    // The whole clause is optional, so this always succeeds, even when nothing matches.
    constraint_name_0(b, l + 1);
    return true;
  }

  // 'constraint' if_not_exists? constraint_name_condition constraint reference
  private static boolean constraint_name_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_0")) return false;
    boolean r, p;
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_CONSTRAINT);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, constraint_name_0_1(b, l + 1));
    // Checked after the optional IF NOT EXISTS, so the lookahead sees the token that would start
    // the name.
    r = r && constraint_name_condition(b, l + 1);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      // The marker is dropped, not done, so this sequence adds no node of its own and its tokens
      // belong to the caller's node.
      _s_.drop();
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean constraint_name_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_0_1")) return false;
    // IF NOT EXISTS is optional; this always returns true.
    if_not_exists(b, l + 1);
    return true;
  }

  // lookahead: the next token is not 'check', 'foreign' or 'unique'
  static boolean constraint_name_condition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition")) return false;
    boolean r;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // Negative lookahead. The marker is always rolled back, so nothing is consumed. This stops
    // CHECK, FOREIGN or UNIQUE from being read as the constraint name.
    r = !constraint_name_condition_0(b, l + 1);
    m.rollbackTo();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // 'check' | 'foreign' | 'unique'
  private static boolean constraint_name_condition_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition_0")) return false;
    return constraint_name_condition_0_0(b, l + 1);
  }

  // 'check' | 'foreign' | 'unique'
  private static boolean constraint_name_condition_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_CHECK);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_FOREIGN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_UNIQUE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  public static boolean create_aggregate_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_aggregate_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_CREATE)) return false;
    boolean r, p;
    int s_0 = b.getCurrentOffset();
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, H2Types.H2_CREATE, H2Types.H2_AGGREGATE);
    r = r && create_aggregate_statement_2(b, l + 1);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // The pin comes only after the name, so text that is just CREATE AGGREGATE with no name rolls
    // back and lets other CREATE forms try the same tokens.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_FOR));
    // Runs even if FOR was missing, so the identifier is still consumed after the error.
    r = p && SqlGeneratedParserUtil.consumeIdentifier(b, l + 1) && r;
    LighterASTNode last_marker = r ? b.getLatestDoneMarker() : null;
    boolean collapse = last_marker != null && last_marker.getStartOffset() == s_0 && H2GeneratedParser.type_extends_(last_marker.getTokenType(), H2Types.H2_CREATE_AGGREGATE_STATEMENT);
    if (collapse) {
      _s_.drop();
    }
    else if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      _s_.done(H2Types.H2_CREATE_AGGREGATE_STATEMENT);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // if_not_exists?
  private static boolean create_aggregate_statement_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_aggregate_statement_2")) return false;
    if_not_exists(b, l + 1);
    return true;
  }

  public static boolean create_alias_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_alias_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_CREATE)) return false;
    boolean r, p;
    int s_0 = b.getCurrentOffset();
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, H2Types.H2_CREATE, H2Types.H2_ALIAS);
    r = r && create_alias_statement_2(b, l + 1);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    // Pinned only after the alias name, for the same reason as in the aggregate statement; after
    // that, a missing body is reported but the node is kept.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, create_alias_statement_4(b, l + 1));
    // Tried even when the optional keyword step reported an error, so the body is still parsed.
    r = p && create_alias_statement_5(b, l + 1) && r;
    LighterASTNode last_marker = r ? b.getLatestDoneMarker() : null;
    boolean collapse = last_marker != null && last_marker.getStartOffset() == s_0 && H2GeneratedParser.type_extends_(last_marker.getTokenType(), H2Types.H2_CREATE_ALIAS_STATEMENT);
    if (collapse) {
      _s_.drop();
    }
    else if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      _s_.done(H2Types.H2_CREATE_ALIAS_STATEMENT);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // if_not_exists?
  private static boolean create_alias_statement_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_alias_statement_2")) return false;
    if_not_exists(b, l + 1);
    return true;
  }

  // 'deterministic'?
  private static boolean create_alias_statement_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_alias_statement_4")) return false;
    // Optional keyword; its absence is not an error.
    SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_DETERMINISTIC);
    return true;
  }

  private static boolean create_alias_statement_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_alias_statement_5")) return false;
    return create_alias_statement_5_0(b, l + 1);
  }

  private static boolean create_alias_statement_5_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_alias_statement_5_0")) return false;
    boolean r;
    Marker m = b.mark();
    // Both forms are tried from the same position; if neither matches, the tokens are restored.
    r = create_alias_statement_5_0_0(b, l + 1);
    if (!r) r = create_alias_statement_5_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // 'for' identifier
  private static boolean create_alias_statement_5_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_alias_statement_5_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_FOR);
    // FOR must be followed by an identifier, or both tokens are given back.
    r = r && SqlGeneratedParserUtil.consumeIdentifier(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

}
