package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2GeneratedParser.type_extends_;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

@SuppressWarnings({"UnnecessaryLocalVariable", "SimplifiableIfStatement", "RedundantIfStatement"})
public class H2DdlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.h2.H2DdlParsing");

  /**
    ON ( DELETE | UPDATE ) referential_action
  */
  static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // A recursion_guard_ failure returns false before any mark is taken, so a guard trip looks to
    // the caller like a plain mismatch.
    if (!recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // The cheap lookahead rejects early, so the marker below is only created when the clause can
    // start here.
    if (!nextTokenIs(builder_, H2_ON)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All three parts are required. Any failure rolls back to before ON, so a bare "ON DELETE"
    // with no action leaves no tokens consumed.
    result_ = consumeToken(builder_, H2_ON);
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && referential_action(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
    DELETE |
    UPDATE
  */
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    return action_rule_option_1_0(builder_, level_ + 1);
  }

  /**
    DELETE |
    UPDATE
  */
  private static boolean action_rule_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_DELETE);
    if (!result_) result_ = consumeToken(builder_, H2_UPDATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
    ALTER INDEX index_reference rename_to_clause
  */
  public static boolean alter_index_rename_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_rename_statement")) return false;
    if (!nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", (String)null);
    // The statement pins only after both keywords match. "ALTER TABLE" fails here without
    // consuming anything, so alter_statement can go on to try its next alternative.
    result_ = consumeTokens(builder_, 2, H2_ALTER, H2_INDEX);
    pinned_ = result_;
    // report_error_ records a missing reference as an error without stopping the statement,
    // because the statement is already pinned.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_INDEX_REFERENCE));
    // pinned_ is tested first and result_ last, so rename_to_clause still runs after a bad
    // reference. This lets the rest of the statement be parsed and recovered.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    // If a node of a compatible type was already completed at the same start offset, the marker is
    // dropped instead of wrapping that node a second time.
    LighterASTNode lastMarker_ = result_? builder_.getLatestDoneMarker():null;
    if (lastMarker_ != null && lastMarker_.getStartOffset() == offset_ &&
      type_extends_(lastMarker_.getTokenType(), H2_ALTER_INDEX_RENAME_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_ALTER_INDEX_RENAME_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", (String)null);
    // A pinned rule reports success even when it is incomplete, so the caller's alternation stops
    // at this branch.
    return result_ || pinned_;
  }

  /**
    ALTER SCHEMA schema_reference rename_to_clause
  */
  public static boolean alter_schema_rename_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_rename_statement")) return false;
    if (!nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", (String)null);
    result_ = consumeTokens(builder_, 2, H2_ALTER, H2_SCHEMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    LighterASTNode lastMarker_ = result_? builder_.getLatestDoneMarker():null;
    if (lastMarker_ != null && lastMarker_.getStartOffset() == offset_ &&
      type_extends_(lastMarker_.getTokenType(), H2_ALTER_SCHEMA_RENAME_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_ALTER_SCHEMA_RENAME_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", (String)null);
    return result_ || pinned_;
  }

  /**
    ALTER SEQUENCE sequence_reference [ restart_with_clause ] [ increment_by_clause ]
  */
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", (String)null);
    result_ = consumeTokens(builder_, 2, H2_ALTER, H2_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_SEQUENCE_REFERENCE));
    // The restart clause is parsed before the increment clause. With "INCREMENT BY ... RESTART
    // WITH", the trailing RESTART part is left unconsumed by this statement.
    result_ = pinned_ && report_error_(builder_, alter_sequence_statement_3(builder_, level_+1)) && result_;
    result_ = pinned_ && alter_sequence_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode lastMarker_ = result_? builder_.getLatestDoneMarker():null;
    if (lastMarker_ != null && lastMarker_.getStartOffset() == offset_ &&
      type_extends_(lastMarker_.getTokenType(), H2_ALTER_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_ALTER_SEQUENCE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", (String)null);
    return result_ || pinned_;
  }

  /**
    [ restart_with_clause ]
  */
  private static boolean alter_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement_3")) return false;
    // The result is ignored. An absent clause counts as a match, and a partial clause is expected
    // to roll itself back and consume nothing.
    restart_with_clause(builder_, level_ + 1);
    return true;
  }

  /**
    [ increment_by_clause ]
  */
  private static boolean alter_sequence_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement_4")) return false;
    increment_by_clause(builder_, level_ + 1);
    return true;
  }

  /**
    alter_index_rename_statement |
    alter_schema_rename_statement |
    alter_sequence_statement |
    alter_table_alter_statement |
    alter_user_admin_statement |
    alter_view_statement
  */
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    // This rule takes no pin of its own. It returns false, with all input restored, only when
    // every alternative failed before pinning.
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false;
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // The alternatives are tried in order, and the first that pins wins. Reordering them only
    // matters if two alternatives could start with the same second keyword.
    result_ = alter_index_rename_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_schema_rename_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_alter_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_admin_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    LighterASTNode lastMarker_ = result_? builder_.getLatestDoneMarker():null;
    // When a child node of a type accepted by type_extends_ starts at the same offset, no extra
    // H2_ALTER_STATEMENT wrapper is added.
    if (lastMarker_ != null && lastMarker_.getStartOffset() == offset_ &&
      type_extends_(lastMarker_.getTokenType(), H2_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) marker_.done(H2_ALTER_STATEMENT);
    else marker_.rollbackTo();
    return result_;
  }

  /**
    ALTER TABLE table_reference alter_table_instruction
  */
  public static boolean alter_table_alter_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_alter_statement")) return false;
    if (!nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", (String)null);
    result_ = consumeTokens(builder_, 2, H2_ALTER, H2_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    LighterASTNode lastMarker_ = result_? builder_.getLatestDoneMarker():null;
    if (lastMarker_ != null && lastMarker_.getStartOffset() == offset_ &&
      type_extends_(lastMarker_.getTokenType(), H2_ALTER_TABLE_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_ALTER_TABLE_ALTER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", (String)null);
    return result_ || pinned_;
  }

  /**
    rename_to_clause |
    ADD ( table_constraint [ check_nocheck ] | [ if_not_exists ] column_short_reference type_element [ default_clause ] )
        [ [ NOT ] NULL ] [ AUTO_INCREMENT | IDENTITY ] ... |
    one of the remaining instruction alternatives
  */
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The section label is the name used for this position in "expected" error messages when no
    // instruction alternative matches.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    // Alternatives are tried in order. Each failed attempt must leave the builder where it started
    // for the next one to see the same tokens.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5(builder_, level_ + 1);
    if (result_) marker_.done(H2_ALTER_TABLE_INSTRUCTION);
    else marker_.rollbackTo();
    // The pinned flag is false here, so a failed instruction propagates as false after rollback.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", (String)null);
    return result_;
  }

  /**
    ADD ( table_constraint [ check_nocheck ] | [ if_not_exists ] column_short_reference type_element [ default_clause ] )
        [ [ NOT ] NULL ] [ AUTO_INCREMENT | IDENTITY ] ...
  */
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_ADD);
    // The sub-parts after ADD are all required or always succeed. A failure in the ADD body undoes
    // the ADD token as well.
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_1_2(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_1_3(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_1_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
    ( table_constraint [ check_nocheck ] |
      [ if_not_exists ] column_short_reference type_element [ default_clause ] )
  */
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    return alter_table_instruction_1_1_0(builder_, level_ + 1);
  }

  /**
    table_constraint [ check_nocheck ] |
    [ if_not_exists ] column_short_reference type_element [ default_clause ]
  */
  private static boolean alter_table_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A table constraint is tried before a column definition. A column is only attempted after the
    // constraint attempt has rolled back.
    result_ = alter_table_instruction_1_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
    table_constraint [ check_nocheck ]
  */
  private static boolean alter_table_instruction_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_constraint(builder_, level_ + 1);
    // The optional check_nocheck wrapper always succeeds, so this sequence fails only when
    // table_constraint fails.
    result_ = result_ && alter_table_instruction_1_1_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
    [ check_nocheck ]
  */
  private static boolean alter_table_instruction_1_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_0_1")) return false;
    check_nocheck(builder_, level_ + 1);
    return true;
  }

  /**
    [ if_not_exists ] column_short_reference type_element [ default_clause ]
  */
  private static boolean alter_table_instruction_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This optional wrapper never fails, so the column definition starts with the reference when
    // there is no if_not_exists.
    result_ = alter_table_instruction_1_1_0_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_1_1_0_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
    [ if_not_exists ]
  */
  private static boolean alter_table_instruction_1_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1_0")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  /**
    [ default_clause ]
  */
  private static boolean alter_table_instruction_1_1_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1_3")) return false;
    default_clause(builder_, level_ + 1);
    return true;
  }

  /**
    [ [ NOT ] NULL ]
  */
  private static boolean alter_table_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_2")) return false;
    alter_table_instruction_1_2_0(builder_, level_ + 1);
    return true;
  }

  /**
    [ NOT ] NULL
  */
  private static boolean alter_table_instruction_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_2_0")) return false;
    return alter_table_instruction_1_2_0_0(builder_, level_ + 1);
  }

  /**
    [ NOT ] NULL
  */
  private static boolean alter_table_instruction_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NOT is optional but NULL is required. A lone NOT followed by something else is rolled back
    // as well, leaving NOT for whatever parses next.
    result_ = alter_table_instruction_1_2_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
    [ NOT ]
  */
  private static boolean alter_table_instruction_1_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_2_0_0_0")) return false;
    // The result is ignored, so a missing NOT is not an error.
    consumeToken(builder_, H2_NOT);
    return true;
  }

  /**
    [ AUTO_INCREMENT | IDENTITY ]
  */
  private static boolean alter_table_instruction_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_3")) return false;
    alter_table_instruction_1_3_0(builder_, level_ + 1);
    return true;
  }

  /**
    AUTO_INCREMENT | IDENTITY
  */
  private static boolean alter_table_instruction_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_3_0")) return false;
    return alter_table_instruction_1_3_0_0(builder_, level_ + 1);
  }

  /**
    AUTO_INCREMENT | IDENTITY
  */
  private static boolean alter_table_instruction_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // AUTO_INCREMENT is tried first, then IDENTITY. A single token is consumed at most.
    result_ = consumeToken(builder_, H2_AUTO_INCREMENT);
    if (!result_) result_ = consumeToken(builder_, H2_IDENTITY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // optional trailing part of the ADD instruction
  private static boolean alter_table_instruction_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_4")) return false;
    // The trailing part is optional. This wrapper returns true whether or not anything was
    // consumed.
    alter_table_instruction_1_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_table_instruction_1_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_4_0")) return false;
    return alter_table_instruction_1_4_0_0(builder_, level_ + 1);
  }


}
