package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeIdentifier;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeTokens;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.empty_element_parsed_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.enterErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.exitErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.nextTokenIs;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.report_error_;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_ADD;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_CASCADE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_COMMA;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_DATA;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_DROP;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_INCLUDING;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_INDEX;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_MEMBER;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_MODIFY;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_NOT;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_SUBPARTITION;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_TABLESPACE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_UPGRADE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_USER;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_USERGROUP;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_USING;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_USING_INDEX_CLAUSE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_WITH;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE;

/**
 * Each grammar rule maps to a method taking the builder and a nesting level. Each method first
 * passes the recursion guard and then either consumes input and returns true, or restores the
 * builder and returns false.
 */
public class OraDdl2Parsing {

  // (',' update_index_subpartition_element)*
  private static boolean update_index_subpartition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_subpartition_1")) return false;
    int current_offset_ = builder_.getCurrentOffset();
    // This loop repeats the element while it keeps matching and stops at the first failure. The
    // star means zero matches is valid, so the method always returns true.
    while (true) {
      if (!update_index_subpartition_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An element that succeeds without advancing the offset would loop forever. The guard is
      // notified and the loop ends instead.
      if (current_offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, current_offset_, "update_index_subpartition_1");
        break;
      }
      current_offset_ = next_offset_;
    }
    return true;
  }

  // ','update_index_subpartition_element
  private static boolean update_index_subpartition_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_subpartition_1_0")) return false;
    return update_index_subpartition_1_0_0(builder_, level_ + 1);
  }

  // ',' update_index_subpartition_element
  private static boolean update_index_subpartition_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_subpartition_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma and the element must match together. A trailing comma with nothing valid after it
    // is rolled back, so the comma is left for the caller.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && update_index_subpartition_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // subpartition_name update_index_subpartition_element_1
  static boolean update_index_subpartition_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_subpartition_element")) return false;
    // This cheap lookahead rejects input not starting with SUBPARTITION before a marker is
    // created.
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subpartition_name(builder_, level_ + 1);
    result_ = result_ && update_index_subpartition_element_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // update_index_subpartition_element_1_0?
  private static boolean update_index_subpartition_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_subpartition_element_1")) return false;
    // The result is ignored because the tablespace part is optional. Its own marker has already
    // undone any partial match.
    update_index_subpartition_element_1_0(builder_, level_ + 1);
    return true;
  }

  // 'TABLESPACE' tablespace_reference
  private static boolean update_index_subpartition_element_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_subpartition_element_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'UPGRADE' upgrade_table_clause_1 upgrade_table_clause_2
  static boolean upgrade_table_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "upgrade_table_clause")) return false;
    // This lookahead returns false without consuming, marking or entering a section when the
    // clause does not start with UPGRADE.
    if (!nextTokenIs(builder_, ORA_UPGRADE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path after this line reaches the matching exit call below, because there is no early
    // return in between. Returns placed between the two would leave the section open.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_UPGRADE);
    pinned_ = result_ ; // pin = 1
    // report_error_ lets a failure here be recorded while parsing continues.
    result_ = result_ && report_error_(builder_, upgrade_table_clause_1(builder_, level_ + 1));
    // clause_2 is evaluated before result_, so column properties after UPGRADE are still parsed
    // even when the part before them failed, as long as UPGRADE itself matched.
    result_ = pinned_ && upgrade_table_clause_2(builder_, level_ + 1) && result_;
    // Rollback happens only when UPGRADE itself was absent. After the pin, partial input is kept
    // so its errors stay attached to this clause.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once UPGRADE is consumed, the caller always sees success, even if later parts failed. The
    // errors stay in the tree, and the caller does not backtrack to try other alternatives.
    return result_ || pinned_;
  }

  // upgrade_table_clause_1_0?
  private static boolean upgrade_table_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "upgrade_table_clause_1")) return false;
    upgrade_table_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // 'NOT'? 'INCLUDING' 'DATA'
  private static boolean upgrade_table_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "upgrade_table_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = upgrade_table_clause_1_0_0(builder_, level_ + 1);
    // If NOT matched but INCLUDING DATA did not follow, the rollback below also gives the NOT
    // back. For example, "NOT" followed by a column property leaves NOT unconsumed.
    result_ = result_ && consumeTokens(builder_, 0, ORA_INCLUDING, ORA_DATA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean upgrade_table_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "upgrade_table_clause_1_0_0")) return false;
    // NOT is optional, so this always succeeds whether or not it was present.
    consumeToken(builder_, ORA_NOT);
    return true;
  }

  // column_property*
  private static boolean upgrade_table_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "upgrade_table_clause_2")) return false;
    int current_offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each column property is tried until one fails. The offset check below stops a property
      // that matches empty input.
      if (!OraDdlParsing.column_property(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, current_offset_, "upgrade_table_clause_2");
        break;
      }
      current_offset_ = next_offset_;
    }
    return true;
  }

  // user_clauses_0 | user_clauses_1
  static boolean user_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_clauses")) return false;
    // Both alternatives begin with ADD or DROP, so any other token fails here without marking.
    if (!nextTokenIs(builder_, ORA_ADD) && !nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = user_clauses_0(builder_, level_ + 1);
    // user_clauses_0 rolls back fully on failure, so user_clauses_1 starts from the same token.
    // For "DROP USER u", the first alternative fails at ADD and the second matches.
    if (!result_) result_ = user_clauses_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'ADD' 'USER' user_reference (',' user_reference)*
  private static boolean user_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_clauses_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This requires ADD directly followed by USER. "ADD USERGROUP" fails here and is left to
    // usergroup_clauses.
    result_ = consumeTokens(builder_, 0, ORA_ADD, ORA_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    result_ = result_ && user_clauses_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // user_clauses_0_3_0*
  private static boolean user_clauses_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_clauses_0_3")) return false;
    int current_offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!user_clauses_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, current_offset_, "user_clauses_0_3");
        break;
      }
      current_offset_ = next_offset_;
    }
    return true;
  }

  // ','user_reference
  private static boolean user_clauses_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_clauses_0_3_0")) return false;
    return user_clauses_0_3_0_0(builder_, level_ + 1);
  }

  // ',' user_reference
  private static boolean user_clauses_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_clauses_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'DROP' 'USER' user_reference (',' user_reference)* 'CASCADE'?
  private static boolean user_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_clauses_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_DROP, ORA_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    result_ = result_ && user_clauses_1_3(builder_, level_ + 1);
    // CASCADE is optional, so this step never fails. The alternative fails only if an earlier part
    // is missing.
    result_ = result_ && user_clauses_1_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // user_clauses_1_3_0*
  private static boolean user_clauses_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_clauses_1_3")) return false;
    int current_offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!user_clauses_1_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, current_offset_, "user_clauses_1_3");
        break;
      }
      current_offset_ = next_offset_;
    }
    return true;
  }

  // ','user_reference
  private static boolean user_clauses_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_clauses_1_3_0")) return false;
    return user_clauses_1_3_0_0(builder_, level_ + 1);
  }

  // ',' user_reference
  private static boolean user_clauses_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_clauses_1_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'CASCADE'?
  private static boolean user_clauses_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_clauses_1_4")) return false;
    consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  // usergroup_clauses_0 | usergroup_clauses_1 | usergroup_clauses_2
  static boolean usergroup_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "usergroup_clauses")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // There is no lookahead here. All three alternatives are tried in order, and each starts with
    // a different keyword (ADD, MODIFY, DROP), so at most one can match.
    result_ = usergroup_clauses_0(builder_, level_ + 1);
    if (!result_) result_ = usergroup_clauses_1(builder_, level_ + 1);
    if (!result_) result_ = usergroup_clauses_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'ADD' 'USERGROUP' usergroup_name 'WITH' 'MEMBER' user_reference (',' user_reference)*
  private static boolean usergroup_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "usergroup_clauses_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_ADD, ORA_USERGROUP);
    result_ = result_ && usergroup_name(builder_, level_ + 1);
    // WITH MEMBER must come immediately after the group name. Only then are the member references
    // parsed.
    result_ = result_ && consumeTokens(builder_, 0, ORA_WITH, ORA_MEMBER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    result_ = result_ && usergroup_clauses_0_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // usergroup_clauses_0_6_0*
  private static boolean usergroup_clauses_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "usergroup_clauses_0_6")) return false;
    int current_offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!usergroup_clauses_0_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, current_offset_, "usergroup_clauses_0_6");
        break;
      }
      current_offset_ = next_offset_;
    }
    return true;
  }

  // ','user_reference
  private static boolean usergroup_clauses_0_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "usergroup_clauses_0_6_0")) return false;
    return usergroup_clauses_0_6_0_0(builder_, level_ + 1);
  }

  // ',' user_reference
  private static boolean usergroup_clauses_0_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "usergroup_clauses_0_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // | 'MODIFY' 'USERGROUP' usergroup_name ('ADD' | 'DROP') 'MEMBER' user_reference (',' user_reference)*
  private static boolean usergroup_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "usergroup_clauses_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_MODIFY, ORA_USERGROUP);
    result_ = result_ && usergroup_name(builder_, level_ + 1);
    result_ = result_ && usergroup_clauses_1_3(builder_, level_ + 1);
    // MEMBER is required after ADD or DROP. "MODIFY USERGROUP g ADD u" fails and is rolled back as
    // a whole.
    result_ = result_ && consumeToken(builder_, ORA_MEMBER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    result_ = result_ && usergroup_clauses_1_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // usergroup_clauses_1_3_0
  private static boolean usergroup_clauses_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "usergroup_clauses_1_3")) return false;
    return usergroup_clauses_1_3_0(builder_, level_ + 1);
  }

  // 'ADD' | 'DROP'
  private static boolean usergroup_clauses_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "usergroup_clauses_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ADD);
    // DROP is tried only if ADD did not match. Neither keyword matching rolls back to the start.
    if (!result_) result_ = consumeToken(builder_, ORA_DROP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // usergroup_clauses_1_6_0*
  private static boolean usergroup_clauses_1_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "usergroup_clauses_1_6")) return false;
    int current_offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!usergroup_clauses_1_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, current_offset_, "usergroup_clauses_1_6");
        break;
      }
      current_offset_ = next_offset_;
    }
    return true;
  }

  // ','user_reference
  private static boolean usergroup_clauses_1_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "usergroup_clauses_1_6_0")) return false;
    return usergroup_clauses_1_6_0_0(builder_, level_ + 1);
  }

  // ',' user_reference
  private static boolean usergroup_clauses_1_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "usergroup_clauses_1_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

    // | 'DROP' 'USERGROUP' usergroup_name
  private static boolean usergroup_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "usergroup_clauses_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Dropping a group takes only a name, with no member list after it.
    result_ = consumeTokens(builder_, 0, ORA_DROP, ORA_USERGROUP);
    result_ = result_ && usergroup_name(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identifier
  static boolean usergroup_name(PsiBuilder builder_, int level_) {
    // This has no recursion guard of its own. It bumps the level and defers to consumeIdentifier.
    return consumeIdentifier(builder_, level_ + 1);
  }

  // 'USING' 'INDEX' using_index_clause_2
  public static boolean using_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_index_clause")) return false;
    if (!nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 passed to consumeTokens is the pin position for this USING INDEX pair. pinned_ then
    // mirrors whether that pair matched.
    result_ = consumeTokens(builder_, 1, ORA_USING, ORA_INDEX); // pin = 1
    pinned_ = result_;
    result_ = result_ && using_index_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_USING_INDEX_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // As in upgrade_table_clause, a pinned failure is reported upward as success.
    return result_ || pinned_;
  }

  // using_index_clause_2_0
  private static boolean using_index_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_index_clause_2")) return false;
    return using_index_clause_2_0(builder_, level_ + 1);
  }
}
