package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;

/**
 * Recursive-descent rules for Derby DDL fragments; each method takes the builder and a nesting
 * depth, returns whether its rule matched, and on a plain failure leaves the builder where it
 * found it.
 */
public class DerbyDdlParsing {
  // table_privilege ('COMMA' table_privilege)*
  private static boolean table_privileges_1(PsiBuilder builder_, int level_) {
    // Every rule starts with the depth check so deeply nested input makes the rule fail instead of
    // overflowing the Java stack; the depth passed down is always level_ + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_privileges_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both parts must match in order; a list with no leading privilege fails and rewinds, so at
    // least one privilege is required.
    result_ = table_privilege(builder_, level_ + 1);
    result_ = result_ && table_privileges_1_1(builder_, level_ + 1);
    if (!result_) {
      // Rolling back undoes any tokens a partly matched privilege consumed, so the caller can try
      // another alternative from the same spot.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('COMMA' table_privilege)*
  private static boolean table_privileges_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_privileges_1_1")) return false;
    // Offset tracking lets the loop stop if an iteration succeeds without consuming input, which
    // would otherwise spin forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_privileges_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful but zero-width iteration is reported through the empty-element guard and ends
      // the loop rather than repeating.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "table_privileges_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is still a match, so a single privilege with no commas is accepted.
    return true;
  }

  // 'COMMA' table_privilege
  private static boolean table_privileges_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_privileges_1_1_0")) return false;
    return table_privileges_1_1_0_0(builder_, level_ + 1);
  }

  // 'COMMA' table_privilege
  private static boolean table_privileges_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_privileges_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma with no privilege after it fails this group and is rewound, leaving the trailing
    // comma for the enclosing rule to report.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && table_privilege(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (('OLD' | 'NEW') ('TABLE' | 'ROW')? | 'OLD_TABLE' | 'NEW_TABLE') 'AS'? identifier
  public static boolean trigger_variable_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error-recording section gives failures inside this rule the label "<trigger variable
    // definition>" in error messages.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<trigger variable definition>");
    result_ = trigger_variable_definition_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_1(builder_, level_ + 1);
    // The identifier is required; 'OLD' alone or 'OLD AS' with nothing after it makes the whole
    // definition fail and rewind.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      // Only a full match produces a DERBY_VARIABLE_DEFINITION node; helper rules drop their
      // markers so they leave no nodes of their own.
      marker_.done(DERBY_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // The section is closed on both paths with pinned set to false, so a failure here is never
    // treated as a partial match.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ('OLD' | 'NEW') ('TABLE' | 'ROW')? | 'OLD_TABLE' | 'NEW_TABLE'
  private static boolean trigger_variable_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0")) return false;
    return trigger_variable_definition_0_0(builder_, level_ + 1);
  }

  // ('OLD' | 'NEW') ('TABLE' | 'ROW')? | 'OLD_TABLE' | 'NEW_TABLE'
  private static boolean trigger_variable_definition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'OLD'/'NEW' is tried before the one-token forms 'OLD_TABLE'/'NEW_TABLE'; these are distinct
    // tokens, so the order does not shadow either branch.
    result_ = trigger_variable_definition_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = trigger_variable_definition_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('OLD' | 'NEW') ('TABLE' | 'ROW')?
  private static boolean trigger_variable_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_variable_definition_0_0_0_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'OLD' | 'NEW'
  private static boolean trigger_variable_definition_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0_0")) return false;
    return trigger_variable_definition_0_0_0_0_0(builder_, level_ + 1);
  }

  // 'OLD' | 'NEW'
  private static boolean trigger_variable_definition_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_OLD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_NEW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('TABLE' | 'ROW')?
  private static boolean trigger_variable_definition_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0_1")) return false;
    // The result is ignored because 'TABLE' or 'ROW' is optional; 'OLD', 'OLD TABLE' and 'OLD ROW'
    // all match.
    trigger_variable_definition_0_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // 'TABLE' | 'ROW'
  private static boolean trigger_variable_definition_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0_1_0")) return false;
    return trigger_variable_definition_0_0_0_1_0_0(builder_, level_ + 1);
  }

  // 'TABLE' | 'ROW'
  private static boolean trigger_variable_definition_0_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_TABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'OLD_TABLE' | 'NEW_TABLE'
  private static boolean trigger_variable_definition_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_1")) return false;
    return trigger_variable_definition_0_0_1_0(builder_, level_ + 1);
  }

  // 'OLD_TABLE' | 'NEW_TABLE'
  private static boolean trigger_variable_definition_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_OLD_TABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_NEW_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'AS'?
  private static boolean trigger_variable_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_1")) return false;
    // 'AS' is optional, so this rule never fails after passing the depth check.
    SqlGeneratedParserUtil.consumeToken(builder_, DERBY_AS);
    return true;
  }

  // type_element_general array_type_element?
  static boolean type_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The general type must match first; the array suffix is optional and its result is ignored in
    // type_element_1.
    result_ = type_element_general(builder_, level_ + 1);
    result_ = result_ && type_element_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // array_type_element?
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1")) return false;
    array_type_element(builder_, level_ + 1);
    return true;
  }

  // ('CHARACTER' | 'CHAR') ('VARYING' length_definition | length_definition?) | 'VARCHAR' length_definition
  static boolean type_element_char(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The CHARACTER/CHAR branch is tried first; 'VARCHAR' is a separate token and is reached only
    // when that branch does not start.
    result_ = type_element_char_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('CHARACTER' | 'CHAR') ('VARYING' length_definition | length_definition?)
  private static boolean type_element_char_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_char_0_0(builder_, level_ + 1);
    // Once 'CHARACTER' or 'CHAR' is consumed the rule is pinned: a bad length after it is reported
    // as an error, and the rule still returns true without rewinding.
    pinned_ = result_;
    result_ = result_ && type_element_char_0_1(builder_, level_ + 1);
    // Rewinding happens only when nothing was pinned; a pinned partial match keeps its consumed
    // tokens so the error sits inside the type.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning result_ || pinned_ makes a pinned partial match count as success, which stops the
    // caller from trying other alternatives.
    return result_ || pinned_;
  }

  // 'CHARACTER' | 'CHAR'
  private static boolean type_element_char_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0_0")) return false;
    return type_element_char_0_0_0(builder_, level_ + 1);
  }

  // 'CHARACTER' | 'CHAR'
  private static boolean type_element_char_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_CHARACTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_CHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'VARYING' length_definition | length_definition?
  private static boolean type_element_char_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0_1")) return false;
    return type_element_char_0_1_0(builder_, level_ + 1);
  }

  // 'VARYING' length_definition | length_definition?
  private static boolean type_element_char_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'VARYING' is tried before the bare optional length; because that second branch always
    // succeeds, this choice never fails.
    result_ = type_element_char_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'VARYING' length_definition
  private static boolean type_element_char_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_VARYING);
    // After 'VARYING' the length is mandatory; 'CHAR VARYING' with no length is reported as an
    // error but still consumed.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_char_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0_1_0_1")) return false;
    // A missing length is accepted, so plain 'CHAR' and 'CHARACTER' match on their own.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // 'VARCHAR' length_definition
  private static boolean type_element_char_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_VARCHAR);
    // 'VARCHAR' pins the rule, so its required length_definition is reported as missing rather
    // than rewinding to other types.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // First matching type alternative, from 'BIGINT' to safe_type_ref; a nested type element
  // starting at the same offset is kept instead of being wrapped again.
  public static boolean type_element_general(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general")) return false;
    boolean result_ = false;
    // The start offset is recorded to tell whether a node completed by an alternative begins at
    // this exact position.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type element general>");
    // Alternatives are tried in this fixed order and the first match wins; any pinned alternative
    // also ends the search, even if incomplete.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_BIGINT);
    if (!result_) result_ = type_element_general_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_BOOLEAN);
    if (!result_) result_ = type_element_general_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DATE);
    if (!result_) result_ = type_element_general_6(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_7(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_8(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_9(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_10(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_11(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_REAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_SMALLINT);
    // TIMESTAMP is tried before TIME, so each keyword token reaches its own alternative.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_TIME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_XML);
    // safe_type_ref comes last, so it is tried only after every built-in type keyword has failed.
    if (!result_) result_ = safe_type_ref(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // When an alternative already finished a node that extends DERBY_TYPE_ELEMENT at the same
    // start, this marker is dropped so the type is not wrapped in a second type element.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_TYPE_ELEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Any other successful alternative is wrapped in a new DERBY_TYPE_ELEMENT node.
      marker_.done(DERBY_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ('BLOB' | 'BINARY' 'LARGE' 'OBJECT') followed by an optional suffix
  private static boolean type_element_general_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_1_0(builder_, level_ + 1);
    // Consuming 'BLOB' or the full 'BINARY LARGE OBJECT' pins the rule, so problems in the suffix
    // are reported rather than rewinding.
    pinned_ = result_;
    result_ = result_ && type_element_general_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'BLOB' | 'BINARY' 'LARGE' 'OBJECT'
  private static boolean type_element_general_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0")) return false;
    return type_element_general_1_0_0(builder_, level_ + 1);
  }

  // 'BLOB' | 'BINARY' 'LARGE' 'OBJECT'
  private static boolean type_element_general_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_BLOB);
    if (!result_) result_ = type_element_general_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'BINARY' 'LARGE' 'OBJECT'
  private static boolean type_element_general_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The argument 1 pins after 'BINARY': 'BINARY LARGE' without 'OBJECT' is reported as an error
    // but still counts as a match here.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DERBY_BINARY, DERBY_LARGE, DERBY_OBJECT);
    // pinned_ equals result_, so the rollback branch below runs only when 'BINARY' itself was
    // absent.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // optional suffix after the large object type
  private static boolean type_element_general_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_1")) return false;
    // The suffix is optional; its result is ignored and this rule always returns true after the
    // depth check.
    type_element_general_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_1_0")) return false;
    return type_element_general_1_1_0_0(builder_, level_ + 1);
  }

}
