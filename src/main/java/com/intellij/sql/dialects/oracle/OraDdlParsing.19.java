package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdlParsing
{
  /**
   * Parses DROP EDITION name [CASCADE]. Fails without consuming input unless DROP EDITION are
   * present.
   */
  public static boolean drop_edition_statement(PsiBuilder b, int l)
  {
    // Gives up once nesting depth l exceeds the guard's limit, which stops runaway recursion on
    // malformed input.
    if(!recursion_guard_(b, l, "drop_edition_statement"))
      return false;
    // Cheap lookahead before creating a marker; every rule in this class starts with DROP.
    if(!(nextTokenIs(b, ORA_DROP)))
      return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // A pin of 2 commits the rule once DROP EDITION match. After that, failures are reported as
    // errors instead of making the rule fail.
    r = consumeTokens(b, 2, ORA_DROP, ORA_EDITION);
    // p records that the rule is committed. From here the method returns true even if later parts
    // fail, so the statement node is still built around the error.
    p = r;
    // report_error_ flags a missing edition name but lets parsing continue, so a trailing CASCADE
    // is still consumed.
    r = r && report_error_(b, parseReference(b, l + 1, ORA_EDITION_REFERENCE));
    // p, not r, guards the optional tail, so CASCADE is attempted even when the name failed; the
    // earlier result is then and-ed back in.
    r = p && drop_edition_statement_3(b, l + 1) && r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // Avoids wrapping twice: if a nested rule already closed a node of this type, or a subtype, at
    // the same start offset, that node is kept and this marker is dropped.
    if(last != null && last.getStartOffset() == c && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_DROP_EDITION_STATEMENT))
      m.drop();
    else if(!r && !p)
      m.rollbackTo();
    else
      m.done(ORA_DROP_EDITION_STATEMENT);
    // Closes the error-recording section. Its result, or'ed with the commit flag, decides what the
    // caller sees.
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * Optional CASCADE: always succeeds, whether or not the token is there.
   */
  private static boolean drop_edition_statement_3(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_edition_statement_3"))
      return false;
    consumeToken(b, ORA_CASCADE);
    return true;
  }

  public static boolean drop_flashback_archive_statement(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_flashback_archive_statement"))
      return false;
    if(!(nextTokenIs(b, ORA_DROP)))
      return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The pin of 2 commits after DROP FLASHBACK, before ARCHIVE. DROP FLASHBACK followed by
    // anything else becomes an error inside this statement, not a mismatch.
    r = consumeTokens(b, 2, ORA_DROP, ORA_FLASHBACK, ORA_ARCHIVE);
    p = r;
    // With no report_error_ and no optional tail, a missing archive name just leaves r false; the
    // committed node is still closed.
    r = r && parseReference(b, l + 1, ORA_FLASHBACK_ARCHIVE_REFERENCE);
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if(last != null && last.getStartOffset() == c && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_DROP_FLASHBACK_ARCHIVE_STATEMENT))
      m.drop();
    else if(!r && !p)
      m.rollbackTo();
    else
      m.done(ORA_DROP_FLASHBACK_ARCHIVE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean drop_function_statement(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_function_statement"))
      return false;
    if(!(nextTokenIs(b, ORA_DROP)))
      return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_DROP, ORA_FUNCTION);
    p = r;
    r = r && parseReference(b, l + 1, SQL_FUNCTION_REFERENCE);
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if(last != null && last.getStartOffset() == c && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_DROP_FUNCTION_STATEMENT))
      m.drop();
    else if(!r && !p)
      m.rollbackTo();
    else
      m.done(ORA_DROP_FUNCTION_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean drop_index_statement(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_index_statement"))
      return false;
    if(!(nextTokenIs(b, ORA_DROP)))
      return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_DROP, ORA_INDEX);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SQL_INDEX_REFERENCE));
    r = p && drop_index_statement_3(b, l + 1) && r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if(last != null && last.getStartOffset() == c && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_DROP_INDEX_STATEMENT))
      m.drop();
    else if(!r && !p)
      m.rollbackTo();
    else
      m.done(ORA_DROP_INDEX_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * Optional FORCE; absence is not an error.
   */
  private static boolean drop_index_statement_3(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_index_statement_3"))
      return false;
    consumeToken(b, ORA_FORCE);
    return true;
  }

  public static boolean drop_indextype_statement(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_indextype_statement"))
      return false;
    if(!(nextTokenIs(b, ORA_DROP)))
      return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_DROP, ORA_INDEXTYPE);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, ORA_INDEXTYPE_REFERENCE));
    r = p && drop_indextype_statement_3(b, l + 1) && r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if(last != null && last.getStartOffset() == c && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_DROP_INDEXTYPE_STATEMENT))
      m.drop();
    else if(!r && !p)
      m.rollbackTo();
    else
      m.done(ORA_DROP_INDEXTYPE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean drop_indextype_statement_3(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_indextype_statement_3"))
      return false;
    consumeToken(b, ORA_FORCE);
    return true;
  }

  /**
   * Parses DROP JAVA, then exactly one of SOURCE, CLASS or RESOURCE, then an object name.
   */
  public static boolean drop_java_statement(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_java_statement"))
      return false;
    if(!(nextTokenIs(b, ORA_DROP)))
      return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_DROP, ORA_JAVA);
    p = r;
    // A missing SOURCE/CLASS/RESOURCE keyword is reported, and the object name is still parsed.
    r = r && report_error_(b, drop_java_statement_2(b, l + 1));
    r = p && OraPlParsing.object_name(b, l + 1) && r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if(last != null && last.getStartOffset() == c && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_DROP_JAVA_STATEMENT))
      m.drop();
    else if(!r && !p)
      m.rollbackTo();
    else
      m.done(ORA_DROP_JAVA_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean drop_java_statement_2(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_java_statement_2"))
      return false;
    boolean r;
    r = drop_java_statement_2_0(b, l + 1);
    return r;
  }

  /**
   * Tries the three keywords in order and stops at the first match. On failure the marker is
   * rolled back so nothing is left consumed.
   */
  private static boolean drop_java_statement_2_0(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_java_statement_2_0"))
      return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_SOURCE);
    if(!r)
      r = consumeToken(b, ORA_CLASS);
    if(!r)
      r = consumeToken(b, ORA_RESOURCE);
    if(!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  public static boolean drop_library_statement(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_library_statement"))
      return false;
    if(!(nextTokenIs(b, ORA_DROP)))
      return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_DROP, ORA_LIBRARY);
    p = r;
    r = r && parseReference(b, l + 1, ORA_LIBRARY_REFERENCE);
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if(last != null && last.getStartOffset() == c && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_DROP_LIBRARY_STATEMENT))
      m.drop();
    else if(!r && !p)
      m.rollbackTo();
    else
      m.done(ORA_DROP_LIBRARY_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean drop_materialized_view_log_statement(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_materialized_view_log_statement"))
      return false;
    if(!(nextTokenIs(b, ORA_DROP)))
      return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_DROP);
    // The commit point sits after MATERIALIZED VIEW LOG ON, not after DROP. A plain DROP
    // MATERIALIZED VIEW therefore fails here without committing and is rolled back, leaving it for
    // another rule.
    r = r && drop_materialized_view_log_statement_1(b, l + 1);
    p = r;
    // The log is named by the table it belongs to, so a table reference is parsed.
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if(last != null && last.getStartOffset() == c && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_DROP_MATERIALIZED_VIEW_LOG_STATEMENT))
      m.drop();
    else if(!r && !p)
      m.rollbackTo();
    else
      m.done(ORA_DROP_MATERIALIZED_VIEW_LOG_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean drop_materialized_view_log_statement_1(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_materialized_view_log_statement_1"))
      return false;
    boolean r;
    r = drop_materialized_view_log_statement_1_0(b, l + 1);
    return r;
  }

  /**
   * Pin 0 makes this all-or-nothing: all four keywords must match, or the input is rewound.
   */
  private static boolean drop_materialized_view_log_statement_1_0(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_materialized_view_log_statement_1_0"))
      return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_MATERIALIZED, ORA_VIEW, ORA_LOG, ORA_ON);
    if(!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  public static boolean drop_materialized_view_statement(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_materialized_view_statement"))
      return false;
    if(!(nextTokenIs(b, ORA_DROP)))
      return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_DROP, ORA_MATERIALIZED, ORA_VIEW);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    r = p && drop_materialized_view_statement_4(b, l + 1) && r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if(last != null && last.getStartOffset() == c && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_DROP_MATERIALIZED_VIEW_STATEMENT))
      m.drop();
    else if(!r && !p)
      m.rollbackTo();
    else
      m.done(ORA_DROP_MATERIALIZED_VIEW_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * The PRESERVE TABLE clause is optional, so its result is ignored.
   */
  private static boolean drop_materialized_view_statement_4(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_materialized_view_statement_4"))
      return false;
    drop_materialized_view_statement_4_0(b, l + 1);
    return true;
  }

  private static boolean drop_materialized_view_statement_4_0(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_materialized_view_statement_4_0"))
      return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // PRESERVE must be followed by TABLE; a lone PRESERVE is rewound and left unconsumed.
    r = consumeTokens(b, 0, ORA_PRESERVE, ORA_TABLE);
    if(!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  public static boolean drop_operator_statement(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_operator_statement"))
      return false;
    if(!(nextTokenIs(b, ORA_DROP)))
      return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_DROP, ORA_OPERATOR);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SQL_OPERATOR_REFERENCE));
    r = p && drop_operator_statement_3(b, l + 1) && r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if(last != null && last.getStartOffset() == c && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_DROP_OPERATOR_STATEMENT))
      m.drop();
    else if(!r && !p)
      m.rollbackTo();
    else
      m.done(ORA_DROP_OPERATOR_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean drop_operator_statement_3(PsiBuilder b, int l)
  {
    if(!recursion_guard_(b, l, "drop_operator_statement_3"))
      return false;
    consumeToken(b, ORA_FORCE);
    return true;
  }

}
