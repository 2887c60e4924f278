package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class MysqlDdlParsing {

  /**
   * Shared recovery hook for alter_table_instruction: it is handed to exitErrorRecordingSection
   * when an instruction fails. Passing level_ + 1 keeps the recursion depth counted.
   */
  static final GeneratedParserUtilBase.Parser comma_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlGeneratedParser.comma_semicolon_recover(builder_, level_ + 1);
    }
  };

  // DROP alter_table_drop_clause_1
  static boolean alter_table_drop_clause(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause"))
      return false;
    // Cheap lookahead: without a leading DROP, return before any marker or error section is
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DROP);
    // Pin point: everything after DROP is committed, so a failed target does not roll DROP back.
    p_ = r_;
    r_ = r_ && alter_table_drop_clause_1(builder_, level_ + 1);
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // alter_table_drop_clause_1_0
  private static boolean alter_table_drop_clause_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1"))
      return false;
    return alter_table_drop_clause_1_0(builder_, level_ + 1);
  }

  // PRIMARY KEY | (INDEX | KEY) index reference | FOREIGN KEY constraint reference
  //   | (COLUMN)? column reference
  private static boolean alter_table_drop_clause_1_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = alter_table_drop_clause_1_0_0(builder_, level_ + 1);
    if (!r_) r_ = alter_table_drop_clause_1_0_1(builder_, level_ + 1);
    if (!r_) r_ = alter_table_drop_clause_1_0_2(builder_, level_ + 1);
    if (!r_) r_ = alter_table_drop_clause_1_0_3(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // PRIMARY KEY
  private static boolean alter_table_drop_clause_1_0_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_PRIMARY, MysqlTypes.MYSQL_KEY);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // (INDEX | KEY) index reference
  private static boolean alter_table_drop_clause_1_0_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_1"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = alter_table_drop_clause_1_0_1_0(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // INDEX | KEY
  private static boolean alter_table_drop_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_1_0"))
      return false;
    return alter_table_drop_clause_1_0_1_0_0(builder_, level_ + 1);
  }

  // INDEX | KEY
  private static boolean alter_table_drop_clause_1_0_1_0_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_1_0_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INDEX);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // FOREIGN KEY constraint reference
  private static boolean alter_table_drop_clause_1_0_2(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_2"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_FOREIGN, MysqlTypes.MYSQL_KEY);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // (COLUMN)? column reference
  private static boolean alter_table_drop_clause_1_0_3(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_3"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = alter_table_drop_clause_1_0_3_0(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // (COLUMN)?
  private static boolean alter_table_drop_clause_1_0_3_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_3_0"))
      return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLUMN);
    return true;
  }

  // alter_table_instruction_0 | partition_instruction | alter_table_drop_clause | alter_table_instruction_3 | alter_table_instruction_4 | alter_table_instruction_5
  //   | alter_table_instruction_6 | alter_table_instruction_7 | alter_table_instruction_8 | alter_table_instruction_9 | alter_table_instruction_10 | rename_to_clause_opt
  //   | alter_table_instruction_12 | alter_table_instruction_13 | default_collate_option | default_charset_option | alter_table_instruction_16 | alter_table_instruction_17 | FORCE
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<alter table instruction>");
    r_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!r_) r_ = partition_instruction(builder_, level_ + 1);
    if (!r_) r_ = alter_table_drop_clause(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_5(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_6(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_7(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_8(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_9(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_10(builder_, level_ + 1);
    if (!r_) r_ = rename_to_clause_opt(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_12(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_13(builder_, level_ + 1);
    if (!r_) r_ = default_collate_option(builder_, level_ + 1);
    if (!r_) r_ = default_charset_option(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_16(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_17(builder_, level_ + 1);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FORCE);
    // Only a successful alternative gets a node; on failure all consumed input is rolled back
    // before recovery runs.
    if (r_) {
      m_.done(MysqlTypes.MYSQL_ALTER_TABLE_INSTRUCTION);
    }
    else {
      m_.rollbackTo();
    }
    // The result comes from exitErrorRecordingSection, not r_ alone, because the recover section
    // may run comma_semicolon_recover_parser_ after a failure.
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_RECOVER_", comma_semicolon_recover_parser_);
    return r_;
  }

  // table_option (COMMA table_option | table_option)*
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0"))
      return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = table_option(builder_, level_ + 1);
    r_ = r_ && alter_table_instruction_0_1(builder_, level_ + 1);
    // The pin is set only after both parts succeed, so p_ always equals r_ here. A failure rolls
    // back fully instead of committing a partial option list.
    p_ = r_;
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (COMMA table_option | table_option)*
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1"))
      return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_table_instruction_0_1_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // Stops if an iteration succeeded without advancing the offset; otherwise the loop would
      // never end. empty_element_parsed_guard_ is called for that case.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA table_option | table_option
  private static boolean alter_table_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0"))
      return false;
    return alter_table_instruction_0_1_0_0(builder_, level_ + 1);
  }

  // COMMA table_option | table_option
  private static boolean alter_table_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = alter_table_instruction_0_1_0_0_0(builder_, level_ + 1);
    if (!r_) r_ = table_option(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // COMMA table_option
  private static boolean alter_table_instruction_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_0_0"))
      return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    r_ = r_ && table_option(builder_, level_ + 1);
    p_ = r_;
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // ADD alter_table_instruction_3_1 index_definition
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3"))
      return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ADD);
    r_ = r_ && alter_table_instruction_3_1(builder_, level_ + 1);
    p_ = r_;
    r_ = r_ && index_definition(builder_, level_ + 1);
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // schema reference (alter_schema_specification | upgrade_data_directory_option)
  private static boolean alter_schema_statement_2_0_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement_2_0_1"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    r_ = r_ && alter_schema_statement_2_0_1_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // alter_schema_specification | upgrade_data_directory_option
  private static boolean alter_schema_statement_2_0_1_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement_2_0_1_1"))
      return false;
    return alter_schema_statement_2_0_1_1_0(builder_, level_ + 1);
  }

  // alter_schema_specification | upgrade_data_directory_option
  private static boolean alter_schema_statement_2_0_1_1_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement_2_0_1_1_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = alter_schema_specification(builder_, level_ + 1);
    if (!r_) r_ = upgrade_data_directory_option(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // ALTER SERVER server reference OPTIONS LEFT_PAREN server_option (COMMA server_option)* RIGHT_PAREN
  public static boolean alter_server_statement(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement"))
      return false;
    // Shares the leading ALTER with the other alter statements. This check fails fast without
    // opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ALTER)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    // Remembered to detect whether a node of a compatible type already starts at this offset.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_ALTER, MysqlTypes.MYSQL_SERVER);
    p_ = r_;
    // report_error_ is called with the element result before "&& r_" is evaluated. Each element is
    // therefore parsed even after an earlier one failed, which keeps the remaining tokens consumed
    // and reported.
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OPTIONS)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, server_option(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, alter_server_statement_6(builder_, level_ + 1)) && r_;
    // The closing paren is consumed without report_error_. A missing paren only makes r_ false,
    // and since p_ is set the statement node is still created.
    r_ = p_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && r_;
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    // If the last finished node starts at start_ and its type extends
    // MYSQL_ALTER_SERVER_STATEMENT, it is kept as is. The marker is dropped so the same range is
    // not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_ALTER_SERVER_STATEMENT)) {
      m_.drop();
    }
    else if (r_ || p_) {
      m_.done(MysqlTypes.MYSQL_ALTER_SERVER_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (COMMA server_option)*
  private static boolean alter_server_statement_6(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_6"))
      return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_server_statement_6_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // Guards against an iteration that succeeds without consuming input, which would loop
      // forever.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_server_statement_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA server_option
  private static boolean alter_server_statement_6_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_6_0"))
      return false;
    return alter_server_statement_6_0_0(builder_, level_ + 1);
  }

  // COMMA server_option
  private static boolean alter_server_statement_6_0_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_6_0_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    r_ = r_ && server_option(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // alter_schema_statement | alter_function_statement | alter_procedure_statement | alter_table_statement
  //   | alter_view_statement | alter_user_statement | alter_event_statement | alter_server_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement"))
      return false;
    // Fast rejection before the eight alternatives each repeat the same check.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ALTER)) {
      return false;
    }
    boolean r_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = alter_schema_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_function_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_procedure_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_table_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_view_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_user_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_event_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_server_statement(builder_, level_ + 1);
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    // When the chosen alternative already built a node at start_ whose type extends
    // MYSQL_ALTER_STATEMENT, that node stands for the statement. Wrapping is skipped so no
    // redundant parent node appears.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_ALTER_STATEMENT)) {
      m_.drop();
    }
    else if (r_) {
      m_.done(MysqlTypes.MYSQL_ALTER_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    return r_;
  }

}
