package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Each method parses one grammar rule against the PsiBuilder stream and returns whether it
 * matched. level_ is the nesting depth passed to recursion_guard_, and a method returns false
 * whenever that guard rejects the depth. Methods suffixed with numbers parse sub-parts of the rule
 * they are named after.
 */
public class OraDdlParsing {

    /**
     * Parses "(" definition {"," definition} ")". If any part is missing, the group is rolled back
     * as a whole, so a partial list leaves no tokens consumed.
     */
    private static boolean reference_partitioning_6_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "reference_partitioning_6_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_LEFT_PAREN);
        result_ = result_ && reference_partition_definition(builder_, level_ + 1);
        result_ = result_ && reference_partitioning_6_0_2(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * Zero or more ", definition" items, so this always returns true. The loop stops on the first
     * item that fails to parse.
     */
    private static boolean reference_partitioning_6_0_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "reference_partitioning_6_0_2")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!reference_partitioning_6_0_2_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // An item that succeeds without moving the offset would repeat forever. The guard
            // reports that case and leaves the loop.
            if (offset_ == next_offset_) {
                empty_element_parsed_guard_(builder_, offset_, "reference_partitioning_6_0_2");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    private static boolean reference_partitioning_6_0_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "reference_partitioning_6_0_2_0")) return false;
        return reference_partitioning_6_0_2_0_0(builder_, level_ + 1);
    }

    /**
     * The comma and the definition must both be present. A lone comma is rolled back, so the
     * closing-paren check in the caller then fails on it.
     */
    private static boolean reference_partitioning_6_0_2_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "reference_partitioning_6_0_2_0_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_COMMA);
        result_ = result_ && reference_partition_definition(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * Once REFERENCES is consumed the rule is pinned. Later parts that fail are reported as
     * errors, but the consumed tokens are kept rather than rolled back.
     */
    static boolean references_clause(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "references_clause")) return false;
        if (!nextTokenIs(builder_, ORA_REFERENCES)) return false;
        boolean result_ = false, pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, ORA_REFERENCES);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, OraGeneratedParser.table_opt_column_list(builder_, level_ + 1));
        // The sub-parse comes before "&& result_" so that it still runs after an earlier part has
        // failed. This lets ON DELETE and the constraint state be parsed even when the table
        // reference is broken.
        result_ = pinned_ && report_error_(builder_, references_clause_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && references_clause_3(builder_, level_ + 1) && result_;
        // Rollback only happens when REFERENCES itself was not matched. A pinned rule keeps its
        // partial tree together with the recorded errors.
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // A pinned rule reports success even when it is incomplete, so the caller does not
        // backtrack over text that has already been claimed.
        return result_ || pinned_;
    }

    /**
     * The ON DELETE part is optional. Its result is ignored, and a partial match is undone inside
     * references_clause_2_0.
     */
    private static boolean references_clause_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "references_clause_2")) return false;
        references_clause_2_0(builder_, level_ + 1);
        return true;
    }

    private static boolean references_clause_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "references_clause_2_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // ON and DELETE must appear together, followed by an action. "ON" alone, or "ON DELETE"
        // without CASCADE or SET NULL, is rolled back.
        result_ = consumeTokens(builder_, 0, ORA_ON, ORA_DELETE);
        result_ = result_ && references_clause_2_0_2(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    private static boolean references_clause_2_0_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "references_clause_2_0_2")) return false;
        return references_clause_2_0_2_0(builder_, level_ + 1);
    }

    private static boolean references_clause_2_0_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "references_clause_2_0_2_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // CASCADE is tried first. SET NULL is only tried when CASCADE is absent, and it needs both
        // tokens.
        result_ = consumeToken(builder_, ORA_CASCADE);
        if (!result_) result_ = references_clause_2_0_2_0_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    private static boolean references_clause_2_0_2_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "references_clause_2_0_2_0_1")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeTokens(builder_, 0, ORA_SET, ORA_NULL);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * The constraint state is optional, so this part never fails the clause.
     */
    private static boolean references_clause_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "references_clause_3")) return false;
        constraint_state(builder_, level_ + 1);
        return true;
    }

    /**
     * After REFERENCING the rule is pinned. Because the list of trigger variable definitions may
     * be empty, REFERENCING on its own also succeeds.
     */
    static boolean referencing_clause(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "referencing_clause")) return false;
        if (!nextTokenIs(builder_, ORA_REFERENCING)) return false;
        boolean result_ = false, pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, ORA_REFERENCING);
        pinned_ = result_;
        result_ = result_ && referencing_clause_1(builder_, level_ + 1);
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean referencing_clause_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "referencing_clause_1")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!trigger_variable_definition(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                empty_element_parsed_guard_(builder_, offset_, "referencing_clause_1");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    /**
     * Both parts are optional, so this rule can succeed without consuming any token. It fails only
     * when the recursion guard rejects the depth.
     */
    static boolean relational_table(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "relational_table")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = relational_table_0(builder_, level_ + 1);
        result_ = result_ && relational_table_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    private static boolean relational_table_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "relational_table_0")) return false;
        table_element_list(builder_, level_ + 1);
        return true;
    }

    private static boolean relational_table_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "relational_table_1")) return false;
        relational_table_1_0(builder_, level_ + 1);
        return true;
    }

    private static boolean relational_table_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "relational_table_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // Parses ON COMMIT (DELETE | PRESERVE) ROWS. A missing keyword anywhere rolls back the
        // whole clause, including ON COMMIT.
        result_ = consumeTokens(builder_, 0, ORA_ON, ORA_COMMIT);
        result_ = result_ && relational_table_1_0_2(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ORA_ROWS);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    private static boolean relational_table_1_0_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "relational_table_1_0_2")) return false;
        return relational_table_1_0_2_0(builder_, level_ + 1);
    }

    private static boolean relational_table_1_0_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "relational_table_1_0_2_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_DELETE);
        if (!result_) result_ = consumeToken(builder_, ORA_PRESERVE);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    static boolean restrict_references_pragma(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "restrict_references_pragma")) return false;
        if (!nextTokenIs(builder_, ORA_PRAGMA)) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeTokens(builder_, 0, ORA_PRAGMA, ORA_RESTRICT_REFERENCES);
        result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
        result_ = result_ && restrict_references_pragma_3(builder_, level_ + 1);
        result_ = result_ && restrict_references_pragma_4(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    private static boolean restrict_references_pragma_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "restrict_references_pragma_3")) return false;
        return restrict_references_pragma_3_0(builder_, level_ + 1);
    }

    private static boolean restrict_references_pragma_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "restrict_references_pragma_3_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // A method reference is tried before the DEFAULT keyword.
        result_ = parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_METHOD_REFERENCE);
        if (!result_) result_ = consumeToken(builder_, ORA_DEFAULT);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    private static boolean restrict_references_pragma_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "restrict_references_pragma_4")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // One or more ", flag" items. If the first item fails, the whole part fails and is rolled
        // back.
        result_ = restrict_references_pragma_4_0(builder_, level_ + 1);
        // The offset is taken after the first item, so the guard only compares the positions of
        // the following iterations.
        int offset_ = builder_.getCurrentOffset();
        while (result_) {
            if (!restrict_references_pragma_4_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                empty_element_parsed_guard_(builder_, offset_, "restrict_references_pragma_4");
                break;
            }
            offset_ = next_offset_;
        }
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    private static boolean restrict_references_pragma_4_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "restrict_references_pragma_4_0")) return false;
        return restrict_references_pragma_4_0_0(builder_, level_ + 1);
    }

    private static boolean restrict_references_pragma_4_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "restrict_references_pragma_4_0_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_COMMA);
        result_ = result_ && pragma_flag(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * RETURN pins the rule. A missing or malformed return type is then reported as an error
     * instead of undoing RETURN.
     */
    static boolean return_clause(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "return_clause")) return false;
        if (!nextTokenIs(builder_, ORA_RETURN)) return false;
        boolean result_ = false, pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, ORA_RETURN);
        pinned_ = result_;
        result_ = result_ && return_clause_1(builder_, level_ + 1);
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean return_clause_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "return_clause_1")) return false;
        return return_clause_1_0(builder_, level_ + 1);
    }

    private static boolean return_clause_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "return_clause_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // A data type is tried first. sqlj_object_type_sig is only attempted when no data type
        // parses at that position.
        result_ = return_clause_1_0_0(builder_, level_ + 1);
        if (!result_) result_ = sqlj_object_type_sig(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    private static boolean return_clause_1_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "return_clause_1_0_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = OraPlParsing.data_type(builder_, level_ + 1);
        result_ = result_ && return_clause_1_0_0_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * The IS/AS call spec after the data type is optional. A data type followed by neither still
     * matches.
     */
    private static boolean return_clause_1_0_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "return_clause_1_0_0_1")) return false;
        return_clause_1_0_0_1_0(builder_, level_ + 1);
        return true;
    }

    /**
     * is_as and call_spec must both succeed. Otherwise the IS/AS token is given back.
     */
    private static boolean return_clause_1_0_0_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "return_clause_1_0_0_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = is_as(builder_, level_ + 1);
        result_ = result_ && OraPlParsing.call_spec(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    static boolean scope_for_clause(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "scope_for_clause")) return false;
        if (!nextTokenIs(builder_, ORA_SCOPE)) return false;
        boolean result_ = false, pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Parses SCOPE FOR "(" column ")" IS table. After SCOPE FOR, each missing piece is
        // reported, and the following pieces are still attempted.
        result_ = consumeTokens(builder_, 1, ORA_SCOPE, ORA_FOR);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
        result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_IS)) && result_;
        result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    /**
     * The SCOPE check avoids creating a marker when the clause cannot start here.
     */
    static boolean scoped_table_ref_constraint(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "scoped_table_ref_constraint")) return false;
        if (!nextTokenIs(builder_, ORA_SCOPE)) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // A pinned scope_for_clause returns true even with errors, so the trailing items are still
        // parsed after a malformed scope clause.
        result_ = scope_for_clause(builder_, level_ + 1);
        result_ = result_ && scoped_table_ref_constraint_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * Zero or more trailing items, with the same offset guard against items that consume nothing.
     */
    private static boolean scoped_table_ref_constraint_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "scoped_table_ref_constraint_1")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!scoped_table_ref_constraint_1_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                empty_element_parsed_guard_(builder_, offset_, "scoped_table_ref_constraint_1");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    private static boolean scoped_table_ref_constraint_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "scoped_table_ref_constraint_1_0")) return false;
        return scoped_table_ref_constraint_1_0_0(builder_, level_ + 1);
    }

}
