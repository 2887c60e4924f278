package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.h2.H2Types.*;

/**
 * The result_ = false initialisers are always overwritten before use, and the single-test ifs are
 * kept in one uniform shape.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class H2DdlParsing {
  // BEFORE reference
  private static boolean alter_table_instruction_1_4_0_0(PsiBuilder builder_, int level_) {
    // Past the nesting limit the rule fails without consuming anything or placing a marker.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_4_0_0")) return false;
    boolean result_ = false;
    // Each rule holds a marker so that a partial match can be rewound. For example, BEFORE
    // followed by no column leaves the BEFORE token for the caller's next alternative.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_BEFORE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // On success, drop() keeps the consumed tokens but adds no node of its own.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP COLUMN if_exists_clause? reference
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means no partial commit. DROP without COLUMN fails and is rewound, so another DROP
    // rule such as alter_table_instruction_3 still sees DROP.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_DROP, H2_COLUMN);
    result_ = result_ && alter_table_instruction_2_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // if_exists_clause?
  private static boolean alter_table_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_2")) return false;
    // The result is ignored on purpose. A missing or partial IF EXISTS rewinds itself, and the
    // optional part still succeeds.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // DROP alter_table_instruction_3_1
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DROP);
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_table_instruction_3_1_0
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    return alter_table_instruction_3_1_0(builder_, level_ + 1);
  }

  // alter_table_instruction_3_1_0_0 | alter_table_instruction_3_1_0_1
  private static boolean alter_table_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_3_1_0_0(builder_, level_ + 1);
    // Ordered choice: PRIMARY KEY is tried only after the CONSTRAINT branch has failed and
    // rewound.
    if (!result_) result_ = alter_table_instruction_3_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT alter_table_instruction_3_1_0_0_1 reference
  private static boolean alter_table_instruction_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CONSTRAINT);
    result_ = result_ && alter_table_instruction_3_1_0_0_1(builder_, level_ + 1);
    // The name is parsed as a constraint reference, not a column reference, after the optional IF
    // EXISTS.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // if_exists_clause?
  private static boolean alter_table_instruction_3_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0_0_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // PRIMARY KEY
  private static boolean alter_table_instruction_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_PRIMARY, H2_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET REFERENTIAL_INTEGRITY alter_table_instruction_4_2
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_SET, H2_REFERENTIAL_INTEGRITY);
    // Both tokens must match before the FALSE or TRUE value is tried.
    result_ = result_ && alter_table_instruction_4_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_table_instruction_4_2_0
  private static boolean alter_table_instruction_4_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2")) return false;
    return alter_table_instruction_4_2_0(builder_, level_ + 1);
  }

  // FALSE | alter_table_instruction_4_2_0_1
  private static boolean alter_table_instruction_4_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only the TRUE branch may be followed by check_nocheck. FALSE ends the instruction.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_FALSE);
    if (!result_) result_ = alter_table_instruction_4_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRUE alter_table_instruction_4_2_0_1_1
  private static boolean alter_table_instruction_4_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_TRUE);
    result_ = result_ && alter_table_instruction_4_2_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // check_nocheck?
  private static boolean alter_table_instruction_4_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2_0_1_1")) return false;
    // check_nocheck is optional, so TRUE on its own is a complete value.
    check_nocheck(builder_, level_ + 1);
    return true;
  }

  // ALTER COLUMN reference alter_table_instruction_5_3
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALTER and COLUMN must both match, then the column, then exactly one of the alternatives
    // below.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_ALTER, H2_COLUMN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_table_instruction_5_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_table_instruction_5_3_0
  private static boolean alter_table_instruction_5_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3")) return false;
    return alter_table_instruction_5_3_0(builder_, level_ + 1);
  }

  // alter_table_instruction_5_3_0_0 | rename_to_clause | restart_with_clause | alter_table_instruction_5_3_0_3 | alter_table_instruction_5_3_0_4 | alter_table_instruction_5_3_0_5 | alter_table_instruction_5_3_0_6
  private static boolean alter_table_instruction_5_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first matching alternative wins, so the order matters. SET default_clause is tried
    // before SET NULL and SET NOT NULL. Those two are reached only if default_clause fails after
    // SET and the marker rewinds SET.
    result_ = alter_table_instruction_5_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = restart_with_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_3_0_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_3_0_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_3_0_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_3_0_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // type_element alter_table_instruction_5_3_0_0_1 alter_table_instruction_5_3_0_0_2 alter_table_instruction_5_3_0_0_3
  private static boolean alter_table_instruction_5_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The data type is required, but the default, nullability and identity parts after it may each
    // be absent. "INT" alone is a full match.
    result_ = type_element(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_3_0_0_1(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_3_0_0_2(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_3_0_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // default_clause?
  private static boolean alter_table_instruction_5_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_1")) return false;
    default_clause(builder_, level_ + 1);
    return true;
  }

  // alter_table_instruction_5_3_0_0_2_0?
  private static boolean alter_table_instruction_5_3_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_2")) return false;
    alter_table_instruction_5_3_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // alter_table_instruction_5_3_0_0_2_0_0
  private static boolean alter_table_instruction_5_3_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_2_0")) return false;
    return alter_table_instruction_5_3_0_0_2_0_0(builder_, level_ + 1);
  }

  // alter_table_instruction_5_3_0_0_2_0_0_0 NULL
  private static boolean alter_table_instruction_5_3_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT is optional, so both "NULL" and "NOT NULL" match here. If NOT is not followed by NULL,
    // this marker rewinds NOT as well, and the optional wrapper above succeeds without consuming
    // it.
    result_ = alter_table_instruction_5_3_0_0_2_0_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean alter_table_instruction_5_3_0_0_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_2_0_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2_NOT);
    return true;
  }

  // alter_table_instruction_5_3_0_0_3_0?
  private static boolean alter_table_instruction_5_3_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_3")) return false;
    alter_table_instruction_5_3_0_0_3_0(builder_, level_ + 1);
    return true;
  }

  // alter_table_instruction_5_3_0_0_3_0_0
  private static boolean alter_table_instruction_5_3_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_3_0")) return false;
    return alter_table_instruction_5_3_0_0_3_0_0(builder_, level_ + 1);
  }

  // AUTO_INCREMENT | IDENTITY
  private static boolean alter_table_instruction_5_3_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AUTO_INCREMENT and IDENTITY are accepted interchangeably at the same position.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_AUTO_INCREMENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_IDENTITY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SELECTIVITY NUMBER
  private static boolean alter_table_instruction_5_3_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SELECTIVITY);
    // A number must follow SELECTIVITY. If it is missing, SELECTIVITY is rewound too.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET default_clause
  private static boolean alter_table_instruction_5_3_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SET);
    result_ = result_ && default_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET NULL
  private static boolean alter_table_instruction_5_3_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If the input is SET NOT NULL, this fails on NOT and rewinds SET, so the next alternative can
    // match all three tokens.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_SET, H2_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET NOT NULL
  private static boolean alter_table_instruction_5_3_0_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_SET, H2_NOT, H2_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALTER USER reference alter_user_admin_statement_3
  public static boolean alter_user_admin_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement")) return false;
    // Cheap exit before any marker or error section is opened when the statement cannot start
    // here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_;
    boolean pinned_ = false;
    // Start offset of this statement, used below to tell whether a nested node already covers the
    // same text.
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Errors inside this statement are recorded and recovered under the general section until the
    // matching exit call.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both ALTER and USER must match. Pin 2 equals the token count, so no partial match is
    // accepted.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_USER);
    // Once ALTER USER is seen the statement is committed: later failures produce errors inside
    // this node instead of a rewind.
    pinned_ = result_;
    // A missing user name is reported as an error at this position, and result_ becomes false.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    // The tail is tried before result_ is checked, so RENAME TO or ADMIN after a missing user name
    // is still parsed. Only a failed ALTER USER skips it.
    result_ = pinned_ && alter_user_admin_statement_3(builder_, level_ + 1) && result_;
    type_extends_:
    {
      // A completed inner node that starts at the same offset, and has this statement's type or
      // one that type_extends_ accepts, makes a wrapper redundant.
      LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
      // Dropping the marker here avoids nesting a node inside an identical parent.
      if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_ALTER_USER_ADMIN_STATEMENT)) {
        marker_.drop();
        break type_extends_;
      }
      // The marker is rewound only when nothing was committed. A pinned but failed parse still
      // becomes an ALTER USER node that holds the errors.
      if (!result_ && !pinned_) marker_.rollbackTo();
      else {
        marker_.done(H2_ALTER_USER_ADMIN_STATEMENT);
      }
    }
    // The returned value may differ from result_, because recovery for the section happens here.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even with errors, so callers do not try other statement
    // rules on the same tokens.
    return result_ || pinned_;
  }

  // alter_user_admin_statement_3_0
  private static boolean alter_user_admin_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3")) return false;
    return alter_user_admin_statement_3_0(builder_, level_ + 1);
  }

  // rename_to_clause | alter_user_admin_statement_3_0_1 | alter_user_admin_statement_3_0_2
  private static boolean alter_user_admin_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice: rename_to_clause is tried first, then ADMIN, then the last alternative.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_user_admin_statement_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_user_admin_statement_3_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADMIN alter_user_admin_statement_3_0_1_1
  private static boolean alter_user_admin_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ADMIN must be followed by its value. Otherwise ADMIN is rewound and the last alternative is
    // tried.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ADMIN);
    result_ = result_ && alter_user_admin_statement_3_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_user_admin_statement_3_0_1_1_0
  private static boolean alter_user_admin_statement_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_1_1")) return false;
    return alter_user_admin_statement_3_0_1_1_0(builder_, level_ + 1);
  }
}
