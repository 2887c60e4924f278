package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing rules for Oracle ALTER DATAFILE, ALTER DIMENSION and ALTER DISKGROUP. Every rule either
 * succeeds or rolls the builder back to its own marker, so a caller can try the next alternative
 * from the same token. Nested calls pass l + 1 so recursion_guard_ can stop runaway depth.
 */
public class OraDdl2Parsing {

  // FOR DROP
  private static boolean alter_datafile_clause_3_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_datafile_clause_3_0_1_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Both keywords must match in sequence. If they do not, the marker rewinds any token already
    // consumed.
    r = consumeTokens(b, 0, ORA_FOR, ORA_DROP);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // RESIZE size_with_measure
  private static boolean alter_datafile_clause_3_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_datafile_clause_3_0_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    // RESIZE must be followed by a size. A bare RESIZE fails and is rolled back.
    r = consumeToken(b, ORA_RESIZE);
    r = r && size_with_measure(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // END BACKUP
  private static boolean alter_datafile_clause_3_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_datafile_clause_3_0_4")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_END, ORA_BACKUP);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // COMPILE
  //   | ADD  alter_dimension_instruction_1_1
  //   | DROP alter_dimension_instruction_2_1
  static boolean alter_dimension_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMPILE);
    // Ordered choice where the first matching branch wins. COMPILE is a single token and is tried
    // before the ADD and DROP branches.
    if (!r) r = alter_dimension_instruction_1(b, l + 1);
    if (!r) r = alter_dimension_instruction_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // ADD  alter_dimension_instruction_1_1
  private static boolean alter_dimension_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_ADD);
    r = r && alter_dimension_instruction_1_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // alter_dimension_instruction_1_1_0
  private static boolean alter_dimension_instruction_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_1_1")) return false;
    return alter_dimension_instruction_1_1_0(b, l + 1);
  }

  // dimension_level_definition|dimension_hierarchy_definition|dimension_attribute_definition|extended_attribute_clause
  private static boolean alter_dimension_instruction_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_1_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The first definition that parses wins. A later alternative is reached only if an earlier one
    // fails and rolls back.
    r = dimension_level_definition(b, l + 1);
    if (!r) r = dimension_hierarchy_definition(b, l + 1);
    if (!r) r = dimension_attribute_definition(b, l + 1);
    if (!r) r = extended_attribute_clause(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // DROP alter_dimension_instruction_2_1
  private static boolean alter_dimension_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_DROP);
    r = r && alter_dimension_instruction_2_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // alter_dimension_instruction_2_1_0
  private static boolean alter_dimension_instruction_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1")) return false;
    return alter_dimension_instruction_2_1_0(b, l + 1);
  }

  // alter_dimension_instruction_2_1_0_0|alter_dimension_instruction_2_1_0_1|alter_dimension_instruction_2_1_0_2
  private static boolean alter_dimension_instruction_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = alter_dimension_instruction_2_1_0_0(b, l + 1);
    if (!r) r = alter_dimension_instruction_2_1_0_1(b, l + 1);
    if (!r) r = alter_dimension_instruction_2_1_0_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // LEVEL dimension_level_ref alter_dimension_instruction_2_1_0_0_2
  private static boolean alter_dimension_instruction_2_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_LEVEL);
    // The level name is parsed as a reference of type ORA_LEVEL_REFERENCE and not as a plain
    // identifier.
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_LEVEL_REFERENCE);
    r = r && alter_dimension_instruction_2_1_0_0_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // alter_dimension_instruction_2_1_0_0_2_0
  private static boolean alter_dimension_instruction_2_1_0_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_0_2")) return false;
    // Optional RESTRICT or CASCADE. The result is ignored and true is always returned, so a LEVEL
    // drop without either keyword still succeeds.
    alter_dimension_instruction_2_1_0_0_2_0(b, l + 1);
    return true;
  }

  // RESTRICT|CASCADE
  private static boolean alter_dimension_instruction_2_1_0_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_0_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_RESTRICT);
    if (!r) r = consumeToken(b, ORA_CASCADE);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // HIERARCHY dimension_hierarchy_ref
  private static boolean alter_dimension_instruction_2_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_HIERARCHY);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_HIERARCHY_REFERENCE);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // ATTRIBUTE dimension_attribute_ref alter_dimension_instruction_2_1_0_2_2
  private static boolean alter_dimension_instruction_2_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_ATTRIBUTE);
    // The attribute name is parsed through OraGeneratedParser.dimenstion_attribute_ref rather than
    // through parseReference with a reference type.
    r = r && OraGeneratedParser.dimenstion_attribute_ref(b, l + 1);
    r = r && alter_dimension_instruction_2_1_0_2_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // alter_dimension_instruction_2_1_0_2_2_0
  private static boolean alter_dimension_instruction_2_1_0_2_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_2_2")) return false;
    // Optional LEVEL ... COLUMN suffix after the attribute reference. It always succeeds.
    alter_dimension_instruction_2_1_0_2_2_0(b, l + 1);
    return true;
  }

  // LEVEL dimension_level_ref alter_dimension_instruction_2_1_0_2_2_0_2
  private static boolean alter_dimension_instruction_2_1_0_2_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_2_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_LEVEL);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_LEVEL_REFERENCE);
    r = r && alter_dimension_instruction_2_1_0_2_2_0_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // alter_dimension_instruction_2_1_0_2_2_0_2_0
  private static boolean alter_dimension_instruction_2_1_0_2_2_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_2_2_0_2")) return false;
    // Optional column list after the level reference. It always returns true.
    alter_dimension_instruction_2_1_0_2_2_0_2_0(b, l + 1);
    return true;
  }

  // COLUMN table_column_short_reference (',' COLUMN table_column_short_reference)*
  private static boolean alter_dimension_instruction_2_1_0_2_2_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_2_2_0_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COLUMN);
    // Each column, the first and the repeated ones, is parsed as SQL_COLUMN_SHORT_REFERENCE.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && alter_dimension_instruction_2_1_0_2_2_0_2_0_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // (',' COLUMN table_column_short_reference)*
  private static boolean alter_dimension_instruction_2_1_0_2_2_0_2_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_2_2_0_2_0_2")) return false;
    // Zero-or-more loop over ", COLUMN ref". It always returns true, so an absent list is valid.
    int c = b.getCurrentOffset();
    while (alter_dimension_instruction_2_1_0_2_2_0_2_0_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // Stops when an iteration succeeded without advancing the offset. This prevents an endless
      // loop on an element that matches empty input.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "alter_dimension_instruction_2_1_0_2_2_0_2_0_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' COLUMN table_column_short_reference
  private static boolean alter_dimension_instruction_2_1_0_2_2_0_2_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_2_2_0_2_0_2_0")) return false;
    return alter_dimension_instruction_2_1_0_2_2_0_2_0_2_0_0(b, l + 1);
  }

  // ',' COLUMN table_column_short_reference
  private static boolean alter_dimension_instruction_2_1_0_2_2_0_2_0_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_instruction_2_1_0_2_2_0_2_0_2_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && consumeToken(b, ORA_COLUMN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // ALTER DIMENSION dimension_ref alter_dimension_statement_3
  public static boolean alter_dimension_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_statement")) return false;
    // Cheap check on the first token that returns before any marker or error section is opened.
    if (!nextTokenIs(b, ORA_ALTER)) return false;
    boolean r = false, p = false;
    int start = b.getCurrentOffset();
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_ALTER, ORA_DIMENSION);
    p = r;
    // The reference result goes through report_error_ before being combined into r.
    r = r && report_error_(b, parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE));
    // Uses p rather than r, so once ALTER DIMENSION is consumed the instruction list is still
    // parsed even when the dimension reference failed. The reference failure is still carried in
    // r.
    r = p && alter_dimension_statement_3(b, l + 1) && r;
    // an already finished node of a compatible type at the same start is kept instead of wrapping it again
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == start
        && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_ALTER_DIMENSION_STATEMENT)) {
      m.drop();
    } else if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(ORA_ALTER_DIMENSION_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Reports success once the keywords are consumed, even if later parts failed. This stops
    // callers from trying other ALTER statement rules on input that is already committed.
    return r || p;
  }

  // alter_dimension_instruction+
  private static boolean alter_dimension_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_dimension_statement_3")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = alter_dimension_instruction(b, l + 1);
    // One-or-more: the first instruction is required, and further ones repeat only while each
    // advances the offset. Example: "ADD ... DROP ..." gives two iterations, and input with no
    // instruction fails the whole rule.
    int c = b.getCurrentOffset();
    while (r && alter_dimension_instruction(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "alter_dimension_statement_3");
        break;
      }
      c = next;
    }
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // ALTER DISKGROUP alter_diskgroup_statement_2
  public static boolean alter_diskgroup_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_diskgroup_statement")) return false;
    if (!nextTokenIs(b, ORA_ALTER)) return false;
    boolean r = false, p = false;
    int start = b.getCurrentOffset();
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_ALTER, ORA_DISKGROUP);
    p = r;
    // Unlike ALTER DIMENSION, the body is skipped when the keywords fail. A failed body after
    // pinned keywords still produces a statement node in the else branch below.
    r = r && alter_diskgroup_statement_2(b, l + 1);
    // an already finished node of a compatible type at the same start is kept instead of wrapping it again
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == start
        && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_ALTER_DISKGROUP_STATEMENT)) {
      m.drop();
    } else if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(ORA_ALTER_DISKGROUP_STATEMENT);
    }
    // The value returned by the section exit replaces r, so any recovery it performs is reflected
    // in the result.
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // alter_diskgroup_statement_2_0
  private static boolean alter_diskgroup_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_diskgroup_statement_2")) return false;
    return alter_diskgroup_statement_2_0(b, l + 1);
  }

  // alter_diskgroup_statement_2_0_0|alter_diskgroup_statement_2_0_1
  private static boolean alter_diskgroup_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_diskgroup_statement_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = alter_diskgroup_statement_2_0_0(b, l + 1);
    if (!r) r = alter_diskgroup_statement_2_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // alter_diskgroup_statement_2_0_0_0
  private static boolean alter_diskgroup_statement_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_diskgroup_statement_2_0_0")) return false;
    return alter_diskgroup_statement_2_0_0_0(b, l + 1);
  }

  // alter_diskgroup_statement_2_0_0_0_0|alter_diskgroup_statement_2_0_0_0_1
  private static boolean alter_diskgroup_statement_2_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_diskgroup_statement_2_0_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = alter_diskgroup_statement_2_0_0_0_0(b, l + 1);
    if (!r) r = alter_diskgroup_statement_2_0_0_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // diskgroup_ref alter_diskgroup_statement_2_0_0_0_0_1 alter_diskgroup_statement_2_0_0_0_0_2
  private static boolean alter_diskgroup_statement_2_0_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_diskgroup_statement_2_0_0_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The diskgroup reference and both following parts are all required. Any failure rewinds to
    // before the reference.
    r = parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DISKGROUP_REFERENCE);
    r = r && alter_diskgroup_statement_2_0_0_0_0_1(b, l + 1);
    r = r && alter_diskgroup_statement_2_0_0_0_0_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // alter_diskgroup_statement_2_0_0_0_0_1_0
  private static boolean alter_diskgroup_statement_2_0_0_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_diskgroup_statement_2_0_0_0_0_1")) return false;
    return alter_diskgroup_statement_2_0_0_0_0_1_0(b, l + 1);
  }

  // alter_diskgroup_statement_2_0_0_0_0_1_0_0|resize_disk_clauses
  private static boolean alter_diskgroup_statement_2_0_0_0_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_diskgroup_statement_2_0_0_0_0_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The first alternative is tried before resize_disk_clauses, and resize_disk_clauses is
    // reached only if the first one fails.
    r = alter_diskgroup_statement_2_0_0_0_0_1_0_0(b, l + 1);
    if (!r) r = resize_disk_clauses(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

}
