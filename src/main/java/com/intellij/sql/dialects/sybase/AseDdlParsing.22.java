package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {
  // *********************************************************************************** //
  // Partition

  // ',' ( <list partition list> | <range partition definition> )
  private static boolean list_or_range_partition_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0_0")) return false;
    boolean r_, p_;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_COMMA);
    // Once the comma is consumed the element is pinned, and the method returns true even if the
    // following list or range fails, so a dangling comma reports an error but does not roll back.
    p_ = r_; // pin = 1
    r_ = r_ && list_or_range_partition_list_2_0_0_1(builder_, level_ + 1);
    // Rollback happens only when nothing was consumed. After the pin, the marker is dropped so
    // consumed tokens stay in the tree with the recorded error.
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    // True when pinned, so an enclosing loop keeps going and its offset check stops it if nothing
    // more is consumed.
    return r_ || p_;
  }

  // <list partition list> | <range partition definition>
  private static boolean list_or_range_partition_list_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0_0_1")) return false;
    return list_or_range_partition_list_2_0_0_1_0(builder_, level_ + 1);
  }

  // <list partition list> | <range partition definition>
  private static boolean list_or_range_partition_list_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0_0_1_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = list_partition_list(builder_, level_ + 1);
    // List is tried before range. Both alternatives are attempted from the same position because
    // the marker is only dropped or rolled back after both have run.
    if (!r_) r_ = range_partition_definition(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // [ <partition name> ] VALUES <expression>
  //                             [ <with compression clause> ]
  //                             [ <on segment clause> ]
  public static boolean list_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<list partition definition>");
    // The optional name is only consumed when the next token is not VALUES, so "VALUES expr" alone
    // parses as a definition without a name.
    r_ = list_partition_definition_0(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, ASE_VALUES);
    // The expression is parsed with a priority of 3, passed to parseSimpleExpression.
    r_ = r_ && parseSimpleExpression(builder_, level_ + 1, 3);
    r_ = r_ && list_partition_definition_3(builder_, level_ + 1);
    r_ = r_ && list_partition_definition_4(builder_, level_ + 1);
    // The ASE_PARTITION_DEFINITION node is made only on full success. There is no pin, so any
    // failure rolls back the whole definition, including the name.
    if (r_) {
      m_.done(ASE_PARTITION_DEFINITION);
    }
    else {
      m_.rollbackTo();
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // [ <partition name> ]
  private static boolean list_partition_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_0")) return false;
    // The result is ignored on purpose. An absent name is allowed, and the inner method rolls back
    // its own partial input.
    list_partition_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // <partition name>
  private static boolean list_partition_definition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_0_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // A negative lookahead keeps VALUES from being taken as the partition name identifier.
    r_ = list_partition_definition_0_0_0(builder_, level_ + 1);
    r_ = r_ && parseIdentifier(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // !VALUES
  private static boolean list_partition_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_0_0_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The token is consumed only to test it. The rollback that always follows leaves the input
    // untouched, so this check never advances the builder.
    r_ = !consumeToken(builder_, ASE_VALUES);
    m_.rollbackTo();
    r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_NOT_", null);
    return r_;
  }

  // [ <with compression clause> ]
  private static boolean list_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_3")) return false;
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // [ <on segment clause> ]
  private static boolean list_partition_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_4")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  // <list partition list> ::= '(' <list partition definition> ( ',' <list partition definition> )* ')'
  static boolean list_partition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_list")) return false;
    // This fast check avoids creating a marker and an error section when the next token is not '('
    // and cannot start this list.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean r_, p_;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_LEFT_PAREN);
    p_ = r_; // pin = 1
    // report_error_ records a missing or bad first definition but does not stop the following
    // steps, because the list is pinned.
    r_ = r_ && report_error_(builder_, list_partition_definition(builder_, level_ + 1));
    // Pinned after '(' succeeded: the loop and ')' run even when the first definition failed, and
    // the '&& r_' keeps an earlier failure, so errors get reported but parsing still moves
    // forward.
    r_ = p_ && report_error_(builder_, list_partition_list_2(builder_, level_ + 1)) && r_;
    // The closing ')' is required even when the earlier parts failed. Its absence makes r_ false,
    // but the result stays true through p_.
    r_ = p_ && consumeToken(builder_, ASE_RIGHT_PAREN) && r_;
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // ( , <list partition definition> )*
  private static boolean list_partition_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_list_2")) return false;
    // The offset is tracked so that an iteration that succeeds without consuming anything breaks
    // the loop instead of spinning forever.
    int offset_ = builder_.getCurrentOffset();
    while (list_partition_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // This reports an element that was parsed as empty at that offset, then stops. It is
        // reached only when an iteration returned true with no progress.
        empty_element_parsed_guard_(builder_, offset_, "list_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this always succeeds.
    return true;
  }

  // , <list partition definition>
  private static boolean list_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_list_2_0")) return false;
    return list_partition_list_2_0_0(builder_, level_ + 1);
  }

  // , <list partition definition>
  private static boolean list_partition_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_list_2_0_0")) return false;
    boolean r_, p_;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_COMMA);
    p_ = r_; // pin = 1
    // A comma followed by a bad definition still counts as matched because of the pin. The loop
    // then continues from the position after the failed definition.
    r_ = r_ && list_partition_definition(builder_, level_ + 1);
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // list <column reference list> <list partition list>
  static boolean list_partitions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partitions_clause")) return false;
    // The LIST keyword is checked up front so that a non-matching clause costs no marker.
    if (!nextTokenIs(builder_, ASE_LIST)) return false;
    boolean r_, p_;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_LIST);
    p_ = r_; // pin = 1
    // A bad column list is reported, but parsing still goes on to the partition list because LIST
    // is pinned.
    r_ = r_ && report_error_(builder_, AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // list_partition_list is not wrapped in report_error_ here, since it reports its own errors
    // inside its pinned section.
    r_ = p_ && list_partition_list(builder_, level_ + 1) && r_;
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // **********************************************************************************************************

  // lock | unlock
  static boolean lock_unlock(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_unlock")) return false;
    // This pre-check duplicates the two consumes below and only skips the marker work when neither
    // keyword is next.
    if (!nextTokenIs(builder_, ASE_LOCK) && !nextTokenIs(builder_, ASE_UNLOCK)) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_LOCK);
    if (!r_) r_ = consumeToken(builder_, ASE_UNLOCK);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // *********************************************************

  // login {profile <login profile reference> | script 'str'}
  // | suid number
  // | fullname 'str'
  // | password expiration number
  // | min password length number
  // | max failed attempts number
  // | default {database <db> | language <language>}
  static boolean login_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // The alternatives are tried in order, and the first one that matches wins. Each alternative
    // rolls itself back on failure, so the next one starts from the same position. login_option_7
    // and login_option_8 are called here, but their bodies are not in this file.
    r_ = login_option_0(builder_, level_ + 1);
    if (!r_) r_ = login_option_1(builder_, level_ + 1);
    if (!r_) r_ = login_option_2(builder_, level_ + 1);
    if (!r_) r_ = login_option_3(builder_, level_ + 1);
    if (!r_) r_ = login_option_4(builder_, level_ + 1);
    if (!r_) r_ = login_option_5(builder_, level_ + 1);
    if (!r_) r_ = login_option_6(builder_, level_ + 1);
    if (!r_) r_ = login_option_7(builder_, level_ + 1);
    if (!r_) r_ = login_option_8(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // login {profile <login profile reference> | script 'str'}
  private static boolean login_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // None of the options are pinned, so a keyword followed by a bad value fails the whole option
    // and rolls back to before the keyword.
    r_ = consumeToken(builder_, ASE_LOGIN);
    r_ = r_ && login_option_0_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // {profile <login profile reference> | script 'str'}
  private static boolean login_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1")) return false;
    return login_option_0_1_0(builder_, level_ + 1);
  }

  // profile <login profile reference> | script 'str'
  private static boolean login_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = login_option_0_1_0_0(builder_, level_ + 1);
    if (!r_) r_ = login_option_0_1_0_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // profile <login profile reference>
  private static boolean login_option_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_PROFILE);
    r_ = r_ && login_option_0_1_0_0_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // ignore | <login profile reference>
  private static boolean login_option_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0_0_1")) return false;
    return login_option_0_1_0_0_1_0(builder_, level_ + 1);
  }

  // ignore | {<login profile reference>}
  private static boolean login_option_0_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0_0_1_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // IGNORE is tried before the reference, so the keyword is never parsed as a profile name.
    r_ = consumeToken(builder_, ASE_IGNORE);
    if (!r_) r_ = parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // script 'str'
  private static boolean login_option_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0_1")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_SCRIPT);
    r_ = r_ && parseString(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // suid number
  private static boolean login_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_1")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_SUID);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // fullname 'str'
  private static boolean login_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_2")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_FULLNAME);
    r_ = r_ && parseString(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // password expiration number
  private static boolean login_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_3")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // consumeTokens needs every keyword in order. Pin 0 means a partial match such as "password"
    // alone fails, and this method's marker rolls it back.
    r_ = consumeTokens(builder_, 0, ASE_PASSWORD, ASE_EXPIRATION);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // min password length number
  private static boolean login_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_4")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // All three words must appear. "min password" without "length" fails, and the rollback lets
    // the next option try from the start.
    r_ = consumeTokens(builder_, 0, ASE_MIN, ASE_PASSWORD, ASE_LENGTH);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // max failed attempts number
  private static boolean login_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_5")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeTokens(builder_, 0, ASE_MAX, ASE_FAILED, ASE_ATTEMPTS);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // default {database <db> | language <language>}
  private static boolean login_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_DEFAULT);
    r_ = r_ && login_option_6_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // {database <db> | language <language>}
  private static boolean login_option_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1")) return false;
    return login_option_6_1_0(builder_, level_ + 1);
  }

  // database <db> | language <language>
  private static boolean login_option_6_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = login_option_6_1_0_0(builder_, level_ + 1);
    if (!r_) r_ = login_option_6_1_0_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // database <db>
  private static boolean login_option_6_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_0_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_DATABASE);
    // The database name is parsed as a catalog reference, so it resolves like other catalog names.
    r_ = r_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // language <language>
  private static boolean login_option_6_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_0_1")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_LANGUAGE);
    // The language is a plain identifier, not a reference, so no reference element is created for
    // it.
    r_ = r_ && consumeIdentifier(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

}
