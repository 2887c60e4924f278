package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {
  public static boolean create_database_statement(PsiBuilder builder_, int level_) {
    // This cheap check on the first token comes before any marker is created, so non-CREATE input
    // is rejected without cost.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) return false;if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    // pinned_ is never set in this rule. CREATE DATABASE failing is the only way it fails, because
    // the two following parts always return true.
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
      OraTypes.ORA_CREATE,
      OraTypes.ORA_DATABASE);
    // The database name is optional. This step always returns true and consumes nothing when the
    // name is absent.
    result_ = result_ && create_database_statement_2(builder_, level_ + 1);
    result_ = result_ && create_database_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
          last_.getStartOffset() == start_ &&
          OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_DATABASE_STATEMENT)) {
      // A node of this type, or of a subtype, already ends here and starts at the same offset, so
      // the marker is dropped rather than wrapping that node in a second node of the same kind.
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Rollback only happens when nothing was pinned. Once a statement is pinned, a partial parse
      // is still closed as a node so that errors stay inside it.
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_CREATE_DATABASE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // When pinned, this returns true even if later parts failed. The caller then treats the
    // statement as matched and does not try other alternatives.
    return result_ || pinned_;
  }

  private static boolean create_database_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2")) return false;
    create_database_statement_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_database_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_database_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_database_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead. It succeeds only when no database_option starts here, so a
    // keyword that begins an option is not taken as the database name.
    result_ = !database_option(builder_, level_ + 1);
    // The rollback always happens, so the lookahead consumes no tokens whether it matched or not.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more options. An empty list still succeeds.
    while (true) {
      if (!database_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeded without advancing would loop forever. The guard reports it, and
      // the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_database_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  public static boolean create_dimension_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_dimension_statement")) return false;if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
      OraTypes.ORA_CREATE,
      OraTypes.ORA_DIMENSION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE);
    // The statement pins once the dimension name is parsed. From here on, a bad option list is
    // reported inside this node instead of making the rule fail.
    pinned_ = result_;
    result_ = result_ && create_dimension_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
          last_.getStartOffset() == start_ &&
          OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_DIMENSION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_CREATE_DIMENSION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_dimension_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_dimension_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dimension_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_dimension_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  public static boolean create_directory_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_directory_statement")) return false;if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DIRECTORY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    // The statement pins after the directory name, before AS.
    pinned_ = result_;
    // If AS is missing, an error is reported and result_ becomes false, but pinned_ stays true.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS));
    // result_ is tested last so that the path string is still parsed after a missing AS. For
    // example, "CREATE DIRECTORY d 'x'" reports AS and still consumes 'x'.
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
          last_.getStartOffset() == start_ &&
          OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_DIRECTORY_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_CREATE_DIRECTORY_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean create_diskgroup_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement")) return false;if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
      OraTypes.ORA_CREATE,
      OraTypes.ORA_DISKGROUP);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DISKGROUP_REFERENCE);
    // The statement pins after the disk group name.
    pinned_ = result_;
    // The redundancy clause is optional, and this part always returns true, so report_error_ never
    // fires here.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_diskgroup_statement_3(builder_, level_ + 1));
    // The disk clause loop always returns true, so after the pin this statement reports success
    // unless a nested rule leaves errors behind.
    result_ = pinned_ && create_diskgroup_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
          last_.getStartOffset() == start_ &&
          OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_DISKGROUP_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_CREATE_DISKGROUP_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_diskgroup_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement_3")) return false;
    create_diskgroup_statement_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_diskgroup_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_diskgroup_statement_3_0_0(builder_, level_ + 1);
    // REDUNDANCY is needed after the level keyword. Without it the whole clause rolls back, so a
    // bare HIGH is left unconsumed.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REDUNDANCY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_diskgroup_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement_3_0_0")) return false;
    return create_diskgroup_statement_3_0_0_0(builder_, level_ + 1);
  }

  private static boolean create_diskgroup_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement_3_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first keyword that matches wins. Only one of HIGH, NORMAL and EXTERNAL is consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HIGH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NORMAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXTERNAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_diskgroup_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero or more disk clause parts are accepted, with the same no-progress guard as the other
      // loops.
      if (!disk_clause_part(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_diskgroup_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  public static boolean create_edition_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_edition_statement")) return false;if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
      OraTypes.ORA_CREATE,
      OraTypes.ORA_EDITION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    pinned_ = result_;
    // The AS CHILD OF parent clause is optional, so once the name is parsed the statement always
    // succeeds.
    result_ = result_ && create_edition_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
          last_.getStartOffset() == start_ &&
          OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_EDITION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_CREATE_EDITION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_edition_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_edition_statement_3")) return false;
    create_edition_statement_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_edition_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_edition_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS CHILD OF and the parent name go together. If any part is missing, everything rolls back
    // and nothing is consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
      OraTypes.ORA_AS,
      OraTypes.ORA_CHILD,
      OraTypes.ORA_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean create_flashback_archive_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_flashback_archive_statement")) return false;if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0,
      OraTypes.ORA_CREATE,
      OraTypes.ORA_FLASHBACK,
      OraTypes.ORA_ARCHIVE);
    // DEFAULT is optional and never fails this sequence.
    result_ = result_ && create_flashback_archive_statement_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FLASHBACK_ARCHIVE_REFERENCE);
    // The statement pins after the archive name. Each later step runs even when an earlier one
    // failed, because result_ is evaluated last.
    pinned_ = result_;
    // A missing TABLESPACE keyword is reported, and the tablespace name is still attempted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE)) &&
              result_;
    // The quota is optional. This step always returns true, so report_error_ does not fire on it.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_flashback_archive_statement_7(builder_, level_ + 1)) &&
              result_;
    // Retention is the only part after the pin that is required without an error report of its
    // own. Its failure alone leaves the node closed with result_ false.
    result_ = pinned_ && OraDdl2Parsing.flashback_archive_retention(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
          last_.getStartOffset() == start_ &&
          OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_FLASHBACK_ARCHIVE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_CREATE_FLASHBACK_ARCHIVE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_flashback_archive_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_flashback_archive_statement_3")) return false;
    // The token is consumed if present. The result is ignored, which makes DEFAULT optional.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    return true;
  }

  private static boolean create_flashback_archive_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_flashback_archive_statement_7")) return false;
    // The quota result is ignored, which makes the quota clause optional.
    OraDdl2Parsing.flashback_archive_quota(builder_, level_ + 1);
    return true;
  }

  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) return false;if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    // This part is required and is not optional. It must end with INDEX, and on failure it rolls
    // back to just after CREATE.
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // The statement pins after the index name. ON and the following parts then report errors
    // without undoing the statement.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON));
    // Each step is still tried after an earlier failure, because result_ is checked last.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_index_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_index_statement_5(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
          last_.getStartOffset() == start_ &&
          OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_CREATE_INDEX_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    return create_index_statement_1_0(builder_, level_ + 1);
  }

  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_index_statement_1_0_0(builder_, level_ + 1);
    // INDEX must follow the prefix. If either part fails, the marker rolls back so that nothing
    // between CREATE and the name is consumed.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INDEX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
