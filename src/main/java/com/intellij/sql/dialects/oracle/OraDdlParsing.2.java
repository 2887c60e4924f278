package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Rule functions for Oracle DDL. Each returns true on a match and passes level_ + 1 to nested
 * rules, so recursion_guard_ can stop runaway nesting. A failed, unpinned rule rolls its marker
 * back and leaves the builder where it was.
 */
@SuppressWarnings("LightMethodNamingConvention")
public class OraDdlParsing {

  // BYTE | CHAR
  private static boolean char_length_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "char_length_definition_2_0")) return false;
    boolean result_ = false;
    var marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BYTE);
    if (!result_) result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHARACTER SET charset_ref
  static boolean character_set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "character_set_clause")) return false;
    if (!nextTokenIs(builder_, ORA_CHARACTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    var marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_CHARACTER, ORA_SET);
    // pinned_ is true only when both CHARACTER and SET matched. After that, a missing charset_ref
    // keeps what was consumed instead of rolling back.
    pinned_ = result_; // pin = 1
    result_ = result_ && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    // No node is created here: on success the marker is dropped, so the tokens attach to the
    // enclosing element.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ constraint_name ] CHECK '(' expression ')' [ constraint_state ]
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Quick exit when neither a name nor CHECK can start here. The exit also requires
    // replaceVariants to return true.
    if (!nextTokenIs(builder_, ORA_CHECK) && !nextTokenIs(builder_, ORA_CONSTRAINT)
        && replaceVariants(builder_, 2, "<check constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    var marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<check constraint definition>");
    // constraint_name gates every later step. So for a definition with no name to parse,
    // constraint_name must return true without consuming input.
    result_ = constraint_name(builder_, level_ + 1);
    // pin = 2: the rule commits only after the optional name and CHECK. Until then a failure rolls
    // back completely and the caller can try the next alternative.
    result_ = result_ && consumeToken(builder_, ORA_CHECK);// pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // From here each step runs when CHECK was consumed (pinned_), even if an earlier step failed,
    // so "CHECK x > 0" without parentheses still parses the expression. result_ comes last so an
    // earlier failure can't short-circuit the call.
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && check_constraint_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_CHECK_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when later parts failed. The errors were already recorded
    // by report_error_, and the caller should not retry other alternatives over the same text.
    return result_ || pinned_;
  }

  // [constraint_state]
  private static boolean check_constraint_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition_5")) return false;
    // Optional part: the result is ignored, so a missing or failed constraint state never fails
    // the check constraint.
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // SQL_IDENTIFIER + type_element + (SORT?)
  public static boolean cluster_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_element")) return false;
    boolean result_ = false;
    var marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<cluster element>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && cluster_element_2(builder_, level_ + 1);
    // No pin, so this rule is all or nothing. A missing type after the identifier rolls back the
    // identifier too.
    if (result_) marker_.done(ORA_COLUMN_DEFINITION);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (SORT?)
  private static boolean cluster_element_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_element_2")) return false;
    // Optional SORT keyword. Its absence is not an error.
    consumeToken(builder_, ORA_SORT);
    return true;
  }

  // CLUSTER + cluster_ref + cluster_index_clause_2
  static boolean cluster_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_index_clause")) return false;
    if (!nextTokenIs(builder_, ORA_CLUSTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    var marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CLUSTER);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    // Runs after a pinned CLUSTER even when the reference failed, so index attributes after a bad
    // name are still parsed.
    result_ = pinned_ && cluster_index_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // index_attribute*
  private static boolean cluster_index_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_index_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Stops when an attribute succeeds without advancing. Without the offset check, a rule that
    // matches empty input would loop forever.
    while (index_attribute(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "cluster_index_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // physical_attribute | (SIZE + size_with_measure) | (TABLESPACE + tablespace_ref) | cluster_property_3 | parallel_clause
  // | NOROWDEPENDENCIES | ROWDEPENDENCIES | CACHE | NOCACHE
  static boolean cluster_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property")) return false;
    boolean result_ = false;
    var marker_ = builder_.mark();
    // Ordered choice: physical_attribute gets the first chance, and the single keywords are
    // matched only if no structured alternative applies.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = cluster_property_1(builder_, level_ + 1);
    if (!result_) result_ = cluster_property_2(builder_, level_ + 1);
    if (!result_) result_ = cluster_property_3(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOROWDEPENDENCIES);
    if (!result_) result_ = consumeToken(builder_, ORA_ROWDEPENDENCIES);
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SIZE + size_with_measure
  private static boolean cluster_property_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_1")) return false;
    boolean result_ = false;
    var marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TABLESPACE + tablespace_ref
  private static boolean cluster_property_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_2")) return false;
    boolean result_ = false;
    var marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean cluster_property_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3")) return false;
    return cluster_property_3_0(builder_, level_ + 1);
  }

  // INDEX | ([SINGLE TABLE] HASHKEYS number [HASH IS expression])
  private static boolean cluster_property_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_0")) return false;
    boolean result_ = false;
    var marker_ = builder_.mark();
    // INDEX is checked before the hash-key form. The two cannot overlap, since the hash form
    // starts with SINGLE or HASHKEYS.
    result_ = consumeToken(builder_, ORA_INDEX);
    if (!result_) result_ = cluster_property_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [SINGLE TABLE] HASHKEYS number [HASH IS expression]
  private static boolean cluster_property_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_0_1")) return false;
    boolean result_ = false;
    var marker_ = builder_.mark();
    // Always true, since SINGLE TABLE is optional. HASHKEYS and a number are the required part.
    result_ = cluster_property_3_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_HASHKEYS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && cluster_property_3_0_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SINGLE + TABLE)?
  private static boolean cluster_property_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_0_1_0")) return false;
    cluster_property_3_0_1_0_0(builder_, level_ + 1);
    return true;
  }

  // SINGLE + TABLE
  private static boolean cluster_property_3_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_0_1_0_0")) return false;
    boolean result_ = false;
    var marker_ = builder_.mark();
    // SINGLE without TABLE is rolled back. HASHKEYS is then expected right where SINGLE stood, so
    // the hash-key form fails.
    result_ = consumeTokens(builder_, 0, ORA_SINGLE, ORA_TABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (HASH + IS + simple_expression)?
  private static boolean cluster_property_3_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_0_1_3")) return false;
    cluster_property_3_0_1_3_0(builder_, level_ + 1);
    return true;
  }

  // HASH + IS + simple_expression
  private static boolean cluster_property_3_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_0_1_3_0")) return false;
    boolean result_ = false;
    var marker_ = builder_.mark();
    // HASH IS without a following expression is undone entirely. The optional wrapper still
    // succeeds, leaving HASH for the caller.
    result_ = consumeTokens(builder_, 0, ORA_HASH, ORA_IS);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //SQL_IDENTIFIER column_constraint*
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    var marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_alias_definition_1(builder_, level_ + 1);
    // Looked up only on success, because after a rollback the latest done marker may belong to
    // unrelated text.
    var last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If a nested rule already finished a node of a column alias type starting at the same offset,
    // the outer marker is dropped. This avoids wrapping the node in a second node of the same
    // kind.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // column_constraint*
  private static boolean column_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same zero-progress guard as the index attribute loop. A constraint that matches empty input
    // ends the loop instead of spinning.
    while (column_constraint(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_alias_definition_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // column_not_null_constraint_definition
  //   | column_nullable_constraint_definition
  //   | check_constraint_definition
  //   | column_unique_constraint_definition
  //   | column_primary_key_definition
  //   | column_foreign_key_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    var marker_ = builder_.mark();
    // Order matters. NOT NULL is tried before plain NULL, and with a leading CONSTRAINT name each
    // alternative re-parses the name after the previous one rolls back.
    result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_ref_constraint_definition | column_constraint
  static boolean column_constraint_ex(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_constraint_ex")) return false;
    boolean result_ = false;
    var marker_ = builder_.mark();
    // A reference constraint is tried before the ordinary column constraints. The first
    // alternative that matches wins.
    result_ = column_ref_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_constraint(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //[ constraint_name ] references_clause [ constraint_state ]
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_REFERENCES)
        && replaceVariants(builder_, 2, "<column foreign key definition>")) return false;
    boolean result_ = false;
    var marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column foreign key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && references_clause(builder_, level_ + 1);
    // Always succeeds, since the constraint state is optional. Only the name and references clause
    // can fail this rule.
    result_ = result_ && column_foreign_key_definition_2(builder_, level_ + 1);
    if (result_) marker_.done(ORA_COLUMN_FOREIGN_KEY_DEFINITION);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // constraint_state?
  private static boolean column_foreign_key_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  //[ constraint_name ] NOT NULL [ constraint_state ]
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_NOT) && replaceVariants(
                                                                                       builder_, 2, "<column not null constraint definition>"
                                                                               )) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    var marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column not null constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // pinned_ is set only after both NOT and NULL are consumed. A named constraint followed by
    // something else rolls back, so the next alternative can claim the name.
    result_ = result_ && consumeTokens(builder_, 1, ORA_NOT, ORA_NULL);
    pinned_ = result_;
    result_ = result_ && column_not_null_constraint_definition_3(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean column_not_null_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition_3")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // [ constraint_name ] NULL [ constraint_state ]
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_NULL) && replaceVariants(
                                                                                       builder_, 2, "<column nullable constraint definition>"
                                                                               )) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    var marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column nullable constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_NULL);
    pinned_ = result_;
    // Always succeeds. So once NULL is consumed, the node is completed as a nullable constraint.
    result_ = result_ && column_nullable_constraint_definition_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
