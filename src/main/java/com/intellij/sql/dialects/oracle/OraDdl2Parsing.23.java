package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdl2Parsing {

  /**
   * Zero or more ", user reference" items after the first user. Returns true even when none match.
   */
  private static boolean alter_user_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3_0_0_0")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_user_statement_3_0_0_0_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without consuming input would repeat forever, so the guard
      // records the empty match and ends the loop. Zero matches still count as success, so the
      // list may be empty.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_user_statement_3_0_0_0");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean alter_user_statement_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3_0_0_0_0")) return false;
    return alter_user_statement_3_0_0_0_0_0(builder_, level_ + 1);
  }

  private static boolean alter_user_statement_3_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3_0_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_+1, SQL_USER_REFERENCE);
    // On failure the builder is rewound to before the comma, so a trailing comma with no reference
    // after it is left for the caller rather than half-consumed.
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /**
   * Zero or more user instructions. This always succeeds, so a statement with no instructions
   * passes this step.
   */
  private static boolean alter_user_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_user_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_user_statement_3_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // add table_constraint | modify constraint reference (rely | norely) | drop (...) | compile | read (only | write)
  static boolean alter_view_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction")) return false;
    boolean result_ = false;
    // The alternatives are tried in order from the same start position. Each failed alternative
    // rolls itself back, and this outer marker rewinds only when none matched.
    Marker marker_ = builder_.mark();
    result_ = alter_view_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_view_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_view_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_COMPILE);
    if (!result_) result_ = alter_view_instruction_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // add table_constraint
  private static boolean alter_view_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ADD);
    result_ = result_ && OraDdlParsing.table_constraint(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // modify constraint reference (rely | norely)
  private static boolean alter_view_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // MODIFY and CONSTRAINT must appear together. With pin argument 0 nothing is committed early,
    // so "MODIFY" alone rolls back and lets later alternatives try.
    result_ = consumeTokens(builder_, 0, ORA_MODIFY, ORA_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && alter_view_instruction_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // rely | norely
  private static boolean alter_view_instruction_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_1_3")) return false;
    return alter_view_instruction_1_3_0(builder_, level_ + 1);
  }

  // rely | norely
  private static boolean alter_view_instruction_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RELY);
    if (!result_) result_ = consumeToken(builder_, ORA_NORELY);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // drop (constraint reference | primary key | unique column_list_as_ref_list)
  private static boolean alter_view_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && alter_view_instruction_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // constraint reference | primary key | unique column_list_as_ref_list
  private static boolean alter_view_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_2_1")) return false;
    return alter_view_instruction_2_1_0(builder_, level_ + 1);
  }

  // constraint reference | primary key | unique column_list_as_ref_list
  private static boolean alter_view_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_view_instruction_2_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_view_instruction_2_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_view_instruction_2_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // constraint reference
  private static boolean alter_view_instruction_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_2_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // primary key
  private static boolean alter_view_instruction_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_2_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // PRIMARY and KEY must both be present. A lone PRIMARY fails this branch and the builder moves
    // on to the UNIQUE branch from the same position.
    result_ = consumeTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // unique column_list_as_ref_list
  private static boolean alter_view_instruction_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_2_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UNIQUE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // read (only | write)
  private static boolean alter_view_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_READ);
    result_ = result_ && alter_view_instruction_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // only | write
  private static boolean alter_view_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_4_1")) return false;
    return alter_view_instruction_4_1_0(builder_, level_ + 1);
  }

  // only | write
  private static boolean alter_view_instruction_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ONLY);
    if (!result_) result_ = consumeToken(builder_, ORA_WRITE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter view table_ref alter_view_instruction
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    // This look-ahead rejects any token other than ALTER before a marker or error section is
    // opened.
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 here makes the rule pin after VIEW, the second token. "ALTER" alone rolls back, while
    // "ALTER VIEW" is committed even if nothing valid follows.
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // The instruction is still parsed after a failed table reference once the keywords are pinned,
    // so recovery keeps going. Putting result_ first in this chain would skip the instruction and
    // leave its text unparsed.
    result_ = pinned_ && alter_view_instruction(builder_, level_ + 1) && result_;
    // The node is closed when everything matched or when the rule was pinned. Only an unpinned
    // failure rewinds the builder to start_.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If a nested rule already closed a node of this statement type, or a subtype, at the same
    // start offset, that node is kept and this marker is dropped. This way one statement never
    // gets two nested nodes.
    if (last_ != null && last_.getStartOffset() == start_ &&
      OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_ALTER_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_ALTER_VIEW_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when later parts failed. The caller then commits to this
    // statement instead of trying other alternatives, and the missing parts show up as error
    // markers.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // allow (anyschema | nonschema) | disallow nonschema
  static boolean alter_xmlschema_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xmlschema_clause")) return false;
    // Same look-ahead on ALLOW or DISALLOW before either branch is tried.
    if (!(nextTokenIs(builder_, ORA_ALLOW)
        || nextTokenIs(builder_, ORA_DISALLOW))) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_xmlschema_clause_0(builder_, level_ + 1);
    if (!result_) result_ = alter_xmlschema_clause_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // allow (anyschema | nonschema)
  private static boolean alter_xmlschema_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xmlschema_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ALLOW);
    result_ = result_ && alter_xmlschema_clause_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // anyschema | nonschema
  private static boolean alter_xmlschema_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xmlschema_clause_0_1")) return false;
    return alter_xmlschema_clause_0_1_0(builder_, level_ + 1);
  }

  // anyschema | nonschema
  private static boolean alter_xmlschema_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xmlschema_clause_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ANYSCHEMA);
    if (!result_) result_ = consumeToken(builder_, ORA_NONSCHEMA);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // disallow nonschema
  private static boolean alter_xmlschema_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xmlschema_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_DISALLOW, ORA_NONSCHEMA);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (add | remove) multiple_xmlschema_spec alter_xmlschema_clause?
  static boolean alter_xmlschemas_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xmlschemas_clause")) return false;
    // Same look-ahead on ADD or REMOVE before the error section is entered.
    if (!(nextTokenIs(builder_, ORA_ADD)
        || nextTokenIs(builder_, ORA_REMOVE))) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_xmlschemas_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, multiple_xmlschema_spec(builder_, level_ + 1));
    // As in the other pinned rules, the optional trailing clause is tried even if the schema spec
    // failed, so the text after a bad spec is still parsed.
    result_ = pinned_ && alter_xmlschemas_clause_2(builder_, level_ + 1) && result_;
    // Only a failure before ADD or REMOVE rewinds. After the pin the marker is dropped rather than
    // closed, so this clause adds no node of its own and its children attach to the enclosing
    // node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // add | remove
  private static boolean alter_xmlschemas_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xmlschemas_clause_0")) return false;
    return alter_xmlschemas_clause_0_0(builder_, level_ + 1);
  }

  // add | remove
  private static boolean alter_xmlschemas_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xmlschemas_clause_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ADD);
    if (!result_) result_ = consumeToken(builder_, ORA_REMOVE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // alter_xmlschema_clause?
  private static boolean alter_xmlschemas_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xmlschemas_clause_2")) return false;
    // The result is ignored because the clause is optional. A partial match has already been
    // rolled back inside alter_xmlschema_clause.
    alter_xmlschema_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // archive log (instance string)? archive_log_clause_3
  public static boolean archive_log_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_log_clause")) return false;
    if (!nextTokenIs(builder_, ORA_ARCHIVE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With pin index 1 the rule commits as soon as ARCHIVE matches. A missing LOG is reported as
    // an error instead of causing a rollback.
    result_ = consumeTokens(builder_, 1, ORA_ARCHIVE, ORA_LOG);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, archive_log_clause_2(builder_, level_ + 1));
    result_ = pinned_ && archive_log_clause_3(builder_, level_ + 1) && result_;
    // Once ARCHIVE is consumed, the node is closed as ORA_ARCHIVE_LOG_CLAUSE even if LOG or the
    // rest is missing. An incomplete clause therefore still yields a node that carries the errors.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_ARCHIVE_LOG_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (instance string)?
  private static boolean archive_log_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_log_clause_2")) return false;
    // The INSTANCE string is optional. If the string is missing after INSTANCE, the keyword is
    // given back and this step still succeeds.
    archive_log_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // instance string
  private static boolean archive_log_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_log_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INSTANCE);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // archive_log_clause_3_0
  private static boolean archive_log_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_log_clause_3")) return false;
    return archive_log_clause_3_0(builder_, level_ + 1);
  }

  // archive_log_clause_3_0_0 archive_log_clause_3_0_1
  private static boolean archive_log_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_log_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = archive_log_clause_3_0_0(builder_, level_ + 1);
    // Both parts must match in sequence. Otherwise the whole sequence is rewound to where
    // archive_log_clause_3_0_0 started.
    result_ = result_ && archive_log_clause_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // archive_log_clause_3_0_0_0
  private static boolean archive_log_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_log_clause_3_0_0")) return false;
    return archive_log_clause_3_0_0_0(builder_, level_ + 1);
  }

}
