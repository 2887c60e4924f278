package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Rules for Oracle DDL clauses covering external data properties and file ownership and
 * permissions. Each rule takes the builder and a nesting depth l, passes l + 1 to its sub-rules,
 * and returns whether it matched.
 */
public class OraDdl2Parsing {
  /**
   * USING CLOB must be followed by a query expression. If any part fails, the marker rolls back,
   * so nothing is consumed.
   */
  private static boolean external_data_properties_3_0_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "external_data_properties_3_0_2_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_USING, ORA_CLOB);
    r = r && OraDmlParsing.query_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /**
   * The "directory:" prefix is optional. The rule always returns true, so a missing prefix never
   * fails the enclosing sequence.
   */
  private static boolean external_data_properties_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "external_data_properties_6")) return false;
    external_data_properties_6_0(b, l + 1);
    return true;
  }

  // ORA_DIRECTORY_REFERENCE ':'
  private static boolean external_data_properties_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "external_data_properties_6_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    r = r && consumeToken(b, ":");
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /**
   * Matches zero or more ", [directory:] STRING" items and always returns true. The offset
   * comparison ends the loop if an item succeeds without advancing, which would otherwise spin
   * forever. Every item starts with a comma, so a match always advances.
   */
  private static boolean external_data_properties_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "external_data_properties_8")) return false;
    int c = b.getCurrentOffset();
    while (external_data_properties_8_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "external_data_properties_8");
        break;
      }
      c = next;
    }
    return true;
  }

  private static boolean external_data_properties_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "external_data_properties_8_0")) return false;
    return external_data_properties_8_0_0(b, l + 1);
  }

  // , external_data_properties_8_0_0_1? STRING
  private static boolean external_data_properties_8_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "external_data_properties_8_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && external_data_properties_8_0_0_1(b, l + 1);
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /**
   * The result of the prefix is ignored, which makes "directory:" optional before each string.
   */
  private static boolean external_data_properties_8_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "external_data_properties_8_0_0_1")) return false;
    external_data_properties_8_0_0_1_0(b, l + 1);
    return true;
  }

  // ORA_DIRECTORY_REFERENCE ':'
  private static boolean external_data_properties_8_0_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "external_data_properties_8_0_0_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    r = r && consumeToken(b, ":");
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // SET OWNERSHIP  (OWNER '=' SQL_USER_REFERENCE | GROUP '=' usergroup_name (',' OWNER '=' SQL_USER_REFERENCE | GROUP '=' usergroup_name)* ) FOR FILE STRING (',' STRING)*
  static boolean file_owner_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_owner_clause")) return false;
    // Checks the first token cheaply before creating a marker or an error section.
    if (!nextTokenIs(b, ORA_SET)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, ORA_SET, ORA_OWNERSHIP);
    p = r; // pin = 1
    // While p holds, each later step is still attempted even when an earlier one failed, because r
    // sits to the right of &&. After a bad owner list, parsing resumes at FOR FILE and the string.
    r = r && report_error_(b, file_owner_clause_2(b, l + 1));
    r = p && report_error_(b, consumeTokens(b, -1, ORA_FOR, ORA_FILE)) && r;
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    // There is no report_error_ here because the repeat always returns true.
    r = p && file_owner_clause_6(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean file_owner_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_owner_clause_2")) return false;
    return file_owner_clause_2_0(b, l + 1);
  }

  // OWNER '=' SQL_USER_REFERENCE | GROUP '=' usergroup_name (',' OWNER '=' SQL_USER_REFERENCE | GROUP '=' usergroup_name)*
  private static boolean file_owner_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_owner_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = file_owner_clause_2_0_0(b, l + 1);
    if (!r) r = file_owner_clause_2_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // OWNER '=' SQL_USER_REFERENCE
  private static boolean file_owner_clause_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_owner_clause_2_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_OWNER);
    r = r && consumeToken(b, ORA_OP_EQ);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // GROUP '=' usergroup_name (',' OWNER '=' SQL_USER_REFERENCE | GROUP '=' usergroup_name)*
  private static boolean file_owner_clause_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_owner_clause_2_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_GROUP);
    r = r && consumeToken(b, ORA_OP_EQ);
    r = r && usergroup_name(b, l + 1);
    r = r && file_owner_clause_2_0_1_3(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (',' OWNER '=' SQL_USER_REFERENCE | GROUP '=' usergroup_name)*
  private static boolean file_owner_clause_2_0_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_owner_clause_2_0_1_3")) return false;
    int c = b.getCurrentOffset();
    while (file_owner_clause_2_0_1_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "file_owner_clause_2_0_1_3");
        break;
      }
      c = next;
    }
    return true;
  }

  private static boolean file_owner_clause_2_0_1_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_owner_clause_2_0_1_3_0")) return false;
    return file_owner_clause_2_0_1_3_0_0(b, l + 1);
  }

  // ',' OWNER '=' SQL_USER_REFERENCE | GROUP '=' usergroup_name
  private static boolean file_owner_clause_2_0_1_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_owner_clause_2_0_1_3_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = file_owner_clause_2_0_1_3_0_0_0(b, l + 1);
    if (!r) r = file_owner_clause_2_0_1_3_0_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // ',' OWNER '=' SQL_USER_REFERENCE
  private static boolean file_owner_clause_2_0_1_3_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_owner_clause_2_0_1_3_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && consumeToken(b, ORA_OWNER);
    r = r && consumeToken(b, ORA_OP_EQ);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // GROUP '=' usergroup_name
  private static boolean file_owner_clause_2_0_1_3_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_owner_clause_2_0_1_3_0_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_GROUP);
    r = r && consumeToken(b, ORA_OP_EQ);
    r = r && usergroup_name(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // file_owner_clause_6_0*
  private static boolean file_owner_clause_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_owner_clause_6")) return false;
    int c = b.getCurrentOffset();
    while (file_owner_clause_6_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "file_owner_clause_6");
        break;
      }
      c = next;
    }
    return true;
  }

  private static boolean file_owner_clause_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_owner_clause_6_0")) return false;
    return file_owner_clause_6_0_0(b, l + 1);
  }

  // ',' STRING
  private static boolean file_owner_clause_6_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_owner_clause_6_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // NONE | READ ONLY | READ WRITE
  static boolean file_permission(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_permission")) return false;
    // If neither NONE nor READ is next, no alternative can match, so the rule returns before
    // marking.
    if (!nextTokenIs(b, ORA_NONE) && !nextTokenIs(b, ORA_READ)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_NONE);
    // READ ONLY is tried before READ WRITE. For "READ WRITE", ONLY fails against WRITE,
    // file_permission_1 rolls back to READ, and file_permission_2 then matches both tokens.
    if (!r) r = file_permission_1(b, l + 1);
    if (!r) r = file_permission_2(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // READ ONLY
  private static boolean file_permission_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_permission_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_READ, ORA_ONLY);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // READ WRITE
  private static boolean file_permission_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_permission_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_READ, ORA_WRITE);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // SET PERMISSION (OWNER | GROUP | OTHER) '=' file_permission (',' (OWNER | GROUP | OTHER | ALL) '=' file_permission)* FOR FILE STRING file_permissions_clause_9
  static boolean file_permissions_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_permissions_clause")) return false;
    if (!nextTokenIs(b, ORA_SET)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, ORA_SET, ORA_PERMISSION);
    p = r; // pin = 1
    // Later steps run while p holds even if the role failed, so a bad role still lets '=' and the
    // permission be parsed and reported separately.
    r = r && report_error_(b, file_permissions_clause_2(b, l + 1));
    r = p && report_error_(b, consumeToken(b, ORA_OP_EQ)) && r;
    r = p && report_error_(b, file_permission(b, l + 1)) && r;
    r = p && report_error_(b, file_permissions_clause_5(b, l + 1)) && r;
    r = p && report_error_(b, consumeTokens(b, -1, ORA_FOR, ORA_FILE)) && r;
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    // The repeat always returns true, so it is not wrapped in report_error_.
    r = p && file_permissions_clause_9(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean file_permissions_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_permissions_clause_2")) return false;
    return file_permissions_clause_2_0(b, l + 1);
  }

  // OWNER | GROUP | OTHER
  private static boolean file_permissions_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_permissions_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_OWNER);
    if (!r) r = consumeToken(b, ORA_GROUP);
    if (!r) r = consumeToken(b, ORA_OTHER);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // file_permissions_clause_5_0*
  private static boolean file_permissions_clause_5(PsiBuilder b, int l) {
    // The offset check stops the loop if an entry matches without consuming input. Each entry
    // begins with a comma, so a match always advances.
    if (!recursion_guard_(b, l, "file_permissions_clause_5")) return false;
    int c = b.getCurrentOffset();
    while (file_permissions_clause_5_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "file_permissions_clause_5");
        break;
      }
      c = next;
    }
    return true;
  }

  private static boolean file_permissions_clause_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_permissions_clause_5_0")) return false;
    return file_permissions_clause_5_0_0(b, l + 1);
  }

  // ',' file_permissions_clause_5_0_0_1 '=' file_permission
  private static boolean file_permissions_clause_5_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_permissions_clause_5_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && file_permissions_clause_5_0_0_1(b, l + 1);
    r = r && consumeToken(b, ORA_OP_EQ);
    // The whole ", role = permission" entry rolls back if the permission is missing. The trailing
    // comma is then left for the FOR FILE step, which reports the error.
    r = r && file_permission(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  private static boolean file_permissions_clause_5_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_permissions_clause_5_0_0_1")) return false;
    return file_permissions_clause_5_0_0_1_0(b, l + 1);
  }

  // OWNER | GROUP | OTHER | ALL
  private static boolean file_permissions_clause_5_0_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "file_permissions_clause_5_0_0_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_OWNER);
    if (!r) r = consumeToken(b, ORA_GROUP);
    if (!r) r = consumeToken(b, ORA_OTHER);
    if (!r) r = consumeToken(b, ORA_ALL);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // file_permissions_clause_9_0*
  private static boolean file_permissions_clause_9(PsiBuilder b, int l) {
    // Zero or more repetitions, always true. The offset guard prevents an endless loop on an item
    // that matches without consuming input.
    if (!recursion_guard_(b, l, "file_permissions_clause_9")) return false;
    int c = b.getCurrentOffset();
    while (file_permissions_clause_9_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "file_permissions_clause_9");
        break;
      }
      c = next;
    }
    return true;
  }

}
