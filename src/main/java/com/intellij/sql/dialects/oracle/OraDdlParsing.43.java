package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {
  // FOR dml_trigger_tail, pinned on FOR
  private static boolean trigger_header_2(PsiBuilder builder_, int level_) {
    // When the guard returns false, this rule fails here without opening a marker or consuming
    // input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOR);
    pinned_ = result_;
    result_ = result_ && dml_trigger_tail(builder_, level_ + 1);
    // Roll back only when FOR itself was not consumed. Once FOR is in, the marker is dropped, so a
    // failed dml_trigger_tail leaves the consumed tokens in place.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning pinned_ makes this rule succeed whenever FOR was consumed, even if the tail
    // failed. The caller then does not try another alternative on input that starts with FOR.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (OLD | NEW | PARENT) AS? identifier
  public static boolean trigger_variable_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Not pinned, so a failure at any step rolls back the keyword and an optional AS as well. For
    // example, "NEW AS" with no identifier consumes nothing.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<trigger variable definition>");
    result_ = trigger_variable_definition_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The node is built only when all three parts match, so an ORA_VARIABLE_DEFINITION node always
    // ends with an identifier.
    if (result_) {
      marker_.done(ORA_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // The false passed as pinned means a partial match is never kept here, unlike the pinned rules
    // below.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // OLD | NEW | PARENT
  private static boolean trigger_variable_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0")) return false;
    return trigger_variable_definition_0_0(builder_, level_ + 1);
  }

  // OLD | NEW | PARENT
  private static boolean trigger_variable_definition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OLD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NEW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AS?
  private static boolean trigger_variable_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_1")) return false;
    // The result is ignored because AS is optional. This step succeeds with or without the token.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    return true;
  }

  /* ********************************************************** */
  // subprogram_declaration | map_order_func_declaration
  static boolean type_body_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element")) return false;
    boolean result_ = false;
    // The outer marker rewinds to the start only when neither alternative matched.
    PsiBuilder.Marker marker_ = builder_.mark();
    // subprogram_declaration is tried first, and the first match wins. map_order_func_declaration
    // only sees input that subprogram_declaration rejected.
    result_ = subprogram_declaration(builder_, level_ + 1);
    if (!result_) result_ = map_order_func_declaration(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // type_element_inner_with_length | type_element_inner_other
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type element>");
    // type_element_inner_with_length is tried first. type_element_inner_other only runs on input
    // it rejected.
    result_ = type_element_inner_with_length(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other(builder_, level_ + 1);
    // ORA_TYPE_ELEMENT wraps whichever alternative matched. On failure, no node is built and the
    // position is restored.
    if (result_) {
      marker_.done(ORA_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // built-in type names, tried in order, falling back to user_type
  static boolean type_element_inner_other(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first alternative that returns true wins. The NUMBER, FLOAT, LONG, TIMESTAMP and
    // INTERVAL branches are pinned on their keyword and return true once it is consumed. So input
    // that starts with one of those keywords never reaches a later alternative such as user_type,
    // even when the rest of it is malformed.
    result_ = type_element_inner_other_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BINARY_FLOAT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BINARY_DOUBLE);
    if (!result_) result_ = type_element_inner_other_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATE);
    if (!result_) result_ = type_element_inner_other_6(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_7(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BLOB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLOB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NCLOB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROWID);
    if (!result_) result_ = type_element_inner_other_13(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_14(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTEGER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SMALLINT);
    if (!result_) result_ = type_element_inner_other_18(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REAL);
    if (!result_) result_ = type_element_inner_other_20(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_21(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_22(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_23(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_XMLTYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_URITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HTTPURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_XDBURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DBURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SDO_GEOMETRY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SDO_TOPO_GEOMETRY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SDO_GEORASTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDAUDIO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDIMAGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDVIDEO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDDOC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDDICOM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_STILLIMAGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_AVERAGECOLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_POSITIONALCOLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_COLORHISTOGRAM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_TEXTURE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_FEATURELIST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_COLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_EXPRESSION_TOKEN);
    // user_type runs only after every keyword alternative above has failed.
    if (!result_) result_ = user_type(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NUMBER [length_and_opt_precision]
  private static boolean type_element_inner_other_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NUMBER);
    // Pinned on NUMBER, so bare NUMBER is accepted. Any error after it is reported instead of
    // rolling back.
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [length_and_opt_precision]
  private static boolean type_element_inner_other_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_0_1")) return false;
    // The result is ignored because the precision part is optional.
    length_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  // FLOAT [length_definition]
  private static boolean type_element_inner_other_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on FLOAT. FLOAT with no length_definition still succeeds.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FLOAT);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [length_definition]
  private static boolean type_element_inner_other_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_1_1")) return false;
    // The result is ignored because the length is optional.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // LONG [RAW | VARCHAR]
  private static boolean type_element_inner_other_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on LONG, so LONG alone is a complete type. A following RAW or VARCHAR is absorbed
    // when present.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LONG);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [RAW | VARCHAR]
  private static boolean type_element_inner_other_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_4_1")) return false;
    // A missing RAW or VARCHAR is allowed. The alternation's own rollback leaves the input as it
    // was.
    type_element_inner_other_4_1_0(builder_, level_ + 1);
    return true;
  }

  // raw | varchar
  private static boolean type_element_inner_other_4_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_4_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RAW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_VARCHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TIMESTAMP [length_definition] [WITH [LOCAL] TIME ZONE]
  private static boolean type_element_inner_other_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TIMESTAMP);
    pinned_ = result_;
    // report_error_ records a problem from the length step without stopping the parse. The length
    // step itself always returns true, so result_ stays true here once TIMESTAMP is consumed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_inner_other_6_1(builder_, level_ + 1));
    // pinned_ is checked first and result_ last. This way the WITH clause is still attempted after
    // TIMESTAMP even when the length step set result_ to false, and parsing continues past an
    // earlier error.
    result_ = pinned_ && type_element_inner_other_6_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Pinned on TIMESTAMP, so this returns true once the keyword is consumed, whatever follows.
    return result_ || pinned_;
  }

  // [length_definition]
  private static boolean type_element_inner_other_6_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // [WITH [LOCAL] TIME ZONE]
  private static boolean type_element_inner_other_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6_2")) return false;
    // The result is ignored because the whole WITH ... TIME ZONE clause is optional.
    type_element_inner_other_6_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH [LOCAL] TIME ZONE, pinned on WITH
  private static boolean type_element_inner_other_6_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on WITH. After WITH, a missing TIME ZONE is reported but the rule still succeeds. For
    // example, "WITH LOCAL" keeps both tokens and records an error.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WITH);
    pinned_ = result_;
    // The LOCAL step always returns true, so report_error_ here never records an error. It only
    // keeps result_ true.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_inner_other_6_2_0_1(builder_, level_ + 1));
    // Checking pinned_ first makes TIME ZONE be attempted after WITH regardless of the earlier
    // result.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(
      builder_, -1, ORA_TIME, ORA_ZONE)) && result_;
    // Rollback is possible only when WITH was absent. In that case nothing was consumed and the
    // optional wrapper above returns true.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [LOCAL]
  private static boolean type_element_inner_other_6_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6_2_0_1")) return false;
    // The result is ignored because LOCAL is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCAL);
    return true;
  }

  // INTERVAL followed by one of two qualifier forms, pinned on INTERVAL
  private static boolean type_element_inner_other_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on INTERVAL. If neither qualifier form follows, the error is recorded and the rule
    // still returns true with INTERVAL consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTERVAL);
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_7_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // one of the two interval qualifier forms
  private static boolean type_element_inner_other_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1")) return false;
    return type_element_inner_other_7_1_0(builder_, level_ + 1);
  }

  // type_element_inner_other_7_1_0_0 | type_element_inner_other_7_1_0_1
  private static boolean type_element_inner_other_7_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0")) return false;
    boolean result_ = false;
    // The marker rewinds to the position after INTERVAL only when both qualifier forms fail.
    PsiBuilder.Marker marker_ = builder_.mark();
    // Form _0 is tried first, and _1 only runs on input that _0 rejected.
    result_ = type_element_inner_other_7_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_7_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
