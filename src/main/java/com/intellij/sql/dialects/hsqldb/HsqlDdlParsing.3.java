package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class HsqlDdlParsing {

  /**
   * Optional COLUMN keyword. A missing COLUMN is not an error, so this always returns true once
   * past the recursion guard.
   */
  private static boolean alter_table_instruction_0_1_0_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_1_0")) return false;
    consumeToken(builder_, HSQL_COLUMN);
    return true;
  }

  /**
   * Optional BEFORE clause. A failed before_column_clause still yields true, so the enclosing
   * sequence goes on.
   */
  private static boolean alter_table_instruction_0_1_0_1_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_1_2")) return false;
    before_column_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER TABLE <sql.table ref> <alter table instruction>
  public static boolean alter_table_statement(final PsiBuilder builder_, final int level_) {
    // The statement pins after ALTER TABLE. From then on it returns true and closes a node even
    // when the reference or the instruction is broken, and errors are recorded instead of
    // backtracking.
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both ALTER and TABLE must match before pinning. ALTER alone does not commit, so sibling
    // ALTER statements can still be tried after a rollback.
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // result_ comes last in the conjunction, so the instruction is still parsed after a bad table
    // reference. Only pinned_ guards it.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    // The outer marker is dropped when a node that starts at the same offset already has this
    // statement type or a subtype. This avoids wrapping the statement twice. The check runs only
    // on success, so a pinned failure always gets its own node.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_ALTER_TABLE_STATEMENT)) {
          marker_.drop();
        }
        else if (!result_ && !pinned_) marker_.rollbackTo();
        else {
          marker_.done(HSQL_ALTER_TABLE_STATEMENT);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER TYPE <sql.type ref> <rename to clause>
  public static boolean alter_type_statement(final PsiBuilder builder_, final int level_) {
    // Same pin rule as alter_table_statement: ALTER TYPE commits, and a broken rest still returns
    // true with a node.
    if (!recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_TYPE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    // The rename clause is attempted even when the type reference failed. Only pinned_ gates it.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    // An existing same-offset node of this type or a subtype is reused instead of being wrapped
    // again.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_ALTER_TYPE_STATEMENT)) {
          marker_.drop();
        }
        else if (!result_ && !pinned_) marker_.rollbackTo();
        else {
          marker_.done(HSQL_ALTER_TYPE_STATEMENT);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER USER <sql.user ref> (set password clause | set initial schema clause)
  public static boolean alter_user_statement(final PsiBuilder builder_, final int level_) {
    // Pins after ALTER USER. After that, a failed reference or tail is recorded as an error, not
    // backtracked.
    if (!recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_USER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_USER_REFERENCE));
    // The tail is required. When neither alternative matches, result_ becomes false but the pinned
    // node is still closed.
    result_ = pinned_ && alter_user_statement_3(builder_, level_ + 1) && result_;
    // An existing same-offset node of this type or a subtype is reused instead of being wrapped
    // again.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_ALTER_USER_STATEMENT)) {
          marker_.drop();
        }
        else if (!result_ && !pinned_) marker_.rollbackTo();
        else {
          marker_.done(HSQL_ALTER_USER_STATEMENT);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Required group with no node of its own. Failure propagates as false.
   */
  private static boolean alter_user_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    if (!alter_user_statement_3_0(builder_, level_ + 1)) return false;
    return true;
  }

  // set password clause | set initial schema clause
  private static boolean alter_user_statement_3_0(final PsiBuilder builder_, final int level_) {
    // Alternatives are tried in order, so set_password_clause wins whenever both could match. Each
    // failed branch is expected to leave the builder where it started.
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = set_password_clause(builder_, level_ + 1);
    if (!result_) result_ = set_initial_schema_clause(builder_, level_ + 1);
    // On failure of every branch, the rollback restores the position before the group.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // '[' <number> ']'
  static boolean array_cardinality(final PsiBuilder builder_, final int level_) {
    // No pin, so this is all-or-nothing. For example, "[10]" matches, while "[10" rolls back to
    // before "[" and returns false.
    if (!recursion_guard_(builder_, level_, "array_cardinality")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "[");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "]");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ARRAY [<array cardinality>]
  public static boolean array_type_element(final PsiBuilder builder_, final int level_) {
    // This rule extends the previously completed node instead of starting a new one. ARRAY must
    // directly follow an already built type.
    if (!recursion_guard_(builder_, level_, "array_type_element")) return false;
    if (!nextTokenIs(builder_, HSQL_ARRAY)) return false;
    boolean result_ = false;
    // The latest done marker is taken as the left operand. The guard below rejects it before any
    // use.
    final Marker left_marker_ = (Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "array_type_element")) return false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_ARRAY);
    result_ = result_ && array_type_element_1(builder_, level_ + 1);
    if (result_) {
          marker_.drop();
          // On success, a new HSQL_TYPE_ELEMENT node is opened before the earlier type and closed
          // after ARRAY [..]. For example, "INTEGER ARRAY[5]" becomes one type element.
          left_marker_.precede().done(HSQL_TYPE_ELEMENT);
        }
        else {
          marker_.rollbackTo();
        }
    return result_;
  }

  // [<array cardinality>]
  private static boolean array_type_element_1(final PsiBuilder builder_, final int level_) {
    // Cardinality is optional, so plain ARRAY is accepted.
    if (!recursion_guard_(builder_, level_, "array_type_element_1")) return false;
    array_cardinality(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // AUTHORIZATION <sql.role ref>
  public static boolean authorization_clause(final PsiBuilder builder_, final int level_) {
    // Pins on AUTHORIZATION. A missing role reference still produces an HSQL_AUTHORIZATION_CLAUSE
    // node and returns true.
    if (!recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_AUTHORIZATION);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          marker_.done(HSQL_AUTHORIZATION_CLAUSE);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // BEFORE <sql.column ref>
  public static boolean before_column_clause(final PsiBuilder builder_, final int level_) {
    // Pins on BEFORE. A missing column reference still produces an HSQL_BEFORE_COLUMN_CLAUSE node.
    if (!recursion_guard_(builder_, level_, "before_column_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_BEFORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_BEFORE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          marker_.done(HSQL_BEFORE_COLUMN_CLAUSE);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' <number> char length definition_2 ')'
  static boolean char_length_definition(final PsiBuilder builder_, final int level_) {
    // Pins on '('. The marker is dropped, so the parentheses and length add no node of their own.
    if (!recursion_guard_(builder_, level_, "char_length_definition")) return false;
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The unit keyword is parsed even when the number failed, so "(CHARACTERS)" is recorded as an
    // error, not a rollback.
    result_ = pinned_ && report_error_(builder_, char_length_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          marker_.drop();
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // char length definition_2_0?
  private static boolean char_length_definition_2(final PsiBuilder builder_, final int level_) {
    // The unit is optional. "(10)" and "(10 OCTETS)" both pass.
    if (!recursion_guard_(builder_, level_, "char_length_definition_2")) return false;
    char_length_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // CHARACTERS | OCTETS
  private static boolean char_length_definition_2_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "char_length_definition_2_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_CHARACTERS);
    if (!result_) result_ = consumeToken(builder_, HSQL_OCTETS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // <string>
  static boolean character_set_specification(final PsiBuilder builder_, final int level_) {
    // Plain delegation with no recursion guard and no node.
    return parseString(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // CHECK '(' <simple expression> ')'
  static boolean check_clause(final PsiBuilder builder_, final int level_) {
    // Pins on CHECK. A missing '(' or expression is reported while parsing continues up to ')'.
    // The marker is dropped, so no node is created here.
    if (!recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_CHECK);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    // The expression is parsed at priority 0, the lowest level passed to parseSimpleExpression.
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          marker_.drop();
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <constraint name> <check clause> [<constraint characteristic clause>]
  public static boolean check_constraint_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Fast exit when the next token is neither CHECK nor CONSTRAINT. In that case replaceVariants
    // runs before returning false.
    if (!nextTokenIs(builder_, HSQL_CHECK) && !nextTokenIs(builder_, HSQL_CONSTRAINT) && replaceVariants(builder_, 2, "<check constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<check constraint definition>");
    // Pinning happens only after both the name and the check clause succeed. A failure in either
    // rolls back fully, and no node is made.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    pinned_ = result_;
    // The characteristic clause is optional, so once pinned this step never fails.
    result_ = result_ && check_constraint_definition_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          marker_.done(HSQL_CHECK_CONSTRAINT_DEFINITION);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint characteristic clause?
  private static boolean check_constraint_definition_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition_2")) return false;
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // COLLATE <sql.collation ref>
  public static boolean collate_clause(final PsiBuilder builder_, final int level_) {
    // Pins on COLLATE. A missing collation reference still yields an HSQL_COLLATE_CLAUSE node.
    if (!recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_COLLATE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          marker_.done(HSQL_COLLATE_CLAUSE);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <identifier>
  public static boolean column_alias_definition(final PsiBuilder builder_, final int level_) {
    // Never pins. A failed identifier always rolls back and returns false.
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    final int start_ = builder_.getCurrentOffset();final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    // An identifier node that starts here and already has this type or a subtype is kept as is
    // instead of being wrapped.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_COLUMN_ALIAS_DEFINITION)) {
          marker_.drop();
        }
        else if (result_) marker_.done(HSQL_COLUMN_ALIAS_DEFINITION);
        else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // '(' <column alias definition> column alias list_2 ')'
  static boolean column_alias_list(final PsiBuilder builder_, final int level_) {
    // Pins on '('. The first alias is required and is reported if missing, and the list is still
    // scanned to ')'. The marker is dropped, so no list node is created.
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          marker_.drop();
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
