package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {

  /* ********************************************************** */
  // MIN PASSWD LENGTH number
  private static boolean role_option_1(PsiBuilder builder_, int level_) {
    // Returns false without consuming input when the nesting level is too deep, which stops
    // runaway recursion.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords must appear in this order; otherwise the marker rolls back and nothing is
    // consumed.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MIN, AseTypes.ASE_PASSWD, AseTypes.ASE_LENGTH);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX FAILED_LOGINS number
  private static boolean role_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords and the number are required; any miss rolls back to the start of the option.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MAX, AseTypes.ASE_FAILED_LOGINS);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // role_reference (',' role_reference)*
  static boolean role_ref_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // Once the first role reference is parsed the rule is pinned: a later failure in the comma
    // tail still returns true and keeps the consumed tokens, and only error reporting differs.
    pinned_ = result_; // pin = role_reference
    result_ = result_ && role_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned even if the rest failed, so callers see success after partial input
    // and errors are recorded rather than backtracked.
    return result_ || pinned_;
  }

  // (',' role_reference)*
  private static boolean role_ref_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!role_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if an iteration succeeded without advancing, which would otherwise repeat
      // forever; the guard call records the empty match.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "role_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' role_reference
  private static boolean role_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1_0")) return false;
    return role_ref_list_1_0_0(builder_, level_ + 1);
  }

  // ',' role_reference
  private static boolean role_ref_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // Pinned on the comma: a comma followed by a bad role reference is kept and reported as an
    // error instead of being rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // identifier with_compression_clause? on_segment_clause?
  public static boolean roundrobin_partition_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<roundrobin partition definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && roundrobin_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && roundrobin_partition_definition_2(builder_, level_ + 1);
    if (result_) {
      // Only a complete identifier-plus-options match becomes an ASE_PARTITION_DEFINITION node;
      // any failure rolls back all consumed tokens.
      marker_.done(AseTypes.ASE_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // with_compression_clause?
  private static boolean roundrobin_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition_1")) return false;
    // The optional clause's result is ignored; absence is not a failure, so this always returns
    // true after the recursion guard.
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // on_segment_clause?
  private static boolean roundrobin_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition_2")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' roundrobin_partition_definition (',' roundrobin_partition_definition)* ')'
  static boolean roundrobin_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list")) return false;
    // Cheap first-token check: without a leading '(' the rule fails at once, before any marker or
    // error section is opened.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing partition definition but lets parsing continue, so the tail
    // and the closing ')' are still attempted after the pin.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, roundrobin_partition_definition(builder_, level_ + 1));
    // Evaluated whenever pinned, even if the first definition failed; result_ is placed last so
    // the call still runs and consumes input.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, roundrobin_partition_list_2(builder_, level_ + 1)) && result_;
    // The ')' is consumed whenever '(' was, whatever happened before, so an unbalanced list still
    // ends at the parenthesis when one is present.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' roundrobin_partition_definition)*
  private static boolean roundrobin_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!roundrobin_partition_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "roundrobin_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' roundrobin_partition_definition
  private static boolean roundrobin_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2_0")) return false;
    return roundrobin_partition_list_2_0_0(builder_, level_ + 1);
  }

  // ',' roundrobin_partition_definition
  private static boolean roundrobin_partition_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && roundrobin_partition_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ROUNDROBIN (number on_segment_list_clause? | roundrobin_partition_list)
  static boolean roundrobin_partitions_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ROUNDROBIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROUNDROBIN);
    // Pinned after ROUNDROBIN: a missing or malformed partition count or list is reported as an
    // error while the keyword stays consumed.
    pinned_ = result_; // pin = 1
    result_ = result_ && roundrobin_partitions_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // number on_segment_list_clause? | roundrobin_partition_list
  private static boolean roundrobin_partitions_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1")) return false;
    return roundrobin_partitions_clause_1_0(builder_, level_ + 1);
  }

  // number on_segment_list_clause? | roundrobin_partition_list
  private static boolean roundrobin_partitions_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The count form is tried first; if no number follows, the parenthesised list form is tried
    // from the same position.
    result_ = roundrobin_partitions_clause_1_0_0(builder_, level_ + 1);
    // Reached only when no number was parsed; roundrobin_partition_list itself needs a leading
    // '('.
    if (!result_) result_ = roundrobin_partition_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number on_segment_list_clause?
  private static boolean roundrobin_partitions_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The count is required; on_segment_list_clause after it is optional.
    result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && roundrobin_partitions_clause_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // on_segment_list_clause?
  private static boolean roundrobin_partitions_clause_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0_0_1")) return false;
    on_segment_list_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_table_statement | create_view_statement | grant_statement | revoke_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first that succeeds wins; the marker restores
    // the position if none does.
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // securable_alt_clause | securable_clause
  static boolean securable(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable")) return false;
    // Both alternatives start with '(' or ON, so any other next token fails here without trying
    // either.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = securable_alt_clause(builder_, level_ + 1);
    if (!result_) result_ = securable_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // column_list_as_ref_list ON table_reference
  public static boolean securable_alt_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_alt_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    // Pinned once the column list parsed: a missing ON is reported, and the table reference is
    // still attempted.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    // pinned_ comes first so the table reference is still parsed after a missing ON; result_ last
    // keeps that earlier failure.
    result_ = pinned_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike the other pinned rules, success or a pinned partial match is wrapped as an
      // ASE_TABLE_COLUMN_LIST node rather than dropped.
      marker_.done(AseTypes.ASE_TABLE_COLUMN_LIST);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ON securable_clause_1
  static boolean securable_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    // Pinned on ON: whatever follows is kept and reported as an error rather than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && securable_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // securable_clause_1_0
  private static boolean securable_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1")) return false;
    return securable_clause_1_0(builder_, level_ + 1);
  }

  // securable_clause_1_0_0 | securable_clause_1_0_1 | table_column_list
  private static boolean securable_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BUILTIN with a function reference is tried before a plain reference.
    result_ = securable_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = securable_clause_1_0_1(builder_, level_ + 1);
    // Order matters: table_column_list is tried last because the plain-reference branch above
    // refuses a reference followed by '(', which hands that input to this branch.
    if (!result_) result_ = AseGeneratedParser.table_column_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BUILTIN function_reference
  private static boolean securable_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BUILTIN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // reference securable_clause_1_0_1_1
  private static boolean securable_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    result_ = result_ && securable_clause_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !'('
  private static boolean securable_clause_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Succeeds when the next token is anything but '(' (including end of input), so a reference
    // followed by '(' is left for table_column_list to parse as a table with a column list.
    result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    // The marker is always rolled back, so this negative lookahead consumes nothing; it only
    // reports whether the next token is not '('.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* ********************************************************** */
  // ALIAS identifier
  public static boolean service_alias_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_alias_definition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALIAS)) return false;
    boolean result_ = false;
    // Offset taken before ALIAS is consumed; it is compared with the start of the latest done
    // marker to detect a node that already covers this span.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALIAS);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // When the identifier just parsed already produced a node of a type extending
    // ASE_RENAME_TO_CLAUSE that starts exactly at start_, this marker is dropped rather than
    // wrapping it, so the same node is not nested inside itself.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_RENAME_TO_CLAUSE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(AseTypes.ASE_RENAME_TO_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // service_option_0 | service_option_1 | service_alias_definition
  static boolean service_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The SECURE form is tried first, then the second option, then the ALIAS form.
    result_ = service_option_0(builder_, level_ + 1);
    if (!result_) result_ = service_option_1(builder_, level_ + 1);
    if (!result_) result_ = service_alias_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SECURE '(' service_security_option service_option_0_3 ')'
  private static boolean service_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Not pinned: if any part of SECURE ( ... ) is missing, everything consumed here is rolled
    // back and the next alternative is tried.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SECURE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && service_security_option(builder_, level_ + 1);
    result_ = result_ && service_option_0_3(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
