package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_DISKGROUP_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_FLASHBACK_ARCHIVE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE;

public class OraDdl2Parsing {

  // (add_disk_clause | drop_disk_clause) (',' (add_disk_clause | drop_disk_clause))*
  private static boolean alter_diskgroup_statement_2_0_0_0_0_1_0_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ ends this branch with false when nesting gets too deep; each nested call
    // passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_0_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_diskgroup_statement_2_0_0_0_0_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && alter_diskgroup_statement_2_0_0_0_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // add_disk_clause | drop_disk_clause
  private static boolean alter_diskgroup_statement_2_0_0_0_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_0_0_1_0_0_0")) return false;
    return alter_diskgroup_statement_2_0_0_0_0_1_0_0_0_0(builder_, level_ + 1);
  }

  // add_disk_clause
  //                   | drop_disk_clause
  private static boolean alter_diskgroup_statement_2_0_0_0_0_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_0_0_1_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = add_disk_clause(builder_, level_ + 1);
    // Tried in order; drop_disk_clause runs only when add_disk_clause fails.
    if (!result_) result_ = drop_disk_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (',' (add_disk_clause | drop_disk_clause))*
  private static boolean alter_diskgroup_statement_2_0_0_0_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_0_0_1_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_diskgroup_statement_2_0_0_0_0_1_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops if an iteration succeeded without consuming input, which would otherwise repeat
      // forever; the guard reports the empty match.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_diskgroup_statement_2_0_0_0_0_1_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this always returns true.
    return true;
  }

  // ',' (add_disk_clause | drop_disk_clause)
  private static boolean alter_diskgroup_statement_2_0_0_0_0_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_0_0_1_0_0_1_0")) return false;
    return alter_diskgroup_statement_2_0_0_0_0_1_0_0_1_0_0(builder_, level_ + 1);
  }

  // ',' alter_diskgroup_statement_2_0_0_0_0_1_0_0_1_0_0_1
  private static boolean alter_diskgroup_statement_2_0_0_0_0_1_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_0_0_1_0_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && alter_diskgroup_statement_2_0_0_0_0_1_0_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      // Rolling back puts the comma back when no clause follows it. For "ADD ..., DROP ...," the
      // trailing comma is left unconsumed and the loop above ends after two clauses.
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // add_disk_clause | drop_disk_clause
  private static boolean alter_diskgroup_statement_2_0_0_0_0_1_0_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_0_0_1_0_0_1_0_0_1")) return false;
    return alter_diskgroup_statement_2_0_0_0_0_1_0_0_1_0_0_1_0(builder_, level_ + 1);
  }

  // add_disk_clause
  //             | drop_disk_clause
  private static boolean alter_diskgroup_statement_2_0_0_0_0_1_0_0_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_0_0_1_0_0_1_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = add_disk_clause(builder_, level_ + 1);
    if (!result_) result_ = drop_disk_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // rebalance_diskgroup_clause?
  private static boolean alter_diskgroup_statement_2_0_0_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_0_0_2")) return false;
    // The result is ignored because the clause is optional; its absence is not an error.
    rebalance_diskgroup_clause(builder_, level_ + 1);
    return true;
  }

  // alter_diskgroup_statement_2_0_0_0_1_0
  private static boolean alter_diskgroup_statement_2_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_0_1")) return false;
    return alter_diskgroup_statement_2_0_0_0_1_0(builder_, level_ + 1);
  }

  // disk_online_clause
  //                               | disk_offline_clause
  //                               | rebalance_diskgroup_clause
  //                               | check_diskgroup_clause
  //                               | diskgroup_template_clauses
  //                               | diskgroup_directory_clauses
  //                               | diskgroup_alias_clauses
  //                               | diskgroup_volume_clauses
  //                               | diskgroup_attributes
  //                               | modify_diskgroup_file
  //                               | drop_diskgroup_file_clause
  //                               | usergroup_clauses
  //                               | user_clauses
  //                               | file_permissions_clause
  //                               | file_owner_clause
  private static boolean alter_diskgroup_statement_2_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_0_1_0")) return false;
    boolean result_ = false;
    // The first alternative that succeeds wins, so moving an entry changes which clause claims
    // input that more than one of them accepts.
    Marker marker_ = builder_.mark();
    result_ = disk_online_clause(builder_, level_ + 1);
    if (!result_) result_ = disk_offline_clause(builder_, level_ + 1);
    if (!result_) result_ = rebalance_diskgroup_clause(builder_, level_ + 1);
    if (!result_) result_ = check_diskgroup_clause(builder_, level_ + 1);
    if (!result_) result_ = diskgroup_template_clauses(builder_, level_ + 1);
    if (!result_) result_ = diskgroup_directory_clauses(builder_, level_ + 1);
    if (!result_) result_ = diskgroup_alias_clauses(builder_, level_ + 1);
    if (!result_) result_ = diskgroup_volume_clauses(builder_, level_ + 1);
    if (!result_) result_ = diskgroup_attributes(builder_, level_ + 1);
    if (!result_) result_ = modify_diskgroup_file(builder_, level_ + 1);
    if (!result_) result_ = drop_diskgroup_file_clause(builder_, level_ + 1);
    if (!result_) result_ = usergroup_clauses(builder_, level_ + 1);
    if (!result_) result_ = user_clauses(builder_, level_ + 1);
    if (!result_) result_ = file_permissions_clause(builder_, level_ + 1);
    if (!result_) result_ = file_owner_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (disk_group_name (',' disk_group_name)* | ALL)
  // (undrop_disk_clause | diskgroup_availability | enable_disable_volume)
  private static boolean alter_diskgroup_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_diskgroup_statement_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && alter_diskgroup_statement_2_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // disk_group_name (',' disk_group_name)* | ALL
  private static boolean alter_diskgroup_statement_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_1_0")) return false;
    return alter_diskgroup_statement_2_0_1_0_0(builder_, level_ + 1);
  }

  // disk_group_name (',' disk_group_name)* | ALL
  private static boolean alter_diskgroup_statement_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_diskgroup_statement_2_0_1_0_0_0(builder_, level_ + 1);
    // ALL is tried only after the name list has failed and been rolled back to this position.
    if (!result_) result_ = consumeToken(builder_, ORA_ALL);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // disk_group_name (',' disk_group_name)*
  private static boolean alter_diskgroup_statement_2_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, ORA_DISKGROUP_REFERENCE);
    result_ = result_ && alter_diskgroup_statement_2_0_1_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (',' disk_group_name)*
  private static boolean alter_diskgroup_statement_2_0_1_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_1_0_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_diskgroup_statement_2_0_1_0_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_diskgroup_statement_2_0_1_0_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' disk_group_name)
  private static boolean alter_diskgroup_statement_2_0_1_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_1_0_0_0_1_0")) return false;
    return alter_diskgroup_statement_2_0_1_0_0_0_1_0_0(builder_, level_ + 1);
  }

  // ',' disk_group_name
  private static boolean alter_diskgroup_statement_2_0_1_0_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_1_0_0_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_DISKGROUP_REFERENCE);
    if (!result_) {
      // A comma not followed by a disk group name is rolled back, so the list ends before it and
      // the comma stays for the caller.
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // undrop_disk_clause | diskgroup_availability | enable_disable_volume
  private static boolean alter_diskgroup_statement_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_1_1")) return false;
    return alter_diskgroup_statement_2_0_1_1_0(builder_, level_ + 1);
  }

  // undrop_disk_clause
  //                       | diskgroup_availability
  //                       | enable_disable_volume
  private static boolean alter_diskgroup_statement_2_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = undrop_disk_clause(builder_, level_ + 1);
    if (!result_) result_ = diskgroup_availability(builder_, level_ + 1);
    if (!result_) result_ = enable_disable_volume(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER FLASHBACK ARCHIVE flashback_archive_reference flashback_archive_option
  public static boolean alter_flashback_archive_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_flashback_archive_statement")) return false;
    // Cheap check on the first token before any marker or error section is created; any other
    // start returns false with nothing to undo.
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Taken before mark() so it can be compared with the start of the latest done marker below.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 is the pin position given to consumeTokens, and pinned_ copies its result; once the
    // leading keywords match, the statement is committed and this marker is never rolled back.
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_FLASHBACK, ORA_ARCHIVE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, ORA_FLASHBACK_ARCHIVE_REFERENCE));
    // pinned_ is tested first and result_ last so flashback_archive_option is still parsed after
    // the reference has failed; with result_ first, one missing piece would skip everything after
    // it and leave the rest as loose tokens.
    result_ = pinned_ && flashback_archive_option(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Drops this marker instead of closing it when the node just finished starts at the same
    // offset and its type already extends ORA_ALTER_FLASHBACK_ARCHIVE_STATEMENT, so the tree never
    // gets a second node of the same kind wrapped around the first.
    if (last_ != null && last_.getStartOffset() == start_
        && type_extends_(last_.getTokenType(), ORA_ALTER_FLASHBACK_ARCHIVE_STATEMENT)) {
      marker_.drop();
    } else if (result_ || pinned_) {
      marker_.done(ORA_ALTER_FLASHBACK_ARCHIVE_STATEMENT);
    } else {
      marker_.rollbackTo();
    }
    // Every path after enterErrorRecordingSection reaches this exit; an early return between the
    // two would leave the section unbalanced.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even when incomplete, so the caller stops trying other
    // alternatives and keeps this node together with its errors.
    return result_ || pinned_;
  }

  // ALTER FUNCTION function_reference COMPILE DEBUG? compiler_parameters_clause* (REUSE SETTINGS)?
  public static boolean alter_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement")) return false;
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_FUNCTION);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE));
    // Same ordering for every remaining part: each one runs whenever the statement is pinned, even
    // if an earlier part failed, so errors are reported part by part instead of stopping at the
    // first.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_COMPILE)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_function_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_function_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_function_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_
        && type_extends_(last_.getTokenType(), ORA_ALTER_FUNCTION_STATEMENT)) {
      marker_.drop();
    } else if (result_ || pinned_) {
      marker_.done(ORA_ALTER_FUNCTION_STATEMENT);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DEBUG?
  private static boolean alter_function_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement_4")) return false;
    // DEBUG is optional, so a missing token is not a failure.
    consumeToken(builder_, ORA_DEBUG);
    return true;
  }

  // compiler_parameters_clause*
  private static boolean alter_function_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!compiler_parameters_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_function_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (REUSE SETTINGS)?
  private static boolean alter_function_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement_6")) return false;
    alter_function_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // REUSE SETTINGS
  private static boolean alter_function_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The pin argument is 0 here. If REUSE appears without SETTINGS the whole group is rolled
    // back, and since alter_function_statement_6 ignores the result it is treated as absent.
    result_ = consumeTokens(builder_, 0, ORA_REUSE, ORA_SETTINGS);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // RENAME (alter_index_rename_clause_1_0_0 | alter_index_rename_clause_1_0_1)? TO identifier
  public static boolean alter_index_rename_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_rename_clause")) return false;
    if (!nextTokenIs(builder_, ORA_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_RENAME);
    pinned_ = result_;
    // alter_index_rename_clause_1 always returns true because the group it wraps is optional.
    result_ = result_ && report_error_(builder_, alter_index_rename_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_TO)) && result_;
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    // Unlike the statements above there is no latest-done-marker check: once RENAME was consumed
    // the node is always closed as ORA_RENAME_TO_CLAUSE.
    if (result_ || pinned_) {
      marker_.done(ORA_RENAME_TO_CLAUSE);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (alter_index_rename_clause_1_0_0 | alter_index_rename_clause_1_0_1)?
  private static boolean alter_index_rename_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_rename_clause_1")) return false;
    alter_index_rename_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // alter_index_rename_clause_1_0_0 | alter_index_rename_clause_1_0_1
  private static boolean alter_index_rename_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_rename_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_index_rename_clause_1_0_0(builder_, level_ + 1);
    // Tried in order; the second alternative runs only when the first fails.
    if (!result_) result_ = alter_index_rename_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }
}
