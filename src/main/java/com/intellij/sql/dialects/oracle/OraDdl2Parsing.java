package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing rules for Oracle DDL clauses. Each rule takes the builder b and a nesting level l,
 * passes l + 1 to the rules it calls, and returns true on a match. Wrappers for optional parts
 * always return true.
 */
public class OraDdl2Parsing {
    public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraDdl2Parsing");

    // ACTIVATE [PHYSICAL | LOGICAL] STANDBY DATABASE [FINISH APPLY]
    static boolean activate_standby_db_clause(PsiBuilder b, int l) {
        // recursion_guard_ checks the depth l first, so runaway nesting fails the rule instead of
        // overflowing the stack.
        if (!recursion_guard_(b, l, "activate_standby_db_clause")) return false;
        // Cheap look-ahead. Input that cannot start with ACTIVATE is rejected before a marker or
        // error section is opened.
        if (!nextTokenIs(b, ORA_ACTIVATE)) return false;
        boolean r = false, p = false;
        Marker m = b.mark();
        enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
        r = consumeToken(b, ORA_ACTIVATE);
        // Pin on the first token. Once ACTIVATE is consumed the rule counts as matched even if
        // later parts fail, so the partial clause and its reported errors stay in the tree.
        p = r; // pin = 1
        r = r && report_error_(b, activate_standby_db_clause_1(b, l + 1));
        // The order is p && ... && r, not r && ..., so each element is still tried after an
        // earlier one failed once the rule is pinned. report_error_ records the missing STANDBY
        // DATABASE.
        r = p && report_error_(b, consumeTokens(b, -1, ORA_STANDBY, ORA_DATABASE)) && r;
        r = p && activate_standby_db_clause_4(b, l + 1) && r;
        // Roll back only when nothing was pinned. Otherwise the consumed tokens are kept and the
        // marker is dropped.
        if (!r && !p) m.rollbackTo(); else m.drop();
        // The value returned by the section exit replaces r.
        r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
        // True when pinned, even if r is false, so the caller treats the input as this clause.
        return r || p;
    }

    private static boolean activate_standby_db_clause_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "activate_standby_db_clause_1")) return false;
        activate_standby_db_clause_1_0(b, l + 1);
        return true;
    }

    // PHYSICAL | LOGICAL
    private static boolean activate_standby_db_clause_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "activate_standby_db_clause_1_0")) return false;
        boolean r = false;
        Marker m = b.mark();
        r = consumeToken(b, ORA_PHYSICAL);
        if (!r) r = consumeToken(b, ORA_LOGICAL);
        // If neither keyword matched, rolling back leaves the position where it was. The optional
        // wrapper above then still succeeds.
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    private static boolean activate_standby_db_clause_4(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "activate_standby_db_clause_4")) return false;
        activate_standby_db_clause_4_0(b, l + 1);
        return true;
    }

    // FINISH APPLY
    private static boolean activate_standby_db_clause_4_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "activate_standby_db_clause_4_0")) return false;
        boolean r = false;
        Marker m = b.mark();
        r = consumeTokens(b, 0, ORA_FINISH, ORA_APPLY);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // ADD BINDING operator_binding
    static boolean add_binding_clause(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_binding_clause")) return false;
        // This rule pins on ADD. If a caller tried other ADD rules after this one, they would not
        // be reached once ADD is present, even if BINDING is missing.
        if (!nextTokenIs(b, ORA_ADD)) return false;
        boolean r = false, p = false;
        Marker m = b.mark();
        enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
        r = consumeTokens(b, 1, ORA_ADD, ORA_BINDING);
        p = r; // pin = 1
        r = r && OraDdlParsing.operator_binding(b, l + 1);
        if (!r && !p) m.rollbackTo(); else m.drop();
        r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
        return r || p;
    }

    // ADD {[QUORUM | REGULAR] [failgroup_definition] DISK qualified_disk_clause {',' qualified_disk_clause}*}*
    static boolean add_disk_clause(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_disk_clause")) return false;
        if (!nextTokenIs(b, ORA_ADD)) return false;
        boolean r = false, p = false;
        Marker m = b.mark();
        enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
        r = consumeToken(b, ORA_ADD);
        p = r; // pin = 1
        // The group list below accepts zero groups, so a bare ADD still returns true here.
        r = r && add_disk_clause_1(b, l + 1);
        if (!r && !p) m.rollbackTo(); else m.drop();
        r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
        return r || p;
    }

    private static boolean add_disk_clause_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_disk_clause_1")) return false;
        int o = b.getCurrentOffset();
        while (true) {
            if (!add_disk_clause_1_0(b, l + 1)) break;
            int o_ = b.getCurrentOffset();
            // Stop when an iteration succeeded without consuming input. Otherwise the loop would
            // never end. For example, a success that leaves the offset at 10 breaks the loop and
            // the guard reports it.
            if (o == o_) {
                empty_element_parsed_guard_(b, o, "add_disk_clause_1");
                break;
            }
            o = o_;
        }
        return true;
    }

    // [QUORUM | REGULAR] [failgroup_definition] DISK qualified_disk_clause {',' qualified_disk_clause}*
    private static boolean add_disk_clause_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_disk_clause_1_0")) return false;
        return add_disk_clause_1_0_0(b, l + 1);
    }

    // [QUORUM | REGULAR] [failgroup_definition] DISK qualified_disk_clause {',' qualified_disk_clause}*
    private static boolean add_disk_clause_1_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_disk_clause_1_0_0")) return false;
        // QUORUM/REGULAR and the failgroup are optional, so DISK is the first token this group
        // requires. A failure anywhere rolls back the whole group, which ends the outer loop.
        boolean r = false;
        Marker m = b.mark();
        r = add_disk_clause_1_0_0_0(b, l + 1);
        r = r && add_disk_clause_1_0_0_1(b, l + 1);
        r = r && consumeToken(b, ORA_DISK);
        r = r && qualified_disk_clause(b, l + 1);
        r = r && add_disk_clause_1_0_0_4(b, l + 1);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // [QUORUM | REGULAR]
    private static boolean add_disk_clause_1_0_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_disk_clause_1_0_0_0")) return false;
        add_disk_clause_1_0_0_0_0(b, l + 1);
        return true;
    }

    // QUORUM | REGULAR
    private static boolean add_disk_clause_1_0_0_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_disk_clause_1_0_0_0_0")) return false;
        boolean r = false;
        Marker m = b.mark();
        r = consumeToken(b, ORA_QUORUM);
        if (!r) r = consumeToken(b, ORA_REGULAR);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // [failgroup_definition ]
    private static boolean add_disk_clause_1_0_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_disk_clause_1_0_0_1")) return false;
        OraDdlParsing.failgroup_definition(b, l + 1);
        return true;
    }

    // {',' qualified_disk_clause}*
    private static boolean add_disk_clause_1_0_0_4(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_disk_clause_1_0_0_4")) return false;
        int o = b.getCurrentOffset();
        while (true) {
            if (!add_disk_clause_1_0_0_4_0(b, l + 1)) break;
            int o_ = b.getCurrentOffset();
            // Same guard as above: a successful comma item that consumed nothing stops the loop.
            if (o == o_) {
                empty_element_parsed_guard_(b, o, "add_disk_clause_1_0_0_4");
                break;
            }
            o = o_;
        }
        return true;
    }

    // ',' qualified_disk_clause
    private static boolean add_disk_clause_1_0_0_4_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_disk_clause_1_0_0_4_0")) return false;
        return add_disk_clause_1_0_0_4_0_0(b, l + 1);
    }

    // ',' qualified_disk_clause
    private static boolean add_disk_clause_1_0_0_4_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_disk_clause_1_0_0_4_0_0")) return false;
        boolean r = false;
        Marker m = b.mark();
        // The comma is consumed before qualified_disk_clause. If the clause fails, the rollback
        // also restores the comma, so a trailing comma is left for the caller.
        r = consumeToken(b, ORA_COMMA);
        r = r && qualified_disk_clause(b, l + 1);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // ADD index_hash_index_partition_definition
    static boolean add_hash_index_partition(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_hash_index_partition")) return false;
        if (!nextTokenIs(b, ORA_ADD)) return false;
        // No pin and no error section here. A failure after ADD rolls back to before ADD and
        // returns false, so another ADD rule can still be tried.
        boolean r = false;
        Marker m = b.mark();
        r = consumeToken(b, ORA_ADD);
        r = r && index_hash_index_partition_definition(b, l + 1);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // ADD [STANDBY] LOGFILE (file list | MEMBER list)
    static boolean add_logfile_clauses(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses")) return false;
        if (!nextTokenIs(b, ORA_ADD)) return false;
        // Also unpinned: "ADD" with no LOGFILE behind it is fully rolled back and returns false.
        boolean r = false;
        Marker m = b.mark();
        r = consumeToken(b, ORA_ADD);
        r = r && add_logfile_clauses_1(b, l + 1);
        r = r && consumeToken(b, ORA_LOGFILE);
        r = r && add_logfile_clauses_3(b, l + 1);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // [STANDBY]
    private static boolean add_logfile_clauses_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_1")) return false;
        // The result is ignored, so STANDBY may be absent.
        consumeToken(b, ORA_STANDBY);
        return true;
    }

    // file list | MEMBER list
    private static boolean add_logfile_clauses_3(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3")) return false;
        return add_logfile_clauses_3_0(b, l + 1);
    }

    // [INSTANCE string | THREAD number] [GROUP number] redo_log_file_spec {',' [GROUP number] redo_log_file_spec}*
    //   | MEMBER string [REUSE] ... TO logfile_descriptor ...
    private static boolean add_logfile_clauses_3_0(PsiBuilder b, int l) {
        // The file-list form is tried first. Its leading INSTANCE/THREAD and GROUP parts are
        // optional, so it only needs redo_log_file_spec. If that fails, the rollback restores the
        // position before MEMBER is tried.
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0")) return false;
        boolean r = false;
        Marker m = b.mark();
        r = add_logfile_clauses_3_0_0(b, l + 1);
        if (!r) r = add_logfile_clauses_3_0_1(b, l + 1);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // [INSTANCE string | THREAD number] [GROUP number] redo_log_file_spec {',' [GROUP number] redo_log_file_spec}*
    private static boolean add_logfile_clauses_3_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_0")) return false;
        boolean r = false;
        Marker m = b.mark();
        r = add_logfile_clauses_3_0_0_0(b, l + 1);
        r = r && add_logfile_clauses_3_0_0_1(b, l + 1);
        r = r && OraDdlParsing.redo_log_file_spec(b, l + 1);
        r = r && add_logfile_clauses_3_0_0_3(b, l + 1);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // [INSTANCE string | THREAD number]
    private static boolean add_logfile_clauses_3_0_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_0_0")) return false;
        add_logfile_clauses_3_0_0_0_0(b, l + 1);
        return true;
    }

    // INSTANCE string | THREAD number
    private static boolean add_logfile_clauses_3_0_0_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_0_0_0")) return false;
        boolean r = false;
        Marker m = b.mark();
        // INSTANCE takes a string and THREAD takes a number. At most one of the two is accepted
        // before GROUP.
        r = add_logfile_clauses_3_0_0_0_0_0(b, l + 1);
        if (!r) r = add_logfile_clauses_3_0_0_0_0_1(b, l + 1);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // INSTANCE string
    private static boolean add_logfile_clauses_3_0_0_0_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_0_0_0_0")) return false;
        // If INSTANCE is not followed by a string, it is rolled back too. Then THREAD is tried
        // from the same position.
        boolean r = false;
        Marker m = b.mark();
        r = consumeToken(b, ORA_INSTANCE);
        r = r && parseString(b, l + 1);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // THREAD number
    private static boolean add_logfile_clauses_3_0_0_0_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_0_0_0_1")) return false;
        boolean r = false;
        Marker m = b.mark();
        r = consumeToken(b, ORA_THREAD);
        r = r && parseNumber(b, l + 1);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // [GROUP number]
    private static boolean add_logfile_clauses_3_0_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_0_1")) return false;
        add_logfile_clauses_3_0_0_1_0(b, l + 1);
        return true;
    }

    // GROUP number
    private static boolean add_logfile_clauses_3_0_0_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_0_1_0")) return false;
        boolean r = false;
        Marker m = b.mark();
        r = consumeToken(b, ORA_GROUP);
        r = r && parseNumber(b, l + 1);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // {',' [GROUP number] redo_log_file_spec}*
    private static boolean add_logfile_clauses_3_0_0_3(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_0_3")) return false;
        int o = b.getCurrentOffset();
        while (true) {
            if (!add_logfile_clauses_3_0_0_3_0(b, l + 1)) break;
            int o_ = b.getCurrentOffset();
            // Stops the list if an item succeeded without consuming input.
            if (o == o_) {
                empty_element_parsed_guard_(b, o, "add_logfile_clauses_3_0_0_3");
                break;
            }
            o = o_;
        }
        return true;
    }

    // ',' [GROUP number] redo_log_file_spec
    private static boolean add_logfile_clauses_3_0_0_3_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_0_3_0")) return false;
        return add_logfile_clauses_3_0_0_3_0_0(b, l + 1);
    }

    // ',' [GROUP number] redo_log_file_spec
    private static boolean add_logfile_clauses_3_0_0_3_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_0_3_0_0")) return false;
        boolean r = false;
        Marker m = b.mark();
        // Each later item repeats the optional GROUP number but not INSTANCE/THREAD.
        r = consumeToken(b, ORA_COMMA);
        r = r && add_logfile_clauses_3_0_0_3_0_0_1(b, l + 1);
        r = r && OraDdlParsing.redo_log_file_spec(b, l + 1);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // [GROUP number]
    private static boolean add_logfile_clauses_3_0_0_3_0_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_0_3_0_0_1")) return false;
        add_logfile_clauses_3_0_0_3_0_0_1_0(b, l + 1);
        return true;
    }

    // GROUP number
    private static boolean add_logfile_clauses_3_0_0_3_0_0_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_0_3_0_0_1_0")) return false;
        boolean r = false;
        Marker m = b.mark();
        r = consumeToken(b, ORA_GROUP);
        r = r && parseNumber(b, l + 1);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // MEMBER string [REUSE] ... TO logfile_descriptor ...
    private static boolean add_logfile_clauses_3_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_1")) return false;
        boolean r = false;
        // All-or-nothing sequence. Any missing part, including TO or the descriptor, rolls back to
        // before MEMBER and returns false.
        Marker m = b.mark();
        r = consumeToken(b, ORA_MEMBER);
        r = r && parseString(b, l + 1);
        r = r && add_logfile_clauses_3_0_1_2(b, l + 1);
        r = r && add_logfile_clauses_3_0_1_3(b, l + 1);
        r = r && consumeToken(b, ORA_TO);
        r = r && logfile_descriptor(b, l + 1);
        r = r && add_logfile_clauses_3_0_1_6(b, l + 1);
        if (!r) m.rollbackTo(); else m.drop();
        return r;
    }

    // [REUSE]
    private static boolean add_logfile_clauses_3_0_1_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "add_logfile_clauses_3_0_1_2")) return false;
        consumeToken(b, ORA_REUSE);
        return true;
    }

}
