package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraDmlParsing.delete_statement;
import static com.intellij.sql.dialects.oracle.OraDmlParsing.insert_statement;
import static com.intellij.sql.dialects.oracle.OraDmlParsing.select_statement;
import static com.intellij.sql.dialects.oracle.OraDmlParsing.update_statement;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parser for Oracle DDL statements. This section holds the grammar rules for
 * CREATE OPERATOR, OUTLINE and PFILE statements and their helper sub-rules.
 */
public class OraDdlParsing {

    /**
     * (ENFORCED|TRUSTED) CONSTRAINTS
     */
    private static boolean create_mv_refresh_item_clause_5_1_0_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // If ENFORCED or TRUSTED matches but CONSTRAINTS does not follow, the rollback restores
        // the position before the keyword.
        result_ = create_mv_refresh_item_clause_5_1_0_0_0_0(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ORA_CONSTRAINTS);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * (ENFORCED|TRUSTED)
     */
    private static boolean create_mv_refresh_item_clause_5_1_0_0_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0_0_0")) return false;
        return create_mv_refresh_item_clause_5_1_0_0_0_0_0(builder_, level_ + 1);
    }

    /**
     * ENFORCED|TRUSTED
     */
    private static boolean create_mv_refresh_item_clause_5_1_0_0_0_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0_0_0_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_ENFORCED);
        if (!result_) result_ = consumeToken(builder_, ORA_TRUSTED);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * DEFAULT (MASTER|LOCAL)? ROLLBACK SEGMENT
     */
    private static boolean create_mv_refresh_item_clause_5_1_0_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0_1")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // This form ends after SEGMENT with no reference, unlike
        // create_mv_refresh_item_clause_5_1_0_0_2, which requires one.
        result_ = consumeToken(builder_, ORA_DEFAULT);
        result_ = result_ && create_mv_refresh_item_clause_5_1_0_0_1_1(builder_, level_ + 1);
        // ROLLBACK and SEGMENT must appear together. A partial match fails the sequence, and the
        // marker from 64 undoes DEFAULT and any MASTER or LOCAL.
        result_ = result_ && consumeTokens(builder_, 0, ORA_ROLLBACK, ORA_SEGMENT);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * (MASTER|LOCAL)?
     */
    private static boolean create_mv_refresh_item_clause_5_1_0_0_1_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0_1_1")) return false;
        // The inner result is ignored because the group is optional. The inner rule rolls back on
        // failure, so a miss consumes nothing.
        create_mv_refresh_item_clause_5_1_0_0_1_1_0(builder_, level_ + 1);
        return true;
    }

    /**
     * MASTER|LOCAL
     */
    private static boolean create_mv_refresh_item_clause_5_1_0_0_1_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0_1_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_MASTER);
        if (!result_) result_ = consumeToken(builder_, ORA_LOCAL);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * (MASTER|LOCAL)? ROLLBACK SEGMENT rollback_segment_reference
     */
    private static boolean create_mv_refresh_item_clause_5_1_0_0_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0_2")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = create_mv_refresh_item_clause_5_1_0_0_2_0(builder_, level_ + 1);
        result_ = result_ && consumeTokens(builder_, 0, ORA_ROLLBACK, ORA_SEGMENT);
        // The rollback segment reference is required. Without it, MASTER, LOCAL, ROLLBACK and
        // SEGMENT are all undone.
        result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * (MASTER|LOCAL)?
     */
    private static boolean create_mv_refresh_item_clause_5_1_0_0_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0_2_0")) return false;
        create_mv_refresh_item_clause_5_1_0_0_2_0_0(builder_, level_ + 1);
        return true;
    }

    /**
     * MASTER|LOCAL
     */
    private static boolean create_mv_refresh_item_clause_5_1_0_0_2_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0_2_0_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_MASTER);
        if (!result_) result_ = consumeToken(builder_, ORA_LOCAL);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    public static boolean create_operator_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_operator_statement")) return false;
        // Cheap lookahead so a non-CREATE token is rejected before any marker or error section is
        // opened.
        if (!nextTokenIs(builder_, ORA_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        // The start offset is taken before marking so the done-marker check at 148 can compare
        // against it.
        int start_ = builder_.getCurrentOffset();
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, ORA_CREATE);
        // A false result from or_replace fails the whole statement before OPERATOR is checked.
        result_ = result_ && or_replace(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ORA_OPERATOR);
        result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
        // Once CREATE, the optional OR REPLACE, OPERATOR and the operator reference have all
        // matched, the rule commits. If binding_clause then fails, the node is still completed as
        // ORA_CREATE_OPERATOR_STATEMENT and the method returns true, so no rollback happens.
        pinned_ = result_; // pin = 4
        result_ = result_ && binding_clause(builder_, level_ + 1);
        // When the last completed node starts at this statement's start offset and
        // OraGeneratedParser.type_extends_ accepts its type against ORA_CREATE_OPERATOR_STATEMENT,
        // the outer marker is dropped instead of done. This keeps the same range from being
        // wrapped in a second node.
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
        if (
                        last_ != null &&
                                        last_.getStartOffset() == start_ &&
                                        OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_CREATE_OPERATOR_STATEMENT)
        ) {
            marker_.drop();
        } else if (result_ || pinned_) marker_.done(ORA_CREATE_OPERATOR_STATEMENT);
        else marker_.rollbackTo();
        // Both the match result and the pin flag go to the error recording section, and its return
        // value replaces result_.
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // A pinned but incomplete statement still reports success to the caller.
        return result_ || pinned_;
    }

    public static boolean create_outline_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement")) return false;
        if (!nextTokenIs(builder_, ORA_CREATE)) return false;
        boolean result_ = false;
        // pinned_ is never set in this rule, so any failed required part rolls the whole statement
        // back.
        boolean pinned_ = false;
        int start_ = builder_.getCurrentOffset();
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, ORA_CREATE);
        result_ = result_ && or_replace(builder_, level_ + 1);
        result_ = result_ && create_outline_statement_2(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ORA_OUTLINE);
        // Steps 4 to 7 are all optional and return true unless the recursion guard stops them. For
        // example, "CREATE OUTLINE" with nothing after it still completes
        // ORA_CREATE_OUTLINE_STATEMENT.
        result_ = result_ && create_outline_statement_4(builder_, level_ + 1);
        result_ = result_ && create_outline_statement_5(builder_, level_ + 1);
        result_ = result_ && create_outline_statement_6(builder_, level_ + 1);
        result_ = result_ && create_outline_statement_7(builder_, level_ + 1);
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
        if (
                        last_ != null &&
                                        last_.getStartOffset() == start_ &&
                                        OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_CREATE_OUTLINE_STATEMENT)
        ) {
            marker_.drop();
        } else if (result_ || pinned_) marker_.done(ORA_CREATE_OUTLINE_STATEMENT);
        else marker_.rollbackTo();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    /**
     * (PUBLIC|PRIVATE)?
     */
    private static boolean create_outline_statement_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement_2")) return false;
        // The optional PUBLIC or PRIVATE between OR REPLACE and OUTLINE never fails the statement.
        create_outline_statement_2_0(builder_, level_ + 1);
        return true;
    }

    /**
     * PUBLIC|PRIVATE
     */
    private static boolean create_outline_statement_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement_2_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_PUBLIC);
        if (!result_) result_ = consumeToken(builder_, ORA_PRIVATE);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * (outline_reference)?
     */
    private static boolean create_outline_statement_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement_4")) return false;
        // The reference is optional here: its result is ignored and the step always succeeds.
        parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_OUTLINE_REFERENCE);
        return true;
    }

    /**
     * ( FROM (PUBLIC|PRIVATE)? (outline_reference) )?
     */
    private static boolean create_outline_statement_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement_5")) return false;
        create_outline_statement_5_0(builder_, level_ + 1);
        return true;
    }

    /**
     * FROM (PUBLIC|PRIVATE)? (outline_reference)
     */
    private static boolean create_outline_statement_5_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement_5_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_FROM);
        result_ = result_ && create_outline_statement_5_0_1(builder_, level_ + 1);
        // In the FROM form the reference is required. For "FROM" followed by no reference, FROM is
        // rolled back too, create_outline_statement_5 still returns true, and the FROM token is
        // left unconsumed.
        result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_OUTLINE_REFERENCE);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * (PUBLIC|PRIVATE)?
     */
    private static boolean create_outline_statement_5_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement_5_0_1")) return false;
        create_outline_statement_5_0_1_0(builder_, level_ + 1);
        return true;
    }

    /**
     * PUBLIC|PRIVATE
     */
    private static boolean create_outline_statement_5_0_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement_5_0_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_PUBLIC);
        if (!result_) result_ = consumeToken(builder_, ORA_PRIVATE);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * ( FOR CATEGORY identifier )?
     */
    private static boolean create_outline_statement_6(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement_6")) return false;
        create_outline_statement_6_0(builder_, level_ + 1);
        return true;
    }

    /**
     * FOR CATEGORY identifier
     */
    private static boolean create_outline_statement_6_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement_6_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeTokens(builder_, 0, ORA_FOR, ORA_CATEGORY);
        // An identifier must follow FOR CATEGORY. Otherwise both keywords are rolled back and the
        // clause counts as absent.
        result_ = result_ && parseIdentifier(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * (ON (select_statement|delete_statement|update_statement|insert_statement|create_table_statement) )?
     */
    private static boolean create_outline_statement_7(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement_7")) return false;
        create_outline_statement_7_0(builder_, level_ + 1);
        return true;
    }

    /**
     * ON (select_statement|delete_statement|update_statement|insert_statement|create_table_statement)
     */
    private static boolean create_outline_statement_7_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement_7_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_ON);
        // ON must be followed by one of the listed statements. Otherwise ON itself is rolled back
        // and the clause counts as absent.
        result_ = result_ && create_outline_statement_7_0_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * select_statement|delete_statement|update_statement|insert_statement|create_table_statement
     */
    private static boolean create_outline_statement_7_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement_7_0_1")) return false;
        return create_outline_statement_7_0_1_0(builder_, level_ + 1);
    }

    /**
     * select_statement|delete_statement|update_statement|insert_statement|create_table_statement
     */
    private static boolean create_outline_statement_7_0_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_outline_statement_7_0_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // Alternatives are tried in this order and the first success wins. Each failed attempt is
        // expected to leave the position unchanged before the next one is tried.
        result_ = select_statement(builder_, level_ + 1);
        if (!result_) result_ = delete_statement(builder_, level_ + 1);
        if (!result_) result_ = update_statement(builder_, level_ + 1);
        if (!result_) result_ = insert_statement(builder_, level_ + 1);
        if (!result_) result_ = create_table_statement(builder_, level_ + 1);
        // If no statement kind matches, this rollback also undoes nothing consumed here, and ON is
        // restored by the marker in create_outline_statement_7_0.
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    public static boolean create_pfile_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_pfile_statement")) return false;
        if (!nextTokenIs(builder_, ORA_CREATE)) return false;
        boolean result_ = false;
        // pinned_ is never set in this rule, so a failure anywhere rolls back to before CREATE.
        boolean pinned_ = false;
        int start_ = builder_.getCurrentOffset();
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // CREATE and PFILE must both match. The check at 342 only looks at CREATE, so for example
        // "CREATE SPFILE" fails here and is rolled back.
        result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_PFILE);
        result_ = result_ && create_pfile_statement_2(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ORA_FROM);
        // The source after FROM is required: either SPFILE, with an optional "= string", or
        // MEMORY.
        result_ = result_ && create_pfile_statement_4(builder_, level_ + 1);
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
        if (
                        last_ != null &&
                                        last_.getStartOffset() == start_ &&
                                        OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_CREATE_PFILE_STATEMENT)
        ) {
            marker_.drop();
        } else if (result_ || pinned_) marker_.done(ORA_CREATE_PFILE_STATEMENT);
        else marker_.rollbackTo();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    /**
     * ( '=' string )?
     */
    private static boolean create_pfile_statement_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_pfile_statement_2")) return false;
        create_pfile_statement_2_0(builder_, level_ + 1);
        return true;
    }

    /**
     * '=' string
     */
    private static boolean create_pfile_statement_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_pfile_statement_2_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // If '=' is not followed by a string, the '=' is rolled back as well. The optional wrapper
        // then succeeds having consumed nothing.
        result_ = consumeToken(builder_, ORA_OP_EQ);
        result_ = result_ && parseString(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * (SPFILE ( '=' string )?) | MEMORY
     */
    private static boolean create_pfile_statement_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_pfile_statement_4")) return false;
        return create_pfile_statement_4_0(builder_, level_ + 1);
    }

    /**
     * (SPFILE ( '=' string )?) | MEMORY
     */
    private static boolean create_pfile_statement_4_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_pfile_statement_4_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // SPFILE is tried first. MEMORY is consulted only when SPFILE is absent, and the two
        // alternatives never overlap.
        result_ = create_pfile_statement_4_0_0(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, ORA_MEMORY);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * SPFILE ( '=' string )?
     */
    private static boolean create_pfile_statement_4_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_pfile_statement_4_0_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_SPFILE);
        result_ = result_ && create_pfile_statement_4_0_0_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * ( '=' string )?
     */
    private static boolean create_pfile_statement_4_0_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_pfile_statement_4_0_0_1")) return false;
        create_pfile_statement_4_0_0_1_0(builder_, level_ + 1);
        return true;
    }

    /**
     * '=' string
     */
    private static boolean create_pfile_statement_4_0_0_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "create_pfile_statement_4_0_0_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // A bare '=' after SPFILE is undone, leaving just SPFILE as the match.
        result_ = consumeToken(builder_, ORA_OP_EQ);
        result_ = result_ && parseString(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

}
