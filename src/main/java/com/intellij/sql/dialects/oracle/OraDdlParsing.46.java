package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parser rules for Oracle DDL statements.
 */
public class OraDdlParsing {

  // ',' type_element_opt_length
  private static boolean type_element_list_1_0_0(final PsiBuilder builder_, final int level_) {
    // Each generated rule first checks the recursion guard and fails without consuming anything if
    // it does not pass.
    if (!recursion_guard_(builder_, level_, "type_element_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // pin = 1: once the comma is consumed, this element counts as matched even if the type element
    // after it is missing or malformed.
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_opt_length(builder_, level_ + 1);
    // Rolls back only when the comma itself was absent. After a pinned comma the tokens stay
    // consumed and the error is reported in place instead of backtracking.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned keeps the enclosing list going past a broken element such as "a,
    // )" instead of discarding the whole list.
    return result_ || pinned_;
  }

  // type_element_inner_with_opt_length | type_element_inner_other
  public static boolean type_element_opt_length(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_opt_length")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type element opt length>");
    // The alternatives are tried in order. If the opt-length form matches,
    // type_element_inner_other is never tried for that input.
    result_ = type_element_inner_with_opt_length(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_inner_other(builder_, level_ + 1);
    }
    // An ORA_TYPE_ELEMENT node is produced only on success; on failure nothing is consumed.
    if (result_) {
      marker_.done(ORA_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ('BIGFILE'|'SMALLFILE')? UNDO TABLESPACE tablespace_reference ('TABLESPACE' datafile_spec_list)?
  static boolean undo_tablespace(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The optional BIGFILE/SMALLFILE prefix is part of this sequence, so a failure at UNDO
    // TABLESPACE or later rolls it back too.
    result_ = undo_tablespace_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_UNDO, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    result_ = result_ && undo_tablespace_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('BIGFILE'|'SMALLFILE')?
  private static boolean undo_tablespace_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_0")) return false;
    // The optional part is attempted and its result ignored, so an absent keyword is not a
    // failure.
    undo_tablespace_0_0(builder_, level_ + 1);
    return true;
  }

  // 'BIGFILE'|'SMALLFILE'
  private static boolean undo_tablespace_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BIGFILE);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_SMALLFILE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('TABLESPACE' datafile_spec_list)?
  private static boolean undo_tablespace_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_4")) return false;
    undo_tablespace_4_0(builder_, level_ + 1);
    return true;
  }

  // 'TABLESPACE' datafile_spec_list
  private static boolean undo_tablespace_4_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_4_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    // Without a datafile list the TABLESPACE keyword is also rolled back, so the whole optional
    // group matches nothing.
    result_ = result_ && datafile_spec_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // datafile_spec_clause? extent_management_clause? tablespace_retention_clause?
  static boolean undo_tablespace_tail(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_tail")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // All three parts are optional and return true, so this rule succeeds even on empty input
    // unless the recursion guard stops it.
    result_ = undo_tablespace_tail_0(builder_, level_ + 1);
    result_ = result_ && undo_tablespace_tail_1(builder_, level_ + 1);
    result_ = result_ && undo_tablespace_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // datafile_spec_clause?
  private static boolean undo_tablespace_tail_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_tail_0")) return false;
    datafile_spec_clause(builder_, level_ + 1);
    return true;
  }

  // extent_management_clause?
  private static boolean undo_tablespace_tail_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_tail_1")) return false;
    extent_management_clause(builder_, level_ + 1);
    return true;
  }

  // tablespace_retention_clause?
  private static boolean undo_tablespace_tail_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "undo_tablespace_tail_2")) return false;
    tablespace_retention_clause(builder_, level_ + 1);
    return true;
  }

  // constraint_name 'UNIQUE' column_list_as_ref_list constraint_state?
  public static boolean unique_constraint_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // This is a cheap look-ahead: a definition can start only with CONSTRAINT or UNIQUE.
    // replaceVariants is evaluated only when neither is next, and it fails the rule before any
    // marker is created.
    if (!nextTokenIs(builder_, ORA_CONSTRAINT)
        && !nextTokenIs(builder_, ORA_UNIQUE)
        && replaceVariants(builder_, 2, "<unique constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<unique constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_UNIQUE);
    // pin = 2: after the constraint name and UNIQUE are consumed, the rule is committed even if
    // the column list is bad.
    pinned_ = result_; // pin = 2
    // report_error_ reports a missing or broken column list without stopping the rest of the
    // sequence.
    result_ = result_ && report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so constraint_state is still parsed after a failed
    // column list while the failure is kept in result_.
    result_ = pinned_ && unique_constraint_definition_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // When pinned, the node is completed even on error, so a partial definition still appears as
      // ORA_UNIQUE_CONSTRAINT_DEFINITION.
      marker_.done(ORA_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean unique_constraint_definition_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition_3")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // DEFAULT TABLESPACE tablespace_reference
  // | TEMPORARY TABLESPACE (tablespace_reference | tablespace_group_name)
  // | QUOTA (size_with_measure | UNLIMITED) ON tablespace_reference
  // | PROFILE profile_reference
  // | PASSWORD EXPIRE
  // | ACCOUNT (LOCK | UNLOCK)
  // | ENABLE EDITIONS
  static boolean user_option(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in order and the first match wins; each failed one rolls back its
    // own tokens.
    result_ = user_option_0(builder_, level_ + 1);
    if (!result_) result_ = user_option_1(builder_, level_ + 1);
    if (!result_) result_ = user_option_2(builder_, level_ + 1);
    if (!result_) result_ = user_option_3(builder_, level_ + 1);
    if (!result_) result_ = user_option_4(builder_, level_ + 1);
    if (!result_) result_ = user_option_5(builder_, level_ + 1);
    if (!result_) result_ = user_option_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT TABLESPACE tablespace_reference
  private static boolean user_option_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_DEFAULT, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TEMPORARY TABLESPACE (tablespace_reference | tablespace_group_name)
  private static boolean user_option_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_TEMPORARY, ORA_TABLESPACE);
    result_ = result_ && user_option_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // tablespace_reference | tablespace_group_name
  private static boolean user_option_1_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_1_2")) return false;
    return user_option_1_2_0(builder_, level_ + 1);
  }

  // tablespace_reference | tablespace_group_name
  private static boolean user_option_1_2_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_1_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // A name that parses as a tablespace reference never reaches tablespace_group_name.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      result_ = tablespace_group_name(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // QUOTA (size_with_measure | UNLIMITED) ON tablespace_reference
  private static boolean user_option_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_QUOTA);
    result_ = result_ && user_option_2_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_ON);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // size_with_measure | UNLIMITED
  private static boolean user_option_2_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_2_1")) return false;
    return user_option_2_1_0(builder_, level_ + 1);
  }

  // size_with_measure | UNLIMITED
  private static boolean user_option_2_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_2_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // A size is tried before UNLIMITED.
    result_ = OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_UNLIMITED);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PROFILE profile_reference
  private static boolean user_option_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PROFILE);
    // Unlike the tablespace options, the profile reference uses the Oracle-specific element type.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWORD EXPIRE
  private static boolean user_option_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_4")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PASSWORD, ORA_EXPIRE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ACCOUNT (LOCK | UNLOCK)
  private static boolean user_option_5(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_5")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ACCOUNT);
    result_ = result_ && user_option_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOCK|UNLOCK
  private static boolean user_option_5_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_5_1")) return false;
    return user_option_5_1_0(builder_, level_ + 1);
  }

  // LOCK|UNLOCK
  private static boolean user_option_5_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_5_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LOCK);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_UNLOCK);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ENABLE EDITIONS
  private static boolean user_option_6(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_option_6")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_ENABLE, ORA_EDITIONS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !RESERVED type_reference
  static boolean user_type(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The negative look-ahead must come first, so a reserved keyword is never taken as a type
    // reference.
    result_ = user_type_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !RESERVED
  private static boolean user_type_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative look-ahead: it succeeds only when no reserved keyword condition holds at
    // this position.
    result_ = !reservedKeywordCondition(builder_, level_ + 1);
    // The marker is always rolled back, so the look-ahead never consumes tokens whether it
    // succeeds or fails.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // USING function_reference
  public static boolean using_function_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "using_function_clause")) return false;
    // This fails fast without a marker when the next token is not USING.
    if (!nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_USING);
    // The rule is pinned on USING, so a missing function reference still yields a
    // USING_FUNCTION_CLAUSE node with an error inside.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_USING_FUNCTION_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USING type_reference array_dml_clause_part?
  static boolean using_type_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "using_type_clause")) return false;
    if (!nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_USING);
    pinned_ = result_;
    // A missing type reference is reported, but the optional array DML part is still attempted.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    result_ = pinned_ && using_type_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // drop rather than done: this clause creates no node of its own, and its children attach to
      // the enclosing node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // array_dml_clause_part?
  private static boolean using_type_clause_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "using_type_clause_2")) return false;
    array_dml_clause_part(builder_, level_ + 1);
    return true;
  }

  // VARRAY column_reference substitutable_column_clause varray_storage_clause?
  static boolean varray_col_properties(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "varray_col_properties")) return false;
    // This fails fast when the next token is not VARRAY.
    if (!nextTokenIs(builder_, ORA_VARRAY)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // There is no pin here, so any failure after VARRAY rolls back the whole sequence and lets
    // other alternatives try the input.
    result_ = consumeToken(builder_, ORA_VARRAY);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && substitutable_column_clause(builder_, level_ + 1);
    result_ = result_ && varray_col_properties_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // varray_storage_clause?
  private static boolean varray_col_properties_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "varray_col_properties_3")) return false;
    varray_storage_clause(builder_, level_ + 1);
    return true;
  }

}
