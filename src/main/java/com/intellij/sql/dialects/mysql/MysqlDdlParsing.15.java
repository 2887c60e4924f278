package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Recursive-descent rules for parts of MySQL DDL and privilege syntax. Each method returns true on
 * a match. An unpinned rule that fails rolls its marker back, so the builder is where it started.
 * A pinned rule keeps what it consumed.
 */
public class MysqlDdlParsing {

  /* ********************************************************** */
  // (DATA DIRECTORY) eq_opt String
  private static boolean partition_parameters_2_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails once nesting exceeds its depth limit. That is why every nested call
    // passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "partition_parameters_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeTokens with pin 0 is all-or-nothing here. DATA without DIRECTORY, or a missing string
    // after the optional equals sign, rolls the whole parameter back.
    result_ = consumeTokens(builder_, 0, MYSQL_DATA, MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ((INDEX DIRECTORY) eq_opt String)?
  private static boolean partition_parameters_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_3")) return false;
    // Optional part: the inner result is ignored and true is returned, because an absent parameter
    // is valid.
    partition_parameters_3_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (INDEX DIRECTORY) eq_opt String
  private static boolean partition_parameters_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same all-or-nothing shape as the DATA DIRECTORY parameter. A failing parameter consumes
    // nothing, so the next optional parameter starts from the same position.
    result_ = consumeTokens(builder_, 0, MYSQL_INDEX, MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (MAX_ROWS eq_opt Number)?
  private static boolean partition_parameters_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_4")) return false;
    // Always true. A failed MAX_ROWS clause has already rolled back and leaves the input
    // unchanged.
    partition_parameters_4_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (MAX_ROWS) eq_opt Number
  private static boolean partition_parameters_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword is followed by an optional equals sign and a number. A missing number undoes the
    // keyword as well.
    result_ = consumeToken(builder_, MYSQL_MAX_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (MIN_ROWS eq_opt Number)?
  private static boolean partition_parameters_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_5")) return false;
    partition_parameters_5_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (MIN_ROWS) eq_opt Number
  private static boolean partition_parameters_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_MIN_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // partition_ref (COMMA partition_ref ref_list_without_parens_condition)*
  static boolean partition_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // The list commits after the first partition reference. Only the first element is checked
    // without the trailing condition.
    pinned_ = result_; // pin = 1
    result_ = result_ && partition_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (COMMA partition_ref ref_list_without_parens_condition)*
  private static boolean partition_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_ref_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An element that succeeds without consuming input would loop forever. The offset check
      // stops after one such pass and lets empty_element_parsed_guard_ report it.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partition_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // COMMA partition_ref ref_list_without_parens_condition
  private static boolean partition_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_ref_list_1_0")) return false;
    return partition_ref_list_1_0_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // COMMA partition_ref ref_list_without_parens_condition
  private static boolean partition_ref_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_ref_list_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This item is not pinned. A trailing comma, or a reference that fails
    // ref_list_without_parens_condition, rolls the whole item back and leaves the comma for the
    // caller.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && ref_list_without_parens_condition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '+' INTERVAL schedule_interval
  static boolean plus_interval(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "plus_interval")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "+" is passed as text rather than as a token type, so it is matched by the token's text.
    result_ = consumeToken(builder_, "+");
    result_ = result_ && consumeToken(builder_, MYSQL_INTERVAL);
    // A failure in schedule_interval also gives back the "+" and INTERVAL already consumed,
    // because the marker rolls back.
    result_ = result_ && schedule_interval(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY index_type? MysqlGeneratedParser.index_column_list_as_ref_list index_option*
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // First-token check: only CONSTRAINT or PRIMARY may start this rule. Otherwise, when
    // replaceVariants reports true, the rule fails before creating a marker, and "<primary key
    // definition>" is offered as the expected item.
    if (!nextTokenIs(builder_, MYSQL_CONSTRAINT) && !nextTokenIs(builder_, MYSQL_PRIMARY)
        && replaceVariants(builder_, 2, "<primary key definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, MYSQL_PRIMARY, MYSQL_KEY);
    // The rule commits once PRIMARY KEY is matched. From here it returns true even when the parts
    // after it fail.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, primary_key_definition_3(builder_, level_ + 1));
    // This sub-rule runs whenever the rule is pinned, even if result_ is already false, so the
    // column list is still parsed after an earlier error. Keeping result_ last means it only
    // records the failure and never skips the call.
    result_ = pinned_ && report_error_(builder_, MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1)) && result_;
    // index_option* always returns true, so only an earlier failure can make result_ false here.
    result_ = pinned_ && primary_key_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Once pinned, the node is completed even on failure. An incomplete clause such as PRIMARY
      // KEY with no column list still yields a MYSQL_PRIMARY_KEY_DEFINITION element, with the
      // errors reported inside it.
      marker_.done(MYSQL_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller. The errors are carried by the recorded markers,
    // not by the return value.
    return result_ || pinned_;
  }

  // index_type?
  private static boolean primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_3")) return false;
    index_type(builder_, level_ + 1);
    return true;
  }

  // index_option*
  private static boolean primary_key_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // This loop stops at the first index_option that fails. That failure already rolled itself
      // back, so nothing is lost.
      if (!index_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "primary_key_definition_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // privilege_type column_list_as_ref_list?
  static boolean privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A privilege needs a privilege_type. The column list after it is optional, so a failed column
    // list never fails the privilege.
    result_ = privilege_type(builder_, level_ + 1);
    result_ = result_ && privilege_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean privilege_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_1")) return false;
    // Ignoring the result keeps the privilege valid with no column list, as in a plain SELECT.
    MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // privilege (COMMA privilege)*
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The list is pinned on its first privilege. Once one is found, the list returns true even if
    // a later item fails.
    result_ = privilege(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA privilege)*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!privilege_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "privilege_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // COMMA privilege
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
    return privilege_list_1_0_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // COMMA privilege
  private static boolean privilege_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // The item is pinned on the comma. After a comma it counts as parsed even with no privilege
    // following, so the error is reported at that spot. The comma stays consumed, and the loop
    // goes on to look for the next comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // one privilege keyword or keyword sequence; the alternatives are tried in order
  static boolean privilege_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice: the first alternative that matches wins. Each multi-token branch rolls back
    // its own tokens on failure, so the next branch starts from the same position. For example,
    // GRANT without OPTION fails privilege_type_8, and no later branch accepts GRANT alone.
    result_ = privilege_type_0(builder_, level_ + 1);
    if (!result_) result_ = privilege_type_1(builder_, level_ + 1);
    if (!result_) result_ = privilege_type_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELETE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DROP);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EVENT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FILE);
    if (!result_) result_ = privilege_type_8(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INSERT);
    if (!result_) result_ = privilege_type_11(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_PROCESS);
    if (!result_) result_ = consumeToken(builder_, MYSQL_PROXY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_RELOAD);
    if (!result_) result_ = privilege_type_16(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SELECT);
    if (!result_) result_ = privilege_type_18(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SHUTDOWN);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SUPER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TRIGGER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_USAGE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL PRIVILEGES?
  private static boolean privilege_type_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL by itself is enough, because PRIVILEGES is optional.
    result_ = consumeToken(builder_, MYSQL_ALL);
    result_ = result_ && privilege_type_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PRIVILEGES?
  private static boolean privilege_type_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_0_1")) return false;
    // An absent PRIVILEGES keyword is not an error. The result is ignored on purpose.
    consumeToken(builder_, MYSQL_PRIVILEGES);
    return true;
  }

  // ALTER ROUTINE?
  private static boolean privilege_type_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && privilege_type_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROUTINE?
  private static boolean privilege_type_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_1_1")) return false;
    // ALTER alone is a valid privilege, and ROUTINE only widens it.
    consumeToken(builder_, MYSQL_ROUTINE);
    return true;
  }

  // CREATE (ROUTINE | TABLESPACE | (TEMPORARY TABLES) | USER | VIEW)?
  private static boolean privilege_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CREATE alone matches. The suffix is optional, so a following token that fits none of the
    // suffixes is left for the caller.
    result_ = consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && privilege_type_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ROUTINE | TABLESPACE | (TEMPORARY TABLES) | USER | VIEW)?
  private static boolean privilege_type_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_2_1")) return false;
    privilege_type_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ROUTINE | TABLESPACE | (TEMPORARY TABLES) | USER | VIEW
  private static boolean privilege_type_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_ROUTINE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TABLESPACE);
    if (!result_) result_ = privilege_type_2_1_0_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_USER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_VIEW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TEMPORARY TABLES
  private static boolean privilege_type_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_2_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required. CREATE TEMPORARY with no TABLES leaves TEMPORARY unconsumed, yet
    // CREATE still matches through the optional suffix.
    result_ = consumeTokens(builder_, 0, MYSQL_TEMPORARY, MYSQL_TABLES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GRANT OPTION
  private static boolean privilege_type_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required, so a lone GRANT is not a privilege.
    result_ = consumeTokens(builder_, 0, MYSQL_GRANT, MYSQL_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
