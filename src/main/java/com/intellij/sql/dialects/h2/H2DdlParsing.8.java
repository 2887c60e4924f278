package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2ElementTypes.Extra.H2_CONSTANT_REFERENCE;
import static com.intellij.sql.dialects.h2.H2GeneratedParser.type_extends_;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parses H2 DDL fragments: a DEFAULT clause and several DROP statements. Every rule takes a
 * PsiBuilder and a nesting level and returns whether it matched. A rule also returns true once it
 * is pinned, even if later parts failed.
 */
public class H2DdlParsing {

  // H2 default_constraint_definition
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    // Guards against runaway nesting. Past the depth limit the rule fails without touching the
    // builder.
    if (!recursion_guard_(builder_, level_, "default_clause")) return false;
    // A cheap lookahead rejects anything not starting with DEFAULT before any marker or error
    // section is opened.
    if (!nextTokenIs(builder_, H2_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_DEFAULT);
    // Once DEFAULT is consumed the clause is committed. A missing or broken expression no longer
    // rejects it; the node is still closed and the error is recorded instead.
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    // Rolls back only when DEFAULT itself was absent. This leaves the builder where it started so
    // sibling alternatives can try the same tokens.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True when pinned even if the expression failed, so the caller treats "DEFAULT <garbage>" as
    // this clause rather than trying something else.
    return result_ || pinned_;
  }

  // H2 drop_aggregate_statement
  public static boolean drop_aggregate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_aggregate_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The offset where this statement starts, compared against the last finished node below.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // result_ is true only if DROP AGGREGATE were both consumed. From then on the statement is
    // pinned and no longer gives way to other DROP forms.
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_AGGREGATE);
    pinned_ = result_;
    // The optional IF EXISTS part always returns true. report_error_ keeps the chain uniform with
    // rules whose middle part can fail.
    result_ = result_ && report_error_(builder_, drop_aggregate_statement_2(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the function name is still parsed after an earlier
    // failure. With result_ first, a failed middle part would skip the reference and leave the
    // name without its node.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If a node of this statement type (or a subtype) already ends here and starts at the same
    // offset, wrapping it again would nest a statement inside a copy of itself. So the marker is
    // dropped instead.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_AGGREGATE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_AGGREGATE_STATEMENT);
    }
    // Closes the error section opened above. Its result, combined with pinned_, decides what the
    // caller sees.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_aggregate_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_aggregate_statement_2")) return false;
    // The result is ignored because the clause is optional. A missing IF EXISTS is not an error.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_alias_statement
  public static boolean drop_alias_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_alias_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_ALIAS);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_alias_statement_2(builder_, level_ + 1));
    // Same shape as the aggregate rule, except the name is resolved as a synonym reference.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_ALIAS_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_ALIAS_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_alias_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_alias_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_all_objects_statement
  public static boolean drop_all_objects_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_all_objects_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Three keywords with pin 2. With the shown check, the statement pins only when the whole DROP
    // ALL OBJECTS sequence is reported as matched.
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_ALL, H2_OBJECTS);
    pinned_ = result_;
    // No parseReference and no report_error_ here. The only tail is the optional DELETE FILES,
    // which never fails.
    result_ = result_ && drop_all_objects_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_ALL_OBJECTS_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_ALL_OBJECTS_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (drop_all_objects_statement_3_0)?
  private static boolean drop_all_objects_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_all_objects_statement_3")) return false;
    // The result is ignored so that a bare DROP ALL OBJECTS is accepted.
    drop_all_objects_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // DELETE FILES
  private static boolean drop_all_objects_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_all_objects_statement_3_0")) return false;
    return drop_all_objects_statement_3_0_0(builder_, level_ + 1);
  }

  // H2_DELETE H2_FILES
  private static boolean drop_all_objects_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_all_objects_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens or neither. DELETE without FILES does not match here.
    result_ = consumeTokens(builder_, 0, H2_DELETE, H2_FILES);
    if (!result_) {
      // Puts back a lone DELETE so it is not silently swallowed.
      marker_.rollbackTo();
    }
    else {
      // Dropped rather than done, so DELETE FILES adds no node of its own. Its tokens stay as
      // direct children of the statement.
      marker_.drop();
    }
    return result_;
  }

  // H2 drop_constant_statement
  public static boolean drop_constant_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_constant_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_CONSTANT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_constant_statement_2(builder_, level_ + 1));
    // Constant names use an H2-specific reference type rather than one of the shared SQL reference
    // types.
    result_ = pinned_ && parseReference(builder_, level_ + 1, H2_CONSTANT_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_CONSTANT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_CONSTANT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_constant_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_constant_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_domain_statement
  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_DOMAIN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_domain_statement_2(builder_, level_ + 1));
    // DROP DOMAIN: the name becomes a domain reference. The pin, the IF EXISTS handling and the
    // rollback rules are the same as for DROP AGGREGATE.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_DOMAIN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_DOMAIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_domain_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_domain_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_index_statement
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_INDEX);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_index_statement_2(builder_, level_ + 1));
    // DROP INDEX: the name becomes an index reference. Everything else follows the DROP AGGREGATE
    // pattern.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_index_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_role_statement
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_ROLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_role_statement_2(builder_, level_ + 1));
    // DROP ROLE: the name becomes a role reference. Everything else follows the DROP AGGREGATE
    // pattern.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_role_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_schema_statement
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_SCHEMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_schema_statement_2(builder_, level_ + 1));
    // DROP SCHEMA: the name becomes a schema reference. Everything else follows the DROP AGGREGATE
    // pattern.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // H2 drop_sequence_statement
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_DROP, H2_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_sequence_statement_2(builder_, level_ + 1));
    // DROP SEQUENCE: the name becomes a sequence reference. Everything else follows the DROP
    // AGGREGATE pattern.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DROP_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_DROP_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (if_exists_clause)?
  private static boolean drop_sequence_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

}
