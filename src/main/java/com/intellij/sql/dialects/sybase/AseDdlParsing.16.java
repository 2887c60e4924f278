package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {

  // (',' !command database_reference)*
  private static boolean dbcc_command_target_option_1_0_1_1(PsiBuilder b, int l) {
    // Zero repetitions are accepted, so this always returns true unless the recursion guard trips.
    // A trailing comma that is not followed by a valid reference is rolled back by the item
    // parser, which leaves it for the caller.
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "dbcc_command_target_option_1_0_1_1")) return false;
    int offset = b.getCurrentOffset();
    while (true) {
      if (!dbcc_command_target_option_1_0_1_1_0(b, l + 1)) break;
      int next_offset = b.getCurrentOffset();
      // If an item succeeds without advancing, the loop would spin forever. Stop at the first such
      // empty match and let the guard record it.
      if (offset == next_offset) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b, offset, "dbcc_command_target_option_1_0_1_1");
        break;
      }
      offset = next_offset;
    }
    return true;
  }

  // ',' !command database_reference
  private static boolean dbcc_command_target_option_1_0_1_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "dbcc_command_target_option_1_0_1_1_0")) return false;
    return dbcc_command_target_option_1_0_1_1_0_0(b, l + 1);
  }

  // ',' !command database_reference
  private static boolean dbcc_command_target_option_1_0_1_1_0_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "dbcc_command_target_option_1_0_1_1_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_COMMA);
    r = r && dbcc_command_target_option_1_0_1_1_0_0_1(b, l + 1);
    // The negative check before the reference stops a list item from swallowing the start of the
    // next command. For example, in ", checkdb" the comma is not taken as a separator.
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // !command
  private static boolean dbcc_command_target_option_1_0_1_1_0_0_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "dbcc_command_target_option_1_0_1_1_0_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // This is a negative lookahead. The NOT section keeps errors raised while trying command from
    // being reported, since failing to match is the expected outcome here.
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    r = !command(b, l + 1);
    // Always roll back, so the lookahead consumes no tokens whether command matched or not.
    m.rollbackTo();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  /* ********************************************************** */
  // create_statement | drop_statement | alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "ddl_statement")) return false;
    boolean r = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<ddl statement>");
    // Alternatives are tried in order and the first success wins. Each failing alternative is
    // expected to roll back its own tokens, so every later one starts from the same offset.
    r = create_statement(b, l + 1);
    if (!r) r = drop_statement(b, l + 1);
    if (!r) r = alter_statement(b, l + 1);
    if (!r) r = grant_statement(b, l + 1);
    if (!r) r = revoke_statement(b, l + 1);
    // If the chosen alternative already closed a node starting at this same offset, and its type
    // extends ASE_DDL_STATEMENT, the outer marker is dropped. Without this, the tree would wrap a
    // statement node in a redundant ddl statement node.
    LighterASTNode marker_0 = r ? b.getLatestDoneMarker() : null;
    if (marker_0 != null && marker_0.getStartOffset() == c && AseGeneratedParser.type_extends_(marker_0.getTokenType(), AseTypes.ASE_DDL_STATEMENT)) {
      m.drop();
    }
    else if (r) {
      m.done(AseTypes.ASE_DDL_STATEMENT);
    }
    else {
      m.rollbackTo();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /* ********************************************************** */
  // DECRYPT_DEFAULT sql_expression
  static boolean decrypt_default(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "decrypt_default")) return false;
    // This is a cheap first-token check that fails before any marker is created. Without it, every
    // non-matching call would pay for mark and rollback.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DECRYPT_DEFAULT)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DECRYPT_DEFAULT);
    // The expression is parsed at priority 0, so a full expression is accepted after the keyword.
    r = r && AseGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // DEFAULT (USER | sql_expression)
  public static boolean default_constraint_definition(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "default_constraint_definition")) return false;
    // The fast fail on DEFAULT avoids opening an error section when the rule cannot apply.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DEFAULT)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DEFAULT);
    r = r && default_constraint_definition_1(b, l + 1);
    // p is set only after both parts succeed, so p always equals r here. As a result, a DEFAULT
    // with no value is rolled back and not kept as a partial node.
    p = r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(AseTypes.ASE_DEFAULT_CONSTRAINT_DEFINITION);
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (USER | sql_expression)
  private static boolean default_constraint_definition_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "default_constraint_definition_1")) return false;
    return default_constraint_definition_1_0(b, l + 1);
  }

  // USER | sql_expression
  private static boolean default_constraint_definition_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "default_constraint_definition_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // USER is tried as a keyword before the general expression, so it never falls through to
    // expression parsing.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_USER);
    if (!r) r = AseGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // DEFAULT PERMISSIONS ON SYSTEM TABLES
  static boolean default_permissions_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "default_permissions_clause")) return false;
    // Several rules share DEFAULT as their first token. This check only rules out inputs that
    // cannot match at all.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DEFAULT)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // All five keywords must appear in order. No node is built, and the marker is dropped on
    // success, so the tokens attach to the enclosing rule.
    r = AseGeneratedParserUtil.consumeTokens(b, 1, AseTypes.ASE_DEFAULT, AseTypes.ASE_PERMISSIONS, AseTypes.ASE_ON, AseTypes.ASE_SYSTEM, AseTypes.ASE_TABLES);
    p = r;
    // p equals r, so any mismatch rolls back fully and lets other DEFAULT rules try.
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // INSERT | UPDATE | DELETE
  static boolean dml_action(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "dml_action")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Each alternative is a single token. A failed consumeToken does not advance, so the order of
    // the tries does not change the result.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_INSERT);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_UPDATE);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DELETE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // DML_LOGGING '=' full_minimal
  static boolean dml_logging_option(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "dml_logging_option")) return false;
    // The fast fail on DML_LOGGING comes before marking.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DML_LOGGING)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DML_LOGGING);
    r = r && AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_OP_EQ);
    // All three parts must match. Otherwise the whole option, including the keyword and '=', is
    // rolled back.
    r = r && full_minimal(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // DROP DATABASE database_reference (',' database_reference)*
  public static boolean drop_database_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_database_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DROP)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The integer argument is passed to consumeTokens along with the keyword sequence. All
    // keywords must match for r to become true.
    r = AseGeneratedParserUtil.consumeTokens(b, 2, AseTypes.ASE_DROP, AseTypes.ASE_DATABASE);
    // Pin point: once DROP DATABASE has matched, the rule counts as recognised. From here on,
    // failures are reported instead of being backtracked, and a partial node is still closed.
    p = r;
    // report_error_ records a missing reference but keeps parsing, so the comma list is still
    // attempted.
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // p is checked first so the list runs even after a bad first reference. r is checked last so a
    // missing reference still makes the overall result false.
    r = p && drop_database_statement_3(b, l + 1) && r;
    LighterASTNode marker_0 = r ? b.getLatestDoneMarker() : null;
    if (marker_0 != null && marker_0.getStartOffset() == c && AseGeneratedParser.type_extends_(marker_0.getTokenType(), AseTypes.ASE_DROP_DATABASE_STATEMENT)) {
      m.drop();
    }
    else if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(AseTypes.ASE_DROP_DATABASE_STATEMENT);
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returns true whenever the keywords matched, even if a later part failed. Callers must not
    // treat true as a complete statement.
    return r || p;
  }

  // (',' database_reference)*
  private static boolean drop_database_statement_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_database_statement_3")) return false;
    int offset = b.getCurrentOffset();
    while (true) {
      if (!drop_database_statement_3_0(b, l + 1)) break;
      int next_offset = b.getCurrentOffset();
      if (offset == next_offset) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b, offset, "drop_database_statement_3");
        break;
      }
      offset = next_offset;
    }
    return true;
  }

  // ',' database_reference
  private static boolean drop_database_statement_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_database_statement_3_0")) return false;
    return drop_database_statement_3_0_0(b, l + 1);
  }

  // ',' database_reference
  private static boolean drop_database_statement_3_0_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_database_statement_3_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The comma and the reference succeed or fail together. A dangling comma is rolled back, which
    // ends the enclosing loop.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_COMMA);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // DROP DEFAULT default_reference (',' default_reference)*
  public static boolean drop_default_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_default_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DROP)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeTokens(b, 2, AseTypes.ASE_DROP, AseTypes.ASE_DEFAULT);
    // Pin after DROP DEFAULT. The same recovery rules as drop_database_statement apply, with
    // default references instead of catalog references.
    p = r;
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.parseReference(b, l + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE));
    // The list is still parsed when the first reference failed. Only r carries that failure.
    r = p && drop_default_statement_3(b, l + 1) && r;
    LighterASTNode marker_0 = r ? b.getLatestDoneMarker() : null;
    if (marker_0 != null && marker_0.getStartOffset() == c && AseGeneratedParser.type_extends_(marker_0.getTokenType(), AseTypes.ASE_DROP_DEFAULT_STATEMENT)) {
      m.drop();
    }
    else if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(AseTypes.ASE_DROP_DEFAULT_STATEMENT);
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' default_reference)*
  private static boolean drop_default_statement_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_default_statement_3")) return false;
    int offset = b.getCurrentOffset();
    while (true) {
      if (!drop_default_statement_3_0(b, l + 1)) break;
      int next_offset = b.getCurrentOffset();
      if (offset == next_offset) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b, offset, "drop_default_statement_3");
        break;
      }
      offset = next_offset;
    }
    return true;
  }

  // ',' default_reference
  private static boolean drop_default_statement_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_default_statement_3_0")) return false;
    return drop_default_statement_3_0_0(b, l + 1);
  }

  // ',' default_reference
  private static boolean drop_default_statement_3_0_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_default_statement_3_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The comma and the default reference are parsed as one unit. On failure, the comma is rolled
    // back for the caller to handle.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_COMMA);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // DROP ENCRYPTION KEY encryption_key_reference
  public static boolean drop_encryption_key_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_encryption_key_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DROP)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeTokens(b, 2, AseTypes.ASE_DROP, AseTypes.ASE_ENCRYPTION, AseTypes.ASE_KEY);
    // Pin after DROP ENCRYPTION KEY. This rule has no list, so a missing key reference leaves r
    // false while p keeps the node.
    p = r;
    // There is no report_error_ wrapper here, so a missing reference is not reported at this step.
    // The pin still keeps the node.
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    LighterASTNode marker_0 = r ? b.getLatestDoneMarker() : null;
    if (marker_0 != null && marker_0.getStartOffset() == c && AseGeneratedParser.type_extends_(marker_0.getTokenType(), AseTypes.ASE_DROP_ENCRYPTION_KEY_STATEMENT)) {
      m.drop();
    }
    else if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(AseTypes.ASE_DROP_ENCRYPTION_KEY_STATEMENT);
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // DROP func_or_function function_reference (',' function_reference)*
  public static boolean drop_function_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_function_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_DROP)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DROP);
    r = r && func_or_function(b, l + 1);
    // Here the pin comes after func_or_function rather than after a fixed token run. A lone DROP,
    // therefore, is rolled back so other DROP rules can try.
    p = r;
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // The list runs even after a bad first reference, which keeps later names in the tree.
    r = p && drop_function_statement_3(b, l + 1) && r;
    LighterASTNode marker_0 = r ? b.getLatestDoneMarker() : null;
    if (marker_0 != null && marker_0.getStartOffset() == c && AseGeneratedParser.type_extends_(marker_0.getTokenType(), AseTypes.ASE_DROP_FUNCTION_STATEMENT)) {
      m.drop();
    }
    else if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(AseTypes.ASE_DROP_FUNCTION_STATEMENT);
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' function_reference)*
  private static boolean drop_function_statement_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_function_statement_3")) return false;
    int offset = b.getCurrentOffset();
    while (true) {
      if (!drop_function_statement_3_0(b, l + 1)) break;
      int next_offset = b.getCurrentOffset();
      // This is the same no-progress guard as the other list loops. It stops the loop if an item
      // matched without consuming input.
      if (offset == next_offset) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b, offset, "drop_function_statement_3");
        break;
      }
      offset = next_offset;
    }
    return true;
  }

  // ',' function_reference
  private static boolean drop_function_statement_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_function_statement_3_0")) return false;
    return drop_function_statement_3_0_0(b, l + 1);
  }

  // ',' function_reference
  private static boolean drop_function_statement_3_0_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "drop_function_statement_3_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The comma and the function reference succeed or fail together. A dangling comma is rolled
    // back.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_COMMA);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

}
