package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDdlParsing {

  // (COMMA partition_definition)
  private static boolean table_partitions_clause_5_0_2_0(PsiBuilder builder_, int level_) {
    // Every rule checks the nesting depth first and gives up with false when it is too deep.
    // Callees get level_ + 1.
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0_2_0")) return false;
    return table_partitions_clause_5_0_2_0_0(builder_, level_ + 1);
  }

  // COMMA partition_definition
  private static boolean table_partitions_clause_5_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0_2_0_0")) return false;
    // Not pinned: if the comma matches but partition_definition fails, the rollback puts the comma
    // back. The caller's repetition can then end cleanly before it.
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean trigger_body(PsiBuilder builder_, int level_) {
    // Delegates to the procedural-language statement parser. The trigger body is any single PL
    // statement.
    return MysqlPlParsing.pl_statement(builder_, level_ + 1);
  }

  // INSERT
  //  |  UPDATE
  //  |  DELETE
  static boolean trigger_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Exactly one of the three keywords must follow, and nothing more is consumed.
    result_ = consumeToken(builder_, MYSQL_INSERT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELETE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<enter_section_>> ON sql_table_reference
  static boolean trigger_on_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_on_clause")) return false;
    // Cheap look-ahead. Without ON there is nothing to parse, and no error section is entered.
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ON);
    // Pin on ON: once ON is consumed, a missing or broken table reference no longer rolls back.
    // The marker is kept and the clause counts as present.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause reports success to its caller even when the reference failed. The error is
    // left to exitErrorRecordingSection and is not surfaced through the return value.
    return result_ || pinned_;
  }

  // BEFORE
  //  |  AFTER
  static boolean trigger_time(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_time")) return false;
    // Fast rejection on the next token, before any marker or section is opened.
    if (!nextTokenIs(builder_, MYSQL_AFTER) && !nextTokenIs(builder_, MYSQL_BEFORE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_BEFORE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_AFTER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SERIAL
  //  |  type_element_1
  //  |  type_element_2
  //  |  BOOLEAN
  //  |  BOOL
  //  |  type_element_5
  //  |  type_element_6
  //  |  DATETIME
  //  |  DATE
  //  |  TIMESTAMP
  //  |  TIME
  //  |  type_element_11
  //  |  type_element_12
  //  |  type_element_13
  //  |  type_element_14
  //  |  TINYBLOB
  //  |  MEDIUMBLOB
  //  |  LONGBLOB
  //  |  type_element_18
  //  |  GEOMETRYCOLLECTION
  //  |  POINT
  //  |  LINESTRING
  //  |  POLYGON
  //  |  MULTIPOINT
  //  |  MULTILINESTRING
  //  |  MULTIPOLYGON
  //  |  GEOMETRY
  public static boolean type_element(PsiBuilder builder_, int level_) {

    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    // One marker covers every alternative. The first one that matches wins, and only then does the
    // consumed text become a MYSQL_TYPE_ELEMENT node.
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // "<type element>" names what was expected if no alternative matches. Nested sections pass
    // null and take no name of their own.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type element>");
    result_ = consumeToken(builder_, MYSQL_SERIAL);
    if (!result_) result_ = type_element_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_BOOLEAN);
    if (!result_) result_ = consumeToken(builder_, MYSQL_BOOL);
    if (!result_) result_ = type_element_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DATETIME);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TIMESTAMP);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TIME);
    if (!result_) result_ = type_element_11(builder_, level_ + 1);
    if (!result_) result_ = type_element_12(builder_, level_ + 1);
    if (!result_) result_ = type_element_13(builder_, level_ + 1);
    if (!result_) result_ = type_element_14(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TINYBLOB);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEDIUMBLOB);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LONGBLOB);
    if (!result_) result_ = type_element_18(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_GEOMETRYCOLLECTION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_POINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LINESTRING);
    if (!result_) result_ = consumeToken(builder_, MYSQL_POLYGON);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MULTIPOINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MULTILINESTRING);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MULTIPOLYGON);
    if (!result_) result_ = consumeToken(builder_, MYSQL_GEOMETRY);
    // A failed type rolls back fully, so no partial node or consumed token is left behind for the
    // caller.
    if (result_) {
      marker_.done(MYSQL_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // Passing false for pinned: type_element itself never commits on a partial match. Only its
    // sub-rules pin.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // BIT length_definition_opt
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_BIT);
    // BIT pins the branch. Whatever follows is parsed as its optional length, never as another
    // type.
    pinned_ = result_;
    result_ = result_ && type_element_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition_opt
  private static boolean type_element_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1_1")) return false;
    // The optional's result is ignored, and this always returns true: a missing length is fine.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // type_element_2_0 <<enter_section_>> type_element_2_1 signed_zerofill type_element_2_3
  private static boolean type_element_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_2_0(builder_, level_ + 1);
    // The integer keyword pins everything after it, so later failures are reported here rather
    // than backtracking into other type alternatives.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_2_1(builder_, level_ + 1));
    // The operand order matters: result_ comes last, so signed_zerofill is still parsed after a
    // bad length once the integer keyword has pinned the rule. Parsing moves on past the error
    // instead of stopping, and report_error_ records any failure here.
    result_ = pinned_ && report_error_(builder_, signed_zerofill(builder_, level_ + 1)) && result_;
    // Same ordering as the line above. The optional SERIAL DEFAULT VALUE tail is still tried even
    // when an earlier part failed.
    result_ = pinned_ && type_element_2_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_element_2_0_0
  private static boolean type_element_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_0")) return false;
    return type_element_2_0_0(builder_, level_ + 1);
  }

  // TINYINT
  //  |  SMALLINT
  //  |  MEDIUMINT
  //  |  INTEGER
  //  |  INT
  //  |  BIGINT
  private static boolean type_element_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_TINYINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEDIUMINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INTEGER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_BIGINT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition_opt
  private static boolean type_element_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_1")) return false;
    // Always true: the length after an integer keyword is optional.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // type_element_2_3_0_opt
  private static boolean type_element_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_3")) return false;
    // Always true. SERIAL DEFAULT VALUE may be absent.
    type_element_2_3_0(builder_, level_ + 1);
    return true;
  }

  // <<enter_section_>> SERIAL DEFAULT VALUE
  private static boolean type_element_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 is the pin position. Once SERIAL is matched, the clause is treated as committed even
    // if DEFAULT VALUE does not follow.
    result_ = consumeTokens(builder_, 1, MYSQL_SERIAL, MYSQL_DEFAULT, MYSQL_VALUE);
    // pinned_ copies result_, so this rule keeps its marker whenever consumeTokens reports a
    // match, and rolls back otherwise.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_element_5_0 <<enter_section_>> type_element_5_1 signed_zerofill
  private static boolean type_element_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_5_0(builder_, level_ + 1);
    // The FLOAT, DECIMAL, DEC, NUMERIC or FIXED keyword pins the rest of the rule.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_5_1(builder_, level_ + 1));
    // Unlike type_element_2, signed_zerofill is not wrapped in report_error_ here. A failure only
    // lowers result_, and the rule still returns true through pinned_.
    result_ = pinned_ && signed_zerofill(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_element_5_0_0
  private static boolean type_element_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5_0")) return false;
    return type_element_5_0_0(builder_, level_ + 1);
  }

  // FLOAT
  //  |  DECIMAL
  //  |  DEC
  //  |  NUMERIC
  //  |  FIXED
  private static boolean type_element_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FLOAT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DECIMAL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DEC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_NUMERIC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FIXED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // scale_and_opt_precision_opt
  private static boolean type_element_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5_1")) return false;
    // Always true. Both scale and precision are optional after FLOAT, DECIMAL and the like.
    scale_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  // type_element_6_0 <<enter_section_>> type_element_6_1 signed_zerofill
  private static boolean type_element_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_6_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_6_1(builder_, level_ + 1));
    // Same shape as type_element_5: the part after scale_and_precision is evaluated only once the
    // keyword has pinned the rule.
    result_ = pinned_ && signed_zerofill(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_element_6_0_0
  private static boolean type_element_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0")) return false;
    return type_element_6_0_0(builder_, level_ + 1);
  }

  // type_element_6_0_0_0
  //  |  REAL
  private static boolean type_element_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_6_0_0_0(builder_, level_ + 1);
    // REAL is tried only when the DOUBLE branch did not match at all.
    if (!result_) result_ = consumeToken(builder_, MYSQL_REAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<enter_section_>> DOUBLE type_element_6_0_0_0_1_opt
  private static boolean type_element_6_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DOUBLE pins this branch. After it, the REAL alternative in the caller is no longer tried.
    result_ = consumeToken(builder_, MYSQL_DOUBLE);
    pinned_ = result_;
    result_ = result_ && type_element_6_0_0_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PRECISION
  private static boolean type_element_6_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0_0_0_1")) return false;
    // PRECISION after DOUBLE is optional, so this always succeeds.
    consumeToken(builder_, MYSQL_PRECISION);
    return true;
  }

  // scale_and_precision_opt
  private static boolean type_element_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_1")) return false;
    // Always true: the scale and precision after DOUBLE or REAL are optional.
    scale_and_precision(builder_, level_ + 1);
    return true;
  }

  // YEAR type_element_11_1_0_opt
  private static boolean type_element_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_YEAR);
    pinned_ = result_;
    result_ = result_ && type_element_11_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_element_11_1_0
  private static boolean type_element_11_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_11_1")) return false;
    // The YEAR suffix is optional. Its result is dropped and this always succeeds.
    type_element_11_1_0(builder_, level_ + 1);
    return true;
  }

}
