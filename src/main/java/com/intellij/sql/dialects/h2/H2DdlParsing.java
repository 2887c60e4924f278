/*
 * Recognizes the dialect's DDL statements on an IntelliJ PsiBuilder token stream and marks each
 * matched range as a tree node. ddl_statement is the entry point and tries the ALTER, CREATE,
 * DROP, ANALYZE, COMMENT ON and TRUNCATE TABLE families. Each family tries its statements in a
 * fixed order, and those descend into shared clause, constraint and type rules. Every rule works
 * on the one shared builder: it opens a marker, consumes tokens, then rolls back, drops the marker
 * or closes it as a node type. Pinned rules commit after their leading keywords and report any
 * gaps rather than yield to a later alternative. The level argument grows by one per call and
 * feeds the recursion guard.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2GeneratedParser.type_extends_;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.h2.H2ElementTypes.Extra.H2_CONSTANT_REFERENCE;
import static com.intellij.sql.dialects.h2.H2GeneratedParser.table_index_column_list;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_INDEX_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Holds only static rules and two static fields. Every rule takes the shared builder and the
 * current nesting level and returns whether it matched. Callers build sequences by chaining rules
 * with &&, and build alternatives by chaining if (!result_) tries, so the first match wins.
 */
@SuppressWarnings({"UnnecessaryLocalVariable", "SimplifiableIfStatement", "RedundantIfStatement"})
public class H2DdlParsing {
  // Logger registered under this class's fully qualified name; it is public and not final, so
  // other classes reach it as H2DdlParsing.LOG_.
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.h2.H2DdlParsing");

  /**
    ON ( DELETE | UPDATE ) referential_action
  */
  static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // Parses one foreign-key action clause such as ON DELETE CASCADE. The recursion guard makes
    // the rule fail once nesting passes the library's limit, instead of overflowing the stack. The
    // ON check exits before any marker is opened. The marker makes the three parts atomic: ON
    // UPDATE followed by a word that is no action is rolled back completely, ON included.
    if (!recursion_guard_(builder_, level_, "action_rule_option")) return false;
    if (!nextTokenIs(builder_, H2_ON)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ON was already seen by nextTokenIs, so this consume starts the sequence; the next two steps
    // run only while result_ is still true.
    result_ = consumeToken(builder_, H2_ON);
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && referential_action(builder_, level_ + 1);
    // rollbackTo returns the builder to where the marker was set and discards ON and anything
    // consumed after it; drop keeps the tokens but adds no node of its own.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
    DELETE |
    UPDATE
  */
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    // Wrapper that gives the parenthesized DELETE/UPDATE group its own guarded entry; it adds only
    // the guard and one more nesting level.
    if (!recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    return action_rule_option_1_0(builder_, level_ + 1);
  }

  /**
    DELETE |
    UPDATE
  */
  private static boolean action_rule_option_1_0(PsiBuilder builder_, int level_) {
    // Either keyword completes the group. A failed consumeToken does not advance, so the marker
    // only keeps the usual mark/rollback shape.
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
    // Recognizes ALTER INDEX name RENAME TO newName and closes it as
    // H2_ALTER_INDEX_RENAME_STATEMENT. Once both leading keywords match, the rule is pinned. Even
    // ALTER INDEX idx with no RENAME then yields that node, reports the gap and returns true,
    // which stops alter_statement from trying its other alternatives.
    if (!recursion_guard_(builder_, level_, "alter_index_rename_statement")) return false;
    if (!nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The start offset lets the collapse test below tell whether a child node begins exactly where
    // this statement begins.
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // Opens an error-recording frame for this rule. exitErrorRecordingSection at the end closes it
    // and reports a pinned but incomplete match.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", (String)null);
    // Both keywords must match in order. On ALTER TABLE, for example, this returns false, pinned_
    // stays false and the marker is rolled back at the end.
    result_ = consumeTokens(builder_, 2, H2_ALTER, H2_INDEX);
    pinned_ = result_;
    // When the index name is missing, report_error_ records an error at the current position and
    // passes the false result through, so result_ turns false while parsing goes on.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_INDEX_REFERENCE));
    // pinned_ is tested first and result_ last, so rename_to_clause is still tried after a missing
    // index name and the rest of the statement is still recognized.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    // Only a fully successful parse is checked for collapsing; getLatestDoneMarker returns the
    // node most recently closed on the builder.
    LighterASTNode lastMarker_ = result_? builder_.getLatestDoneMarker():null;
    // If the last closed node starts at this statement's offset and type_extends_ says its type
    // already extends this statement's type, wrapping it again would only nest a redundant node,
    // so the marker is dropped.
    if (lastMarker_ != null && lastMarker_.getStartOffset() == offset_ &&
      type_extends_(lastMarker_.getTokenType(), H2_ALTER_INDEX_RENAME_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_ALTER_INDEX_RENAME_STATEMENT);
    // Closes the frame opened above. With pinned_ true and result_ false, it reports the statement
    // as incomplete.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned makes the caller treat an incomplete statement as the match for
    // this alternative.
    return result_ || pinned_;
  }

  /**
    ALTER SCHEMA schema_reference rename_to_clause
  */
  public static boolean alter_schema_rename_statement(PsiBuilder builder_, int level_) {
    // Same flow as the index rename but for ALTER SCHEMA. Once both keywords match, the schema
    // name and RENAME TO are tried in turn, and the text becomes an
    // H2_ALTER_SCHEMA_RENAME_STATEMENT even when one of them is missing.
    if (!recursion_guard_(builder_, level_, "alter_schema_rename_statement")) return false;
    if (!nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", (String)null);
    // For ALTER INDEX or ALTER TABLE this fails without pinning, so the rollback below leaves
    // every token for alter_statement's next alternative.
    result_ = consumeTokens(builder_, 2, H2_ALTER, H2_SCHEMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_SCHEMA_REFERENCE));
    // rename_to_clause still runs after a missing schema name, because pinned_ is checked before
    // result_.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    LighterASTNode lastMarker_ = result_? builder_.getLatestDoneMarker():null;
    if (lastMarker_ != null && lastMarker_.getStartOffset() == offset_ &&
      type_extends_(lastMarker_.getTokenType(), H2_ALTER_SCHEMA_RENAME_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_ALTER_SCHEMA_RENAME_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
    ALTER SEQUENCE sequence_reference [ restart_with_clause ] [ increment_by_clause ]
  */
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    // Parses ALTER SEQUENCE name with an optional RESTART WITH n and then an optional INCREMENT BY
    // n, closed as H2_ALTER_SEQUENCE_STATEMENT. Both clauses sit in wrappers that return true, so
    // once pinned the statement succeeds whenever the sequence name is present. For example, ALTER
    // SEQUENCE s INCREMENT BY 5 skips the restart slot and takes the increment.
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", (String)null);
    result_ = consumeTokens(builder_, 2, H2_ALTER, H2_SEQUENCE);
    pinned_ = result_;
    // The sequence name is the only required piece after the pin. If it is missing, that is
    // reported, but the optional clauses are still tried.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_SEQUENCE_REFERENCE));
    // The restart wrapper fails only if the recursion guard trips, so report_error_ here reacts to
    // nothing else.
    result_ = pinned_ && report_error_(builder_, alter_sequence_statement_3(builder_, level_+1)) && result_;
    // The restart slot is passed once before the increment slot. For ALTER SEQUENCE s INCREMENT BY
    // 5 RESTART WITH 1, the trailing RESTART WITH 1 is therefore left unconsumed for the caller.
    result_ = pinned_ && alter_sequence_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode lastMarker_ = result_? builder_.getLatestDoneMarker():null;
    if (lastMarker_ != null && lastMarker_.getStartOffset() == offset_ &&
      type_extends_(lastMarker_.getTokenType(), H2_ALTER_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_ALTER_SEQUENCE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
    [ restart_with_clause ]
  */
  private static boolean alter_sequence_statement_3(PsiBuilder builder_, int level_) {
    // Optional slot: restart_with_clause's own result is ignored, so the clause being absent never
    // fails the statement.
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement_3")) return false;
    restart_with_clause(builder_, level_ + 1);
    return true;
  }

  /**
    [ increment_by_clause ]
  */
  private static boolean alter_sequence_statement_4(PsiBuilder builder_, int level_) {
    // Optional slot for INCREMENT BY; as with the restart slot, the inner result is discarded and
    // the wrapper reports success.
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
    // Dispatches among the six ALTER forms in the listed order. Each alternative needs its own
    // second keyword before it pins, so one that does not match rolls back and the next is tried.
    // The first one that pins wins, even if incomplete. Unlike the statements it calls, this rule
    // is neither pinned nor framed for errors.
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false;
    // The offset lets the collapse test recognize a child node that starts exactly where this
    // dispatch began.
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // For ALTER VIEW v RECOMPILE, the first five alternatives each consume ALTER, fail on the
    // second keyword and roll back before alter_view_statement matches.
    result_ = alter_index_rename_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_schema_rename_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_alter_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_admin_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    LighterASTNode lastMarker_ = result_? builder_.getLatestDoneMarker():null;
    // Normally a concrete statement node was just closed at this offset. If its type extends
    // H2_ALTER_STATEMENT, no extra H2_ALTER_STATEMENT wrapper is created.
    if (lastMarker_ != null && lastMarker_.getStartOffset() == offset_ &&
      type_extends_(lastMarker_.getTokenType(), H2_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) marker_.done(H2_ALTER_STATEMENT);
    else marker_.rollbackTo();
    // Only result_ is returned; the alternatives already fold their pinned state into their return
    // value.
    return result_;
  }

  /**
    ALTER TABLE table_reference alter_table_instruction
  */
  public static boolean alter_table_alter_statement(PsiBuilder builder_, int level_) {
    // Parses ALTER TABLE name followed by exactly one alter_table_instruction, closed as
    // H2_ALTER_TABLE_ALTER_STATEMENT. For ALTER TABLE t DROP PRIMARY KEY, it consumes ALTER TABLE,
    // then the table reference, then the instruction's second DROP branch.
    if (!recursion_guard_(builder_, level_, "alter_table_alter_statement")) return false;
    if (!nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", (String)null);
    // Both keywords must match before pinning. ALTER TABLE t with nothing after it is still pinned
    // and yields a node with an error from the instruction's frame.
    result_ = consumeTokens(builder_, 2, H2_ALTER, H2_TABLE);
    pinned_ = result_;
    // A missing table name is reported, yet the instruction is still parsed so the rest of the
    // line is recognized.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    // A failing instruction leaves result_ false, but because the rule is pinned the statement
    // node is still closed and the error is reported on exit.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    LighterASTNode lastMarker_ = result_? builder_.getLatestDoneMarker():null;
    if (lastMarker_ != null && lastMarker_.getStartOffset() == offset_ &&
      type_extends_(lastMarker_.getTokenType(), H2_ALTER_TABLE_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_ALTER_TABLE_ALTER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
    rename_to_clause |
    ADD ( table_constraint [ check_nocheck ] | [ if_not_exists ] column_short_reference type_element [ default_clause ] )
        [ [ NOT ] NULL ] [ AUTO_INCREMENT | IDENTITY ] ... |
    one of the remaining instruction alternatives
  */
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    // Chooses one ALTER TABLE action. The alternatives are tried in order and each failed one
    // rolls back, so several branches may start with the same keyword. DROP COLUMN c is taken by
    // the DROP COLUMN branch, while DROP PRIMARY KEY fails there, rolls back and falls through to
    // the following DROP branch.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The frame label <alter table instruction> is what an error names when no alternative
    // matches.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    // rename_to_clause pins on RENAME, so a rename with a bad target still ends the search here
    // instead of trying ADD and the rest.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5(builder_, level_ + 1);
    // The chosen action is wrapped in H2_ALTER_TABLE_INSTRUCTION. There is no collapse test here,
    // so that node is always added on success.
    if (result_) marker_.done(H2_ALTER_TABLE_INSTRUCTION);
    else marker_.rollbackTo();
    // false is passed for pinned because this rule never pins; any failure was already rolled
    // back.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
    ADD ( table_constraint [ check_nocheck ] | [ if_not_exists ] column_short_reference type_element [ default_clause ] )
        [ [ NOT ] NULL ] [ AUTO_INCREMENT | IDENTITY ] ...
  */
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    // ADD branch: ADD, a constraint or a column, then optional nullability, an optional
    // AUTO_INCREMENT or IDENTITY, and an optional BEFORE column. The trailing optional parts
    // follow either form of the group, so ADD UNIQUE (a) NOT NULL is also accepted. Any failure in
    // the required group rolls back to before ADD.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ADD is consumed first. If the required group then fails, rollbackTo below also gives back
    // the ADD token.
    result_ = consumeToken(builder_, H2_ADD);
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    // The three trailing parts are optional wrappers that return true, so none of them can fail
    // this branch on its own.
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
    // Guarded entry for the parenthesized ADD group; it only delegates to the alternative chooser.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    return alter_table_instruction_1_1_0(builder_, level_ + 1);
  }

  /**
    table_constraint [ check_nocheck ] |
    [ if_not_exists ] column_short_reference type_element [ default_clause ]
  */
  private static boolean alter_table_instruction_1_1_0(PsiBuilder builder_, int level_) {
    // The constraint form is tried before the column form. A constraint that parses, or pins, is
    // kept; otherwise its marker rolls back and the same tokens are read as a new column.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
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
    // Constraint form: table_constraint must succeed, then a CHECK or NOCHECK flag may follow. For
    // ADD CONSTRAINT fk FOREIGN KEY (a) REFERENCES p NOCHECK, the flag comes last.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_constraint(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_1_1_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
    [ check_nocheck ]
  */
  private static boolean alter_table_instruction_1_1_0_0_1(PsiBuilder builder_, int level_) {
    // Optional flag: check_nocheck's result is ignored, so a constraint with no flag after it
    // still succeeds.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_0_1")) return false;
    check_nocheck(builder_, level_ + 1);
    return true;
  }

  /**
    [ if_not_exists ] column_short_reference type_element [ default_clause ]
  */
  private static boolean alter_table_instruction_1_1_0_1(PsiBuilder builder_, int level_) {
    // Column form, e.g. ADD IF NOT EXISTS c INT DEFAULT 0, which consumes all four parts. ADD c
    // with no type rolls back the whole form.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The optional IF NOT EXISTS wrapper always returns true, so the column name is always parsed
    // next.
    result_ = alter_table_instruction_1_1_0_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE);
    // The type is required. ADD c DEFAULT 1 fails here, because DEFAULT is none of the keywords
    // type_element accepts.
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
    // if_not_exists is all or nothing: it rolls back unless IF, NOT and EXISTS all match. Ignoring
    // its result therefore cannot leave a partial match behind.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1_0")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  /**
    [ default_clause ]
  */
  private static boolean alter_table_instruction_1_1_0_1_3(PsiBuilder builder_, int level_) {
    // Optional DEFAULT. default_clause pins on DEFAULT, so a DEFAULT with a broken expression
    // still produces its node and an error instead of being skipped.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1_3")) return false;
    default_clause(builder_, level_ + 1);
    return true;
  }

  /**
    [ [ NOT ] NULL ]
  */
  private static boolean alter_table_instruction_1_2(PsiBuilder builder_, int level_) {
    // Optional nullability marker after the added element. Missing or partial input, such as NOT
    // without NULL, leaves nothing consumed.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_2")) return false;
    alter_table_instruction_1_2_0(builder_, level_ + 1);
    return true;
  }

  /**
    [ NOT ] NULL
  */
  private static boolean alter_table_instruction_1_2_0(PsiBuilder builder_, int level_) {
    // Guarded entry for the [NOT] NULL group, delegating to the sequence rule.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_2_0")) return false;
    return alter_table_instruction_1_2_0_0(builder_, level_ + 1);
  }

  /**
    [ NOT ] NULL
  */
  private static boolean alter_table_instruction_1_2_0_0(PsiBuilder builder_, int level_) {
    // NOT is optional but NULL is required. The marker covers both, so NOT followed by another
    // word is rolled back together with the NOT.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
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
    // Consumes NOT when it is present; returning true in every case is what makes it optional.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_2_0_0_0")) return false;
    consumeToken(builder_, H2_NOT);
    return true;
  }

  /**
    [ AUTO_INCREMENT | IDENTITY ]
  */
  private static boolean alter_table_instruction_1_3(PsiBuilder builder_, int level_) {
    // Optional identity flag; its result is discarded, so the ADD branch succeeds without it.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_3")) return false;
    alter_table_instruction_1_3_0(builder_, level_ + 1);
    return true;
  }

  /**
    AUTO_INCREMENT | IDENTITY
  */
  private static boolean alter_table_instruction_1_3_0(PsiBuilder builder_, int level_) {
    // Guarded entry for the AUTO_INCREMENT/IDENTITY choice.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_3_0")) return false;
    return alter_table_instruction_1_3_0_0(builder_, level_ + 1);
  }

  /**
    AUTO_INCREMENT | IDENTITY
  */
  private static boolean alter_table_instruction_1_3_0_0(PsiBuilder builder_, int level_) {
    // Either single keyword is accepted. They are distinct token types, so trying AUTO_INCREMENT
    // first does not shadow IDENTITY.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_AUTO_INCREMENT);
    if (!result_) result_ = consumeToken(builder_, H2_IDENTITY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // optional trailing part of the ADD instruction
  private static boolean alter_table_instruction_1_4(PsiBuilder builder_, int level_) {
    // The BEFORE clause is optional because the wrapped result is ignored, so ADD c INT succeeds
    // with or without BEFORE other_col.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_4")) return false;
    alter_table_instruction_1_4_0(builder_, level_ + 1);
    return true;
  }

  // Pass-through wrapper that gives the BEFORE group its own guarded entry and nesting level.
  private static boolean alter_table_instruction_1_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_4_0")) return false;
    return alter_table_instruction_1_4_0_0(builder_, level_ + 1);
  }
  // BEFORE reference
  private static boolean alter_table_instruction_1_4_0_0(PsiBuilder builder_, int level_) {
    // BEFORE must be followed by a column name. BEFORE alone is rolled back, so the token stays
    // for the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_BEFORE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP COLUMN if_exists_clause? reference
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    // For DROP COLUMN IF EXISTS c, both keywords, the optional guard and the column are consumed.
    // consumeTokens with pin 0 needs both keywords, so DROP CONSTRAINT fails here and rolls back
    // for the next branch.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_DROP, H2_COLUMN);
    result_ = result_ && alter_table_instruction_2_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // if_exists_clause?
  private static boolean alter_table_instruction_2_2(PsiBuilder builder_, int level_) {
    // if_exists_clause commits once IF is consumed, so a lone IF here is kept with an error; the
    // wrapper ignores the result either way.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // DROP alter_table_instruction_3_1
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    // Second DROP branch, reached when DROP is not followed by COLUMN. It accepts a constraint
    // drop or PRIMARY KEY, and gives back the DROP token if neither follows.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DROP);
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_table_instruction_3_1_0
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    // Guarded entry for the choice between dropping a named constraint and dropping the primary
    // key.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    return alter_table_instruction_3_1_0(builder_, level_ + 1);
  }

  // alter_table_instruction_3_1_0_0 | alter_table_instruction_3_1_0_1
  private static boolean alter_table_instruction_3_1_0(PsiBuilder builder_, int level_) {
    // The CONSTRAINT form is tried before PRIMARY KEY. The two start with different keywords, so
    // at most one of them can consume input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_3_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT alter_table_instruction_3_1_0_0_1 reference
  private static boolean alter_table_instruction_3_1_0_0(PsiBuilder builder_, int level_) {
    // For CONSTRAINT IF EXISTS fk1, this consumes the keyword, the optional guard and fk1 as a
    // SQL_CONSTRAINT_REFERENCE. A missing name rolls back to before CONSTRAINT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CONSTRAINT);
    result_ = result_ && alter_table_instruction_3_1_0_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // if_exists_clause?
  private static boolean alter_table_instruction_3_1_0_0_1(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS between CONSTRAINT and the name; the wrapper always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0_0_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // PRIMARY KEY
  private static boolean alter_table_instruction_3_1_0_1(PsiBuilder builder_, int level_) {
    // Both keywords are required. With pin 0, PRIMARY alone fails and rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_PRIMARY, H2_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET REFERENTIAL_INTEGRITY alter_table_instruction_4_2
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    // For example SET REFERENTIAL_INTEGRITY TRUE NOCHECK. If anything else follows the two
    // keywords, the whole branch rolls back so the next branch can try.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_SET, H2_REFERENTIAL_INTEGRITY);
    result_ = result_ && alter_table_instruction_4_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_table_instruction_4_2_0
  private static boolean alter_table_instruction_4_2(PsiBuilder builder_, int level_) {
    // Guarded entry for the FALSE/TRUE choice.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2")) return false;
    return alter_table_instruction_4_2_0(builder_, level_ + 1);
  }

  // FALSE | alter_table_instruction_4_2_0_1
  private static boolean alter_table_instruction_4_2_0(PsiBuilder builder_, int level_) {
    // FALSE takes no flag while TRUE may carry one, which is why TRUE gets a sub-rule of its own.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_FALSE);
    if (!result_) result_ = alter_table_instruction_4_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRUE alter_table_instruction_4_2_0_1_1
  private static boolean alter_table_instruction_4_2_0_1(PsiBuilder builder_, int level_) {
    // TRUE must come first. The CHECK or NOCHECK after it is optional, so SET
    // REFERENTIAL_INTEGRITY TRUE alone matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_TRUE);
    result_ = result_ && alter_table_instruction_4_2_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // check_nocheck?
  private static boolean alter_table_instruction_4_2_0_1_1(PsiBuilder builder_, int level_) {
    // check_nocheck's result is discarded, which makes the flag optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2_0_1_1")) return false;
    check_nocheck(builder_, level_ + 1);
    return true;
  }

  // ALTER COLUMN reference alter_table_instruction_5_3
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    // ALTER COLUMN branch: both keywords, the column, then exactly one change from the list of
    // column changes. A column name with no recognizable change after it rolls everything back to
    // before ALTER.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_ALTER, H2_COLUMN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_table_instruction_5_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_table_instruction_5_3_0
  private static boolean alter_table_instruction_5_3(PsiBuilder builder_, int level_) {
    // Guarded entry for the list of column changes.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3")) return false;
    return alter_table_instruction_5_3_0(builder_, level_ + 1);
  }

  // alter_table_instruction_5_3_0_0 | rename_to_clause | restart_with_clause | alter_table_instruction_5_3_0_3 | alter_table_instruction_5_3_0_4 | alter_table_instruction_5_3_0_5 | alter_table_instruction_5_3_0_6
  private static boolean alter_table_instruction_5_3_0(PsiBuilder builder_, int level_) {
    // The branches are tried in this order: new type with options, RENAME TO, RESTART WITH,
    // SELECTIVITY n, SET DEFAULT, SET NULL, SET NOT NULL. For SET NOT NULL, the SET DEFAULT branch
    // consumes SET, fails because DEFAULT is not next and rolls back. SET NULL then fails on NOT
    // and rolls back, and only the last branch matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_5_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = restart_with_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_3_0_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_3_0_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_3_0_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_3_0_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // type_element alter_table_instruction_5_3_0_0_1 alter_table_instruction_5_3_0_0_2 alter_table_instruction_5_3_0_0_3
  private static boolean alter_table_instruction_5_3_0_0(PsiBuilder builder_, int level_) {
    // Type change, e.g. ALTER COLUMN c BIGINT DEFAULT 1 NOT NULL; only the type is required and
    // the options follow in fixed order. type_element itself accepts IDENTITY, so ALTER COLUMN c
    // IDENTITY is read as a type change.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = type_element(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_3_0_0_1(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_3_0_0_2(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_3_0_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // default_clause?
  private static boolean alter_table_instruction_5_3_0_0_1(PsiBuilder builder_, int level_) {
    // Optional DEFAULT after the new type; the wrapper ignores default_clause's result.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_1")) return false;
    default_clause(builder_, level_ + 1);
    return true;
  }

  // alter_table_instruction_5_3_0_0_2_0?
  private static boolean alter_table_instruction_5_3_0_0_2(PsiBuilder builder_, int level_) {
    // Optional nullability after the default; the wrapper always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_2")) return false;
    alter_table_instruction_5_3_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // alter_table_instruction_5_3_0_0_2_0_0
  private static boolean alter_table_instruction_5_3_0_0_2_0(PsiBuilder builder_, int level_) {
    // Guarded entry for the [NOT] NULL sequence of the type-change branch.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_2_0")) return false;
    return alter_table_instruction_5_3_0_0_2_0_0(builder_, level_ + 1);
  }

  // alter_table_instruction_5_3_0_0_2_0_0_0 NULL
  private static boolean alter_table_instruction_5_3_0_0_2_0_0(PsiBuilder builder_, int level_) {
    // NULL must close the sequence; a NOT with no NULL after it is rolled back by this marker.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_5_3_0_0_2_0_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean alter_table_instruction_5_3_0_0_2_0_0_0(PsiBuilder builder_, int level_) {
    // Consumes NOT when present and reports success in any case, so the NOT is optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_2_0_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2_NOT);
    return true;
  }

  // alter_table_instruction_5_3_0_0_3_0?
  private static boolean alter_table_instruction_5_3_0_0_3(PsiBuilder builder_, int level_) {
    // Optional AUTO_INCREMENT or IDENTITY at the end of the type change.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_3")) return false;
    alter_table_instruction_5_3_0_0_3_0(builder_, level_ + 1);
    return true;
  }

  // alter_table_instruction_5_3_0_0_3_0_0
  private static boolean alter_table_instruction_5_3_0_0_3_0(PsiBuilder builder_, int level_) {
    // Guarded entry for the identity keyword choice.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_3_0")) return false;
    return alter_table_instruction_5_3_0_0_3_0_0(builder_, level_ + 1);
  }

  // AUTO_INCREMENT | IDENTITY
  private static boolean alter_table_instruction_5_3_0_0_3_0_0(PsiBuilder builder_, int level_) {
    // Two distinct keywords, so the order of the tries does not change which input matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_AUTO_INCREMENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_IDENTITY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SELECTIVITY NUMBER
  private static boolean alter_table_instruction_5_3_0_3(PsiBuilder builder_, int level_) {
    // SELECTIVITY followed directly by a number, with no parentheses. The selectivity_clause rule
    // used for columns and domains consumes parentheses around its number instead.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SELECTIVITY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET default_clause
  private static boolean alter_table_instruction_5_3_0_4(PsiBuilder builder_, int level_) {
    // SET followed by a DEFAULT clause. default_clause first checks that DEFAULT is next, so SET
    // NULL and SET NOT NULL fail here and are rolled back for the later branches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SET);
    result_ = result_ && default_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET NULL
  private static boolean alter_table_instruction_5_3_0_5(PsiBuilder builder_, int level_) {
    // Both tokens are needed with pin 0, so SET NOT NULL fails here at NOT and is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_SET, H2_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET NOT NULL
  private static boolean alter_table_instruction_5_3_0_6(PsiBuilder builder_, int level_) {
    // Last alternative; SET, NOT and NULL must all match in order, or nothing is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_SET, H2_NOT, H2_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALTER USER reference alter_user_admin_statement_3
  public static boolean alter_user_admin_statement(PsiBuilder builder_, int level_) {
    // Parses ALTER USER name followed by RENAME TO, ADMIN TRUE or ADMIN FALSE, or SET with a
    // password or salt and hash. It is pinned after ALTER USER, so ALTER USER u followed by an
    // unknown action still closes H2_ALTER_USER_ADMIN_STATEMENT with an error.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) return false;
    boolean result_;
    boolean pinned_ = false;
    // Serves the same collapse test as offset_ in the other statements.
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both keywords are needed before pinning. ALTER followed by another keyword rolls back and
    // leaves the input for the next alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_USER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    // The action is still attempted after a missing user name; if it fails,
    // exitErrorRecordingSection reports the incomplete statement.
    result_ = pinned_ && alter_user_admin_statement_3(builder_, level_ + 1) && result_;
    // The labeled block lets the collapse case leave early with break and skip the done/rollback
    // choice. The outcome matches the if/else chain used by the other statements.
    type_extends_:
    {
      LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
      if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_ALTER_USER_ADMIN_STATEMENT)) {
        marker_.drop();
        break type_extends_;
      }
      if (!result_ && !pinned_) marker_.rollbackTo();
      else {
        marker_.done(H2_ALTER_USER_ADMIN_STATEMENT);
      }
    }
    // Closes the frame; a pinned but failed parse is reported here, and the caller still gets
    // true.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_user_admin_statement_3_0
  private static boolean alter_user_admin_statement_3(PsiBuilder builder_, int level_) {
    // Guarded entry for the three user actions.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3")) return false;
    return alter_user_admin_statement_3_0(builder_, level_ + 1);
  }

  // rename_to_clause | alter_user_admin_statement_3_0_1 | alter_user_admin_statement_3_0_2
  private static boolean alter_user_admin_statement_3_0(PsiBuilder builder_, int level_) {
    // Three actions tried in order. Each starts with a different keyword (RENAME, ADMIN, SET), so
    // at most one of them can consume input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_user_admin_statement_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_user_admin_statement_3_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADMIN alter_user_admin_statement_3_0_1_1
  private static boolean alter_user_admin_statement_3_0_1(PsiBuilder builder_, int level_) {
    // ADMIN must be followed by TRUE or FALSE; ADMIN alone rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ADMIN);
    result_ = result_ && alter_user_admin_statement_3_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_user_admin_statement_3_0_1_1_0
  private static boolean alter_user_admin_statement_3_0_1_1(PsiBuilder builder_, int level_) {
    // Guarded entry for the boolean after ADMIN.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_1_1")) return false;
    return alter_user_admin_statement_3_0_1_1_0(builder_, level_ + 1);
  }
  // TRUE | FALSE
  private static boolean alter_user_admin_statement_3_0_1_1_0(PsiBuilder builder_, int level_) {
    // TRUE is tried before FALSE; being distinct tokens, they cannot both match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FALSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // SET (PASSWORD string | salt_hash_clause)
  private static boolean alter_user_admin_statement_3_0_2(PsiBuilder builder_, int level_) {
    // SET followed by either PASSWORD and a string, or a SALT ... HASH ... clause. SET with
    // neither after it is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SET);
    result_ = result_ && alter_user_admin_statement_3_0_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PASSWORD string | salt_hash_clause
  private static boolean alter_user_admin_statement_3_0_2_1(PsiBuilder builder_, int level_) {
    // Guarded entry for the credential choice after SET.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_2_1")) return false;
    return alter_user_admin_statement_3_0_2_1_0(builder_, level_ + 1);
  }

  // PASSWORD string | salt_hash_clause
  private static boolean alter_user_admin_statement_3_0_2_1_0(PsiBuilder builder_, int level_) {
    // The PASSWORD form is tried first and salt_hash_clause second. salt_hash_clause pins on SALT,
    // so once SALT is seen it reports its own errors.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_user_admin_statement_3_0_2_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = salt_hash_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PASSWORD string
  private static boolean alter_user_admin_statement_3_0_2_1_0_0(PsiBuilder builder_, int level_) {
    // PASSWORD must be followed by something parseString accepts; otherwise PASSWORD is rolled
    // back and the SALT form is tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_PASSWORD);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER VIEW table_reference RECOMPILE
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    // Accepts ALTER VIEW name RECOMPILE. Once ALTER VIEW matches, the rule is pinned, so a missing
    // name or a missing RECOMPILE is reported rather than rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ALTER VIEW must both match before pinning.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_ALTER, H2Types.H2_VIEW);
    pinned_ = result_;
    // The view name uses SQL_TABLE_REFERENCE, the same element type as table names.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // RECOMPILE is the only action accepted; anything else after the name is reported, since the
    // rule is already pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RECOMPILE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_ALTER_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_ALTER_VIEW_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ANALYZE sample_clause?
  public static boolean analyze_statement(PsiBuilder builder_, int level_) {
    // ANALYZE with an optional sample clause taken from H2DmlParsing. pinned_ is set only after
    // the optional part, so it equals result_. Because the optional wrapper returns true, ANALYZE
    // alone already closes an H2_ANALYZE_STATEMENT node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_ANALYZE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ANALYZE);
    // The optional wrapper can fail only through the recursion guard, so result_ here is the
    // ANALYZE match.
    result_ = result_ && analyze_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_ANALYZE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_ANALYZE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sample_clause?
  private static boolean analyze_statement_1(PsiBuilder builder_, int level_) {
    // sample_clause lives in the DML rules; its result is ignored, so the clause stays optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1")) return false;
    H2DmlParsing.sample_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // AUTHORIZATION user_reference
  public static boolean authorization_clause(PsiBuilder builder_, int level_) {
    // AUTHORIZATION followed by a user reference, closed as H2_AUTHORIZATION_CLAUSE and used by
    // CREATE SCHEMA. It is pinned on the keyword, so a missing user still yields the node with an
    // error and returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AUTHORIZATION);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_AUTHORIZATION_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CASCADE | RESTRICT
  static boolean cascade_restrict(PsiBuilder builder_, int level_) {
    // Recognizes either drop-behavior keyword without creating a node. The two nextTokenIs checks
    // exit before opening a marker when neither keyword is next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cascade_restrict")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CASCADE) && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_RESTRICT)
    ) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CASCADE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RESTRICT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // constraint_name CHECK simple_expression
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    // Table-level CHECK with an optional CONSTRAINT name before it, closed as
    // H2_CHECK_CONSTRAINT_DEFINITION. The rule pins only on CHECK. CONSTRAINT c1 UNIQUE (a)
    // therefore consumes the name, fails at CHECK and rolls back, leaving the text for
    // unique_constraint_definition.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Early exit when the next token is neither CHECK nor CONSTRAINT. replaceVariants runs only on
    // that path and relabels the two token hints just recorded as <check constraint definition>
    // for error messages.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHECK) && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CONSTRAINT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<check constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<check constraint definition>");
    // constraint_name always returns true; it consumes CONSTRAINT and a name only when they are
    // present.
    result_ = constraint_name(builder_, level_ + 1);
    // CHECK right after the optional name is the pin point; before it, a failure rolls back the
    // name as well.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    pinned_ = result_;
    // After the pin, a missing or broken expression is reported and the node is still closed.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_CHECK_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }


  /* ********************************************************** */
  // CHECK | NOCHECK
  static boolean check_nocheck(PsiBuilder builder_, int level_) {
    // Either keyword is accepted and no node is created, so the flag stays a bare token inside the
    // enclosing rule.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_nocheck")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHECK) && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_NOCHECK)
    ) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NOCHECK);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // identifier
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    // Wraps one identifier in H2_COLUMN_ALIAS_DEFINITION, labeled <column alias definition> for
    // errors. If parseIdentifier already closed a node at this offset whose type extends that node
    // type, the marker is dropped to avoid nesting it twice.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    // parseIdentifier may close a node of its own; the test below decides whether to wrap it.
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) marker_.done(H2Types.H2_COLUMN_ALIAS_DEFINITION);
    else marker_.rollbackTo();
    // Not pinned, so false is passed and a failed identifier simply fails the rule.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN column_alias_definition column_alias_list_2 RIGHT_PAREN
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    // Parenthesized, comma-separated alias list used by CREATE VIEW. It is pinned on the opening
    // parenthesis, so (a, b with no closing parenthesis still succeeds and reports the missing
    // token. No node is made for the list, so the alias nodes become children of the enclosing
    // statement.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The opening parenthesis is the pin point; without it, the rule returned false earlier via
    // nextTokenIs.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LEFT_PAREN);
    pinned_ = result_;
    // The first alias is required. report_error_ flags its absence, but the loop and the closing
    // parenthesis are still tried.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // The loop wrapper always returns true, so report_error_ here reacts only to a tripped
    // recursion guard.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    // A missing closing parenthesis is reported; with the pin, the list still counts as present.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_alias_list_2_0*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    // Zero or more comma-plus-alias pairs. For (a, b, c), the loop runs twice, and a third attempt
    // fails on the closing parenthesis and ends it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration reports success without advancing, looping again would never end, so the
      // guard records an error and stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COMMA column_alias_definition)
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    // Guarded entry for one comma-plus-alias pair.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    return column_alias_list_2_0_0(builder_, level_ + 1);
  }

  // COMMA column_alias_definition
  private static boolean column_alias_list_2_0_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma. In (a, ), the comma is kept, the missing alias is reported and the pair
    // still counts. The next iteration then finds no comma and the loop ends before the closing
    // parenthesis.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA);
    pinned_ = result_;
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CHECK simple_expression
  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    // Column-level CHECK expression, closed as H2_COLUMN_CHECK_CONSTRAINT_DEFINITION. pinned_ is
    // assigned after the expression, so it equals result_. A CHECK whose expression does not parse
    // is rolled back, and the caller may try something else.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // Set only after both parts succeeded, so this flag never keeps a partial match.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_CHECK_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !reservedKeyword identifier type_element column_option*
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    // One column of CREATE TABLE: a name that is not a reserved keyword, a type and any number of
    // column options, closed as H2_COLUMN_DEFINITION. For id INT NOT NULL PRIMARY KEY, it yields
    // the name, the type node, then two option nodes. It pins after the name, so a name followed
    // by an unknown type still builds the node with an error.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    // The lookahead consumes nothing; it fails when reservedKeywordCondition holds at the current
    // position, so a reserved word is never taken as the column name.
    result_ = column_definition_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The pin falls after the name. Up to here a failure rolls back and returns false, so
    // table_element can still try other readings.
    pinned_ = result_;
    // The type is required but not fatal: report_error_ records the gap and the options loop still
    // runs.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1));
    // Options are collected after the type; the loop always returns true.
    result_ = pinned_ && column_definition_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !reservedKeyword
  private static boolean column_definition_0(PsiBuilder builder_, int level_) {
    // Negative lookahead. The marker is always rolled back, so nothing is consumed, and the result
    // is the inverse of reservedKeywordCondition. The _SECTION_NOT_ frame marks it as a negated
    // test for the error recorder.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    // Rolling back in every case is what makes this a pure test.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // column_option*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    // Consumes column options until one fails. DEFAULT 0 NOT NULL COMMENT 'x' takes three
    // iterations, and the fourth attempt fails and ends the loop.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an option ever succeeds without consuming input, the loop would spin forever, so the
      // guard reports it and stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_definition_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // NOT NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    // NOT NULL as a column option, closed as H2_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION. The pin
    // given to consumeTokens equals the token count, so NOT followed by another word fails,
    // pinned_ stays false and the NOT is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both tokens decide the outcome here; pinned_ just mirrors the result.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_NOT, H2Types.H2_NULL);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  // 'null'
  public static boolean column_nullable_constraint_definition(PsiBuilder b, int l) {
    // NULL as a column option, closed as H2_COLUMN_NULLABLE_CONSTRAINT_DEFINITION. p is never set
    // to true, and after the nextTokenIs check the consume succeeds, so in practice the node is
    // always closed.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_nullable_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_NULL)) return false;
    boolean r;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // NULL was already seen by nextTokenIs, so this consume advances past it.
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_NULL);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(H2Types.H2_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Tries nine kinds of column option in order and keeps the first match, adding no node of its
  // own. Several options pin on their keyword (DEFAULT, SELECTIVITY, PRIMARY KEY, COMMENT). Once
  // such a keyword is seen, a broken tail is reported there rather than retried as another option.
  static boolean column_option(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option")) return false;
    boolean r;
    Marker m = b.mark();
    r = column_option_0(b, l + 1);
    if (!r) r = column_option_1(b, l + 1);
    if (!r) r = selectivity_clause(b, l + 1);
    // NULL is tried before NOT NULL; they begin with different tokens, so the order does not
    // affect which one matches.
    if (!r) r = column_nullable_constraint_definition(b, l + 1);
    if (!r) r = column_not_null_constraint_definition(b, l + 1);
    if (!r) r = column_unique_constraint_definition(b, l + 1);
    if (!r) r = column_primary_key_definition(b, l + 1);
    if (!r) r = comment_clause(b, l + 1);
    if (!r) r = column_check_constraint_definition(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // default_clause | ('as' simple_expression)
  private static boolean column_option_0(PsiBuilder b, int l) {
    // Guarded entry for the DEFAULT-or-AS choice.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_0")) return false;
    return column_option_0_0(b, l + 1);
  }

  // default_clause | ('as' simple_expression)
  private static boolean column_option_0_0(PsiBuilder b, int l) {
    // DEFAULT is tried first and, being pinned, claims any input that starts with DEFAULT;
    // otherwise the AS form is tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = default_clause(b, l + 1);
    if (!r) r = column_option_0_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // 'as' simple_expression
  private static boolean column_option_0_0_1(PsiBuilder b, int l) {
    // AS must be followed by an expression that parseSimpleExpression accepts; AS alone is rolled
    // back.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_0_0_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_AS);
    r = r && SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // 'auto_increment' | 'identity'
  private static boolean column_option_1(PsiBuilder b, int l) {
    // Guarded entry for the identity keyword choice in column options.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_1")) return false;
    return column_option_1_0(b, l + 1);
  }

  // 'auto_increment' | 'identity'
  private static boolean column_option_1_0(PsiBuilder b, int l) {
    // Two distinct keywords; the first to match is consumed and the marker dropped.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_option_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_AUTO_INCREMENT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_IDENTITY);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // PRIMARY KEY as a column option with an optional HASH, closed as
  // H2_COLUMN_PRIMARY_KEY_DEFINITION. With pin 1, PRIMARY alone commits: the missing KEY is
  // reported, p becomes true and the node is still closed.
  public static boolean column_primary_key_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_PRIMARY)) return false;
    boolean r, p;
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // After PRIMARY, the pin makes this return true even when KEY is absent; the error is recorded
    // at that point.
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, H2Types.H2_PRIMARY, H2Types.H2_KEY);
    p = r;
    r = r && column_primary_key_definition_2(b, l + 1);
    if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      _s_.done(H2Types.H2_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // 'hash'?
  private static boolean column_primary_key_definition_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_primary_key_definition_2")) return false;
    // HASH is optional; consumeToken's result is ignored.
    SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_HASH);
    return true;
  }

  // UNIQUE as a column option, closed as H2_COLUMN_UNIQUE_CONSTRAINT_DEFINITION. It takes no
  // column list, unlike the table-level unique_constraint_definition.
  public static boolean column_unique_constraint_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "column_unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_UNIQUE)) return false;
    boolean r, p = false;
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // After the nextTokenIs check this consume succeeds, so the node is closed whenever the rule
    // is entered.
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_UNIQUE);
    if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      _s_.done(H2Types.H2_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // COMMENT followed by an expression, closed as H2_COMMENT_CLAUSE and used as a column option. It
  // is pinned on COMMENT, so a missing expression is reported while the node is still built.
  public static boolean comment_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "comment_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_COMMENT)) return false;
    boolean r, p;
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_COMMENT);
    p = r;
    // Any expression parseSimpleExpression accepts is allowed here, not just a string.
    r = r && SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      _s_.done(H2Types.H2_COMMENT_CLAUSE);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // COMMENT ON target IS expression, closed as H2_COMMENT_STATEMENT, e.g. COMMENT ON TABLE t IS
  // 'orders'. Both leading keywords are needed before pinning, so COMMENT without ON rolls back.
  // After the pin, the target, IS and the expression are each tried even if an earlier one was
  // missing, and each gap is reported.
  public static boolean comment_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "comment_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_COMMENT)) return false;
    boolean r, p;
    int s_0 = b.getCurrentOffset();
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Both keywords must match; COMMENT followed by anything else fails here and leaves nothing
    // consumed.
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, H2Types.H2_COMMENT, H2Types.H2_ON);
    p = r;
    // object_target picks one of thirteen object kinds. If it fails, that is reported, but IS and
    // the expression are still tried.
    r = r && SqlGeneratedParserUtil.report_error_(b, object_target(b, l + 1));
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_IS)) && r;
    r = p && SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0) && r;
    LighterASTNode last_marker = r ? b.getLatestDoneMarker() : null;
    // The collapse rule used elsewhere, written out as a named boolean: drop the marker if a
    // just-closed node at this offset already has a compatible type.
    boolean collapse = last_marker != null && last_marker.getStartOffset() == s_0 && H2GeneratedParser.type_extends_(last_marker.getTokenType(), H2Types.H2_COMMENT_STATEMENT);
    if (collapse) {
      _s_.drop();
    }
    else if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      _s_.done(H2Types.H2_COMMENT_STATEMENT);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Optional CONSTRAINT name prefix shared by the CHECK, UNIQUE and FOREIGN KEY rules. It always
  // returns true, so callers use it only to consume the prefix when present.
  static boolean constraint_name(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name")) return false;
    // The inner result is ignored; any error inside the prefix is recorded by the inner rule's
    // frame.
    constraint_name_0(b, l + 1);
    return true;
  }

  // 'constraint' if_not_exists? constraint_name_condition constraint reference
  private static boolean constraint_name_0(PsiBuilder b, int l) {
    // Parses CONSTRAINT [IF NOT EXISTS] name but refuses CHECK, FOREIGN or UNIQUE as the name. It
    // is pinned on CONSTRAINT. In CONSTRAINT UNIQUE (a), the keyword is consumed, the lookahead
    // fails, nothing more is parsed and the missing name is reported. The rule still succeeds and
    // leaves UNIQUE for the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_0")) return false;
    boolean r, p;
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_CONSTRAINT);
    p = r;
    // IF NOT EXISTS may sit between CONSTRAINT and the name; the wrapper always returns true.
    r = r && SqlGeneratedParserUtil.report_error_(b, constraint_name_0_1(b, l + 1));
    // The lookahead runs before the reference so a constraint keyword is never read as the name.
    r = r && constraint_name_condition(b, l + 1);
    // In CONSTRAINT c1 CHECK (x > 0), c1 becomes a SQL_CONSTRAINT_REFERENCE and CHECK is left for
    // check_constraint_definition.
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      _s_.drop();
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Optional IF NOT EXISTS after CONSTRAINT; if_not_exists rolls back unless all three tokens
  // match.
  private static boolean constraint_name_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_0_1")) return false;
    if_not_exists(b, l + 1);
    return true;
  }

  // lookahead: the next token is not 'check', 'foreign' or 'unique'
  static boolean constraint_name_condition(PsiBuilder b, int l) {
    // Rolling back in every case makes this a pure test. Without it, a matched CHECK would be
    // swallowed as part of the constraint name.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition")) return false;
    boolean r;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // The test succeeds exactly when none of the three keywords is next.
    r = !constraint_name_condition_0(b, l + 1);
    m.rollbackTo();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // 'check' | 'foreign' | 'unique'
  private static boolean constraint_name_condition_0(PsiBuilder b, int l) {
    // Guarded entry for the three-keyword test.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition_0")) return false;
    return constraint_name_condition_0_0(b, l + 1);
  }

  // 'check' | 'foreign' | 'unique'
  private static boolean constraint_name_condition_0_0(PsiBuilder b, int l) {
    // Three distinct keywords tried one by one; the first match makes the negated test fail.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_CHECK);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_FOREIGN);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_UNIQUE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // CREATE AGGREGATE [IF NOT EXISTS] name FOR identifier, closed as H2_CREATE_AGGREGATE_STATEMENT.
  // It pins only after the name, so CREATE AGGREGATE with no name rolls back and create_statement
  // moves on. After the name, a missing FOR or a missing trailing identifier is reported.
  public static boolean create_aggregate_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_aggregate_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_CREATE)) return false;
    boolean r, p;
    int s_0 = b.getCurrentOffset();
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // pin 0: both keywords are required, so any other word after CREATE fails here.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, H2Types.H2_CREATE, H2Types.H2_AGGREGATE);
    r = r && create_aggregate_statement_2(b, l + 1);
    // The aggregate name is parsed as a function reference; the pin falls after it.
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    p = r;
    // A missing FOR is reported, and the identifier is still tried.
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_FOR));
    r = p && SqlGeneratedParserUtil.consumeIdentifier(b, l + 1) && r;
    LighterASTNode last_marker = r ? b.getLatestDoneMarker() : null;
    boolean collapse = last_marker != null && last_marker.getStartOffset() == s_0 && H2GeneratedParser.type_extends_(last_marker.getTokenType(), H2Types.H2_CREATE_AGGREGATE_STATEMENT);
    if (collapse) {
      _s_.drop();
    }
    else if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      _s_.done(H2Types.H2_CREATE_AGGREGATE_STATEMENT);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // if_not_exists?
  private static boolean create_aggregate_statement_2(PsiBuilder b, int l) {
    // Optional IF NOT EXISTS before the aggregate name.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_aggregate_statement_2")) return false;
    if_not_exists(b, l + 1);
    return true;
  }

  // CREATE ALIAS [IF NOT EXISTS] name [DETERMINISTIC] followed by FOR identifier or AS string,
  // closed as H2_CREATE_ALIAS_STATEMENT. The alias name is parsed as a synonym reference, and the
  // rule is pinned after it.
  public static boolean create_alias_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_alias_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_CREATE)) return false;
    boolean r, p;
    int s_0 = b.getCurrentOffset();
    Marker _s_ = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Both keywords must match before anything else is tried.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, H2Types.H2_CREATE, H2Types.H2_ALIAS);
    r = r && create_alias_statement_2(b, l + 1);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    p = r;
    // The optional DETERMINISTIC wrapper always returns true, so report_error_ here never fires
    // unless the guard trips.
    r = r && SqlGeneratedParserUtil.report_error_(b, create_alias_statement_4(b, l + 1));
    // The body is required; if neither FOR nor AS follows, the pinned statement reports it.
    r = p && create_alias_statement_5(b, l + 1) && r;
    LighterASTNode last_marker = r ? b.getLatestDoneMarker() : null;
    boolean collapse = last_marker != null && last_marker.getStartOffset() == s_0 && H2GeneratedParser.type_extends_(last_marker.getTokenType(), H2Types.H2_CREATE_ALIAS_STATEMENT);
    if (collapse) {
      _s_.drop();
    }
    else if (!r && !p) {
      _s_.rollbackTo();
    }
    else {
      _s_.done(H2Types.H2_CREATE_ALIAS_STATEMENT);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // if_not_exists?
  private static boolean create_alias_statement_2(PsiBuilder b, int l) {
    // Optional IF NOT EXISTS before the alias name.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_alias_statement_2")) return false;
    if_not_exists(b, l + 1);
    return true;
  }

  // 'deterministic'?
  private static boolean create_alias_statement_4(PsiBuilder b, int l) {
    // Consumes DETERMINISTIC when present and succeeds either way.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_alias_statement_4")) return false;
    SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_DETERMINISTIC);
    return true;
  }

  // Required alias body, wrapped so the choice has its own guarded entry.
  private static boolean create_alias_statement_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_alias_statement_5")) return false;
    return create_alias_statement_5_0(b, l + 1);
  }

  // FOR identifier is tried before AS string; they start with different keywords, so at most one
  // consumes input.
  private static boolean create_alias_statement_5_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_alias_statement_5_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = create_alias_statement_5_0_0(b, l + 1);
    if (!r) r = create_alias_statement_5_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // 'for' identifier
  private static boolean create_alias_statement_5_0_0(PsiBuilder b, int l) {
    // FOR must be followed by an identifier, or FOR is rolled back and the AS form is tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "create_alias_statement_5_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_FOR);
    r = r && SqlGeneratedParserUtil.consumeIdentifier(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }
  // AS <<parseString>>
  private static boolean create_alias_statement_5_0_1(PsiBuilder builder_, int level_) {
    // AS must be followed by something parseString accepts, otherwise AS is rolled back.
    if (!recursion_guard_(builder_, level_, "create_alias_statement_5_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  create_constant_statement ::= CREATE CONSTANT if_not_exists? constant_reference VALUE <<parseSimpleExpression 0>>
   */
  public static boolean create_constant_statement(PsiBuilder builder_, int level_) {
    // Closed as H2_CREATE_CONSTANT_STATEMENT, e.g. CREATE CONSTANT c VALUE 10. The name uses
    // H2_CONSTANT_REFERENCE from H2ElementTypes.Extra. The rule is pinned after the name, so VALUE
    // and the expression are reported if missing.
    if (!recursion_guard_(builder_, level_, "create_constant_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pin 0: both keywords are required, so CREATE followed by anything else fails here.
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_CONSTANT);
    result_ = result_ && create_constant_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, H2_CONSTANT_REFERENCE);
    // The pin falls after the name; before it, a failure rolls back and create_statement tries its
    // next alternative.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, H2_VALUE));
    // The expression is still tried when VALUE was missing, because pinned_ is tested before
    // result_.
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), H2_CREATE_CONSTANT_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_CREATE_CONSTANT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean create_constant_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS before the constant name.
    if (!recursion_guard_(builder_, level_, "create_constant_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  /*
  create_domain_statement ::= CREATE DOMAIN if_not_exists? domain_reference AS type_element default_clause? (NOT? NULL)? selectivity_clause? (CHECK <<parseSimpleExpression 0>>)?
   */
  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    // CREATE DOMAIN [IF NOT EXISTS] name AS type with up to four optional parts in fixed order:
    // DEFAULT, [NOT] NULL, SELECTIVITY(n), CHECK expr. For CREATE DOMAIN d AS VARCHAR(100) NOT
    // NULL CHECK (...), DEFAULT and SELECTIVITY are skipped. Parts written out of this order are
    // not consumed.
    if (!recursion_guard_(builder_, level_, "create_domain_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both keywords must match before the optional guard and the name.
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_DOMAIN);
    result_ = result_ && create_domain_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE);
    pinned_ = result_;
    // After the pin, each later part is tried even when an earlier one failed; report_error_ marks
    // a missing AS or type.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, H2_AS));
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_domain_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_domain_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_domain_statement_8(builder_, level_ + 1)) && result_;
    // The final CHECK part uses the optional wrapper, which returns true, so the statement
    // succeeds when everything required was present.
    result_ = pinned_ && create_domain_statement_9(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), H2_CREATE_DOMAIN_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_CREATE_DOMAIN_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean create_domain_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS before the domain name.
    if (!recursion_guard_(builder_, level_, "create_domain_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // default_clause?
  private static boolean create_domain_statement_6(PsiBuilder builder_, int level_) {
    // Optional DEFAULT; default_clause pins on DEFAULT and reports its own errors.
    if (!recursion_guard_(builder_, level_, "create_domain_statement_6")) return false;
    default_clause(builder_, level_ + 1);
    return true;
  }

  // (NOT? NULL)?
  private static boolean create_domain_statement_7(PsiBuilder builder_, int level_) {
    // Optional nullability for the domain; the wrapper ignores the inner result.
    if (!recursion_guard_(builder_, level_, "create_domain_statement_7")) return false;
    create_domain_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // NOT? NULL
  private static boolean create_domain_statement_7_0(PsiBuilder builder_, int level_) {
    // Guarded entry for the NOT? NULL sequence.
    if (!recursion_guard_(builder_, level_, "create_domain_statement_7_0")) return false;
    return create_domain_statement_7_0_0(builder_, level_ + 1);
  }

  // NOT? NULL
  private static boolean create_domain_statement_7_0_0(PsiBuilder builder_, int level_) {
    // NULL is required once this sequence starts; a NOT without NULL is rolled back with it.
    if (!recursion_guard_(builder_, level_, "create_domain_statement_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_domain_statement_7_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean create_domain_statement_7_0_0_0(PsiBuilder builder_, int level_) {
    // Consumes NOT when present and succeeds either way.
    if (!recursion_guard_(builder_, level_, "create_domain_statement_7_0_0_0")) return false;
    consumeToken(builder_, H2_NOT);
    return true;
  }

  // selectivity_clause?
  private static boolean create_domain_statement_8(PsiBuilder builder_, int level_) {
    // Optional SELECTIVITY clause, in parentheses as selectivity_clause requires.
    if (!recursion_guard_(builder_, level_, "create_domain_statement_8")) return false;
    selectivity_clause(builder_, level_ + 1);
    return true;
  }

  // (CHECK <<parseSimpleExpression 0>>)?
  private static boolean create_domain_statement_9(PsiBuilder builder_, int level_) {
    // Optional trailing CHECK; the wrapper always returns true.
    if (!recursion_guard_(builder_, level_, "create_domain_statement_9")) return false;
    create_domain_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // CHECK <<parseSimpleExpression 0>>
  private static boolean create_domain_statement_9_0(PsiBuilder builder_, int level_) {
    // Guarded entry for the CHECK sequence.
    if (!recursion_guard_(builder_, level_, "create_domain_statement_9_0")) return false;
    return create_domain_statement_9_0_0(builder_, level_ + 1);
  }

  // CHECK <<parseSimpleExpression 0>>
  private static boolean create_domain_statement_9_0_0(PsiBuilder builder_, int level_) {
    // CHECK must be followed by an expression, or CHECK is rolled back.
    if (!recursion_guard_(builder_, level_, "create_domain_statement_9_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CHECK);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  create_index_statement ::= CREATE ( UNIQUE? HASH? INDEX if_not_exists? index_reference | ( PRIMARY KEY HASH? ) ) ON table_index_column_list
   */
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    // CREATE [UNIQUE] [HASH] INDEX [IF NOT EXISTS] name, or CREATE PRIMARY KEY [HASH], then ON and
    // the table with its columns, closed as H2_CREATE_INDEX_STATEMENT. Nothing in this rule sets
    // pinned_. Any failure, even after the index name, rolls back the whole statement, and
    // create_statement goes on to its next alternative.
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_CREATE);
    // The index head is required: either the named form or PRIMARY KEY.
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_ON);
    // table_index_column_list comes from H2GeneratedParser and is required here.
    result_ = result_ && table_index_column_list(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), H2_CREATE_INDEX_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_CREATE_INDEX_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UNIQUE? HASH? INDEX if_not_exists? index_reference | ( PRIMARY KEY HASH? )
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    // Guarded entry for the two index head forms.
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    return create_index_statement_1_0(builder_, level_ + 1);
  }

  // UNIQUE? HASH? INDEX if_not_exists? index_reference | ( PRIMARY KEY HASH? )
  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The named form is tried first. For CREATE PRIMARY KEY, that form skips its optional UNIQUE
    // and HASH, fails at INDEX and rolls back, and then the PRIMARY KEY form matches.
    result_ = create_index_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNIQUE? HASH? INDEX if_not_exists? index_reference
  private static boolean create_index_statement_1_0_0(PsiBuilder builder_, int level_) {
    // Sequence of two optional keywords, INDEX, an optional guard and the name; a failure anywhere
    // rolls back the optional keywords too.
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_index_statement_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && create_index_statement_1_0_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_INDEX);
    result_ = result_ && create_index_statement_1_0_0_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNIQUE?
  private static boolean create_index_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    // Optional UNIQUE, consumed when present.
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0_0_0")) return false;
    consumeToken(builder_, H2_UNIQUE);
    return true;
  }

  // HASH?
  private static boolean create_index_statement_1_0_0_1(PsiBuilder builder_, int level_) {
    // Optional HASH, consumed when present.
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0_0_1")) return false;
    consumeToken(builder_, H2_HASH);
    return true;
  }

  // if_not_exists?
  private static boolean create_index_statement_1_0_0_3(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS between INDEX and the index name.
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0_0_3")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // PRIMARY KEY HASH?
  private static boolean create_index_statement_1_0_1(PsiBuilder builder_, int level_) {
    // PRIMARY and KEY must both match; HASH may follow.
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_PRIMARY, H2_KEY);
    result_ = result_ && create_index_statement_1_0_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // HASH?
  private static boolean create_index_statement_1_0_1_2(PsiBuilder builder_, int level_) {
    // Optional HASH after PRIMARY KEY.
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0_1_2")) return false;
    consumeToken(builder_, H2_HASH);
    return true;
  }

  /*
  create_linked_table_statement: CREATE ( global_local? TEMPORARY )? LINKED TABLE if_not_exists? table_reference
  '(' followed by five comma-separated <<parseString>> arguments and an optional tail, then ')' and an optional trailing clause
   */
  public static boolean create_linked_table_statement(PsiBuilder builder_, int level_) {
    // Closed as H2_CREATE_LINKED_TABLE_STATEMENT. After the name come five strings and an optional
    // sixth in parentheses, then optional EMIT UPDATES or READONLY. It is pinned after the name.
    // From the opening parenthesis on, each missing piece is reported but the rest are still
    // tried.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_CREATE);
    // The optional temporary group: GLOBAL or LOCAL may precede TEMPORARY, and the group may be
    // absent.
    result_ = result_ && create_linked_table_statement_1(builder_, level_ + 1);
    // LINKED TABLE must follow. For CREATE GLOBAL TEMPORARY TABLE, this fails and the whole
    // attempt rolls back.
    result_ = result_ && consumeTokens(builder_, 0, H2_LINKED, H2_TABLE);
    result_ = result_ && create_linked_table_statement_4(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Pinned after the table reference; before this point every failure rolls back.
    pinned_ = result_;
    // The five string arguments are required and written out one by one with their four separating
    // commas, e.g. ('a','b','c','d','e').
    result_ = result_ && report_error_(builder_, consumeToken(builder_, H2_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // An optional sixth string, with its own leading comma, comes before the closing parenthesis.
    result_ = pinned_ && report_error_(builder_, create_linked_table_statement_16(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_RIGHT_PAREN)) && result_;
    // Optional trailing EMIT UPDATES or READONLY; the wrapper always returns true.
    result_ = pinned_ && create_linked_table_statement_18(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), H2_CREATE_LINKED_TABLE_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_CREATE_LINKED_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( global_local? TEMPORARY )?
  private static boolean create_linked_table_statement_1(PsiBuilder builder_, int level_) {
    // Optional temporary group; the wrapper ignores the inner result.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_1")) return false;
    create_linked_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // global_local? TEMPORARY
  private static boolean create_linked_table_statement_1_0(PsiBuilder builder_, int level_) {
    // Guarded entry for the global_local? TEMPORARY sequence.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_1_0")) return false;
    return create_linked_table_statement_1_0_0(builder_, level_ + 1);
  }

  // global_local? TEMPORARY
  private static boolean create_linked_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    // TEMPORARY is required once this group starts. GLOBAL or LOCAL alone is rolled back, and
    // LINKED is then expected at that position.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_linked_table_statement_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_TEMPORARY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // global_local?
  private static boolean create_linked_table_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    // Optional GLOBAL or LOCAL before TEMPORARY.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_1_0_0_0")) return false;
    global_local(builder_, level_ + 1);
    return true;
  }

  // if_not_exists?
  private static boolean create_linked_table_statement_4(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS before the table name.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_4")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  //(',' string)?
  private static boolean create_linked_table_statement_16(PsiBuilder builder_, int level_) {
    // Optional sixth argument; the wrapper always succeeds.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_16")) return false;
    create_linked_table_statement_16_0(builder_, level_ + 1);
    return true;
  }

  //',' string
  private static boolean create_linked_table_statement_16_0(PsiBuilder builder_, int level_) {
    // A comma must be followed by a string; a lone comma is rolled back and then the closing
    // parenthesis is expected there.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_16_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //((H2_EMIT H2_UPDATES) | H2_READONLY)?
  private static boolean create_linked_table_statement_18(PsiBuilder builder_, int level_) {
    // Optional trailing mode; the wrapper ignores the inner result.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_18")) return false;
    create_linked_table_statement_18_0(builder_, level_ + 1);
    return true;
  }

  //(H2_EMIT H2_UPDATES) | H2_READONLY
  private static boolean create_linked_table_statement_18_0(PsiBuilder builder_, int level_) {
    // Guarded entry for the two trailing modes.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_18_0")) return false;
    return create_linked_table_statement_18_0_0(builder_, level_ + 1);
  }

  //(H2_EMIT H2_UPDATES) | H2_READONLY
  private static boolean create_linked_table_statement_18_0_0(PsiBuilder builder_, int level_) {
    // EMIT UPDATES is tried before READONLY; they start with different keywords.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_18_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_linked_table_statement_18_0_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = consumeToken(builder_, H2_READONLY);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //H2_EMIT H2_UPDATES
  private static boolean create_linked_table_statement_18_0_0_0(PsiBuilder builder_, int level_) {
    // EMIT must be followed by UPDATES, or EMIT is rolled back.
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_18_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_EMIT, H2_UPDATES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //create_role_statement: H2_CREATE H2_ROLE if_not_exists? role_reference
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    // CREATE ROLE [IF NOT EXISTS] name, closed as H2_CREATE_ROLE_STATEMENT. Nothing follows the
    // name, so pinned_ and result_ are equal here: the statement is either complete or rolled
    // back.
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pin 0: both keywords are required.
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_ROLE);
    result_ = result_ && create_role_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    pinned_ = result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
                H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_CREATE_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //if_not_exists?
  private static boolean create_role_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS before the role name.
    if (!recursion_guard_(builder_, level_, "create_role_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  //create_schema_statement: H2_CREATE H2_SCHEMA if_not_exists? schema_reference authorization_clause?
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    // CREATE SCHEMA [IF NOT EXISTS] name [AUTHORIZATION user], closed as
    // H2_CREATE_SCHEMA_STATEMENT. The authorization wrapper always succeeds, so the outcome
    // depends only on the part before the pin.
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_SCHEMA);
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    pinned_ = result_;
    // The optional AUTHORIZATION clause; authorization_clause pins on its keyword and reports a
    // missing user itself.
    result_ = result_ && create_schema_statement_4(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
                H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_CREATE_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //if_not_exists?
  private static boolean create_schema_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS before the schema name.
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  //authorization_clause?
  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    // Optional AUTHORIZATION; the wrapper ignores the inner result.
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  //create_sequence_statement: H2_CREATE H2_SEQUENCE if_not_exists? sequence_reference (H2_START H2_WITH number)? increment_by_clause? (H2_CACHE number)?
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    // CREATE SEQUENCE [IF NOT EXISTS] name with optional START WITH n, INCREMENT BY n and CACHE n,
    // taken only in that order, e.g. CREATE SEQUENCE s START WITH 100 INCREMENT BY 10 CACHE 20. It
    // is pinned after the name.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_SEQUENCE);
    result_ = result_ && create_sequence_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    pinned_ = result_;
    // The three optional wrappers all return true, so the report_error_ calls fire only if the
    // recursion guard trips.
    result_ = result_ && report_error_(builder_, create_sequence_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_sequence_statement_5(builder_, level_ + 1)) && result_;
    // CACHE comes last; a CACHE written before START WITH is left unconsumed.
    result_ = pinned_ && create_sequence_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
                H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_CREATE_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //if_not_exists?
  private static boolean create_sequence_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS before the sequence name.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  //(H2_START H2_WITH number)?
  private static boolean create_sequence_statement_4(PsiBuilder builder_, int level_) {
    // Optional START WITH; the wrapper ignores the inner result.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_4")) return false;
    create_sequence_statement_4_0(builder_, level_ + 1);
    return true;
  }

  //H2_START H2_WITH number
  private static boolean create_sequence_statement_4_0(PsiBuilder builder_, int level_) {
    // Guarded entry for the START WITH sequence.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_4_0")) return false;
    return create_sequence_statement_4_0_0(builder_, level_ + 1);
  }

  //H2_START H2_WITH number
  private static boolean create_sequence_statement_4_0_0(PsiBuilder builder_, int level_) {
    // START WITH must be followed by a number, or both keywords are rolled back.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_START, H2_WITH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //increment_by_clause?
  private static boolean create_sequence_statement_5(PsiBuilder builder_, int level_) {
    // Optional INCREMENT BY; increment_by_clause pins after INCREMENT and reports its own errors.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_5")) return false;
    increment_by_clause(builder_, level_ + 1);
    return true;
  }

  //(H2_CACHE number)?
  private static boolean create_sequence_statement_6(PsiBuilder builder_, int level_) {
    // Optional CACHE; the wrapper ignores the inner result.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_6")) return false;
    create_sequence_statement_6_0(builder_, level_ + 1);
    return true;
  }

  //H2_CACHE number
  private static boolean create_sequence_statement_6_0(PsiBuilder builder_, int level_) {
    // Guarded entry for the CACHE sequence.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_6_0")) return false;
    return create_sequence_statement_6_0_0(builder_, level_ + 1);
  }

  //H2_CACHE number
  private static boolean create_sequence_statement_6_0_0(PsiBuilder builder_, int level_) {
    // CACHE must be followed by a number, or CACHE is rolled back.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CACHE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //create_statement:
  //  | create_aggregate_statement
  //  | create_alias_statement
  //  | create_constant_statement
  //  | create_domain_statement
  //  | create_index_statement
  //  | create_linked_table_statement
  //  | create_role_statement
  //  | create_schema_statement
  //  | create_sequence_statement
  //  | create_table_statement
  //  | create_trigger_statement
  //  | create_user_statement
  //  | create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    // Dispatches among thirteen CREATE forms in the listed order. Each form checks the keywords
    // after CREATE before it pins, so a form that does not apply rolls back and the next is tried.
    // For CREATE GLOBAL TEMPORARY TABLE t, the linked-table form consumes GLOBAL TEMPORARY, fails
    // at LINKED and rolls back, and the table form then matches.
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // The first alternative to return true ends the chain, including a pinned but incomplete one.
    result_ = create_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = create_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = create_constant_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_linked_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    // Keeps the concrete statement node alone when its type extends H2_CREATE_STATEMENT; otherwise
    // wraps it.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
                H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Wraps the matched text in a generic H2_CREATE_STATEMENT node.
      marker_.done(H2_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  //H2_AS select_statement, pinned on H2_AS
  static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    // AS followed by a SELECT from H2DmlParsing. It is pinned on AS, so CREATE TABLE t AS with no
    // valid query reports the error and still counts as matched. No node is created for the clause
    // itself.
    if (!recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    if (!nextTokenIs(builder_, H2_AS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_AS);
    pinned_ = result_;
    // The query rule lives in H2DmlParsing and builds its own nodes.
    result_ = result_ && H2DmlParsing.select_statement(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //create_table_statement: H2_CREATE (H2_CACHED | H2_MEMORY)? (H2_TEMP | ... H2_TEMPORARY)? H2_TABLE ... table_reference ..., pinned after table_reference
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    // Closed as H2_CREATE_TABLE_STATEMENT, e.g. CREATE MEMORY TEMP TABLE t (id INT) NOT
    // PERSISTENT. The storage and temporary modifiers, TABLE, an optional IF NOT EXISTS and the
    // name come first; pinned after the name, an optional element list, any number of table
    // options and an optional AS query follow.
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_CREATE);
    // Optional CACHED or MEMORY; the wrapper always returns true.
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    // Optional TEMP or [GLOBAL|LOCAL] TEMPORARY; the wrapper always returns true.
    result_ = result_ && create_table_statement_2(builder_, level_ + 1);
    // TABLE is required before the pin. For CREATE VIEW, this fails and the attempt rolls back.
    result_ = result_ && consumeToken(builder_, H2_TABLE);
    result_ = result_ && create_table_statement_4(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin falls after the table name; from here on, failures are reported instead of rolled
    // back.
    pinned_ = result_;
    // The element list is optional, so CREATE TABLE t AS SELECT ... skips it.
    result_ = result_ && report_error_(builder_, create_table_statement_6(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_table_statement_7(builder_, level_ + 1)) && result_;
    // The optional AS query is checked last; its wrapper always returns true.
    result_ = pinned_ && create_table_statement_8(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
                H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_CREATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //(H2_CACHED | H2_MEMORY)?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    // Optional storage modifier; the wrapper ignores the inner result.
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  //H2_CACHED | H2_MEMORY
  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    // Guarded entry for the CACHED/MEMORY choice.
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    return create_table_statement_1_0_0(builder_, level_ + 1);
  }

  //H2_CACHED
  //  |
  //  H2_MEMORY
  private static boolean create_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    // CACHED and MEMORY are alternatives; at most one is consumed.
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CACHED);
    if (!result_) {
      result_ = consumeToken(builder_, H2_MEMORY);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //(H2_TEMP | ... H2_TEMPORARY)?
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    // Optional temporary modifier; the wrapper ignores the inner result.
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    create_table_statement_2_0(builder_, level_ + 1);
    return true;
  }

  //H2_TEMP | ... H2_TEMPORARY
  private static boolean create_table_statement_2_0(PsiBuilder builder_, int level_) {
    // Guarded entry for the TEMP/TEMPORARY choice.
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0")) return false;
    return create_table_statement_2_0_0(builder_, level_ + 1);
  }

  //H2_TEMP | ... H2_TEMPORARY
  private static boolean create_table_statement_2_0_0(PsiBuilder builder_, int level_) {
    // TEMP alone, or TEMPORARY with an optional GLOBAL or LOCAL before it. GLOBAL without
    // TEMPORARY rolls back, then TABLE is expected at GLOBAL and the statement fails.
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_TEMP);
    if (!result_) {
      result_ = create_table_statement_2_0_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //... H2_TEMPORARY
  private static boolean create_table_statement_2_0_0_1(PsiBuilder builder_, int level_) {
    // An optional scope keyword followed by the required TEMPORARY; a failure rolls back the scope
    // keyword too.
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_statement_2_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_TEMPORARY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  // Optional GLOBAL or LOCAL. The result is ignored, and TEMPORARY is checked by the caller.
  private static boolean create_table_statement_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_2_0_0_1_0")) return false;
    global_local(builder_, level_ + 1);
    return true;
  }

  // Optional IF NOT EXISTS between TABLE and the name.
  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // [ table_element_list ]
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    // Optional element list in parentheses; table_element_list pins on the opening parenthesis.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    table_element_list(builder_, level_ + 1);
    return true;
  }

  // Zero or more table options after the list. ENGINE 'x' TRANSACTIONAL takes two iterations, and
  // a third attempt fails and ends the loop.
  private static boolean create_table_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeds without advancing would repeat forever, so the guard reports it
      // and stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_table_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // Optional AS query at the end; the clause rule reports its own errors.
  private static boolean create_table_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8")) return false;
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * CREATE TRIGGER [ IF NOT EXISTS ] trigger_name
   * { BEFORE | AFTER | INSTEAD OF } trigger_action [,...]
   * ON table_name
   * [ FOR EACH ROW ]
   * [ QUEUE int ]
   * [ NOWAIT ]
   * CALL identifier
   * </pre>
   */
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    // Pinned after the trigger name; every later piece is then tried in order and each missing one
    // is reported. CREATE TRIGGER trg BEFORE INSERT, UPDATE ON t FOR EACH ROW CALL x consumes the
    // timing, two actions, the table, the row clause and the identifier. The node is closed when
    // result_ or pinned_ is true, the same outcome as the other statements' if/else chain.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pin 0: both keywords must match before the optional guard and the name.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_CREATE, H2_TRIGGER);
    result_ = result_ && create_trigger_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    pinned_ = result_;
    // The timing keyword is required; a missing one is reported.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1));
    // The first action is required; further actions come from the comma loop.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_action(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_ON)) && result_;
    // The table after ON is parsed as SQL_TABLE_REFERENCE.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_10(builder_, level_ + 1)) && result_;
    // The optional NOWAIT; its wrapper always returns true.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_trigger_statement_11(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_CALL)) && result_;
    // The identifier after CALL closes the statement; it is consumed, not parsed as a reference.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(H2_CREATE_TRIGGER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Optional IF NOT EXISTS before the trigger name.
  private static boolean create_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // Required timing keyword, wrapped so it has its own guarded entry.
  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
    return create_trigger_statement_4_0(builder_, level_ + 1);
  }

  // BEFORE | AFTER | INSTEAD OF
  private static boolean create_trigger_statement_4_0(PsiBuilder builder_, int level_) {
    // Single tokens are tried before the two-token INSTEAD OF; all three start differently, so the
    // order does not change the match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_BEFORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_AFTER);
    if (!result_) result_ = create_trigger_statement_4_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INSTEAD OF
  private static boolean create_trigger_statement_4_0_2(PsiBuilder builder_, int level_) {
    // INSTEAD must be followed by OF, or INSTEAD is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_INSTEAD, H2_OF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (, trigger_action)*
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    // Zero or more comma-plus-action pairs after the first action, with the usual no-progress
    // guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_trigger_statement_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_trigger_statement_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // Guarded entry for one comma-plus-action pair.
  private static boolean create_trigger_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6_0")) return false;
    return create_trigger_statement_6_0_0(builder_, level_ + 1);
  }

  // , trigger_action
  private static boolean create_trigger_statement_6_0_0(PsiBuilder builder_, int level_) {
    // A comma must be followed by an action. Otherwise the comma is rolled back and the loop ends,
    // leaving the comma for the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COMMA);
    result_ = result_ && trigger_action(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Optional FOR EACH ROW; the wrapper ignores the inner result.
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    create_trigger_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // Guarded entry for the FOR EACH ROW sequence.
  private static boolean create_trigger_statement_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9_0")) return false;
    return create_trigger_statement_9_0_0(builder_, level_ + 1);
  }

  // All three tokens must match, or nothing is consumed.
  private static boolean create_trigger_statement_9_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_FOR, H2_EACH, H2_ROW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Optional QUEUE n; the wrapper ignores the inner result.
  private static boolean create_trigger_statement_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_10")) return false;
    create_trigger_statement_10_0(builder_, level_ + 1);
    return true;
  }

  // Guarded entry for the QUEUE sequence.
  private static boolean create_trigger_statement_10_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_10_0")) return false;
    return create_trigger_statement_10_0_0(builder_, level_ + 1);
  }

  // QUEUE must be followed by a number; QUEUE alone is rolled back.
  private static boolean create_trigger_statement_10_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_10_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_QUEUE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Optional NOWAIT keyword, consumed when present.
  private static boolean create_trigger_statement_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_11")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2_NOWAIT);
    return true;
  }

  /**
   * <pre>
   * CREATE USER [ IF NOT EXISTS ] user_name
   *   { PASSWORD string | salt_hash_clause }
   * [ ADMIN ]
   * </pre>
   */
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    // Pinned after the user name. A missing password or salt/hash part is reported, and the
    // optional ADMIN is still checked afterwards, e.g. CREATE USER IF NOT EXISTS u PASSWORD 'p'
    // ADMIN.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pin 0: both keywords are required before the optional guard and the name.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_CREATE, H2_USER);
    result_ = result_ && create_user_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    pinned_ = result_;
    // The credential part is required; report_error_ marks it when neither form is present.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_user_statement_4(builder_, level_ + 1));
    // ADMIN is optional; its wrapper always returns true.
    result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_USER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(H2_CREATE_USER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Optional IF NOT EXISTS before the user name.
  private static boolean create_user_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // Guarded entry for the required credential choice.
  private static boolean create_user_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4")) return false;
    return create_user_statement_4_0(builder_, level_ + 1);
  }

  // PASSWORD string | salt_hash_clause
  private static boolean create_user_statement_4_0(PsiBuilder builder_, int level_) {
    // The PASSWORD form is tried first and the SALT form second; they start with different
    // keywords.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_user_statement_4_0_0(builder_, level_ + 1);
    if (!result_) result_ = salt_hash_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PASSWORD string
  private static boolean create_user_statement_4_0_0(PsiBuilder builder_, int level_) {
    // PASSWORD must be followed by something parseString accepts, or PASSWORD is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_PASSWORD);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ ADMIN ]
  private static boolean create_user_statement_5(PsiBuilder builder_, int level_) {
    // Optional ADMIN keyword, consumed when present.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_5")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2_ADMIN);
    return true;
  }

  /**
   * <pre>
   * CREATE [ OR REPLACE ] [ FORCE ] VIEW [ IF NOT EXISTS ]
   * view_name [ column_alias_list ] AS select_statement
   * </pre>
   */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    // Pinned after the view name, which is parsed as a table reference. The optional alias list,
    // AS and the query follow, and each is reported if missing, e.g. CREATE OR REPLACE FORCE VIEW
    // v (a, b) AS SELECT a, b FROM t.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE has already been seen by nextTokenIs; the optional modifiers follow.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CREATE);
    result_ = result_ && create_view_statement_1(builder_, level_ + 1);
    result_ = result_ && create_view_statement_2(builder_, level_ + 1);
    // VIEW is required before the pin. For CREATE TABLE, this fails and the attempt rolls back.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2_VIEW);
    result_ = result_ && create_view_statement_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // The optional alias list; the wrapper always returns true.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_view_statement_6(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_AS)) && result_;
    // The query comes from H2DmlParsing and is required after AS.
    result_ = pinned_ && H2DmlParsing.select_statement(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(H2_CREATE_VIEW_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ OR REPLACE ]
  private static boolean create_view_statement_1(PsiBuilder builder_, int level_) {
    // Optional OR REPLACE; the wrapper ignores the inner result.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_1")) return false;
    or_replace(builder_, level_ + 1);
    return true;
  }

  // [ FORCE ]
  private static boolean create_view_statement_2(PsiBuilder builder_, int level_) {
    // Optional FORCE keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2_FORCE);
    return true;
  }

  // Optional IF NOT EXISTS before the view name.
  private static boolean create_view_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_4")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // [ column_alias_list ]
  private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
    // Optional alias list; column_alias_list pins on its opening parenthesis.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * alter_statement | create_statement | drop_statement
   * | analyze_statement | comment_statement | truncate_table_statement
   * </pre>
   */
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    // Entry rule for DDL. It tries the six statement families in order and wraps the match in
    // H2_DDL_STATEMENT, unless the family's node can stand in for it. The frame label <ddl
    // statement> names what was expected when none matches. Each family checks its first keyword
    // up front, so a family that does not apply consumes nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // The first family to return true wins; a pinned but incomplete statement also ends the chain.
    result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = analyze_statement(builder_, level_ + 1);
    if (!result_) result_ = comment_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Keeps the family's node alone when its type extends H2_DDL_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(H2_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // Not pinned, so false is passed; a total miss returns false to the caller.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // H2 default_constraint_definition
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    // DEFAULT followed by an expression, closed as H2_DEFAULT_CONSTRAINT_DEFINITION. It is pinned
    // on DEFAULT, so DEFAULT with no expression still builds the node and reports the gap. Used by
    // column options, ADD and ALTER COLUMN, SET DEFAULT and CREATE DOMAIN.
    if (!recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!nextTokenIs(builder_, H2_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_DEFAULT);
    pinned_ = result_;
    // The value may be any expression parseSimpleExpression accepts.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // H2 drop_aggregate_statement
  public static boolean drop_aggregate_statement(PsiBuilder builder_, int level_) {
    // DROP AGGREGATE [IF EXISTS] name, closed as H2_DROP_AGGREGATE_STATEMENT. Both keywords must
    // match before pinning, after which a missing name is reported. The name is parsed as a
    // function reference.
    if (!recursion_guard_(builder_, level_, "drop_aggregate_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both keywords are needed; any other second keyword rolls back for drop_statement's next
    // alternative.
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_AGGREGATE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_aggregate_statement_2(builder_, level_ + 1));
    // The name is still parsed after a problem in the optional guard, since pinned_ is tested
    // first.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_AGGREGATE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_AGGREGATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_aggregate_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS before the aggregate name.
    if (!recursion_guard_(builder_, level_, "drop_aggregate_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_alias_statement
  public static boolean drop_alias_statement(PsiBuilder builder_, int level_) {
    // DROP ALIAS [IF EXISTS] name, closed as H2_DROP_ALIAS_STATEMENT. The name is a synonym
    // reference, matching how CREATE ALIAS parses it.
    if (!recursion_guard_(builder_, level_, "drop_alias_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both keywords must match before pinning.
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_ALIAS);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_alias_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_ALIAS_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_ALIAS_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_alias_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS before the alias name.
    if (!recursion_guard_(builder_, level_, "drop_alias_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_all_objects_statement
  public static boolean drop_all_objects_statement(PsiBuilder builder_, int level_) {
    // DROP ALL OBJECTS with an optional DELETE FILES, closed as H2_DROP_ALL_OBJECTS_STATEMENT.
    if (!recursion_guard_(builder_, level_, "drop_all_objects_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With pin 2 over three tokens, DROP ALL commits the rule: a missing OBJECTS is reported and
    // the match still counts.
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_ALL, H2_OBJECTS);
    pinned_ = result_;
    // The optional DELETE FILES wrapper always returns true.
    result_ = result_ && drop_all_objects_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_ALL_OBJECTS_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_ALL_OBJECTS_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (drop_all_objects_statement_3_0)?
  private static boolean drop_all_objects_statement_3(PsiBuilder builder_, int level_) {
    // Optional DELETE FILES; the wrapper ignores the inner result.
    if (!recursion_guard_(builder_, level_, "drop_all_objects_statement_3")) return false;
    drop_all_objects_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // DELETE FILES
  private static boolean drop_all_objects_statement_3_0(PsiBuilder builder_, int level_) {
    // Guarded entry for the DELETE FILES sequence.
    if (!recursion_guard_(builder_, level_, "drop_all_objects_statement_3_0")) return false;
    return drop_all_objects_statement_3_0_0(builder_, level_ + 1);
  }

  // H2_DELETE H2_FILES
  private static boolean drop_all_objects_statement_3_0_0(PsiBuilder builder_, int level_) {
    // Both tokens must match, or DELETE is rolled back.
    if (!recursion_guard_(builder_, level_, "drop_all_objects_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_DELETE, H2_FILES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // H2 drop_constant_statement
  public static boolean drop_constant_statement(PsiBuilder builder_, int level_) {
    // DROP CONSTANT [IF EXISTS] name, closed as H2_DROP_CONSTANT_STATEMENT. The name uses the same
    // H2_CONSTANT_REFERENCE type as CREATE CONSTANT.
    if (!recursion_guard_(builder_, level_, "drop_constant_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both keywords must match before pinning.
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_CONSTANT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_constant_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, H2_CONSTANT_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_CONSTANT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_CONSTANT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_constant_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS before the constant name.
    if (!recursion_guard_(builder_, level_, "drop_constant_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_domain_statement
  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    // DROP DOMAIN [IF EXISTS] name, closed as H2_DROP_DOMAIN_STATEMENT and pinned after the two
    // keywords.
    if (!recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP followed by anything but DOMAIN fails here and rolls back.
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_DOMAIN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_domain_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_DOMAIN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_DOMAIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_domain_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS before the domain name.
    if (!recursion_guard_(builder_, level_, "drop_domain_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_index_statement
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    // DROP INDEX [IF EXISTS] name, closed as H2_DROP_INDEX_STATEMENT and pinned after the two
    // keywords.
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_INDEX);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_index_statement_2(builder_, level_ + 1));
    // The index name is parsed as SQL_INDEX_REFERENCE; a missing one is reported.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_index_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS before the index name.
    if (!recursion_guard_(builder_, level_, "drop_index_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_role_statement
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    // DROP ROLE [IF EXISTS] name, closed as H2_DROP_ROLE_STATEMENT and pinned after the two
    // keywords.
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_ROLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_role_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_role_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS before the role name.
    if (!recursion_guard_(builder_, level_, "drop_role_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_schema_statement
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    // DROP SCHEMA [IF EXISTS] name, closed as H2_DROP_SCHEMA_STATEMENT and pinned after the two
    // keywords.
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_SCHEMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_schema_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_schema_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS before the schema name.
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_sequence_statement
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    // DROP SEQUENCE [IF EXISTS] name, closed as H2_DROP_SEQUENCE_STATEMENT and pinned after the
    // two keywords.
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_sequence_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_sequence_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS before the sequence name.
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }
  /*
   * DROP objects
   */

  /**
   * Tries each kind of DROP statement in turn.
   */
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // Each alternative needs DROP plus its own keyword before pinning, so only the matching one
    // consumes input. Its node is kept as is when its type extends H2_DROP_STATEMENT, and
    // otherwise wrapped in one.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    // c holds the start offset for the collapse test below.
    int c = builder_.getCurrentOffset();
    PsiBuilder.Marker m = builder_.mark();
    // For DROP VIEW v, the nine alternatives before drop_view_statement each consume DROP, fail on
    // the second keyword and roll back.
    result_ = drop_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_all_objects_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_constant_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A just-closed node at the start offset with a compatible type means no wrapper is needed.
    if (last_ != null && last_.getStartOffset() == c
        && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_DROP_STATEMENT)) {
      m.drop();
    } else if (result_) {
      m.done(H2Types.H2_DROP_STATEMENT);
    } else {
      m.rollbackTo();
    }
    return result_;
  }

  /*
   * DROP TABLE
   */

  /**
   * {@code DROP TABLE [IF EXISTS] name (',' name)* [RESTRICT | CASCADE]}
   */
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    // Pinned after DROP TABLE. For DROP TABLE IF EXISTS a, b CASCADE, it yields the guard, two
    // table references and the behavior keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int c = builder_.getCurrentOffset();
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both keywords must match before pinning.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_TABLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    // The first table name is required and reported if missing.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    // Further names come from the comma loop, which always returns true.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, drop_table_statement_4(builder_, level_ + 1)) && result_;
    // Optional CASCADE or RESTRICT at the end.
    result_ = pinned_ && drop_table_statement_5(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == c
        && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_DROP_TABLE_STATEMENT)) {
      m.drop();
    } else if (!result_ && !pinned_) {
      m.rollbackTo();
    } else {
      m.done(H2Types.H2_DROP_TABLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS before the first table name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (',' table)*
  private static boolean drop_table_statement_4(PsiBuilder builder_, int level_) {
    // Zero or more comma-plus-table pairs, with the same no-progress guard as the other repetition
    // helpers.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_4")) return false;
    int c = builder_.getCurrentOffset();
    while (drop_table_statement_4_0(builder_, level_ + 1)) {
      int next = builder_.getCurrentOffset();
      // An iteration that succeeds without advancing would repeat forever, so the guard reports it
      // and stops.
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, c, "drop_table_statement_4");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' table
  private static boolean drop_table_statement_4_0(PsiBuilder builder_, int level_) {
    // Guarded entry for one comma-plus-table pair.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_4_0")) return false;
    return drop_table_statement_4_0_0(builder_, level_ + 1);
  }

  // ',' table
  private static boolean drop_table_statement_4_0_0(PsiBuilder builder_, int level_) {
    // A comma not followed by a table name is rolled back, so it stays for the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) m.rollbackTo(); else m.drop();
    return result_;
  }

  // [RESTRICT | CASCADE]
  private static boolean drop_table_statement_5(PsiBuilder builder_, int level_) {
    // Optional drop behavior; cascade_restrict's result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_5")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }


  /*
   * DROP TRIGGER
   */

  /**
   * {@code DROP TRIGGER [IF EXISTS] name}
   */
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    // Closed as H2_DROP_TRIGGER_STATEMENT and pinned after the two keywords; the name is a
    // SQL_TRIGGER_REFERENCE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int c = builder_.getCurrentOffset();
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_TRIGGER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    // The name is parsed even after a problem in the optional guard, since pinned_ is tested
    // first.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == c
        && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_DROP_TRIGGER_STATEMENT)) {
      m.drop();
    } else if (!result_ && !pinned_) {
      m.rollbackTo();
    } else {
      m.done(H2Types.H2_DROP_TRIGGER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS before the trigger name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }


  /*
   * DROP USER
   */

  /**
   * {@code DROP USER [IF EXISTS] userName}
   */
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    // Closed as H2_DROP_USER_STATEMENT and pinned after the two keywords; the name is a
    // SQL_USER_REFERENCE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int c = builder_.getCurrentOffset();
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_USER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_user_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == c
        && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_DROP_USER_STATEMENT)) {
      m.drop();
    } else if (!result_ && !pinned_) {
      m.rollbackTo();
    } else {
      m.done(H2Types.H2_DROP_USER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_user_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS before the user name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }


  /*
   * DROP VIEW
   */

  /**
   * {@code DROP VIEW [IF EXISTS] name [RESTRICT | CASCADE]}
   */
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    // Closed as H2_DROP_VIEW_STATEMENT and pinned after the two keywords; the view name uses
    // SQL_TABLE_REFERENCE, as CREATE VIEW does.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int c = builder_.getCurrentOffset();
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_VIEW);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    // A missing view name is reported, and the optional behavior keyword is still tried.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && drop_view_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == c
        && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_DROP_VIEW_STATEMENT)) {
      m.drop();
    } else if (!result_ && !pinned_) {
      m.rollbackTo();
    } else {
      m.done(H2Types.H2_DROP_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS before the view name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [RESTRICT | CASCADE]
  private static boolean drop_view_statement_4(PsiBuilder builder_, int level_) {
    // Optional CASCADE or RESTRICT after the view name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_4")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /*
   * shared
   */

  /**
   * {@code [CONSTRAINT name] FOREIGN KEY (fkFields) REFERENCES [tableWithFields] [actionWithFields]}
   */
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    // Closed as H2_FOREIGN_KEY_DEFINITION and pinned after FOREIGN KEY, so the column list and the
    // REFERENCES clause are each reported if missing, e.g. CONSTRAINT fk FOREIGN KEY (a)
    // REFERENCES p(id) ON DELETE CASCADE. With pin 1, FOREIGN without KEY also commits and reports
    // the missing KEY.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // Early exit when neither CONSTRAINT nor FOREIGN is next; replaceVariants relabels the
    // recorded hints as <foreign key definition>.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_FOREIGN)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<foreign key definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<foreign key definition>");
    // The optional name prefix always returns true; it consumes CONSTRAINT and the name only when
    // present.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, H2Types.H2_FOREIGN, H2Types.H2_KEY);
    pinned_ = result_;
    // The local columns come from H2GeneratedParser.column_list_as_ref_list; a missing list is
    // reported.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, H2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The REFERENCES clause is required and is tried even if the column list failed.
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) m.rollbackTo(); else m.done(H2Types.H2_FOREIGN_KEY_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * {@code REFERENCES table [fieldNamesWithBrackets] [actionWithFields]}
   */
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    // REFERENCES, the target table with optional columns, then optional ON DELETE/ON UPDATE
    // actions. It is pinned on REFERENCES and adds no node of its own.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_REFERENCES);
    pinned_ = result_;
    // The target part always returns true once the guard passes, so report_error_ here reacts only
    // to a tripped guard.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_1(builder_, level_ + 1));
    // The optional actions; the wrapper always returns true.
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) m.rollbackTo(); else m.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table [fieldNamesWithBrackets]
  private static boolean foreign_key_references_clause_1(PsiBuilder builder_, int level_) {
    // The result of table_opt_column_opt_list is not checked, so errors in the target must be
    // reported by that rule itself.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_1")) return false;
    H2GeneratedParser.table_opt_column_opt_list(builder_, level_ + 1);
    return true;
  }

  // [actionWithFields]
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    // Optional action group; the wrapper ignores the inner result.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // action_rule_option [action_rule_option]
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    // One action is required inside this optional group and a second may follow, e.g. ON DELETE
    // CASCADE ON UPDATE NO ACTION.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = action_rule_option(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_ + 1);
    if (!result_) m.rollbackTo(); else m.drop();
    return result_;
  }

  // [action_rule_option]
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    // Optional second action; the wrapper always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) return false;
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /**
   * {@code GLOBAL | LOCAL}
   */
  static boolean global_local(PsiBuilder builder_, int level_) {
    // Either scope keyword, with no node. The upfront check returns before opening a marker when
    // neither keyword is next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_local")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_GLOBAL)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_LOCAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_GLOBAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LOCAL);
    if (!result_) m.rollbackTo(); else m.drop();
    return result_;
  }

  /**
   * {@code IF EXISTS}
   */
  static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    // With pin 1, the clause commits once IF is consumed, so IF followed by another word reports
    // the missing EXISTS and still returns true. No node is added.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin makes this true whenever IF was consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, H2Types.H2_IF, H2Types.H2_EXISTS);
    pinned_ = result_;
    if (!result_ && !pinned_) m.rollbackTo(); else m.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * {@code IF NOT EXISTS}
   */
  static boolean if_not_exists(PsiBuilder builder_, int level_) {
    // Unlike if_exists_clause, this uses pin 0: all three tokens must match or nothing is
    // consumed, so IF EXISTS is rolled back here.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_not_exists")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_IF)) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    // IF, NOT and EXISTS in that order; any mismatch makes the rollback below return IF and NOT.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_IF, H2Types.H2_NOT, H2Types.H2_EXISTS);
    if (!result_) m.rollbackTo(); else m.drop();
    return result_;
  }

  // INCREMENT BY number, with no node, used by CREATE and ALTER SEQUENCE. With pin 1, INCREMENT
  // alone commits and reports the missing BY. A missing number is also reported while the clause
  // still counts as matched.
  static boolean increment_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "increment_by_clause")) return false;
    if (!nextTokenIs(builder_, H2_INCREMENT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, H2_INCREMENT, H2_BY);
    pinned_ = result_;
    // The step value is whatever parseNumber accepts.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // A single number in parentheses after a binary, character or large-object type, e.g. (255) in
  // VARCHAR(255). It is pinned on the opening parenthesis, so (abc) reports the bad number and the
  // missing closing parenthesis, yet still succeeds.
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_;
    // A missing number is reported, and the closing parenthesis is still checked.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The closing parenthesis is required; with the pin, its absence is reported rather than
    // rolled back.
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Target of COMMENT ON: a kind keyword followed by a reference of the matching element type, in
  // thirteen alternatives. Each alternative starts with a distinct keyword, so at most one
  // consumes input. TABLE and VIEW both yield SQL_TABLE_REFERENCE, and COLUMN uses
  // SQL_COLUMN_REFERENCE.
  static boolean object_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_target_0(builder_, level_ + 1);
    if (!result_) result_ = object_target_1(builder_, level_ + 1);
    if (!result_) result_ = object_target_2(builder_, level_ + 1);
    if (!result_) result_ = object_target_3(builder_, level_ + 1);
    if (!result_) result_ = object_target_4(builder_, level_ + 1);
    if (!result_) result_ = object_target_5(builder_, level_ + 1);
    if (!result_) result_ = object_target_6(builder_, level_ + 1);
    if (!result_) result_ = object_target_7(builder_, level_ + 1);
    if (!result_) result_ = object_target_8(builder_, level_ + 1);
    if (!result_) result_ = object_target_9(builder_, level_ + 1);
    if (!result_) result_ = object_target_10(builder_, level_ + 1);
    if (!result_) result_ = object_target_11(builder_, level_ + 1);
    if (!result_) result_ = object_target_12(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLUMN followed by a column reference; the keyword is rolled back if no reference follows.
  private static boolean object_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_COLUMN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TABLE followed by a table reference.
  private static boolean object_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VIEW followed by a name parsed as a table reference.
  private static boolean object_target_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTANT followed by an H2_CONSTANT_REFERENCE, the type CREATE CONSTANT also uses.
  private static boolean object_target_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CONSTANT);
    result_ = result_ && parseReference(builder_, level_ + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT followed by a constraint reference.
  private static boolean object_target_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALIAS followed by a synonym reference, matching CREATE ALIAS.
  private static boolean object_target_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_ALIAS);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEX followed by an index reference.
  private static boolean object_target_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ROLE followed by a role reference.
  private static boolean object_target_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SCHEMA followed by a schema reference.
  private static boolean object_target_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SEQUENCE followed by a sequence reference.
  private static boolean object_target_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRIGGER followed by a trigger reference.
  private static boolean object_target_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_TRIGGER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USER followed by a user reference.
  private static boolean object_target_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DOMAIN followed by a domain reference; as with the others, a missing name rolls back the
  // keyword.
  private static boolean object_target_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_DOMAIN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OR REPLACE with both tokens required, used by CREATE VIEW. OR alone is rolled back.
  static boolean or_replace(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace")) return false;
    if (!nextTokenIs(builder_, H2_OR)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_OR, H2_REPLACE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Table-level PRIMARY KEY [HASH] (columns), closed as H2_PRIMARY_KEY_DEFINITION. It begins with
  // PRIMARY and parses no CONSTRAINT name prefix of its own. With pin 1, PRIMARY alone commits and
  // reports the missing KEY.
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    if (!nextTokenIs(builder_, H2_PRIMARY)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, H2_PRIMARY, H2_KEY);
    pinned_ = result_;
    // The optional HASH wrapper always returns true.
    result_ = result_ && report_error_(builder_, primary_key_definition_2(builder_, level_ + 1));
    // The column list comes from H2GeneratedParser.column_list_as_ref_list and is required after
    // the pin.
    result_ = pinned_ && H2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_PRIMARY_KEY_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Optional HASH, consumed when present.
  private static boolean primary_key_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_2")) return false;
    consumeToken(builder_, H2_HASH);
    return true;
  }

  // The action after ON DELETE or ON UPDATE: CASCADE, RESTRICT, NO ACTION, or SET with a value.
  // Each alternative starts with a different keyword.
  static boolean referential_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CASCADE);
    if (!result_) result_ = consumeToken(builder_, H2_RESTRICT);
    if (!result_) result_ = referential_action_2(builder_, level_ + 1);
    if (!result_) result_ = referential_action_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NO must be followed by ACTION, or NO is rolled back.
  private static boolean referential_action_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_NO, H2_ACTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET requires a value after it; SET alone is rolled back.
  private static boolean referential_action_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_SET);
    result_ = result_ && referential_action_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Guarded entry for the value after SET.
  private static boolean referential_action_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action_3_1")) return false;
    return referential_action_3_1_0(builder_, level_ + 1);
  }

  // parseSimpleExpression is tried before the NULL token. NULL reaches the second branch only if
  // the expression parser does not accept it, and SET NULL matches either way.
  private static boolean referential_action_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) result_ = consumeToken(builder_, H2_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RENAME TO identifier, closed as H2_RENAME_TO_CLAUSE and shared by index, schema, table, column
  // and user renames. With pin 1, the clause commits after RENAME, so a missing TO or a missing
  // new name still yields the node with errors.
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!nextTokenIs(builder_, H2_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, H2_RENAME, H2_TO);
    pinned_ = result_;
    // The new name is a plain identifier, not a reference.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_RENAME_TO_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RESTART WITH number with pin 1 and no node; used by ALTER SEQUENCE and ALTER COLUMN.
  static boolean restart_with_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restart_with_clause")) return false;
    if (!nextTokenIs(builder_, H2_RESTART)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, H2_RESTART, H2_WITH);
    pinned_ = result_;
    // The new value is whatever parseNumber accepts; a missing one is reported.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  // Wraps the recover rule as a Parser object so table_element can hand it to
  // exitErrorRecordingSection. As a static final field, one instance is shared across parses.
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Delegates one level deeper to H2GeneratedParser.comma_paren_semicolon_recover.
      return H2GeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // SALT expression HASH expression, closed as H2_SALT_HASH_CLAUSE and used by CREATE USER and
  // ALTER USER ... SET. It is pinned on SALT, so each later piece is tried and reported if
  // missing.
  public static boolean salt_hash_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "salt_hash_clause")) return false;
    if (!nextTokenIs(builder_, H2_SALT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_SALT);
    pinned_ = result_;
    // The salt value is required; a missing one is reported and HASH is still tried.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    // HASH is still expected after a bad salt value, because pinned_ is tested first.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_HASH)) && result_;
    // The hash value closes the clause.
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_SALT_HASH_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // A number in parentheses with an optional second number after a comma, e.g. (10, 2) after
  // DECIMAL. It is pinned on the opening parenthesis, so a malformed list still succeeds after
  // reporting errors. No node is added.
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The optional second number; the wrapper always returns true.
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

  // Optional comma-plus-number; the wrapper ignores the inner result.
  private static boolean scale_and_precision_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_2")) return false;
    scale_and_precision_2_0(builder_, level_ + 1);
    return true;
  }

  // (COMMA <<parseNumber>>)
  private static boolean scale_and_precision_2_0(PsiBuilder builder_, int level_) {
    // A comma must be followed by a number. Otherwise the comma is rolled back, and the
    // closing-parenthesis check then reports the stray comma.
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

  // SELECTIVITY (number), pinned on the keyword, e.g. SELECTIVITY(50); used by column options and
  // CREATE DOMAIN. After the pin, each missing parenthesis or number is reported.
  static boolean selectivity_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "selectivity_clause")) return false;
    if (!nextTokenIs(builder_, H2_SELECTIVITY)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_SELECTIVITY);
    pinned_ = result_;
    // The parenthesis is required after the keyword; its absence is reported and the number is
    // still tried.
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

  // Tries CHECK, UNIQUE, PRIMARY KEY and FOREIGN KEY constraints in that order, adding no node of
  // its own. For CONSTRAINT fk FOREIGN KEY (a) REFERENCES p, the name is parsed three times: by
  // the CHECK and UNIQUE attempts, which roll back, and then by foreign_key_definition, which
  // keeps it.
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

  // One entry of a CREATE TABLE list: a table constraint, or else a column definition. It runs in
  // a _SECTION_RECOVER_ frame with comma_paren_semicolon_recover_parser_. On exit, the error
  // recorder can then skip unparsable tokens by that rule, so one bad entry does not spoil the
  // rest of the list.
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The recover frame is what ties this rule to the recover parser passed on exit.
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    // Constraint first; if it fails and rolls back, the same tokens are read again as a column
    // definition.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The recover parser is handed over here, after the element has been tried.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // Comma-separated table elements in parentheses for CREATE TABLE. It is pinned on the opening
  // parenthesis and adds no node, so the element nodes become children of the statement. (id INT,
  // name VARCHAR(20), PRIMARY KEY (id)) is one element plus two loop iterations.
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_;
    // The first element is required; a missing one is reported and the loop still runs.
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    // The loop always returns true, so report_error_ here reacts only to a tripped guard.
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

  // Zero or more comma-plus-element pairs; the offset check stops the loop if an iteration
  // succeeds without advancing.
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
    // Guarded entry for one comma-plus-element pair.
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    return table_element_list_2_0_0(builder_, level_ + 1);
  }

  // COMMA table_element
  private static boolean table_element_list_2_0_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so (a INT, ) keeps the comma, reports the missing element and goes on;
    // table_element's recovery then applies.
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

  // One of ENGINE string, NOT PERSISTENT or TRANSACTIONAL, with no node. Each starts with a
  // different keyword.
  static boolean table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_option_0(builder_, level_ + 1);
    if (!result_) result_ = table_option_1(builder_, level_ + 1);
    // TRANSACTIONAL is a single keyword and needs no sub-rule.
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
    // ENGINE must be followed by something parseString accepts, or ENGINE is rolled back.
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
    // Both tokens are required; NOT followed by anything else rolls back.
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

  // One event keyword out of five, with no node; used for the first and each later action of
  // CREATE TRIGGER.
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

  // TRUNCATE TABLE name, closed as H2_TRUNCATE_TABLE_STATEMENT. Both keywords are needed before
  // pinning, after which a missing name is reported.
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, H2_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // TRUNCATE followed by anything but TABLE fails here and rolls back.
    result_ = consumeTokens(builder_, 2, H2_TRUNCATE, H2_TABLE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker(): null;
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

  // One data type, closed as H2_TYPE_ELEMENT. Single-keyword types are tried directly. Types that
  // take a suffix go through sub-rules: DECIMAL-like with (precision, scale), DOUBLE [PRECISION],
  // and binary, VARCHAR-like, VARCHAR_IGNORECASE, CHAR-like, BLOB-like and CLOB-like types with an
  // optional (length). Each alternative begins with a token no other alternative uses, so the
  // order picks only which branch runs.
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // Sub-rules are reached only after every single-keyword type before them has failed to match.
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
    // Every accepted type, with or without a suffix, is wrapped in one H2_TYPE_ELEMENT node.
    if (result_) {
      marker_.done(H2_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // Not pinned at this level; the sub-rules pin on their own keywords.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // Numeric types DECIMAL, NUMBER, DEC and NUMERIC, with an optional precision and scale, e.g.
  // NUMERIC(12, 2).
  private static boolean type_element_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinning on the type keyword commits the rule: once it is consumed, the marker is dropped and
    // the method returns true; a broken precision reports its own error.
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_15_0(builder_, level_ + 1);
    pinned_ = result_;
    // As with the length suffixes of the other types, scale_and_precision is optional here because
    // its result is ignored, so a bare DECIMAL is accepted.
    if (result_) scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Guarded entry for the four numeric keywords.
  private static boolean type_element_15_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_15_0")) return false;
    return type_element_15_0_0(builder_, level_ + 1);
  }

  // Four distinct keywords; the first that matches is consumed.
  private static boolean type_element_15_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_15_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_DECIMAL);
    if (!result_) result_ = consumeToken(builder_, H2_NUMBER);
    if (!result_) result_ = consumeToken(builder_, H2_DEC);
    if (!result_) result_ = consumeToken(builder_, H2_NUMERIC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DOUBLE with an optional PRECISION. It is pinned on DOUBLE, and since the optional part always
  // succeeds, DOUBLE alone yields true.
  private static boolean type_element_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_16")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_DOUBLE);
    pinned_ = result_;
    result_ = result_ && type_element_16_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Consumes PRECISION when present and succeeds either way.
  private static boolean type_element_16_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_16_1")) return false;
    consumeToken(builder_, H2_PRECISION);
    return true;
  }

  // Binary types with an optional length, e.g. VARBINARY(16); pinned on the type keyword.
  private static boolean type_element_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_26")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_26_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_26_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Guarded entry for the binary keywords.
  private static boolean type_element_26_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_26_0")) return false;
    return type_element_26_0_0(builder_, level_ + 1);
  }

  // Five distinct keywords; the order of the tries does not change which one matches.
  private static boolean type_element_26_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_26_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_BINARY);
    if (!result_) result_ = consumeToken(builder_, H2_VARBINARY);
    if (!result_) result_ = consumeToken(builder_, H2_LONGVARBINARY);
    if (!result_) result_ = consumeToken(builder_, H2_RAW);
    if (!result_) result_ = consumeToken(builder_, H2_BYTEA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // The length is optional because length_definition's result is ignored.
  private static boolean type_element_26_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_26_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // VARCHAR-like types with an optional length. VARCHAR(255) consumes the parenthesized number,
  // and plain VARCHAR also matches.
  private static boolean type_element_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_28")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_28_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_28_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Guarded entry for the VARCHAR-like keywords.
  private static boolean type_element_28_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_28_0")) return false;
    return type_element_28_0_0(builder_, level_ + 1);
  }

  // Six distinct keywords; the first that matches is consumed.
  private static boolean type_element_28_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_28_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_VARCHAR2);
    if (!result_) result_ = consumeToken(builder_, H2_LONGVARCHAR);
    if (!result_) result_ = consumeToken(builder_, H2_VARCHAR_CASESENSITIVE);
    if (!result_) result_ = consumeToken(builder_, H2_NVARCHAR2);
    if (!result_) result_ = consumeToken(builder_, H2_NVARCHAR);
    if (!result_) result_ = consumeToken(builder_, H2_VARCHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // The length is optional; a malformed one is reported by length_definition itself.
  private static boolean type_element_28_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_28_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // VARCHAR_IGNORECASE as a type keyword of its own, with an optional length.
  private static boolean type_element_29(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_29")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_VARCHAR_IGNORECASE);
    pinned_ = result_;
    result_ = result_ && type_element_29_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Optional length after VARCHAR_IGNORECASE.
  private static boolean type_element_29_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_29_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // CHARACTER, CHAR or NCHAR with an optional length, e.g. CHAR(10).
  private static boolean type_element_30(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_30")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_30_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_30_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Guarded entry for the fixed-width character keywords.
  private static boolean type_element_30_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_30_0")) return false;
    return type_element_30_0_0(builder_, level_ + 1);
  }

  // Three distinct keywords; the first that matches is consumed.
  private static boolean type_element_30_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_30_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, H2_CHAR);
    if (!result_) result_ = consumeToken(builder_, H2_NCHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Optional length after the character keyword.
  private static boolean type_element_30_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_30_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // BLOB-like types with an optional length; pinned on the type keyword.
  private static boolean type_element_31(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_31")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_31_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_31_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Guarded entry for the BLOB-like keywords.
  private static boolean type_element_31_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_31_0")) return false;
    return type_element_31_0_0(builder_, level_ + 1);
  }

  // Six distinct keywords; the first that matches is consumed.
  private static boolean type_element_31_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_31_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_BLOB);
    if (!result_) result_ = consumeToken(builder_, H2_TINYBLOB);
    if (!result_) result_ = consumeToken(builder_, H2_MEDIUMBLOB);
    if (!result_) result_ = consumeToken(builder_, H2_LONGBLOB);
    if (!result_) result_ = consumeToken(builder_, H2_IMAGE);
    if (!result_) result_ = consumeToken(builder_, H2_OID);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Optional length after the BLOB-like keyword.
  private static boolean type_element_31_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_31_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // CLOB and text-like types with an optional length; pinned on the type keyword.
  private static boolean type_element_32(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_32")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_32_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_32_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Guarded entry for the CLOB-like keywords.
  private static boolean type_element_32_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_32_0")) return false;
    return type_element_32_0_0(builder_, level_ + 1);
  }

  // Seven distinct keywords; the first that matches is consumed.
  private static boolean type_element_32_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_32_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CLOB);
    if (!result_) result_ = consumeToken(builder_, H2_TINYTEXT);
    if (!result_) result_ = consumeToken(builder_, H2_TEXT);
    if (!result_) result_ = consumeToken(builder_, H2_MEDIUMTEXT);
    if (!result_) result_ = consumeToken(builder_, H2_LONGTEXT);
    if (!result_) result_ = consumeToken(builder_, H2_NTEXT);
    if (!result_) result_ = consumeToken(builder_, H2_NCLOB);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Optional length after the CLOB-like keyword.
  private static boolean type_element_32_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_32_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * &lt;unique constraint definition&gt; ::= [ &lt;constraint name definition&gt; ] UNIQUE &lt;left paren&gt; &lt;column name list&gt; &lt;right paren&gt;
   */
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    // Table-level [CONSTRAINT name] UNIQUE (columns), closed as H2_UNIQUE_CONSTRAINT_DEFINITION.
    // It is pinned on UNIQUE, so a missing column list is reported while the node is still built.
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Early exit when neither CONSTRAINT nor UNIQUE is next; replaceVariants relabels the recorded
    // hints as <unique constraint definition>.
    if (!nextTokenIs(builder_, H2_CONSTRAINT) && !nextTokenIs(builder_, H2_UNIQUE) &&
        replaceVariants(builder_, 2, "<unique constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<unique constraint definition>");
    // The optional name prefix always returns true. If UNIQUE does not follow it, the rollback
    // below also gives back the name.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_UNIQUE);
    pinned_ = result_;
    // The columns come from H2GeneratedParser.column_list_as_ref_list; a failure there is reported
    // through the pinned frame on exit.
    result_ = result_ && H2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
