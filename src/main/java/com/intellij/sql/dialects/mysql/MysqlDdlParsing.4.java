package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.charset_ref;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.collation_ref;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDdlParsing {

  // CONVERT TO char_or_charset charset_ref collate_clause?
  private static boolean alter_table_instruction_13(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_13")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_CONVERT, MYSQL_TO);
    pinned_ = result_;
    // Runs only if CONVERT TO matched. The next two steps test pinned_ first, so they are still
    // attempted after a failure here and the remaining tokens get parsed for recovery.
    result_ = result_ && report_error_(builder_, char_or_charset(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, charset_ref(builder_, level_ + 1)) && result_;
    // Putting result_ last keeps the call from being skipped once result_ is already false.
    result_ = pinned_ && alter_table_instruction_13_4(builder_, level_ + 1) && result_;
    // The marker is rolled back only when nothing was pinned. After the pin, consumed tokens stay
    // even on error.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // collate_clause
  private static boolean alter_table_instruction_13_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_13_4")) return false;
    // COLLATE is optional, so this step always succeeds whether or not the clause is present.
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // DISCARD TABLESPACE
  private static boolean alter_table_instruction_16(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_16")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DISCARD, MYSQL_TABLESPACE);
    // The pin is taken only after both keywords match, so pinned_ always equals result_. A half
    // match such as DISCARD alone is rolled back.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IMPORT TABLESPACE
  private static boolean alter_table_instruction_17(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_17")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_IMPORT, MYSQL_TABLESPACE);
    // As with DISCARD, a lone IMPORT is rolled back and the rule fails without pinning.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER [ IGNORE ] TABLE target (table_partitions_clause | alter_table_instruction (COMMA alter_table_instruction)* table_partitions_clause?)
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    // ALTER TABLE, ALTER USER and ALTER VIEW all start with ALTER. This rule pins only after
    // TABLE, so on ALTER USER it rolls back and leaves the tokens for the other rules.
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_;
    boolean pinned_;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && alter_table_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Checks pinned_ rather than result_, so the instruction list is still parsed when the table
    // reference is bad.
    result_ = pinned_ && alter_table_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If an inner rule already finished a node of this type, or a subtype, at the same start
    // offset, this marker is dropped. Otherwise the same span would be wrapped in two statement
    // nodes.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), MYSQL_ALTER_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // Also reached when pinned but failed, so a broken ALTER TABLE still yields a statement node
      // holding its errors.
      marker_.done(MYSQL_ALTER_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ IGNORE ] TABLE
  private static boolean alter_table_statement_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_1")) return false;
    return alter_table_statement_1_0(builder_, level_ + 1);
  }

  // [ IGNORE ] TABLE
  private static boolean alter_table_statement_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Always true because IGNORE is optional. A missing TABLE is the only way this sequence fails.
    result_ = alter_table_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_TABLE);
    // Undoes an IGNORE that was already consumed, so the statement as a whole can roll back to
    // before ALTER.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IGNORE
  private static boolean alter_table_statement_1_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_1_0_0")) return false;
    consumeToken(builder_, MYSQL_IGNORE);
    return true;
  }

  // table_partitions_clause | alter_table_instruction (COMMA alter_table_instruction)* table_partitions_clause?
  private static boolean alter_table_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    return alter_table_statement_3_0(builder_, level_ + 1);
  }

  // table_partitions_clause | alter_table_instruction (COMMA alter_table_instruction)* table_partitions_clause?
  private static boolean alter_table_statement_3_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The bare partitions clause is tried before the instruction list. Each alternative rolls back
    // its own partial match.
    result_ = table_partitions_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_table_instruction (COMMA alter_table_instruction)* table_partitions_clause?
  private static boolean alter_table_statement_3_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction(builder_, level_ + 1);
    result_ = result_ && alter_table_statement_3_0_1_1(builder_, level_ + 1);
    result_ = result_ && alter_table_statement_3_0_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA alter_table_instruction)*
  private static boolean alter_table_statement_3_0_1_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_0_1_1")) return false;
    int pos_ = builder_.getCurrentOffset();
    // Stops at the first element without a comma and an instruction. That element's own rollback
    // leaves a trailing comma unconsumed.
    while (alter_table_statement_3_0_1_1_0(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      // A successful iteration that consumed no input would loop forever. The offset check breaks
      // out and reports it through the guard.
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "alter_table_statement_3_0_1_1");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // COMMA alter_table_instruction
  private static boolean alter_table_statement_3_0_1_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_0_1_1_0")) return false;
    return alter_table_statement_3_0_1_1_0_0(builder_, level_ + 1);
  }

  // COMMA alter_table_instruction
  private static boolean alter_table_statement_3_0_1_1_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_0_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && alter_table_instruction(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_partitions_clause?
  private static boolean alter_table_statement_3_0_1_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_0_1_2")) return false;
    // The clause is optional, so the result is ignored.
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER USER reference (set_password_clause|set_initial_schema_clause)
  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_;
    boolean pinned_;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned only after both ALTER and USER match, so ALTER TABLE or ALTER VIEW input falls
    // through to the other rules.
    result_ = consumeTokens(builder_, 2, MYSQL_ALTER, MYSQL_USER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    result_ = pinned_ && alter_user_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), MYSQL_ALTER_USER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(MYSQL_ALTER_USER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // set_password_clause|set_initial_schema_clause
  private static boolean alter_user_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    return alter_user_statement_3_0(builder_, level_ + 1);
  }

  // set_password_clause|set_initial_schema_clause
  private static boolean alter_user_statement_3_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The password clause is tried first, and the initial-schema clause only when it fails.
    result_ = set_password_clause(builder_, level_ + 1);
    if (!result_) result_ = set_initial_schema_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER view_definition_tail
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_;
    boolean pinned_;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && view_definition_tail(builder_, level_ + 1);
    // The pin is set after the whole view tail, so it equals result_. A failed tail rolls back to
    // before ALTER, and nothing inside the view definition is pinned at this level.
    pinned_ = result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), MYSQL_ALTER_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(MYSQL_ALTER_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CHARSET | (CHARACTER SET) | (CHAR SET)
  static boolean char_or_charset(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "char_or_charset")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The single CHARSET token is tried first. The two-token forms each roll back as a unit when
    // SET is missing.
    result_ = consumeToken(builder_, MYSQL_CHARSET);
    if (!result_) result_ = char_or_charset_1(builder_, level_ + 1);
    if (!result_) result_ = char_or_charset_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (CHARACTER SET)
  private static boolean char_or_charset_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "char_or_charset_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CHARACTER, MYSQL_SET);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (CHAR SET)
  private static boolean char_or_charset_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "char_or_charset_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CHAR, MYSQL_SET);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // char_or_charset charset_ref
  public static boolean charset_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_clause")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The description names this rule in error messages when it is expected.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<charset clause>");
    result_ = char_or_charset(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && charset_ref(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_CHARSET_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CHECK LEFT_PAREN simple_expression RIGHT_PAREN
  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_CHECK)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CHECK);
    pinned_ = result_;
    // A missing opening paren is reported, but the expression and closing paren are still
    // attempted because those steps test pinned_.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name check_clause
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // The cheap bail-out applies only when the next token is neither CHECK nor CONSTRAINT.
    // replaceVariants is consulted only in that case.
    if (!nextTokenIs(builder_, MYSQL_CHECK) && !nextTokenIs(builder_, MYSQL_CONSTRAINT)
        && replaceVariants(builder_, 2, "<check constraint definition>")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<check constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // With the pin after the second element, pinned_ always equals result_. Any failure rolls back
    // and this rule recovers nothing itself, while check_clause still pins on its own CHECK.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_CHECK_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // COLLATE collation_ref
  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_COLLATE)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COLLATE);
    pinned_ = result_;
    result_ = result_ && collation_ref(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_COLLATE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
