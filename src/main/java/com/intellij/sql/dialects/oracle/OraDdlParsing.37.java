package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {
  /**
   * This is an optional tail: a comma followed by a scope clause. If the scope clause does not
   * follow, the comma is given back, so a comma that starts something else stays for the caller.
   */
  private static boolean scoped_table_ref_constraint_1_0_0(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard against unbounded nesting, which is why each nested call
    // passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "scoped_table_ref_constraint_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && scope_for_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // physical_attribute
  //   | TABLESPACE tablespace
  //   | logging_clause
  static boolean segment_attribute_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_attribute_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = segment_attribute_clause_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLESPACE tablespace
  private static boolean segment_attribute_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_attribute_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    // The tablespace name is built as a tablespace reference element rather than a plain
    // identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SEGMENT SPACE MANAGEMENT (AUTO|MANUAL)
  static boolean segment_management_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_management_clause")) return false;
    // This lookahead fails before a marker is created or the error section is entered, when the
    // clause cannot start at this token.
    if (!nextTokenIs(builder_, ORA_SEGMENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The whole keyword sequence must be present for the clause to start. The pin value passed
    // here marks the first token as the point of commitment.
    result_ = consumeTokens(builder_, 1, ORA_SEGMENT, ORA_SPACE, ORA_MANAGEMENT);
    // Once SEGMENT SPACE MANAGEMENT has been consumed the rule is committed. A missing AUTO or
    // MANUAL below no longer rolls back; the marker is dropped and an error is recorded instead,
    // so the caller does not re-parse these tokens as some other alternative.
    pinned_ = result_; // pin = 1
    result_ = result_ && segment_management_clause_3(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever the rule was pinned, even if AUTO or MANUAL was absent. Callers only
    // get false when the three leading keywords themselves did not match.
    return result_ || pinned_;
  }

  // AUTO|MANUAL
  private static boolean segment_management_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_management_clause_3")) return false;
    return segment_management_clause_3_0(builder_, level_ + 1);
  }

  // AUTO|MANUAL
  private static boolean segment_management_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_management_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AUTO);
    if (!result_) result_ = consumeToken(builder_, ORA_MANUAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // sequence_option_0
  //   | sequence_option_1
  //   | sequence_option_2
  //   | sequence_option_3
  //   | sequence_option_4
  //   | sequence_option_5
  static boolean sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_1(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_2(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_3(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_4(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (INCREMENT BY | START WITH) number
  private static boolean sequence_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_0_0(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INCREMENT BY | START WITH
  private static boolean sequence_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_0")) return false;
    return sequence_option_0_0_0(builder_, level_ + 1);
  }

  // INCREMENT BY | START WITH
  private static boolean sequence_option_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_0_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INCREMENT BY
  private static boolean sequence_option_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_INCREMENT, ORA_BY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // START WITH
  private static boolean sequence_option_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // sequence_option_1_0
  private static boolean sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1")) return false;
    return sequence_option_1_0(builder_, level_ + 1);
  }

  // (MAXVALUE number) | NOMAXVALUE
  private static boolean sequence_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMAXVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAXVALUE number
  private static boolean sequence_option_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // sequence_option_2_0
  private static boolean sequence_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2")) return false;
    return sequence_option_2_0(builder_, level_ + 1);
  }

  // (MINVALUE number) | NOMINVALUE
  private static boolean sequence_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMINVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MINVALUE number
  private static boolean sequence_option_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MINVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // sequence_option_3_0
  private static boolean sequence_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_3")) return false;
    return sequence_option_3_0(builder_, level_ + 1);
  }

  // CYCLE | NOCYCLE
  private static boolean sequence_option_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CYCLE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCYCLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // sequence_option_4_0
  private static boolean sequence_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_4")) return false;
    return sequence_option_4_0(builder_, level_ + 1);
  }

  // (CACHE number) | NOCACHE
  private static boolean sequence_option_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_4_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CACHE number
  private static boolean sequence_option_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CACHE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // sequence_option_5_0
  private static boolean sequence_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_5")) return false;
    return sequence_option_5_0(builder_, level_ + 1);
  }

  // ORDER | NOORDER
  private static boolean sequence_option_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ORDER);
    if (!result_) result_ = consumeToken(builder_, ORA_NOORDER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET TIME_ZONE '=' string_literal
  static boolean set_time_zone_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_time_zone_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_SET, ORA_TIME_ZONE);
    pinned_ = result_; // pin = 1
    // After SET TIME_ZONE the clause is pinned, so a missing '=' is reported as an error rather
    // than causing a rollback.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
    // pinned_ is tested before result_, so the string literal is still parsed when '=' was
    // missing. The clause keeps consuming input after the reported error instead of stopping at
    // it.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // As with the segment clause, a pinned parse returns true even when '=' or the string was
    // missing.
    return result_ || pinned_;
  }

  // EXTERNAL NAME identifier LANGUAGE JAVA USING sqlj_object_type_6
  static boolean sqlj_object_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type")) return false;
    if (!nextTokenIs(builder_, ORA_EXTERNAL)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_EXTERNAL, ORA_NAME);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_LANGUAGE, ORA_JAVA, ORA_USING);
    result_ = result_ && sqlj_object_type_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQLDATA | CUSTOMDATUM | ORADATA
  private static boolean sqlj_object_type_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_6")) return false;
    return sqlj_object_type_6_0(builder_, level_ + 1);
  }

  // SQLDATA | CUSTOMDATUM | ORADATA
  private static boolean sqlj_object_type_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SQLDATA);
    if (!result_) result_ = consumeToken(builder_, ORA_CUSTOMDATUM);
    if (!result_) result_ = consumeToken(builder_, ORA_ORADATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNAL NAME string_literal
  static boolean sqlj_object_type_attr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_attr")) return false;
    if (!nextTokenIs(builder_, ORA_EXTERNAL)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_EXTERNAL, ORA_NAME);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // sqlj_object_type_sig_0 EXTERNAL sqlj_object_type_sig_2 NAME string_literal
  static boolean sqlj_object_type_sig(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_sig")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sqlj_object_type_sig_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_EXTERNAL);
    result_ = result_ && sqlj_object_type_sig_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_NAME);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // sqlj_object_type_sig_0_0
  private static boolean sqlj_object_type_sig_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_sig_0")) return false;
    return sqlj_object_type_sig_0_0(builder_, level_ + 1);
  }

  // data_type | SELF AS RESULT
  private static boolean sqlj_object_type_sig_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_sig_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = OraPlParsing.data_type(builder_, level_ + 1);
    if (!result_) result_ = sqlj_object_type_sig_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SELF AS RESULT
  private static boolean sqlj_object_type_sig_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_sig_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SELF, ORA_AS, ORA_RESULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VARIABLE?
  private static boolean sqlj_object_type_sig_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_sig_2")) return false;
    consumeToken(builder_, ORA_VARIABLE);
    return true;
  }

}
