package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class MysqlDdlParsing {
    private static boolean privilege_type_11(PsiBuilder builder_, int level_) {
        // Each rule first checks the nesting depth and fails without consuming anything when the
        // guard refuses the level.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_11")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Pin 0: LOCK and TABLES must match as a pair, otherwise the marker rolls back and nothing
        // is consumed.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_LOCK, MysqlTypes.MYSQL_TABLES);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
      
    private static boolean privilege_type_16(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_16")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REPLICATION);
        // REPLICATION must be followed by CLIENT or SLAVE. REPLICATION alone is rolled back.
        result_ = result_ && privilege_type_16_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    private static boolean privilege_type_16_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_16_1")) return false;
        return privilege_type_16_1_0(builder_, level_ + 1);
    }
    
    private static boolean privilege_type_16_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_16_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CLIENT);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SLAVE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    private static boolean privilege_type_18(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_18")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SHOW);
        // SHOW must be followed by DATABASES or VIEW. SHOW alone is rolled back.
        result_ = result_ && privilege_type_18_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    private static boolean privilege_type_18_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_18_1")) return false;
        return privilege_type_18_1_0(builder_, level_ + 1);
    }
    
    private static boolean privilege_type_18_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_18_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATABASES);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VIEW);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    /**
     * Lookahead that is true when the next token is a comma, semicolon or delimiter token, and
     * false otherwise. Token position is unchanged either way.
     */
    static boolean ref_list_without_parens_condition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ref_list_without_parens_condition")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
        result_ = ref_list_without_parens_condition_0(builder_, level_ + 1);
        // The marker is always rolled back, even on success, so this check never consumes input or
        // leaves a node. The caller only learns whether a comma, semicolon or delimiter token
        // comes next.
        marker_.rollbackTo();
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
        return result_;
    }
    
    private static boolean ref_list_without_parens_condition_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ref_list_without_parens_condition_0")) return false;
        return ref_list_without_parens_condition_0_0(builder_, level_ + 1);
    }
    
    private static boolean ref_list_without_parens_condition_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ref_list_without_parens_condition_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SEMICOLON);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DELIMITER_TOKEN);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    public static boolean rename_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs (builder_, MysqlTypes.MYSQL_RENAME)) return false;
        boolean result_ = false;
        int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        // Both forms begin with RENAME. The user form is tried first, and the table form is tried
        // only if the user form does not match.
        result_ = rename_user_statement(builder_, level_ + 1);
        if (!result_) result_ = rename_table_statement(builder_, level_ + 1);
        // If the sub-statement already closed a node at this same start offset, and its type
        // extends the rename statement, that node is kept as it is instead of being wrapped again.
        // For example, a finished rename-user node starting at offset 0 is not nested inside a
        // second rename node.
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
        if (last_ != null &&
                last_.getStartOffset() == start_ &&
                MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_RENAME_STATEMENT)) {
            marker_.drop();
        }
        else if (result_) {
            marker_.done(MysqlTypes.MYSQL_RENAME_STATEMENT);
        }
        else {
            marker_.rollbackTo();
        }
        return result_;
    }
    
    public static boolean rename_table_element(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_element")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename table element>");
        result_ = rename_table_rename_clause(builder_, level_ + 1);
        if (result_) {
            // The clause is wrapped as an alter-table instruction, so each renamed pair becomes an
            // instruction holding a rename-to clause.
            marker_.done(MysqlTypes.MYSQL_ALTER_TABLE_INSTRUCTION);
        }
        else {
            marker_.rollbackTo();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
        return result_;
    }
    
    public static boolean rename_table_rename_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_rename_clause")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename table rename clause>");
        // The old name is parsed as a table reference, but the new name below is a plain
        // identifier. In the user form, both sides are user references.
        result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO));
        // pinned_ is tested first and result_ last, so the new-name identifier is still parsed
        // when TO was missing. The error is reported and the rest of the clause is kept in the
        // tree. Putting result_ first would skip the identifier after a missing TO.
        result_ = pinned_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(MysqlTypes.MYSQL_RENAME_TO_CLAUSE);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Once the table reference has been parsed, this returns true even if TO or the new name
        // failed. The caller then sees a partial clause as matched, and the errors are already
        // reported inside it.
        return result_ || pinned_;
    }
    
    public static boolean rename_table_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs (builder_, MysqlTypes.MYSQL_RENAME)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // RENAME and TABLE must both be present for the statement to start. Input like "RENAME
        // USER" fails here, so the user form is the one that matches it.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_RENAME, MysqlTypes.MYSQL_TABLE);
        pinned_ = result_;
        // The first rename pair is required. A failure is reported, but because the keywords
        // already pinned the rule, parsing still goes on to the comma-separated tail.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rename_table_element(builder_, level_ + 1));
        // The tail always returns true, so it runs whenever the keywords matched, even after an
        // error in the first pair.
        result_ = pinned_ && rename_table_statement_3(builder_, level_ + 1) && result_;
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
        if (last_ != null &&
                last_.getStartOffset() == start_ &&
                MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_RENAME_TABLE_STATEMENT)) {
            marker_.drop();
        }
        else if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(MysqlTypes.MYSQL_RENAME_TABLE_STATEMENT);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    
    private static boolean rename_table_statement_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement_3")) return false;
        int offset_ = builder_.getCurrentOffset();
        // Zero or more ", element" repeats. The loop stops when an item fails or when an item
        // succeeds without moving the offset. In that no-progress case the guard reports it
        // instead of looping forever.
        while (true) {
            if (rename_table_statement_3_0(builder_, level_ + 1)) {
                int next_offset_ = builder_.getCurrentOffset();
                if (offset_ == next_offset_) {
                    SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "rename_table_statement_3");
                    break;
                }
                offset_ = next_offset_;
            }
            else {
                break;
            }
        }
        // An empty tail is valid, so this never fails.
        return true;
    }
    
    private static boolean rename_table_statement_3_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement_3_0")) return false;
        return rename_table_statement_3_0_0(builder_, level_ + 1);
    }
    
    private static boolean rename_table_statement_3_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement_3_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A comma alone is not enough: if no element follows, both the comma and the partial parse
        // are rolled back. A trailing comma is then left for the caller.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
        result_ = result_ && rename_table_element(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs (builder_, MysqlTypes.MYSQL_RENAME)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // With pin 1, the clause is committed once RENAME matches. A missing TO is reported, and
        // parsing goes on to the identifier.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_RENAME, MysqlTypes.MYSQL_TO);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(MysqlTypes.MYSQL_RENAME_TO_CLAUSE);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Returns true once pinned, even if TO or the identifier was missing.
        return result_ || pinned_;
    }
    
    public static boolean rename_to_clause_opt(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause_opt")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs (builder_, MysqlTypes.MYSQL_RENAME)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // All-or-nothing variant: TO is optional, but RENAME and the identifier must both match,
        // or the input is rolled back with no error recorded.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RENAME);
        result_ = result_ && rename_to_clause_opt_1(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
        if (result_) {
            marker_.done(MysqlTypes.MYSQL_RENAME_TO_CLAUSE);
        }
        else {
            marker_.rollbackTo();
        }
        return result_;
    }
    
    private static boolean rename_to_clause_opt_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause_opt_1")) return false;
        // The result of the TO match is ignored on purpose, so "RENAME name" and "RENAME TO name"
        // are both accepted.
        SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO);
        return true;
    }
    
    public static boolean rename_user_rename_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_rename_clause")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename user rename clause>");
        result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO));
        // Same pinning as the table clause: the second user reference is still parsed after a
        // missing TO.
        result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(MysqlTypes.MYSQL_RENAME_TO_CLAUSE);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    
    public static boolean rename_user_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs (builder_, MysqlTypes.MYSQL_RENAME)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // RENAME and USER must both be present for the statement to start. "RENAME TABLE"
        // therefore falls through to the table form.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_RENAME, MysqlTypes.MYSQL_USER);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rename_user_rename_clause(builder_, level_ + 1));
        result_ = pinned_ && rename_user_statement_3(builder_, level_ + 1) && result_;
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
        if (last_ != null &&
                last_.getStartOffset() == start_ &&
                MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_RENAME_USER_STATEMENT)) {
            marker_.drop();
        }
        else if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(MysqlTypes.MYSQL_RENAME_USER_STATEMENT);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    
    private static boolean rename_user_statement_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (rename_user_statement_3_0(builder_, level_ + 1)) {
                int next_offset_ = builder_.getCurrentOffset();
                if (offset_ == next_offset_) {
                    SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "rename_user_statement_3");
                    break;
                }
                offset_ = next_offset_;
            }
            else {
                break;
            }
        }
        return true;
    }
    
    private static boolean rename_user_statement_3_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3_0")) return false;
        return rename_user_statement_3_0_0(builder_, level_ + 1);
    }
    
    private static boolean rename_user_statement_3_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
        // Both the comma and a rename pair are needed, otherwise the whole step rolls back. Since
        // the pair returns true once its first user reference parses, a comma followed by one
        // reference still counts as progress.
        result_ = result_ && rename_user_rename_clause(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    public static boolean revoke_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs (builder_, MysqlTypes.MYSQL_REVOKE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REVOKE);
        result_ = result_ && privilege_list(builder_, level_ + 1);
        // The rule pins only after REVOKE and a privilege list both succeed. "REVOKE" followed by
        // anything that is not a privilege list rolls back completely, so other rules can try the
        // input.
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grant_target_clause(builder_, level_ + 1));
        // After the pin, each later part is attempted even if an earlier one failed. Every missing
        // part (target, FROM, user) gets its own reported error.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FROM)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE)) && result_;
        result_ = pinned_ && revoke_statement_5(builder_, level_ + 1) && result_;
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
        if (last_ != null &&
                last_.getStartOffset() == start_ &&
                MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_REVOKE_STATEMENT)) {
            marker_.drop();
        }
        else if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(MysqlTypes.MYSQL_REVOKE_STATEMENT);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Returns true once pinned, so a revoke with errors after the privilege list still counts
        // as a revoke statement.
        return result_ || pinned_;
    }
    
}
