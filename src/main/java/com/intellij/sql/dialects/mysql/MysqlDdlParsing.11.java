package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

public class MysqlDdlParsing {

  // GRANT (grant_proxy_variant | grant_general_variant)
  public static boolean grant_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_statement")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeToken(b, MysqlTypes.MYSQL_GRANT);
    result_ = result_ && grant_statement_1(b, l + 1);
    // The statement is pinned only after GRANT and a whole variant succeed, so a GRANT with no
    // matching variant still rolls back here.
    pinned_ = result_;
    LighterASTNode last_ = result_ ? b.getLatestDoneMarker() : null;
    // If the variant already closed a node of a type extending GRANT_STATEMENT at this same start
    // offset, the outer marker is dropped so the statement is not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_GRANT_STATEMENT)) {
      m.drop();
    }
    else if (!result_ && !pinned_) {
      m.rollbackTo();
    }
    else {
      m.done(MysqlTypes.MYSQL_GRANT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, true is returned even if the error section reported a failure, so callers keep
    // the consumed tokens.
    return result_ || pinned_;
  }

  // grant_proxy_variant | grant_general_variant
  private static boolean grant_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_statement_1")) return false;
    return grant_statement_1_0(b, l + 1);
  }

  // grant_proxy_variant | grant_general_variant
  private static boolean grant_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = grant_proxy_variant(b, l + 1);
    if (!result_) result_ = grant_general_variant(b, l + 1);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // ON (TABLE table reference | FUNCTION function reference | PROCEDURE procedure reference | reference)
  static boolean grant_target_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_target_clause")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeToken(b, MysqlTypes.MYSQL_ON);
    // Pinned right after ON: an ON followed by an unparseable target still returns true and keeps
    // ON, with the error recorded instead of backtracking.
    pinned_ = result_;
    result_ = result_ && grant_target_clause_1(b, l + 1);
    if (!result_ && !pinned_) {
      m.rollbackTo();
    }
    else {
      // The clause builds no node of its own; the reference it parses becomes a direct child of
      // the enclosing node.
      m.drop();
    }
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TABLE table reference | FUNCTION function reference | PROCEDURE procedure reference | reference
  private static boolean grant_target_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_target_clause_1")) return false;
    return grant_target_clause_1_0(b, l + 1);
  }

  // TABLE table reference | FUNCTION function reference | PROCEDURE procedure reference | reference
  private static boolean grant_target_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_target_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = grant_target_clause_1_0_0(b, l + 1);
    if (!result_) result_ = grant_target_clause_1_0_1(b, l + 1);
    if (!result_) result_ = grant_target_clause_1_0_2(b, l + 1);
    // The bare reference comes last, so that TABLE, FUNCTION and PROCEDURE are taken as keywords
    // and never as the start of a plain reference.
    if (!result_) result_ = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // TABLE table reference
  private static boolean grant_target_clause_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_target_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = consumeToken(b, MysqlTypes.MYSQL_TABLE);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // FUNCTION function reference
  private static boolean grant_target_clause_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_target_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = consumeToken(b, MysqlTypes.MYSQL_FUNCTION);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // PROCEDURE procedure reference
  private static boolean grant_target_clause_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_target_clause_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = consumeToken(b, MysqlTypes.MYSQL_PROCEDURE);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // WITH grant_option*
  public static boolean grant_with_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_with_clause")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeToken(b, MysqlTypes.MYSQL_WITH);
    // Pinned after WITH, and the option list may be empty, so a lone WITH still yields a
    // GRANT_WITH_CLAUSE node.
    pinned_ = result_;
    result_ = result_ && grant_with_clause_1(b, l + 1);
    if (!result_ && !pinned_) {
      m.rollbackTo();
    }
    else {
      m.done(MysqlTypes.MYSQL_GRANT_WITH_CLAUSE);
    }
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // grant_option*
  private static boolean grant_with_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_with_clause_1")) return false;
    int current_position_ = b.getCurrentOffset( );
    while (true) {
      if (!grant_option(b, l + 1)) break;
      int next_position_ = b.getCurrentOffset( );
      // An option that succeeds without consuming input would loop forever; the offset check
      // reports it and stops.
      if (current_position_ == next_position_) {
        empty_element_parsed_guard_(b, current_position_, "grant_with_clause_1");
        break;
      }
      current_position_ = next_position_;
    }
    return true;
  }

  // IF EXISTS
  static boolean if_exists_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "if_exists_clause")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(b, 1, MysqlTypes.MYSQL_IF, MysqlTypes.MYSQL_EXISTS);
    // pinned_ copies result_, so the tokens roll back only when consumeTokens returns false.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IF NOT EXISTS
  static boolean if_not_exists_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "if_not_exists_clause")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(b, 1, MysqlTypes.MYSQL_IF, MysqlTypes.MYSQL_NOT, MysqlTypes.MYSQL_EXISTS);
    // Same rule as if_exists_clause; the clause adds no node, its tokens go to the enclosing
    // statement.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [FULLTEXT | SPATIAL] [INDEX | KEY] [index reference] [index_type] index column list index_option*
  public static boolean index_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<index definition>");
    // No pin here: a failure at any step, even after optional prefixes were consumed, rolls back
    // the whole definition and returns false.
    result_ = index_definition_0(b, l + 1);
    result_ = result_ && index_definition_1(b, l + 1);
    // The optional name is tried before the index type, and the <<not USING>> check stops it from
    // taking USING as the name, so "INDEX USING BTREE (a)" leaves USING for index_type.
    result_ = result_ && index_definition_2(b, l + 1);
    result_ = result_ && index_definition_3(b, l + 1);
    // The column list is the only mandatory part; every step before it always returns true.
    result_ = result_ && MysqlGeneratedParser.index_column_list_as_ref_list(b, l + 1);
    result_ = result_ && index_definition_5(b, l + 1);
    if (result_) {
      m.done(MysqlTypes.MYSQL_INDEX_DEFINITION);
    }
    else {
      m.rollbackTo();
    }
    result_ = exitErrorRecordingSection(b, l, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [FULLTEXT | SPATIAL]
  private static boolean index_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_0")) return false;
    // Optional: a missing FULLTEXT or SPATIAL is not an error, so the result is ignored.
    index_definition_0_0(b, l + 1);
    return true;
  }

  // FULLTEXT | SPATIAL
  private static boolean index_definition_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = consumeToken(b, MysqlTypes.MYSQL_FULLTEXT);
    if (!result_) result_ = consumeToken(b, MysqlTypes.MYSQL_SPATIAL);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // [INDEX | KEY]
  private static boolean index_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_1")) return false;
    // Optional, like the prefix above; a definition may start directly with the name or the column
    // list.
    index_definition_1_0(b, l + 1);
    return true;
  }

  // INDEX | KEY
  private static boolean index_definition_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = consumeToken(b, MysqlTypes.MYSQL_INDEX);
    if (!result_) result_ = consumeToken(b, MysqlTypes.MYSQL_KEY);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // [<<not USING>> index reference]
  private static boolean index_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_2")) return false;
    index_definition_2_0(b, l + 1);
    return true;
  }

  // <<not USING>> index reference
  private static boolean index_definition_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_2_0")) return false;
    return index_definition_2_0_0(b, l + 1);
  }

  // <<not USING>> index reference
  private static boolean index_definition_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = index_definition_2_0_0_0(b, l + 1);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // <<not USING>>
  private static boolean index_definition_2_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // Negative lookahead: the result is true only when the next token is not USING.
    result_ = !consumeToken(b, MysqlTypes.MYSQL_USING);
    // Rolled back in both outcomes, so this check never consumes input.
    m.rollbackTo();
    result_ = exitErrorRecordingSection(b, l, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // [index_type]
  private static boolean index_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_3")) return false;
    // The index type may appear here before the column list and again as an index_option after it.
    index_type(b, l + 1);
    return true;
  }

  // index_option*
  private static boolean index_definition_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_5")) return false;
    int current_position_ = b.getCurrentOffset( );
    while (true) {
      if (!index_option(b, l + 1)) break;
      int next_position_ = b.getCurrentOffset( );
      if (current_position_ == next_position_) {
        // Guards against an option that matches nothing and would otherwise repeat at the same
        // offset.
        empty_element_parsed_guard_(b, current_position_, "index_definition_5");
        break;
      }
      current_position_ = next_position_;
    }
    return true;
  }

  // KEY_BLOCK_SIZE [=] expression
  // | index_type
  // | index_option_2
  // | comment_clause
  static boolean index_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    // Alternatives are tried in order and the first match wins; each one rolls back its own
    // partial input on failure.
    result_ = index_option_0(b, l + 1);
    if (!result_) result_ = index_type(b, l + 1);
    if (!result_) result_ = index_option_2(b, l + 1);
    if (!result_) result_ = comment_clause(b, l + 1);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // KEY_BLOCK_SIZE [=] expression
  private static boolean index_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = consumeToken(b, MysqlTypes.MYSQL_KEY_BLOCK_SIZE);
    // The '=' after KEY_BLOCK_SIZE is optional, so both "KEY_BLOCK_SIZE 8" and "KEY_BLOCK_SIZE =
    // 8" parse.
    result_ = result_ && eq_opt(b, l + 1);
    result_ = result_ && parseSimpleExpression(b, l + 1, 0);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // NONE | ssl_option ([AND] ssl_option)*
  private static boolean grant_ssl_option_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_ssl_option_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    // NONE is tried first; it excludes any list of SSL options.
    result_ = consumeToken(b, MysqlTypes.MYSQL_NONE);
    if (!result_) result_ = grant_ssl_option_clause_1_0_1(b, l + 1);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // ssl_option ([AND] ssl_option)*
  private static boolean grant_ssl_option_clause_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_ssl_option_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = ssl_option(b, l + 1);
    // The tail loop always succeeds, so one ssl_option alone is a complete list.
    result_ = result_ && grant_ssl_option_clause_1_0_1_1(b, l + 1);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // ([AND] ssl_option)*
  private static boolean grant_ssl_option_clause_1_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_ssl_option_clause_1_0_1_1")) return false;
    int current_position_ = b.getCurrentOffset( );
    while (true) {
      if (!grant_ssl_option_clause_1_0_1_1_0(b, l + 1)) break;
      int next_position_ = b.getCurrentOffset( );
      // Stops the loop when an iteration consumed nothing, which keeps "[AND] ssl_option" from
      // spinning at one offset.
      if (current_position_ == next_position_) {
        empty_element_parsed_guard_(b, current_position_, "grant_ssl_option_clause_1_0_1_1");
        break;
      }
      current_position_ = next_position_;
    }
    return true;
  }

  // [AND] ssl_option
  private static boolean grant_ssl_option_clause_1_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_ssl_option_clause_1_0_1_1_0")) return false;
    return grant_ssl_option_clause_1_0_1_1_0_0(b, l + 1);
  }

  // [AND] ssl_option
  private static boolean grant_ssl_option_clause_1_0_1_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_ssl_option_clause_1_0_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    // AND is optional, so both "A AND B" and "A B" parse; a trailing AND with no option after it
    // is rolled back.
    result_ = grant_ssl_option_clause_1_0_1_1_0_0_0(b, l + 1);
    result_ = result_ && ssl_option(b, l + 1);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // [AND]
  private static boolean grant_ssl_option_clause_1_0_1_1_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_ssl_option_clause_1_0_1_1_0_0_0")) return false;
    // The result is ignored, so this step succeeds whether or not AND is present.
    consumeToken(b, MysqlTypes.MYSQL_AND);
    return true;
  }

}
