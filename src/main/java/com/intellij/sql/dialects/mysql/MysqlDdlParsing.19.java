package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDdlParsing {

    /**
     * Shared recovery parser handed to table_element. When an element fails, tokens are skipped
     * until MysqlGeneratedParser.comma_paren_semicolon_recover stops, so one bad column or
     * constraint does not spoil the rest of the list.
     */
    static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
            return MysqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
        }
    };


    // LINEAR? HASH LEFT_PAREN expression RIGHT_PAREN
    private static boolean subpartition_by_option_0(PsiBuilder builder_, int level_) {
        // Every rule starts with recursion_guard_, which returns false once nesting gets too deep.
        // Callers pass level_ + 1 so the depth grows with each nested rule.
        if (!recursion_guard_(builder_, level_, "subpartition_by_option_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        // Sequence with rollback: any missing piece of LINEAR? HASH ( expression ) restores the
        // builder so the KEY alternative can be tried from the same token.
        r_ = subpartition_by_option_0_0(builder_, level_ + 1);
        r_ = r_ && consumeToken(builder_, MYSQL_HASH);
        r_ = r_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
        r_ = r_ && parseSimpleExpression(builder_, level_ + 1, 0);
        r_ = r_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // LINEAR?
    private static boolean subpartition_by_option_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "subpartition_by_option_0_0")) return false;
        // LINEAR is optional. The token is consumed if present and true is returned either way.
        consumeToken(builder_, MYSQL_LINEAR);
        return true;
    }


    // LINEAR? KEY LEFT_PAREN column_list RIGHT_PAREN
    private static boolean subpartition_by_option_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "subpartition_by_option_1")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = subpartition_by_option_1_0(builder_, level_ + 1);
        r_ = r_ && consumeToken(builder_, MYSQL_KEY);
        r_ = r_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
        r_ = r_ && MysqlGeneratedParser.column_list(builder_, level_ + 1);
        r_ = r_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // LINEAR?
    private static boolean subpartition_by_option_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "subpartition_by_option_1_0")) return false;
        consumeToken(builder_, MYSQL_LINEAR);
        return true;
    }



    public static boolean subpartition_definition(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "subpartition_definition")) return false;
        // Cheap rejection before a marker is created. A call at a non-SUBPARTITION token leaves
        // the builder untouched.
        if (!nextTokenIs(builder_, MYSQL_SUBPARTITION)) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = consumeToken(builder_, MYSQL_SUBPARTITION);
        r_ = r_ && parseIdentifier(builder_, level_ + 1);
        r_ = r_ && partition_parameters(builder_, level_ + 1);
        if (r_) {
            // A subpartition is finished with the same element type as a partition,
            // MYSQL_PARTITION_DEFINITION.
            m_.done(MYSQL_PARTITION_DEFINITION);
        } else {
            m_.rollbackTo();
        }
        return r_;
    }


    //check_constraint_definition
    //| table_constraint_1
    //| unique_constraint_definition
    //| primary_key_definition
    //| foreign_key_definition
    static boolean table_constraint(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = check_constraint_definition(builder_, level_ + 1);
        if (!r_) r_ = table_constraint_1(builder_, level_ + 1);
        if (!r_) r_ = unique_constraint_definition(builder_, level_ + 1);
        if (!r_) r_ = primary_key_definition(builder_, level_ + 1);
        if (!r_) r_ = foreign_key_definition(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // &(FULLTEXT | SPATIAL | INDEX | KEY) index_definition
    private static boolean table_constraint_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_constraint_1")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = table_constraint_1_0(builder_, level_ + 1);
        r_ = r_ && index_definition(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // &(FULLTEXT | SPATIAL | INDEX | KEY), a lookahead that consumes nothing
    private static boolean table_constraint_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_constraint_1_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        // The _SECTION_AND_ section lets this lookahead be reported as a predicate rather than as
        // real tokens. It must be closed on every path, as exitErrorRecordingSection does below.
        enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
        r_ = table_constraint_1_0_0(builder_, level_ + 1);
        // Always rolls back, even on a match, so this lookahead consumes nothing and
        // index_definition starts at the same keyword. Only the boolean result survives.
        m_.rollbackTo();
        r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_AND_", null);
        return r_;
    }


    // MYSQL_FULLTEXT
    //| MYSQL_SPATIAL
    //| MYSQL_INDEX
    //| MYSQL_KEY
    private static boolean table_constraint_1_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_constraint_1_0_0")) return false;
        return table_constraint_1_0_0_0(builder_, level_ + 1);
    }


    // MYSQL_FULLTEXT
    //| MYSQL_SPATIAL
    //| MYSQL_INDEX
    //| MYSQL_KEY
    private static boolean table_constraint_1_0_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_constraint_1_0_0_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = consumeToken(builder_, MYSQL_FULLTEXT);
        if (!r_) r_ = consumeToken(builder_, MYSQL_SPATIAL);
        if (!r_) r_ = consumeToken(builder_, MYSQL_INDEX);
        if (!r_) r_ = consumeToken(builder_, MYSQL_KEY);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // table_constraint | column_definition, recovering at comma, paren or semicolon
    static boolean table_element(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_element")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
        r_ = table_constraint(builder_, level_ + 1);
        // Constraints are tried before column_definition. A keyword such as KEY or INDEX is taken
        // as a constraint first, and only falls back to a column when no constraint form matches.
        if (!r_) r_ = column_definition(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        // The recover parser runs in exitErrorRecordingSection, after the marker is resolved, so
        // skipped tokens are not placed inside a rolled-back marker.
        r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
        return r_;
    }


    // LEFT_PAREN table_element table_element_list_2 RIGHT_PAREN
    static boolean table_element_list(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
        if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
        boolean r_ = false, p_ = false;
        Marker m_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        r_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
        // Pin point: once LEFT_PAREN is consumed, p_ stays true. Later failures are reported but
        // no longer roll back, and the method returns true through r_ || p_.
        p_ = r_;
        r_ = r_ && report_error_(builder_, table_element(builder_, level_ + 1));
        // report_error_ comes before "&& r_" so the remaining elements are still parsed after an
        // earlier failure. Swapping the operands would skip them.
        r_ = p_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && r_;
        r_ = p_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && r_;
        // The marker is kept whenever the pin was reached, so a partly parsed list stays in the
        // tree with its errors instead of vanishing.
        if (!r_ && !p_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
        return r_ || p_;
    }


    // table_element_list_2_0*
    private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
        // Remembers the offset so an iteration that succeeds without consuming input stops the
        // loop. Otherwise a zero-width match would loop forever.
        int c_ = builder_.getCurrentOffset();
        while (table_element_list_2_0(builder_, level_ + 1)) {
            int next_c_ = builder_.getCurrentOffset();
            if (c_ == next_c_) {
                empty_element_parsed_guard_(builder_, c_, "table_element_list_2");
                break;
            }
            c_ = next_c_;
        }
        return true;
    }


    // table_element_list_2_0_0
    private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
        return table_element_list_2_0_0(builder_, level_ + 1);
    }


    // COMMA table_element
    private static boolean table_element_list_2_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_element_list_2_0_0")) return false;
        boolean r_ = false, p_ = false;
        Marker m_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        r_ = consumeToken(builder_, MYSQL_COMMA);
        // Pinned on COMMA: after a comma, a missing or broken table_element still counts as
        // success, so the list loop continues and the error is reported at that element.
        p_ = r_;
        r_ = r_ && table_element(builder_, level_ + 1);
        if (!r_ && !p_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
        return r_ || p_;
    }


    //engine_option | default_charset_option | default_collate_option | other_table_option
    static boolean table_option(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_option")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = engine_option(builder_, level_ + 1);
        if (!r_) r_ = default_charset_option(builder_, level_ + 1);
        if (!r_) r_ = default_collate_option(builder_, level_ + 1);
        if (!r_) r_ = other_table_option(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // table_option table_option_list_1
    static boolean table_option_list(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_option_list")) return false;
        boolean r_ = false, p_ = false;
        Marker m_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        r_ = table_option(builder_, level_ + 1);
        // Pinned after the first option. Later option failures keep the partial list instead of
        // rolling back.
        p_ = r_;
        r_ = r_ && table_option_list_1(builder_, level_ + 1);
        if (!r_ && !p_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
        return r_ || p_;
    }


    // table_option_list_1_0*
    private static boolean table_option_list_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_option_list_1")) return false;
        int c_ = builder_.getCurrentOffset();
        while (table_option_list_1_0(builder_, level_ + 1)) {
            int next_c_ = builder_.getCurrentOffset();
            if (c_ == next_c_) {
                empty_element_parsed_guard_(builder_, c_, "table_option_list_1");
                break;
            }
            c_ = next_c_;
        }
        return true;
    }


    // table_option_list_1_0_0
    private static boolean table_option_list_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_option_list_1_0")) return false;
        return table_option_list_1_0_0(builder_, level_ + 1);
    }


    // table_option_list_1_0_0_0 | table_option
    private static boolean table_option_list_1_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_option_list_1_0_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = table_option_list_1_0_0_0(builder_, level_ + 1);
        if (!r_) r_ = table_option(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // COMMA table_option
    private static boolean table_option_list_1_0_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_option_list_1_0_0_0")) return false;
        boolean r_ = false, p_ = false;
        Marker m_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        r_ = consumeToken(builder_, MYSQL_COMMA);
        // Pinned on COMMA, as in table_element_list_2_0_0: a trailing comma without an option
        // still returns true and reports the gap.
        p_ = r_;
        r_ = r_ && table_option(builder_, level_ + 1);
        if (!r_ && !p_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
        return r_ || p_;
    }


    // PARTITION BY partition_by_option table_partitions_clause_3 table_partitions_clause_4 table_partitions_clause_5
    public static boolean table_partitions_clause(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause")) return false;
        if (!nextTokenIs(builder_, MYSQL_PARTITION)) return false;
        boolean r_ = false, p_ = false;
        Marker m_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // p_ takes the result of this call, so whether the clause is pinned depends only on how
        // consumeTokens treats PARTITION BY.
        r_ = consumeTokens(builder_, 1, MYSQL_PARTITION, MYSQL_BY);
        p_ = r_;
        r_ = r_ && report_error_(builder_, partition_by_option(builder_, level_ + 1));
        r_ = p_ && report_error_(builder_, table_partitions_clause_3(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, table_partitions_clause_4(builder_, level_ + 1)) && r_;
        // No report_error_ here: table_partitions_clause_5 always returns true, so there is
        // nothing to report.
        r_ = p_ && table_partitions_clause_5(builder_, level_ + 1) && r_;
        if (!r_ && !p_) {
            m_.rollbackTo();
        } else {
            // When pinned, the node is completed as MYSQL_TABLE_PARTITIONS_CLAUSE even if a later
            // part failed, so errors land inside the clause.
            m_.done(MYSQL_TABLE_PARTITIONS_CLAUSE);
        }
        r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
        return r_ || p_;
    }


    // table_partitions_clause_3_0?
    private static boolean table_partitions_clause_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_3")) return false;
        // Optional part: the result is ignored and true is always returned. A failed attempt rolls
        // itself back inside table_partitions_clause_3_0.
        table_partitions_clause_3_0(builder_, level_ + 1);
        return true;
    }


    // PARTITIONS NUMBER
    private static boolean table_partitions_clause_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_3_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = consumeToken(builder_, MYSQL_PARTITIONS);
        r_ = r_ && parseNumber(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // table_partitions_clause_4_0?
    private static boolean table_partitions_clause_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_4")) return false;
        table_partitions_clause_4_0(builder_, level_ + 1);
        return true;
    }


    // SUBPARTITION BY subpartition_by_option table_partitions_clause_4_0_3
    private static boolean table_partitions_clause_4_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_4_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        // Unlike PARTITION BY, this pair sits inside an optional, unpinned sequence. If anything
        // after it fails, the whole SUBPARTITION BY part is rolled back and the clause continues
        // without it.
        r_ = consumeTokens(builder_, 0, MYSQL_SUBPARTITION, MYSQL_BY);
        r_ = r_ && subpartition_by_option(builder_, level_ + 1);
        r_ = r_ && table_partitions_clause_4_0_3(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // table_partitions_clause_4_0_3_0?
    private static boolean table_partitions_clause_4_0_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_4_0_3")) return false;
        table_partitions_clause_4_0_3_0(builder_, level_ + 1);
        return true;
    }


    // SUBPARTITIONS NUMBER
    private static boolean table_partitions_clause_4_0_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_4_0_3_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = consumeToken(builder_, MYSQL_SUBPARTITIONS);
        r_ = r_ && parseNumber(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // table_partitions_clause_5_0?
    private static boolean table_partitions_clause_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_5")) return false;
        table_partitions_clause_5_0(builder_, level_ + 1);
        return true;
    }


    // LEFT_PAREN partition_definition table_partitions_clause_5_0_2 RIGHT_PAREN
    private static boolean table_partitions_clause_5_0(PsiBuilder builder_, int level_) {
        // Not pinned, so a missing RIGHT_PAREN rolls back the whole parenthesized partition list,
        // leaving those tokens for the caller.
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
        r_ = r_ && partition_definition(builder_, level_ + 1);
        r_ = r_ && table_partitions_clause_5_0_2(builder_, level_ + 1);
        r_ = r_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // table_partitions_clause_5_0_2_0*
    private static boolean table_partitions_clause_5_0_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0_2")) return false;
        // Same zero-progress guard as the other repetition loops. It breaks after reporting
        // through empty_element_parsed_guard_.
        int c_ = builder_.getCurrentOffset();
        while (table_partitions_clause_5_0_2_0(builder_, level_ + 1)) {
            int next_c_ = builder_.getCurrentOffset();
            if (c_ == next_c_) {
                empty_element_parsed_guard_(builder_, c_, "table_partitions_clause_5_0_2");
                break;
            }
            c_ = next_c_;
        }
        return true;
    }

}
