package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for Oracle DDL subpartition clauses and for type subprogram
 * declarations. Each method parses the grammar rule named in the comment above it and returns true
 * on a match. On a non-match it restores the builder to where it started, unless the rule is
 * pinned.
 */
public class OraDdlParsing {
    // SUBPARTITION BY LIST LEFT_PAREN column_short_reference RIGHT_PAREN subpartition_by_list_6
    static boolean subpartition_by_list(PsiBuilder builder_, int level_) {
        // level_ rises by one per nested call so the guard can stop runaway recursion. It returns
        // before any marker is opened, so a refusal leaves nothing to undo.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_list")) return false;
        // Quick reject: every form handled here begins with SUBPARTITION, so any other next token
        // fails without opening a marker.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Opens the error-recording frame that the exit call below closes. Every path past this
        // point must reach that exit, so no early return may be added between them.
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Whatever consumeTokens returns here, with pin position 1, becomes pinned_. A true
        // pinned_ commits the rule, so later gaps are reported as errors instead of failing it.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_SUBPARTITION, OraTypes.ORA_BY, OraTypes.ORA_LIST);
        pinned_ = result_;
        // Because result_ is already false when the keywords failed, nothing is consumed in that
        // case. Otherwise a missing LEFT_PAREN is recorded as an error.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
        // pinned_ is tested first and result_ last, so the column reference is still parsed after
        // a missing parenthesis. For "SUBPARTITION BY LIST c)" the error is recorded at c and
        // parsing continues through the remaining elements.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN)) && result_;
        // The optional template tail always returns true, so only an earlier element can leave
        // result_ false here.
        result_ = pinned_ && subpartition_by_list_6(builder_, level_ + 1) && result_;
        // Tokens are given back only when the rule never committed. Once pinned, the consumed text
        // and its recorded errors stay in the tree.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        // Closes the frame opened above and folds result_ and pinned_ into the value the section
        // reports.
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // A pinned rule reports success even when later parts failed, so a caller choosing among
        // alternatives does not try the ones after it.
        return result_ || pinned_;
    }

    // subpartition_template?
    private static boolean subpartition_by_list_6(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_list_6")) return false;
        // The result is ignored because the template is optional and a failed attempt restores the
        // builder. This wrapper therefore always succeeds.
        subpartition_template(builder_, level_ + 1);
        return true;
    }

    // SUBPARTITION BY RANGE column_list_as_ref_list subpartition_by_range_4
    static boolean subpartition_by_range(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_range")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Pin 0 gives no commit point, so a partial match such as SUBPARTITION BY LIST fails here.
        // The rollback below then returns those tokens for the next alternative.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_SUBPARTITION, OraTypes.ORA_BY, OraTypes.ORA_RANGE);
        result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
        result_ = result_ && subpartition_by_range_4(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // subpartition_template?
    private static boolean subpartition_by_range_4(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_range_4")) return false;
        subpartition_template(builder_, level_ + 1);
        return true;
    }

    // subpartition_by_range | subpartition_by_list | subpartition_by_hash
    static boolean subpartition_desc(PsiBuilder builder_, int level_) {
        // Order matters. Range is tried first and rolls back fully when its third keyword differs.
        // List is pinned and, once committed, returns true, so hash is not tried after it.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_desc")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = subpartition_by_range(builder_, level_ + 1);
        if (!result_) {
            result_ = subpartition_by_list(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = subpartition_by_hash(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // SUBPARTITION TEMPLATE subpartition_template_2
    static boolean subpartition_template(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // TEMPLATE must directly follow SUBPARTITION; otherwise both tokens are given back.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_SUBPARTITION, OraTypes.ORA_TEMPLATE);
        result_ = result_ && subpartition_template_2(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // subpartition_template_2_0
    private static boolean subpartition_template_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2")) return false;
        return subpartition_template_2_0(builder_, level_ + 1);
    }

    // subpartition_template_2_0_0 | hash_subpartition_by_quantity
    private static boolean subpartition_template_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The parenthesised list is tried before hash_subpartition_by_quantity. If it fails, its
        // own rollback has already restored the position for the second alternative.
        result_ = subpartition_template_2_0_0(builder_, level_ + 1);
        if (!result_) {
            result_ = OraDdl2Parsing.hash_subpartition_by_quantity(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // LEFT_PAREN subpartition_template_2_0_0_1 RIGHT_PAREN
    private static boolean subpartition_template_2_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
        result_ = result_ && subpartition_template_2_0_0_1(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // subpartition_template_2_0_0_1_0
    private static boolean subpartition_template_2_0_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1")) return false;
        return subpartition_template_2_0_0_1_0(builder_, level_ + 1);
    }

    // subpartition_template_2_0_0_1_0_0 | subpartition_template_2_0_0_1_0_1 | subpartition_template_2_0_0_1_0_2
    private static boolean subpartition_template_2_0_0_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The first element decides the list kind, tried as range, then list, then individual hash
        // descriptors. Every later element must be of that same kind, since each loop accepts only
        // COMMA followed by its own kind.
        result_ = subpartition_template_2_0_0_1_0_0(builder_, level_ + 1);
        if (!result_) {
            result_ = subpartition_template_2_0_0_1_0_1(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = subpartition_template_2_0_0_1_0_2(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // range_subpartition_desc subpartition_template_2_0_0_1_0_0_1
    private static boolean subpartition_template_2_0_0_1_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OraDdl2Parsing.range_subpartition_desc(builder_, level_ + 1);
        result_ = result_ && subpartition_template_2_0_0_1_0_0_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // subpartition_template_2_0_0_1_0_0_1_0*
    private static boolean subpartition_template_2_0_0_1_0_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1_0_0_1")) return false;
        // This is a zero-or-more loop that always returns true, so a single descriptor with no
        // tail is valid. The offset check stops it if an iteration succeeds without consuming
        // input, which would otherwise repeat forever.
        int offset_count = builder_.getCurrentOffset();
        while (subpartition_template_2_0_0_1_0_0_1_0(builder_, level_ + 1)) {
            int next_count = builder_.getCurrentOffset();
            if (offset_count == next_count) {
                // Records the zero-width match before leaving the loop.
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_count, "subpartition_template_2_0_0_1_0_0_1");
                break;
            }
            offset_count = next_count;
        }
        return true;
    }

    // subpartition_template_2_0_0_1_0_0_1_0_0
    private static boolean subpartition_template_2_0_0_1_0_0_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1_0_0_1_0")) return false;
        return subpartition_template_2_0_0_1_0_0_1_0_0(builder_, level_ + 1);
    }

    // COMMA range_subpartition_desc
    private static boolean subpartition_template_2_0_0_1_0_0_1_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1_0_0_1_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A comma not followed by a matching descriptor is rolled back, which ends the loop with
        // the comma still unconsumed. The RIGHT_PAREN check in subpartition_template_2_0_0 then
        // fails on that comma and undoes the whole list.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
        result_ = result_ && OraDdl2Parsing.range_subpartition_desc(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // list_subpartition_desc subpartition_template_2_0_0_1_0_1_1
    private static boolean subpartition_template_2_0_0_1_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OraDdl2Parsing.list_subpartition_desc(builder_, level_ + 1);
        result_ = result_ && subpartition_template_2_0_0_1_0_1_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // subpartition_template_2_0_0_1_0_1_1_0*
    private static boolean subpartition_template_2_0_0_1_0_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1_0_1_1")) return false;
        // Same zero-or-more loop for list descriptors, with the same guard against an iteration
        // that consumes nothing.
        int offset_count = builder_.getCurrentOffset();
        while (subpartition_template_2_0_0_1_0_1_1_0(builder_, level_ + 1)) {
            int next_count = builder_.getCurrentOffset();
            if (offset_count == next_count) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_count,
                        "subpartition_template_2_0_0_1_0_1_1");
                break;
            }
            offset_count = next_count;
        }
        return true;
    }

    // subpartition_template_2_0_0_1_0_1_1_0_0
    private static boolean subpartition_template_2_0_0_1_0_1_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1_0_1_1_0")) return false;
        return subpartition_template_2_0_0_1_0_1_1_0_0(builder_, level_ + 1);
    }

    // COMMA list_subpartition_desc
    private static boolean subpartition_template_2_0_0_1_0_1_1_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1_0_1_1_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
        result_ = result_ && OraDdl2Parsing.list_subpartition_desc(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // individual_hash_subpartition_desc subpartition_template_2_0_0_1_0_2_1
    private static boolean subpartition_template_2_0_0_1_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1_0_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OraDdl2Parsing.individual_hash_subpartition_desc(builder_, level_ + 1);
        result_ = result_ && subpartition_template_2_0_0_1_0_2_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // subpartition_template_2_0_0_1_0_2_1_0*
    private static boolean subpartition_template_2_0_0_1_0_2_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1_0_2_1")) return false;
        // Same zero-or-more loop for individual hash descriptors, with the same guard against an
        // iteration that consumes nothing.
        int offset_count = builder_.getCurrentOffset();
        while (subpartition_template_2_0_0_1_0_2_1_0(builder_, level_ + 1)) {
            int next_count = builder_.getCurrentOffset();
            if (offset_count == next_count) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_count,
                        "subpartition_template_2_0_0_1_0_2_1");
                break;
            }
            offset_count = next_count;
        }
        return true;
    }

    // subpartition_template_2_0_0_1_0_2_1_0_0
    private static boolean subpartition_template_2_0_0_1_0_2_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1_0_2_1_0")) return false;
        return subpartition_template_2_0_0_1_0_2_1_0_0(builder_, level_ + 1);
    }

    // COMMA individual_hash_subpartition_desc
    private static boolean subpartition_template_2_0_0_1_0_2_1_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_template_2_0_0_1_0_2_1_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
        result_ = result_ && OraDdl2Parsing.individual_hash_subpartition_desc(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // proc_decl_in_type | func_decl_in_type | constructor_declaration
    private static boolean subprogram_declaration_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Alternatives are tried in the order written and the first match wins, so a form accepted
        // by proc_decl_in_type never reaches the later two.
        result_ = proc_decl_in_type(builder_, level_ + 1);
        if (!result_) {
            result_ = func_decl_in_type(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = constructor_declaration(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // subprogram_declaration_0 subprogram_declaration_1
    static boolean subprogram_declaration(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration")) return false;
        // Fast reject matching subprogram_declaration_0_0: only MEMBER or STATIC can start this
        // rule.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MEMBER) && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_STATIC)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = subprogram_declaration_0(builder_, level_ + 1);
        result_ = result_ && subprogram_declaration_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // MEMBER | STATIC
    private static boolean subprogram_declaration_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_0")) return false;
        return subprogram_declaration_0_0(builder_, level_ + 1);
    }

    // MEMBER | STATIC
    private static boolean subprogram_declaration_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Exactly one keyword is taken. If neither matches, the builder is left where it was.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MEMBER);
        if (!result_) {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATIC);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // proc_decl_in_type | func_decl_in_type | constructor_declaration
    private static boolean subprogram_declaration_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_1")) return false;
        return subprogram_declaration_1_0(builder_, level_ + 1);
    }

    // procedure_spec | function_spec
    private static boolean subprogram_spec_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = procedure_spec(builder_, level_ + 1);
        if (!result_) {
            result_ = function_spec(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // subprogram_spec_0 subprogram_spec_1
    static boolean subprogram_spec(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec")) return false;
        // Fast reject matching subprogram_spec_0_0: only MEMBER or STATIC can start this rule.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MEMBER) && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_STATIC)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = subprogram_spec_0(builder_, level_ + 1);
        result_ = result_ && subprogram_spec_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // MEMBER | STATIC
    private static boolean subprogram_spec_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec_0")) return false;
        return subprogram_spec_0_0(builder_, level_ + 1);
    }

    // MEMBER | STATIC
    private static boolean subprogram_spec_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MEMBER);
        if (!result_) {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STATIC);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // procedure_spec | function_spec
    private static boolean subprogram_spec_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec_1")) return false;
        return subprogram_spec_1_0(builder_, level_ + 1);
    }

    // substitutable_column_clause_0 | substitutable_column_clause_1
    static boolean substitutable_column_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Alternative 0 is tried first, and its failure rolls back fully before alternative 1 is
        // tried from the same position.
        result_ = substitutable_column_clause_0(builder_, level_ + 1);
        if (!result_) {
            result_ = substitutable_column_clause_1(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // substitutable_column_clause_0_0 IS OF substitutable_column_clause_0_3 LEFT_PAREN substitutable_column_clause_0_5 type_element RIGHT_PAREN
    private static boolean substitutable_column_clause_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // This is an unpinned sequence. Any missing piece, up to and including the closing
        // RIGHT_PAREN, undoes the whole clause and lets alternative 1 be tried.
        result_ = substitutable_column_clause_0_0(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_IS, OraTypes.ORA_OF);
        result_ = result_ && substitutable_column_clause_0_3(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
        result_ = result_ && substitutable_column_clause_0_5(builder_, level_ + 1);
        result_ = result_ && type_element(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

}
