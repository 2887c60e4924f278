package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

@SuppressWarnings({"unused", "RedundantIfStatement"})
public class H2DdlParsing {
  // Recovery used by table_element: after a failed element, tokens are skipped up to a comma,
  // parenthesis or semicolon so the next element in the list can still be parsed.
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return H2GeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // SALT expr HASH expr, kept as an H2_SALT_HASH_CLAUSE node. Once SALT is consumed the rule is
  // pinned: later failures are reported as errors but the node is still built and the caller sees
  // success.
  public static boolean salt_hash_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "salt_hash_clause")) return false;
    // Cheap look-ahead so no marker is created when the clause cannot start here.
    if (!nextTokenIs(builder_, H2_SALT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_SALT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    // The sub-parse is placed before "&& result_" so HASH is still tried after a failed
    // expression; with the operands swapped, short-circuiting would skip the rest of the clause
    // after the first error.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_HASH)) && result_;
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_SALT_HASH_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause counts as parsed even when incomplete, so the enclosing rule does not
    // backtrack over it.
    return result_ || pinned_;
  }

  // "(" number ["," number] ")". The marker is dropped rather than completed, so no node of its
  // own is produced and the children attach to the caller's node.
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, scale_and_precision_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // The second number is optional, so this always succeeds; a partial ", " with no number is
  // rolled back by scale_and_precision_2_0.
  private static boolean scale_and_precision_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_2")) return false;
    scale_and_precision_2_0(builder_, level_ + 1);
    return true;
  }

  // (COMMA <<parseNumber>>)
  private static boolean scale_and_precision_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SELECTIVITY "(" number ")", pinned on the keyword and producing no node of its own.
  static boolean selectivity_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "selectivity_clause")) return false;
    if (!nextTokenIs(builder_, H2_SELECTIVITY)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_SELECTIVITY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, H2_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Ordered choice: the first alternative that succeeds wins, and a failed alternative leaves the
  // input untouched for the next one.
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Constraints are tried before column_definition, which is the fallback. Failure here runs the
  // comma/paren/semicolon recovery and does not return true.
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // "(" element {"," element} ")", pinned on "(" so a broken list still stays one unit.
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Zero or more ", element" items; always returns true. The offset check stops the loop if an
  // iteration reports success without consuming input, which would otherwise repeat forever.
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COMMA table_element)
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    return table_element_list_2_0_0(builder_, level_ + 1);
  }

  // COMMA table_element
  private static boolean table_element_list_2_0_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma: once a comma is consumed, a missing element is reported as an error but
    // the iteration still counts as done, so the loop moves on.
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ENGINE string, NOT PERSISTENT, or TRANSACTIONAL.
  static boolean table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_option_0(builder_, level_ + 1);
    if (!result_) result_ = table_option_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_TRANSACTIONAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ENGINE <<parseString>>
  private static boolean table_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_ENGINE);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT PERSISTENT
  private static boolean table_option_1(PsiBuilder builder_, int level_) {
    // Both tokens are required; a lone NOT is rolled back so other rules can use it.
    if (!recursion_guard_(builder_, level_, "table_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_NOT, H2_PERSISTENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Exactly one keyword: INSERT, UPDATE, DELETE, SELECT or ROLLBACK.
  static boolean trigger_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_INSERT);
    if (!result_) result_ = consumeToken(builder_, H2_UPDATE);
    if (!result_) result_ = consumeToken(builder_, H2_DELETE);
    if (!result_) result_ = consumeToken(builder_, H2_SELECT);
    if (!result_) result_ = consumeToken(builder_, H2_ROLLBACK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TRUNCATE TABLE table_reference, producing an H2_TRUNCATE_TABLE_STATEMENT node.
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, H2_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    // Start offset is recorded so the node completed last can be compared with this statement's
    // start below.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_TRUNCATE, H2_TABLE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker(): null;
    // If the reference parse already completed a node of a type extending
    // H2_TRUNCATE_TABLE_STATEMENT that starts at this statement's offset, our marker is dropped so
    // the statement is not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_TRUNCATE_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_TRUNCATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Ordered choice over type names; the first match wins. A multi-token sub-rule listed after a
  // single token that matches its own first token could never be reached, so keep that order in
  // mind when adding types.
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "<type element>" is the description used in the error message when no alternative matches.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type element>");
    result_ = consumeToken(builder_, H2_INT2);
    if (!result_) result_ = consumeToken(builder_, H2_INTEGER);
    if (!result_) result_ = consumeToken(builder_, H2_MEDIUMINT);
    if (!result_) result_ = consumeToken(builder_, H2_INT4);
    if (!result_) result_ = consumeToken(builder_, H2_SIGNED);
    if (!result_) result_ = consumeToken(builder_, H2_BOOLEAN);
    if (!result_) result_ = consumeToken(builder_, H2_BIT);
    if (!result_) result_ = consumeToken(builder_, H2_BOOL);
    if (!result_) result_ = consumeToken(builder_, H2_TINYINT);
    if (!result_) result_ = consumeToken(builder_, H2_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, H2_INT8);
    if (!result_) result_ = consumeToken(builder_, H2_YEAR);
    if (!result_) result_ = consumeToken(builder_, H2_BIGINT);
    if (!result_) result_ = consumeToken(builder_, H2_INT);
    if (!result_) result_ = consumeToken(builder_, H2_IDENTITY);
    if (!result_) result_ = type_element_15(builder_, level_ + 1);
    if (!result_) result_ = type_element_16(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT4);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT8);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT);
    if (!result_) result_ = consumeToken(builder_, H2_REAL);
    if (!result_) result_ = consumeToken(builder_, H2_DATETIME);
    if (!result_) result_ = consumeToken(builder_, H2_TIMESTAMP);
    if (!result_) result_ = consumeToken(builder_, H2_TIME);
    if (!result_) result_ = consumeToken(builder_, H2_DATE);
    if (!result_) result_ = consumeToken(builder_, H2_SMALLDATETIME);
    if (!result_) result_ = type_element_26(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_OTHER);
    if (!result_) result_ = type_element_28(builder_, level_ + 1);
    if (!result_) result_ = type_element_29(builder_, level_ + 1);
    if (!result_) result_ = type_element_30(builder_, level_ + 1);
    if (!result_) result_ = type_element_31(builder_, level_ + 1);
    if (!result_) result_ = type_element_32(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_UUID);
    if (!result_) result_ = consumeToken(builder_, H2_ARRAY);
    // Only a matched type produces an H2_TYPE_ELEMENT node; otherwise nothing is consumed.
    if (result_) {
      marker_.done(H2_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }
}
