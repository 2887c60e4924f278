package com.intellij.sql.dialects.h2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;

public class H2DdlParsing {

  private static boolean type_element_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinning on the type keyword commits the rule: once it is consumed, a failing
    // scale_and_precision no longer rolls back. The marker is dropped, the error is left to
    // exitErrorRecordingSection, and the method still returns true.
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_15_0(builder_, level_ + 1);
    pinned_ = result_;
    // Unlike the length suffixes of the other types, scale_and_precision is required here because
    // its result is kept. A bare DECIMAL therefore reports an error, although the pin keeps it
    // parsed.
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True when either the whole sequence matched or the keyword was pinned, so callers treat a
    // half-written type as this element and do not try other alternatives.
    return result_ || pinned_;
  }

  private static boolean type_element_15_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_15_0")) return false;
    return type_element_15_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_15_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_15_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are separate token types, so at most one is consumed and the first match
    // wins.
    result_ = consumeToken(builder_, H2_DECIMAL);
    if (!result_) result_ = consumeToken(builder_, H2_NUMBER);
    if (!result_) result_ = consumeToken(builder_, H2_DEC);
    if (!result_) result_ = consumeToken(builder_, H2_NUMERIC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_16")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Only DOUBLE pins. PRECISION is optional, so both DOUBLE and DOUBLE PRECISION succeed.
    result_ = consumeToken(builder_, H2_DOUBLE);
    pinned_ = result_;
    result_ = result_ && type_element_16_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Always returns true, so a missing PRECISION never fails the DOUBLE rule.
   */
  private static boolean type_element_16_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_16_1")) return false;
    consumeToken(builder_, H2_PRECISION);
    return true;
  }

  private static boolean type_element_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_26")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_26_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_26_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_26_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_26_0")) return false;
    return type_element_26_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_26_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_26_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_BINARY);
    if (!result_) result_ = consumeToken(builder_, H2_VARBINARY);
    if (!result_) result_ = consumeToken(builder_, H2_LONGVARBINARY);
    if (!result_) result_ = consumeToken(builder_, H2_RAW);
    if (!result_) result_ = consumeToken(builder_, H2_BYTEA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The result of length_definition is ignored, so the length suffix is optional and this step
   * never fails.
   */
  private static boolean type_element_26_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_26_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_28")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_28_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_28_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_28_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_28_0")) return false;
    return type_element_28_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_28_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_28_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // VARCHAR_CASESENSITIVE and VARCHAR_IGNORECASE are separate tokens. The latter is handled by
    // type_element_29, not in this list.
    result_ = consumeToken(builder_, H2_VARCHAR2);
    if (!result_) result_ = consumeToken(builder_, H2_LONGVARCHAR);
    if (!result_) result_ = consumeToken(builder_, H2_VARCHAR_CASESENSITIVE);
    if (!result_) result_ = consumeToken(builder_, H2_NVARCHAR2);
    if (!result_) result_ = consumeToken(builder_, H2_NVARCHAR);
    if (!result_) result_ = consumeToken(builder_, H2_VARCHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_28_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_28_1")) return false;
    // The length is optional here as well, so a bare VARCHAR is accepted.
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_29(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_29")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // VARCHAR_IGNORECASE has a rule of its own with the same optional length suffix as the other
    // character types.
    result_ = consumeToken(builder_, H2_VARCHAR_IGNORECASE);
    pinned_ = result_;
    result_ = result_ && type_element_29_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_29_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_29_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_30(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_30")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_30_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_30_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_30_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_30_0")) return false;
    return type_element_30_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_30_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_30_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, H2_CHAR);
    if (!result_) result_ = consumeToken(builder_, H2_NCHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_30_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_30_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_31(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_31")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_31_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_31_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_31_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_31_0")) return false;
    return type_element_31_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_31_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_31_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_BLOB);
    if (!result_) result_ = consumeToken(builder_, H2_TINYBLOB);
    if (!result_) result_ = consumeToken(builder_, H2_MEDIUMBLOB);
    if (!result_) result_ = consumeToken(builder_, H2_LONGBLOB);
    if (!result_) result_ = consumeToken(builder_, H2_IMAGE);
    if (!result_) result_ = consumeToken(builder_, H2_OID);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_31_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_31_1")) return false;
    // Optional length, as with the other large-object and string types.
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_32(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_32")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_32_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_32_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_32_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_32_0")) return false;
    return type_element_32_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_32_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_32_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CLOB);
    if (!result_) result_ = consumeToken(builder_, H2_TINYTEXT);
    if (!result_) result_ = consumeToken(builder_, H2_TEXT);
    if (!result_) result_ = consumeToken(builder_, H2_MEDIUMTEXT);
    if (!result_) result_ = consumeToken(builder_, H2_LONGTEXT);
    if (!result_) result_ = consumeToken(builder_, H2_NTEXT);
    if (!result_) result_ = consumeToken(builder_, H2_NCLOB);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_32_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_32_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * &lt;unique constraint definition&gt; ::= [ &lt;constraint name definition&gt; ] UNIQUE &lt;left paren&gt; &lt;column name list&gt; &lt;right paren&gt;
   */
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Quick reject before any marker is made. replaceVariants is called only when the next token
    // is neither CONSTRAINT nor UNIQUE, and it records "<unique constraint definition>" as the
    // expected item for error messages. Its result decides the early false.
    if (!nextTokenIs(builder_, H2_CONSTRAINT) && !nextTokenIs(builder_, H2_UNIQUE) &&
        replaceVariants(builder_, 2, "<unique constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<unique constraint definition>");
    // UNIQUE is tried only when constraint_name returns true. A definition that starts directly
    // with UNIQUE passes the check above, so constraint_name must return true when no name is
    // present.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_UNIQUE);
    // The pin comes after UNIQUE, not after the name. A bare CONSTRAINT name that is followed by
    // something else is still rolled back, leaving the tokens for other constraint rules.
    pinned_ = result_;
    result_ = result_ && H2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    // This covers the case where the column list is missing or malformed after UNIQUE: the pinned
    // rule still completes the node instead of rolling back. The tree then keeps a
    // unique-constraint element even though it is incomplete.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_UNIQUE_CONSTRAINT_DEFINITION);
    }
    // The name is passed as null on exit, because it was already supplied on entry for the
    // expected-item message.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * This wraps the comma/paren/semicolon recovery rule as a Parser object so it can be passed
   * where a parser instance is expected. It parses one level deeper, like every other subrule
   * call.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return H2GeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
}
