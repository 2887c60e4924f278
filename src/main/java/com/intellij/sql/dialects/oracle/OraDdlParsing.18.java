package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

// This file is an excerpt of the class OraDdlParsing. It holds parser rules for DDL
// statements such as DROP commands, trigger tails and domain index clauses.
// Members used here but declared elsewhere in the class:
//   static boolean dml_event_clause(PsiBuilder builder_, int level_)
//   static boolean local_partition_parameters(PsiBuilder builder_, int level_)
//   static boolean parallel_clause(PsiBuilder builder_, int level_)
//   static boolean parameters_with_string(PsiBuilder builder_, int level_)
//   static boolean referencing_clause(PsiBuilder builder_, int level_)
public class OraDdlParsing {

/**
 * NESTED TABLE, a column reference, then OF, all or nothing; any miss rolls the builder back to
 * where this started.
 */
private static boolean dml_event_clause_3_0_1_0_0(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "dml_event_clause_3_0_1_0_0")) return false;
  boolean result_ = false;
  PsiBuilder.Marker marker_ = builder_.mark();
  result_ = consumeTokens(builder_, 0, OraTypes.ORA_NESTED, OraTypes.ORA_TABLE);
  result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
  result_ = result_ && consumeToken(builder_, OraTypes.ORA_OF);
  if (!result_) {
    marker_.rollbackTo();
  }
  else {
    marker_.drop();
  }
  return result_;
}

static boolean dml_trigger_tail(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "dml_trigger_tail")) return false;
  boolean result_ = false;
  PsiBuilder.Marker marker_ = builder_.mark();
  result_ = dml_event_clause(builder_, level_ + 1);
  result_ = result_ && dml_trigger_tail_1(builder_, level_ + 1);
  if (!result_) {
    marker_.rollbackTo();
  }
  else {
    marker_.drop();
  }
  return result_;
}

/**
 * Optional REFERENCING part: returns true whether or not it matched, and false only when the
 * recursion guard stops it.
 */
private static boolean dml_trigger_tail_1(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "dml_trigger_tail_1")) return false;
  referencing_clause(builder_, level_ + 1);
  return true;
}

static boolean domain_index_clause(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "domain_index_clause")) return false;
  boolean result_ = false;
  boolean pinned_ = false;
  PsiBuilder.Marker marker_ = builder_.mark();
  enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
  result_ = parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
  pinned_ = result_;
  result_ = result_ && report_error_(builder_, domain_index_clause_1(builder_, level_ + 1));
  // result_ comes last in the chain so the parallel clause is still tried after an earlier part
  // failed; only pinned_ decides whether it runs.
  result_ = pinned_ && report_error_(builder_, domain_index_clause_2(builder_, level_ + 1)) && result_;
  // Same order as above: the parameters clause runs whenever the index type reference matched, so
  // later parts stay in the tree even after an earlier error.
  result_ = pinned_ && domain_index_clause_3(builder_, level_ + 1) && result_;
  // Roll back only if nothing was committed; a pinned, partly failed clause keeps its tokens and
  // error marks.
  if (!result_ && !pinned_) {
    marker_.rollbackTo();
  }
  else {
    marker_.drop();
  }
  result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
  // Once the index type reference matched, this returns true even if a later part failed, so
  // callers do not try other alternatives over the same tokens.
  return result_ || pinned_;
}

/**
 * Optional part; always succeeds unless the recursion guard trips, so it never fails the enclosing
 * clause.
 */
private static boolean domain_index_clause_1(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "domain_index_clause_1")) return false;
  local_partition_parameters(builder_, level_ + 1);
  return true;
}

private static boolean domain_index_clause_2(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "domain_index_clause_2")) return false;
  parallel_clause(builder_, level_ + 1);
  return true;
}

private static boolean domain_index_clause_3(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "domain_index_clause_3")) return false;
  parameters_with_string(builder_, level_ + 1);
  return true;
}

public static boolean drop_cluster_statement(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_cluster_statement")) return false;
  // Cheap lookahead so no marker or error section is opened when the statement cannot start here.
  if (!nextTokenIs(builder_, ORA_DROP)) return false;
  boolean result_ = false, pinned_ = false;
  int start_ = builder_.getCurrentOffset();
  PsiBuilder.Marker marker_ = builder_.mark();
  enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
  result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_CLUSTER);
  // DROP CLUSTER commits this rule; after it, a failure leaves an error and still completes the
  // statement node instead of rolling back.
  pinned_ = result_;
  // A missing cluster name is reported here, but parsing still goes on into the optional tail.
  result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
  result_ = pinned_ && drop_cluster_statement_3(builder_, level_ + 1) && result_;
  // Reuse a node already completed at this same start offset when type_extends_ accepts its type
  // for ORA_DROP_CLUSTER_STATEMENT; wrapping it again would nest two statement nodes over the same
  // text.
  LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
  if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_DROP_CLUSTER_STATEMENT)) {
    marker_.drop();
  }
  else if (!result_ && !pinned_) {
    marker_.rollbackTo();
  }
  else {
    marker_.done(ORA_DROP_CLUSTER_STATEMENT);
  }
  // Each enterErrorRecordingSection is matched by this exit on every path after it; an early
  // return between them would leave the section open.
  result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
  return result_ || pinned_;
}

private static boolean drop_cluster_statement_3(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_cluster_statement_3")) return false;
  drop_cluster_statement_3_0(builder_, level_ + 1);
  return true;
}

/**
 * Optional INCLUDING TABLES tail; CASCADE CONSTRAINTS can follow only after INCLUDING TABLES.
 */
private static boolean drop_cluster_statement_3_0(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_cluster_statement_3_0")) return false;
  boolean result_ = false;
  PsiBuilder.Marker marker_ = builder_.mark();
  result_ = consumeTokens(builder_, 0, ORA_INCLUDING, ORA_TABLES);
  result_ = result_ && drop_cluster_statement_3_0_2(builder_, level_ + 1);
  if (!result_) {
    marker_.rollbackTo();
  }
  else {
    marker_.drop();
  }
  return result_;
}

/**
 * CASCADE CONSTRAINTS is optional, so INCLUDING TABLES alone is accepted.
 */
private static boolean drop_cluster_statement_3_0_2(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_cluster_statement_3_0_2")) return false;
  drop_cluster_statement_3_0_2_0(builder_, level_ + 1);
  return true;
}

private static boolean drop_cluster_statement_3_0_2_0(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_cluster_statement_3_0_2_0")) return false;
  boolean result_ = false;
  PsiBuilder.Marker marker_ = builder_.mark();
  result_ = consumeTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
  if (!result_) {
    marker_.rollbackTo();
  }
  else {
    marker_.drop();
  }
  return result_;
}

public static boolean drop_context_statement(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_context_statement")) return false;
  if (!nextTokenIs(builder_, ORA_DROP)) return false;
  boolean result_ = false, pinned_ = false;
  int start_ = builder_.getCurrentOffset();
  PsiBuilder.Marker marker_ = builder_.mark();
  enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
  result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_CONTEXT);
  pinned_ = result_;
  result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_NAMESPACE_REFERENCE);
  LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
  if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_DROP_CONTEXT_STATEMENT)) {
    marker_.drop();
  }
  else if (!result_ && !pinned_) {
    marker_.rollbackTo();
  }
  else {
    marker_.done(ORA_DROP_CONTEXT_STATEMENT);
  }
  result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
  return result_ || pinned_;
}

public static boolean drop_database_link_statement(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_database_link_statement")) return false;
  if (!nextTokenIs(builder_, ORA_DROP)) return false;
  boolean result_ = false, pinned_ = false;
  int start_ = builder_.getCurrentOffset();
  PsiBuilder.Marker marker_ = builder_.mark();
  enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
  result_ = consumeToken(builder_, ORA_DROP);
  result_ = result_ && drop_database_link_statement_1(builder_, level_ + 1);
  result_ = result_ && consumeTokens(builder_, 2, ORA_DATABASE, ORA_LINK);
  // The pin is set only after DATABASE LINK, so input like DROP PUBLIC followed by something else
  // rolls back and is left to other DROP rules.
  pinned_ = result_;
  result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
  LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
  if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_DROP_DATABASE_LINK_STATEMENT)) {
    marker_.drop();
  }
  else if (!result_ && !pinned_) {
    marker_.rollbackTo();
  }
  else {
    marker_.done(ORA_DROP_DATABASE_LINK_STATEMENT);
  }
  result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
  return result_ || pinned_;
}

/**
 * Optional PUBLIC keyword; a missing PUBLIC is not an error.
 */
private static boolean drop_database_link_statement_1(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_database_link_statement_1")) return false;
  consumeToken(builder_, ORA_PUBLIC);
  return true;
}

public static boolean drop_database_statement(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_database_statement")) return false;
  if (!nextTokenIs(builder_, ORA_DROP)) return false;
  boolean result_ = false, pinned_ = false;
  int start_ = builder_.getCurrentOffset();
  PsiBuilder.Marker marker_ = builder_.mark();
  enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
  result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_DATABASE);
  pinned_ = result_;
  // With no tokens after DROP DATABASE, result_ and pinned_ are always equal, so the rollback
  // branch runs only when these two tokens are absent.
  LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
  if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_DROP_DATABASE_STATEMENT)) {
    marker_.drop();
  }
  else if (!result_ && !pinned_) {
    marker_.rollbackTo();
  }
  else {
    marker_.done(ORA_DROP_DATABASE_STATEMENT);
  }
  result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
  return result_ || pinned_;
}

public static boolean drop_dimension_statement(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_dimension_statement")) return false;
  if (!nextTokenIs(builder_, ORA_DROP)) return false;
  boolean result_ = false, pinned_ = false;
  int start_ = builder_.getCurrentOffset();
  PsiBuilder.Marker marker_ = builder_.mark();
  enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
  result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_DIMENSION);
  pinned_ = result_;
  result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE);
  LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
  if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_DROP_DIMENSION_STATEMENT)) {
    marker_.drop();
  }
  else if (!result_ && !pinned_) {
    marker_.rollbackTo();
  }
  else {
    marker_.done(ORA_DROP_DIMENSION_STATEMENT);
  }
  result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
  return result_ || pinned_;
}

public static boolean drop_directory_statement(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_directory_statement")) return false;
  if (!nextTokenIs(builder_, ORA_DROP)) return false;
  boolean result_ = false, pinned_ = false;
  int start_ = builder_.getCurrentOffset();
  PsiBuilder.Marker marker_ = builder_.mark();
  enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
  result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_DIRECTORY);
  pinned_ = result_;
  result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
  LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
  if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_DROP_DIRECTORY_STATEMENT)) {
    marker_.drop();
  }
  else if (!result_ && !pinned_) {
    marker_.rollbackTo();
  }
  else {
    marker_.done(ORA_DROP_DIRECTORY_STATEMENT);
  }
  result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
  return result_ || pinned_;
}

public static boolean drop_diskgroup_statement(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement")) return false;
  if (!nextTokenIs(builder_, ORA_DROP)) return false;
  boolean result_ = false, pinned_ = false;
  int start_ = builder_.getCurrentOffset();
  PsiBuilder.Marker marker_ = builder_.mark();
  enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
  result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_DISKGROUP);
  pinned_ = result_;
  result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DISKGROUP_REFERENCE));
  // The optional contents clause is tried whenever DROP DISKGROUP matched, even if the diskgroup
  // name was missing.
  result_ = pinned_ && drop_diskgroup_statement_3(builder_, level_ + 1) && result_;
  LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
  if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_DROP_DISKGROUP_STATEMENT)) {
    marker_.drop();
  }
  else if (!result_ && !pinned_) {
    marker_.rollbackTo();
  }
  else {
    marker_.done(ORA_DROP_DISKGROUP_STATEMENT);
  }
  result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
  return result_ || pinned_;
}

private static boolean drop_diskgroup_statement_3(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3")) return false;
  drop_diskgroup_statement_3_0(builder_, level_ + 1);
  return true;
}

/**
 * Two alternatives in order: FORCE INCLUDING CONTENTS, then INCLUDING or EXCLUDING followed by
 * CONTENTS. A failed first try rolls back, so the second starts from the same token.
 */
private static boolean drop_diskgroup_statement_3_0(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0")) return false;
  boolean result_ = false;
  PsiBuilder.Marker marker_ = builder_.mark();
  result_ = drop_diskgroup_statement_3_0_0(builder_, level_ + 1);
  if (!result_) result_ = drop_diskgroup_statement_3_0_1(builder_, level_ + 1);
  if (!result_) {
    marker_.rollbackTo();
  }
  else {
    marker_.drop();
  }
  return result_;
}

private static boolean drop_diskgroup_statement_3_0_0(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_0")) return false;
  boolean result_ = false;
  PsiBuilder.Marker marker_ = builder_.mark();
  result_ = consumeTokens(builder_, 0, ORA_FORCE, ORA_INCLUDING, ORA_CONTENTS);
  if (!result_) {
    marker_.rollbackTo();
  }
  else {
    marker_.drop();
  }
  return result_;
}

/**
 * INCLUDING or EXCLUDING must be followed by CONTENTS; the keyword alone rolls back and the
 * optional clause matches nothing.
 */
private static boolean drop_diskgroup_statement_3_0_1(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_1")) return false;
  boolean result_ = false;
  PsiBuilder.Marker marker_ = builder_.mark();
  result_ = drop_diskgroup_statement_3_0_1_0(builder_, level_ + 1);
  result_ = result_ && consumeToken(builder_, ORA_CONTENTS);
  if (!result_) {
    marker_.rollbackTo();
  }
  else {
    marker_.drop();
  }
  return result_;
}

/**
 * Pass-through to the keyword choice; it adds no tokens of its own.
 */
private static boolean drop_diskgroup_statement_3_0_1_0(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_1_0")) return false;
  return drop_diskgroup_statement_3_0_1_0_0(builder_, level_ + 1);
}

private static boolean drop_diskgroup_statement_3_0_1_0_0(PsiBuilder builder_, int level_) {
  if (!recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_1_0_0")) return false;
  boolean result_ = false;
  PsiBuilder.Marker marker_ = builder_.mark();
  result_ = consumeToken(builder_, ORA_INCLUDING);
  if (!result_) result_ = consumeToken(builder_, ORA_EXCLUDING);
  if (!result_) {
    marker_.rollbackTo();
  }
  else {
    marker_.drop();
  }
  return result_;
}

}
