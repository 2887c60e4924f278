/*
 * Parses SQLite DDL (CREATE, DROP and ALTER statements, column and table constraints, trigger
 * bodies and column types) by recursive descent over a shared PsiBuilder, marking each recognized
 * construct with an SQLITE_* element type. Every rule is a static boolean method that takes the
 * builder and a nesting level, opens a marker, calls its sub-rules at level + 1, and then closes
 * the marker as a node, drops it, or rolls the builder back so the caller can try its next
 * alternative. Once a rule has consumed its pinned prefix, it keeps trying the remaining parts
 * after failures and reports success, so an incomplete statement still yields a partial tree.
 * ddl_statement joins the create, drop and alter branches. Expressions, queries, DML statements,
 * identifiers, numbers and references come from the statically imported utilities and from
 * SqliteDmlParsing. Two negative-lookahead rules keep constraint names and type names from
 * swallowing constraint keywords.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlite.SqliteGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlite.SqliteTypes.*;
import static com.intellij.sql.dialects.sqlite.SqliteGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.sqlite.SqliteGeneratedParser.table_index_column_list;
import static com.intellij.sql.dialects.sqlite.SqliteGeneratedParser.column_list;
import static com.intellij.sql.dialects.sqlite.SqliteGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sqlite.SqliteGeneratedParser.table_opt_column_list;
import static com.intellij.sql.dialects.sqlite.SqliteGeneratedParser.comma_paren_semicolon_recover;
import static com.intellij.sql.dialects.sqlite.SqliteDmlParsing.query_expression;
import static com.intellij.sql.dialects.sqlite.SqliteDmlParsing.update_statement;
import static com.intellij.sql.dialects.sqlite.SqliteDmlParsing.delete_statement;
import static com.intellij.sql.dialects.sqlite.SqliteDmlParsing.insert_statement;
import static com.intellij.sql.dialects.sqlite.SqliteDmlParsing.select_statement;

/**
 * Holds only static rule methods and two static fields, so no parse state is kept per instance;
 * all progress, markers and error bookkeeping live in the PsiBuilder passed to each call.
 */
public class SqliteDdlParsing {
  /**
   * Logger obtained under this class's fully qualified name and held in a public static field.
   */
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlite.SqliteDdlParsing");

  // alter_table_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    // Every rule starts with recursion_guard_, which receives the current level and the rule's
    // name; when it returns false the rule fails before touching any token or opening a marker.
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    // Cheap lookahead: without an ALTER token the rule fails at once, so ddl_statement can rule
    // out this branch without opening a marker.
    if (!nextTokenIs(builder_, SQLITE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // start_ remembers where this rule began; below it is compared with the start of the last
    // finished node to tell whether the child already covers exactly this text.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // This enter pairs with the exitErrorRecordingSection call at the end; no path returns in
    // between, so every entered section is also exited with the same section name.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_table_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If alter_table_statement produced a node that starts at start_ and whose type type_extends_
    // counts as an SQLITE_ALTER_STATEMENT, a second wrapper would only nest an equivalent node, so
    // the marker is dropped and the child stands for both.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Nothing matched and nothing was pinned, so rollbackTo rewinds every token consumed since
      // mark(), and the caller sees the input as it was before this rule ran.
      marker_.rollbackTo();
    }
    else {
      // The child matched but is not counted as an alter statement kind, so a new
      // SQLITE_ALTER_STATEMENT node is wrapped around it.
      marker_.done(SQLITE_ALTER_STATEMENT);
    }
    // exitErrorRecordingSection gets the final result and pin flag and returns the value this rule
    // reports. pinned_ is never set true in this method, so the return value is that result alone.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ADD [COLUMN] column_definition) | rename_to_clause
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    // Adds one recursion level around the alternative group; the group below builds the
    // SQLITE_ALTER_TABLE_INSTRUCTION node.
    return alter_table_instruction_0(builder_, level_ + 1);
  }

  // (ADD [COLUMN] column_definition) | rename_to_clause
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    // The early exit happens only when the next token is neither ADD nor RENAME and
    // replaceVariants returns true. Because of the && order, replaceVariants runs only after both
    // token tests fail, and it receives the placeholder text naming this rule.
    if (!nextTokenIs(builder_, SQLITE_ADD)
        && !nextTokenIs(builder_, SQLITE_RENAME)
        && replaceVariants(builder_, 2, "<alter table instruction>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    // The ADD form is tried first and rolls itself back on failure, so rename_to_clause starts
    // from the same position.
    result_ = alter_table_instruction_0_0(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    // There is no pin in this group: a node is closed only on success, and any failure rewinds
    // everything, including a partly read ADD branch.
    if (result_) {
      marker_.done(SQLITE_ALTER_TABLE_INSTRUCTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ADD [COLUMN] column_definition
  private static boolean alter_table_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ADD, the optional COLUMN and a column definition must all succeed. column_definition reports
    // true once it reads a name, so ADD COLUMN age INTEGER succeeds, while ADD followed by a token
    // that is not an identifier fails, and ADD and COLUMN are rewound.
    result_ = consumeToken(builder_, SQLITE_ADD);
    result_ = result_ && alter_table_instruction_0_0_1(builder_, level_ + 1);
    result_ = result_ && column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_0_1")) return false;
    // Optional keyword: the consumeToken result is ignored and true is returned, so a missing
    // COLUMN never fails the rule. Every helper below that wraps an optional part has this same
    // shape and likewise returns true unless the recursion guard refuses.
    consumeToken(builder_, SQLITE_COLUMN);
    return true;
  }

  // ALTER TABLE table_reference alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ALTER TABLE is read as a unit, and the builder position is still at the start of the
    // statement if it fails, because the marker is rolled back below.
    result_ = consumeTokens(builder_, 2, SQLITE_ALTER, SQLITE_TABLE);
    // pinned_ copies that result. From here on the statement is committed: it is closed as an
    // SQLITE_ALTER_TABLE_STATEMENT node and reported as parsed, however the rest turns out.
    pinned_ = result_;
    // The table reference is tried only after ALTER TABLE matched. Its outcome feeds result_, but
    // the next line does not depend on it.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Order matters here: pinned_ && call && result_ runs the instruction even after the table
    // reference failed, so in ALTER TABLE RENAME TO x the RENAME TO clause is still parsed into
    // the tree while result_ stays false.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_ALTER_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_ALTER_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True whenever ALTER TABLE was consumed, so callers never backtrack over a statement this
    // rule has started; the partial node is kept.
    return result_ || pinned_;
  }

  // ASC | DESC
  public static boolean asc_desc_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "asc_desc_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_ASC)
        && !nextTokenIs(builder_, SQLITE_DESC)
        && replaceVariants(builder_, 2, "<asc desc clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<asc desc clause>");
    // ASC is tried first, then DESC. Each later attempt runs only while result_ is still false, so
    // exactly one token is consumed on success, and an SQLITE_ASC_DESC_CLAUSE node covers it.
    result_ = consumeToken(builder_, SQLITE_ASC);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DESC);
    if (result_) {
      marker_.done(SQLITE_ASC_DESC_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // CHECK LEFT_PAREN simple_expression RIGHT_PAREN
  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_CHECK);
    // The pin is on CHECK: from here on the rule reports true, so a constraint rule that calls it
    // keeps its node even when the parenthesised expression is malformed.
    pinned_ = result_;
    // The opening paren is tried only when CHECK matched. The expression and the closing paren run
    // whatever happens, because they are guarded by pinned_. For example, CHECK x > 0) misses the
    // paren, yet the expression x > 0 and the closing paren are still consumed.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    // parseSimpleExpression comes from the statically imported utilities; its outcome joins
    // result_ but does not stop the RIGHT_PAREN attempt on the next line.
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // No node of its own: the marker is dropped, so CHECK, the parens and the expression become
      // direct children of whichever constraint node the caller closes.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [constraint_name] check_clause
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // CONSTRAINT is accepted as well as CHECK because an optional constraint name may come first.
    if (!nextTokenIs(builder_, SQLITE_CHECK)
        && !nextTokenIs(builder_, SQLITE_CONSTRAINT)
        && replaceVariants(builder_, 2, "<check constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<check constraint definition>");
    // constraint_name is optional and returns true whether or not a CONSTRAINT keyword is present,
    // so success here is decided by check_clause.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // pinned_ is set only after the whole sequence. Since check_clause reports true once CHECK is
    // consumed, this node is kept for any input of the form [CONSTRAINT name] CHECK.
    pinned_ = result_;
    // When CHECK never comes, as in CONSTRAINT c UNIQUE (a), the rollback also undoes the consumed
    // constraint name, so unique_constraint_definition can reparse it from the start.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_CHECK_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COLLATE collation_reference
  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on COLLATE: if the collation reference cannot be parsed, an SQLITE_COLLATE_CLAUSE
    // node is still closed and the rule still reports true.
    result_ = consumeToken(builder_, SQLITE_COLLATE);
    // pinned_ can only be true when COLLATE was consumed, because the lookahead above already
    // guaranteed that COLLATE is the next token.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_COLLATE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [constraint_name] check_clause
  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    // Same sequence as check_constraint_definition, but marked
    // SQLITE_COLUMN_CHECK_CONSTRAINT_DEFINITION. column_constraint reaches this one and
    // table_constraint the other, so the node type records whether the CHECK belongs to a column
    // or to the table.
    if (!recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CHECK)
        && !nextTokenIs(builder_, SQLITE_CONSTRAINT)
        && replaceVariants(builder_, 2, "<column check constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column check constraint definition>");
    // As in the table-level rule, a consumed constraint name is rewound together with the marker
    // if no CHECK follows.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_COLUMN_CHECK_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [constraint_name] collate_clause
  public static boolean column_collate_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_collate_constraint_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_COLLATE)
        && !nextTokenIs(builder_, SQLITE_CONSTRAINT)
        && replaceVariants(builder_, 2, "<column collate constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column collate constraint definition>");
    // For CONSTRAINT c COLLATE x, constraint_name reads CONSTRAINT c, collate_clause closes its
    // own inner node, and this rule wraps both in the column-level node.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && collate_clause(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_COLUMN_COLLATE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_not_null_constraint_definition
  //   | column_check_constraint_definition
  //   | column_unique_constraint_definition
  //   | column_primary_key_definition
  //   | column_foreign_key_definition
  //   | column_default_constraint_definition
  //   | column_collate_constraint_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    // All seven alternatives run against the same starting tokens, because each failed one rolls
    // itself back before the next is tried.
    if (!recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Trace for CONSTRAINT pk PRIMARY KEY: the not-null, check and unique rules each read
    // CONSTRAINT pk, miss their own keyword and roll back; column_primary_key_definition then
    // matches and keeps the name.
    result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_collate_constraint_definition(builder_, level_ + 1);
    // Returning false with nothing consumed is what ends the zero-or-more loop in
    // column_definition_2.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [constraint_name] default_clause
  public static boolean column_default_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_default_constraint_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT)
        && !nextTokenIs(builder_, SQLITE_DEFAULT)
        && replaceVariants(builder_, 2, "<column default constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column default constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // default_clause closes its own SQLITE_DEFAULT_CONSTRAINT_DEFINITION node, so DEFAULT 0 on a
    // column yields that node nested inside the SQLITE_COLUMN_DEFAULT_CONSTRAINT_DEFINITION node
    // closed here.
    result_ = result_ && default_clause(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_COLUMN_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // identifier [type_element] column_constraint*
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    // Unlike the constraint rules, this rule has no token lookahead, so any input that reaches it
    // opens a marker and tries parseIdentifier.
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    // The pin is the column name: once an identifier is read, an SQLITE_COLUMN_DEFINITION node is
    // closed and true is returned, even if the type or the constraints are malformed.
    result_ = parseIdentifier(builder_, level_ + 1);
    pinned_ = result_;
    // Both the optional type and the constraint loop return true unless the recursion guard
    // refuses, so in practice result_ depends only on the identifier.
    result_ = result_ && report_error_(builder_, column_definition_1(builder_, level_ + 1));
    // Example: age INTEGER NOT NULL DEFAULT 0 reads age; type_element takes INTEGER and stops at
    // NOT; the loop then reads NOT NULL and DEFAULT 0 as two column constraints.
    result_ = pinned_ && column_definition_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_COLUMN_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [type_element]
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1")) return false;
    // type_element always succeeds, so a column with no declared type is accepted, and its node
    // may be empty.
    type_element(builder_, level_ + 1);
    return true;
  }

  // column_constraint*
  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_2")) return false;
    // Zero-or-more loop: offset_ holds the position after each pass. A pass that reports success
    // without advancing hits empty_element_parsed_guard_ with that offset and ends the loop, so
    // the loop cannot spin forever. The other loops in this class use the same guard.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_constraint(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Compares the offsets before and after a pass; equal offsets mean the constraint matched
      // without consuming anything.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_definition_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Returns true even after zero passes, so a column without constraints is valid.
    return true;
  }

  // [constraint_name] FOREIGN KEY foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT)
        && !nextTokenIs(builder_, SQLITE_FOREIGN)
        && replaceVariants(builder_, 2, "<column foreign key definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column foreign key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // FOREIGN KEY must follow the optional name; pinned_ then copies the result of that pair
    // before the references clause is tried.
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_FOREIGN, SQLITE_KEY);
    pinned_ = result_;
    // foreign_key_references_clause reports true once REFERENCES is consumed, so FOREIGN KEY
    // REFERENCES with a broken target still closes this node with a true result.
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [constraint_name] NOT NULL [conflict_clause]
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT)
        && !nextTokenIs(builder_, SQLITE_NOT)
        && replaceVariants(builder_, 2, "<column not null constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column not null constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // The optional name is read first, and NOT NULL then decides the pin; a missing NOT NULL
    // rewinds the name along with the marker.
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_NOT, SQLITE_NULL);
    pinned_ = result_;
    // The trailing conflict clause is optional and its wrapper returns true, so it never changes
    // the outcome. NOT NULL ON CONFLICT IGNORE is consumed in full.
    result_ = result_ && column_not_null_constraint_definition_3(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [conflict_clause]
  private static boolean column_not_null_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition_3")) return false;
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  // [constraint_name] PRIMARY KEY [asc_desc_clause] [conflict_clause] [AUTOINCREMENT]
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT)
        && !nextTokenIs(builder_, SQLITE_PRIMARY)
        && replaceVariants(builder_, 2, "<column primary key definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // PRIMARY KEY decides the pin; the optional name before it is rewound with the marker if the
    // pair is missing.
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_PRIMARY, SQLITE_KEY);
    pinned_ = result_;
    // Each of the three optional tails is tried in order and its wrapper returns true. PRIMARY KEY
    // DESC ON CONFLICT REPLACE AUTOINCREMENT consumes all three, while PRIMARY KEY AUTOINCREMENT
    // skips the first two. Because the order is fixed, AUTOINCREMENT followed by ASC leaves ASC
    // unconsumed.
    result_ = result_ && report_error_(builder_, column_primary_key_definition_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, column_primary_key_definition_4(builder_, level_ + 1)) && result_;
    // AUTOINCREMENT is last and optional; the result is already settled by the pin, so this step
    // only extends the node.
    result_ = pinned_ && column_primary_key_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [asc_desc_clause]
  private static boolean column_primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_3")) return false;
    asc_desc_clause(builder_, level_ + 1);
    return true;
  }

  // [conflict_clause]
  private static boolean column_primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_4")) return false;
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  // [AUTOINCREMENT]
  private static boolean column_primary_key_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_5")) return false;
    consumeToken(builder_, SQLITE_AUTOINCREMENT);
    return true;
  }

  // [constraint_name] UNIQUE [conflict_clause]
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT)
        && !nextTokenIs(builder_, SQLITE_UNIQUE)
        && replaceVariants(builder_, 2, "<column unique constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column unique constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // UNIQUE alone pins the column form; unlike unique_constraint_definition, no column list
    // follows.
    result_ = result_ && consumeToken(builder_, SQLITE_UNIQUE);
    pinned_ = result_;
    result_ = result_ && column_unique_constraint_definition_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [conflict_clause]
  private static boolean column_unique_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition_2")) return false;
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  // ON CONFLICT (ROLLBACK | ABORT | FAIL | IGNORE | REPLACE)
  public static boolean conflict_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "conflict_clause")) return false;
    // Lookahead on ON only. The ON UPDATE and ON DELETE options of a foreign key are parsed by
    // foreign_key_options, which foreign_key_references_clause calls, not by this rule.
    if (!nextTokenIs(builder_, SQLITE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ON CONFLICT is read as a unit, and its result becomes the pin.
    result_ = consumeTokens(builder_, 1, SQLITE_ON, SQLITE_CONFLICT);
    pinned_ = result_;
    // If the resolution keyword is missing, ON CONFLICT is still kept in an SQLITE_CONFLICT_CLAUSE
    // node, and the rule still reports true because of the pin.
    result_ = result_ && conflict_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_CONFLICT_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ROLLBACK | ABORT | FAIL | IGNORE | REPLACE
  private static boolean conflict_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "conflict_clause_2")) return false;
    // Adds one recursion level around the alternative group below; the other one-line wrappers of
    // this shape in the class do the same.
    return conflict_clause_2_0(builder_, level_ + 1);
  }

  // ROLLBACK | ABORT | FAIL | IGNORE | REPLACE
  private static boolean conflict_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "conflict_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried in the listed order. Each later attempt runs only while result_ is false, so at most
    // one of the five tokens is consumed.
    result_ = consumeToken(builder_, SQLITE_ROLLBACK);
    if (!result_) result_ = consumeToken(builder_, SQLITE_ABORT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FAIL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_IGNORE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_REPLACE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [NOT] DEFERRABLE [constraint_check_time]
  public static boolean constraint_characteristic_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause")) return false;
    // Accepts NOT as well as DEFERRABLE because NOT is an optional prefix.
    if (!nextTokenIs(builder_, SQLITE_DEFERRABLE)
        && !nextTokenIs(builder_, SQLITE_NOT)
        && replaceVariants(builder_, 2, "<constraint characteristic clause>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint characteristic clause>");
    // The optional NOT is consumed first, if present; its wrapper returns true, so the decision
    // rests on DEFERRABLE.
    result_ = constraint_characteristic_clause_0(builder_, level_ + 1);
    // DEFERRABLE is the pin: NOT DEFERRABLE INITIALLY DEFERRED and a bare DEFERRABLE both close an
    // SQLITE_CONSTRAINT_CHARACTERISTIC_CLAUSE node.
    result_ = result_ && consumeToken(builder_, SQLITE_DEFERRABLE);
    pinned_ = result_;
    result_ = result_ && constraint_characteristic_clause_2(builder_, level_ + 1);
    // For a column written as REFERENCES t NOT NULL, this rule consumes NOT, finds no DEFERRABLE,
    // and leaves result_ and pinned_ false; the rollback restores NOT, so column_constraint can
    // still parse NOT NULL.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_CONSTRAINT_CHARACTERISTIC_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [NOT]
  private static boolean constraint_characteristic_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0")) return false;
    consumeToken(builder_, SQLITE_NOT);
    return true;
  }

  // [constraint_check_time]
  private static boolean constraint_characteristic_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_2")) return false;
    constraint_check_time(builder_, level_ + 1);
    return true;
  }

  // INITIALLY ( DEFERRED | IMMEDIATE )
  static boolean constraint_check_time(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time")) return false;
    // Cheap lookahead on INITIALLY, so a characteristic clause without a check time fails here
    // without creating a marker.
    if (!nextTokenIs(builder_, SQLITE_INITIALLY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // No pin and no node: INITIALLY must be followed by DEFERRED or IMMEDIATE, otherwise INITIALLY
    // is rewound and the optional wrapper in constraint_characteristic_clause leaves it in the
    // input.
    result_ = consumeToken(builder_, SQLITE_INITIALLY);
    result_ = result_ && constraint_check_time_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_check_time_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time_1")) return false;
    return constraint_check_time_1_0(builder_, level_ + 1);
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_check_time_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, SQLITE_IMMEDIATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [CONSTRAINT constraint_name_condition constraint_reference]
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // The result of constraint_name_0 is ignored, so every caller's result_ = constraint_name(...)
    // is true, and the keyword that comes after the name decides the caller's success.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on CONSTRAINT: the keyword stays consumed and the rule reports true even if the name
    // part then fails.
    result_ = consumeToken(builder_, SQLITE_CONSTRAINT);
    pinned_ = result_;
    // constraint_name_condition must hold before a name is read. For CONSTRAINT CHECK (x) the
    // condition fails, the reference is skipped, and CHECK is left for check_clause instead of
    // being taken as the name.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    // The name is parsed as an SQL_CONSTRAINT_REFERENCE, and only when the negative lookahead
    // passed.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped rather than closed: the CONSTRAINT keyword and its reference become children of
      // whichever constraint node the caller closes.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !('CHECK' | 'COLLATE' | 'DEFAULT' | 'FOREIGN' | 'NOT' | 'PRIMARY' | 'UNIQUE')
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The negated check uses a separate section kind, passed the same way to enter and exit.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The result is inverted: a match among the listed keywords makes this condition false.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // Rolled back whatever happens, so the lookahead consumes no tokens. True means only that the
    // next token is none of the seven keywords.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // 'CHECK' | 'COLLATE' | 'DEFAULT' | 'FOREIGN' | 'NOT' | 'PRIMARY' | 'UNIQUE'
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    return constraint_name_condition_0_0(builder_, level_ + 1);
  }

  // 'CHECK' | 'COLLATE' | 'DEFAULT' | 'FOREIGN' | 'NOT' | 'PRIMARY' | 'UNIQUE'
  private static boolean constraint_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only one token is examined and any match makes the outer condition false, so the order of
    // these attempts does not affect the result.
    result_ = consumeToken(builder_, SQLITE_CHECK);
    if (!result_) result_ = consumeToken(builder_, SQLITE_COLLATE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FOREIGN);
    if (!result_) result_ = consumeToken(builder_, SQLITE_NOT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_PRIMARY);
    if (!result_) result_ = consumeToken(builder_, SQLITE_UNIQUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE [UNIQUE] INDEX [if_not_exists_clause] index_reference ON table_index_column_list
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE, the optional UNIQUE, INDEX, the optional IF NOT EXISTS and the index reference must
    // all match before the pin is set.
    result_ = consumeToken(builder_, SQLITE_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_INDEX);
    result_ = result_ && create_index_statement_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // The late pin lets create_statement try this rule first: for CREATE TABLE t (...), INDEX
    // fails, nothing is pinned, and the rollback restores CREATE for create_table_statement.
    pinned_ = result_;
    // After the pin, ON and table_index_column_list are both tried; a missing ON still lets the
    // column list be parsed because the second step is guarded by pinned_.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_ON));
    result_ = pinned_ && table_index_column_list(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_CREATE_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_CREATE_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [UNIQUE]
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    consumeToken(builder_, SQLITE_UNIQUE);
    return true;
  }

  // [if_not_exists_clause]
  private static boolean create_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_3")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // create_index_statement | create_table_statement | create_trigger_statement
  //   | create_view_statement | create_virtual_table_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    // Every alternative begins with CREATE, so a non-CREATE token fails here before any
    // alternative runs.
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives share the CREATE prefix, and each rolls back when its own keyword is
    // missing. For CREATE VIRTUAL TABLE v USING m, the index rule fails at INDEX, the table rule
    // fails because VIRTUAL is neither TABLE nor a temporary keyword, the trigger and view rules
    // fail at TRIGGER and VIEW, and create_virtual_table_statement matches.
    result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_virtual_table_statement(builder_, level_ + 1);
    // When the matched child node starts at start_ and type_extends_ counts it as an
    // SQLITE_CREATE_STATEMENT, the wrapper is dropped; otherwise the next branch adds an
    // SQLITE_CREATE_STATEMENT node around the child.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // There is no error section and no pin here, so if all five alternatives fail the result is
      // a plain rollback and false.
      marker_.done(SQLITE_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // AS query_expression
  static boolean create_table_as_subquery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_subquery")) return false;
    if (!nextTokenIs(builder_, SQLITE_AS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS and the query must both succeed; with no pin and no node, a failed query_expression
    // rewinds AS.
    result_ = consumeToken(builder_, SQLITE_AS);
    result_ = result_ && query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (CREATE TABLE | CREATE temporary_clause TABLE) [if_not_exists_clause] table_reference
  //   (create_table_as_subquery | table_element_list)
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Covers both CREATE TABLE and CREATE TEMP or TEMPORARY TABLE; if neither matches, every later
    // step is skipped through result_.
    result_ = create_table_statement_0(builder_, level_ + 1);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    // The pin comes after the table reference, so CREATE TABLE t with no body still yields an
    // SQLITE_CREATE_TABLE_STATEMENT node and a true result.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // At this point pinned_ equals result_, so guarding the body with result_ behaves the same as
    // guarding it with the pin.
    result_ = result_ && create_table_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_CREATE_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_CREATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE TABLE | CREATE temporary_clause TABLE
  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0")) return false;
    return create_table_statement_0_0(builder_, level_ + 1);
  }

  // CREATE TABLE | CREATE temporary_clause TABLE
  private static boolean create_table_statement_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Plain CREATE TABLE is tried first. On CREATE TEMP TABLE that branch fails at TEMP and rolls
    // back, and the temporary_clause branch rereads CREATE from the same position.
    result_ = create_table_statement_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE TABLE
  private static boolean create_table_statement_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required together; any failure is rewound by this helper's own marker.
    result_ = consumeTokens(builder_, 0, SQLITE_CREATE, SQLITE_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE temporary_clause TABLE
  private static boolean create_table_statement_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: CREATE TEMPORARY TABLE consumes CREATE, then TEMPORARY through temporary_clause,
    // then TABLE. A missing TABLE rewinds all three.
    result_ = consumeToken(builder_, SQLITE_CREATE);
    result_ = result_ && temporary_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [if_not_exists_clause]
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // create_table_as_subquery | table_element_list
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    return create_table_statement_3_0(builder_, level_ + 1);
  }

  // create_table_as_subquery | table_element_list
  private static boolean create_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The AS form is tried before the parenthesised list. Their lookaheads differ (AS versus
    // LEFT_PAREN), so at most one can consume tokens.
    result_ = create_table_as_subquery(builder_, level_ + 1);
    if (!result_) result_ = table_element_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE [temporary_clause] TRIGGER [if_not_exists_clause] trigger_reference
  //   [BEFORE | AFTER | INSTEAD OF] (INSERT | DELETE | UPDATE [OF column_list])
  //   trigger_on_clause [FOR EACH ROW] [triggered_when_clause] trigger_body
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Everything up to and including the trigger reference must match before the pin. Until then a
    // failure rolls back, so create_statement can go on to the VIEW and VIRTUAL forms.
    result_ = consumeToken(builder_, SQLITE_CREATE);
    result_ = result_ && create_trigger_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_TRIGGER);
    result_ = result_ && create_trigger_statement_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // Example prefix: CREATE TEMP TRIGGER IF NOT EXISTS tr reaches the pin, with both optional
    // parts consumed.
    pinned_ = result_;
    // After the pin each part is tried whatever happened before: timing, event, ON table, FOR EACH
    // ROW, WHEN, body. The optional parts return true, so only the event, the ON clause and the
    // body can make result_ false.
    result_ = result_ && report_error_(builder_, create_trigger_statement_5(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    // Trace for CREATE TRIGGER tr AFTER INSERT ON t BEGIN DELETE FROM u; END: timing AFTER, event
    // INSERT, ON t, no FOR EACH ROW and no WHEN, then a body holding one statement.
    result_ = pinned_ && trigger_body(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_CREATE_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_CREATE_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [temporary_clause]
  private static boolean create_trigger_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_1")) return false;
    temporary_clause(builder_, level_ + 1);
    return true;
  }

  // [if_not_exists_clause]
  private static boolean create_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [BEFORE | AFTER | INSTEAD OF]
  private static boolean create_trigger_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5")) return false;
    // The timing keyword is optional, so a trigger with none goes straight to its event.
    create_trigger_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // BEFORE | AFTER | INSTEAD OF
  private static boolean create_trigger_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5_0")) return false;
    return create_trigger_statement_5_0_0(builder_, level_ + 1);
  }

  // BEFORE | AFTER | INSTEAD OF
  private static boolean create_trigger_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BEFORE, AFTER or INSTEAD OF, in that order; INSTEAD must be followed by OF, or the helper
    // below rewinds it.
    result_ = consumeToken(builder_, SQLITE_BEFORE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_AFTER);
    if (!result_) result_ = create_trigger_statement_5_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INSTEAD OF
  private static boolean create_trigger_statement_5_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INSTEAD OF is required as a pair; INSTEAD alone is rewound.
    result_ = consumeTokens(builder_, 0, SQLITE_INSTEAD, SQLITE_OF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INSERT | DELETE | UPDATE [OF column_list]
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    return create_trigger_statement_6_0(builder_, level_ + 1);
  }

  // INSERT | DELETE | UPDATE [OF column_list]
  private static boolean create_trigger_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INSERT and DELETE stand alone, while UPDATE may carry OF column_list; for example, UPDATE OF
    // a, b reads UPDATE, OF and the column list.
    result_ = consumeToken(builder_, SQLITE_INSERT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DELETE);
    if (!result_) result_ = create_trigger_statement_6_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPDATE [OF column_list]
  private static boolean create_trigger_statement_6_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UPDATE is required, and the OF part is optional through its wrapper, so a bare UPDATE
    // succeeds.
    result_ = consumeToken(builder_, SQLITE_UPDATE);
    result_ = result_ && create_trigger_statement_6_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [OF column_list]
  private static boolean create_trigger_statement_6_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6_0_2_1")) return false;
    create_trigger_statement_6_0_2_1_0(builder_, level_ + 1);
    return true;
  }

  // OF column_list
  private static boolean create_trigger_statement_6_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6_0_2_1_0")) return false;
    return create_trigger_statement_6_0_2_1_0_0(builder_, level_ + 1);
  }

  // OF column_list
  private static boolean create_trigger_statement_6_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6_0_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OF without a parsable column_list rewinds OF; the optional wrapper still returns true, so
    // UPDATE stands and OF is left in the input for trigger_on_clause to meet.
    result_ = consumeToken(builder_, SQLITE_OF);
    result_ = result_ && column_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [FOR EACH ROW]
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // FOR EACH ROW
  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) return false;
    return create_trigger_statement_8_0_0(builder_, level_ + 1);
  }

  // FOR EACH ROW
  private static boolean create_trigger_statement_8_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three words are required; a partial FOR EACH is rewound, and since the group is
    // optional, parsing resumes at FOR.
    result_ = consumeTokens(builder_, 0, SQLITE_FOR, SQLITE_EACH, SQLITE_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [triggered_when_clause]
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    // The WHEN clause is optional, and when present it closes its own SQLITE_TRIGGERED_WHEN_CLAUSE
    // node.
    triggered_when_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE [temporary_clause] VIEW [if_not_exists_clause] table_reference AS query_expression
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE, the optional temporary keyword, VIEW, the optional IF NOT EXISTS and the name must
    // all match before the pin.
    result_ = consumeToken(builder_, SQLITE_CREATE);
    result_ = result_ && create_view_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_VIEW);
    result_ = result_ && create_view_statement_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The view name is parsed as an SQL_TABLE_REFERENCE, the same reference type used for tables.
    pinned_ = result_;
    // After the pin, a missing AS still lets the query be parsed, so CREATE VIEW v SELECT 1 keeps
    // the SELECT in the tree while result_ is false.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_AS));
    result_ = pinned_ && query_expression(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_CREATE_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_CREATE_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [temporary_clause]
  private static boolean create_view_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_1")) return false;
    temporary_clause(builder_, level_ + 1);
    return true;
  }

  // [if_not_exists_clause]
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE VIRTUAL TABLE table_reference USING identifier [LEFT_PAREN args (COMMA args)* RIGHT_PAREN]
  // where args are any tokens up to a comma, parenthesis or semicolon
  public static boolean create_virtual_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE VIRTUAL TABLE must match as a whole; create_statement tries this form last.
    result_ = consumeTokens(builder_, 0, SQLITE_CREATE, SQLITE_VIRTUAL, SQLITE_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned after the table reference; USING, the module identifier from consumeIdentifier and
    // the optional argument list follow, each tried even if an earlier one failed.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_USING));
    result_ = pinned_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1)) && result_;
    // The argument-list wrapper returns true, so leaving out the parenthesised arguments never
    // fails the statement.
    result_ = pinned_ && create_virtual_table_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_CREATE_VIRTUAL_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_CREATE_VIRTUAL_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [LEFT_PAREN args (COMMA args)* RIGHT_PAREN]
  private static boolean create_virtual_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6")) return false;
    // The result of the parenthesised group is ignored, which makes the whole argument list
    // optional.
    create_virtual_table_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN args (COMMA args)* RIGHT_PAREN
  private static boolean create_virtual_table_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6_0")) return false;
    return create_virtual_table_statement_6_0_0(builder_, level_ + 1);
  }

  // LEFT_PAREN args (COMMA args)* RIGHT_PAREN
  private static boolean create_virtual_table_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Arguments are not parsed as expressions: after LEFT_PAREN, consumeAllTokensUpTo consumes
    // tokens until comma_paren_semicolon_recover_parser_ stops it, and each COMMA then starts
    // another such run. For (a, b) this consumes a, then the pair COMMA b, then RIGHT_PAREN.
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    // The recovery parser is passed as a Parser object rather than called directly, so
    // consumeAllTokensUpTo can test it at each position.
    result_ = result_ && consumeAllTokensUpTo(builder_, level_ + 1, comma_paren_semicolon_recover_parser_);
    result_ = result_ && create_virtual_table_statement_6_0_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_RIGHT_PAREN);
    // No pin: if RIGHT_PAREN is missing, the whole parenthesised part is rewound, and since the
    // optional wrapper still returns true, the statement's node ends after the module name.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA args)*
  private static boolean create_virtual_table_statement_6_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6_0_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Same progress guard as in column_definition_2; a comma run that consumes nothing ends the
      // loop.
      if (!create_virtual_table_statement_6_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_virtual_table_statement_6_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA args
  private static boolean create_virtual_table_statement_6_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6_0_0_2_0")) return false;
    return create_virtual_table_statement_6_0_0_2_0_0(builder_, level_ + 1);
  }

  // COMMA args
  private static boolean create_virtual_table_statement_6_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A COMMA and the run after it count together; if either reports failure, the comma is rewound
    // and the loop stops.
    result_ = consumeToken(builder_, SQLITE_COMMA);
    result_ = result_ && consumeAllTokensUpTo(builder_, level_ + 1, comma_paren_semicolon_recover_parser_);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // create_statement | drop_statement | alter_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike create_statement and drop_statement, this dispatcher opens an error section, giving a
    // rule description on entry and null on exit.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // Create, drop, alter in that order; each branch first checks for its own keyword (CREATE,
    // DROP, ALTER), so at most one branch consumes tokens.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // As in the other dispatchers, a child node that already starts here and counts as an
    // SQLITE_DDL_STATEMENT is not wrapped again.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQLITE_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DEFAULT simple_expression
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_DEFAULT);
    pinned_ = result_;
    // Pinned on DEFAULT: DEFAULT followed by no parsable expression still closes the node and
    // reports true.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node is typed SQLITE_DEFAULT_CONSTRAINT_DEFINITION even though this rule is reached
      // through column_default_constraint_definition, which closes its own column-level node
      // around it.
      marker_.done(SQLITE_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DROP INDEX [if_exists_clause] index_reference
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP INDEX is read as a unit; pinned_ copies its result, so a DROP followed by another
    // keyword rolls back for drop_statement's next alternative.
    result_ = consumeTokens(builder_, 2, SQLITE_DROP, SQLITE_INDEX);
    pinned_ = result_;
    // The optional IF EXISTS wrapper returns true, so this step never lowers result_; it only
    // consumes IF EXISTS when present, as in DROP INDEX IF EXISTS idx.
    result_ = result_ && report_error_(builder_, drop_index_statement_2(builder_, level_ + 1));
    // Guarded by pinned_, so the index reference is tried whenever DROP INDEX matched.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_DROP_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_DROP_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_exists_clause]
  private static boolean drop_index_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // drop_index_statement | drop_table_statement | drop_trigger_statement | drop_view_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // For DROP VIEW v, the index, table and trigger rules each fail on their second keyword and
    // rewind DROP; drop_view_statement then matches. No pin or error section exists here, so total
    // failure is a plain rollback.
    result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    // A matching child that already counts as an SQLITE_DROP_STATEMENT is not wrapped; otherwise
    // an SQLITE_DROP_STATEMENT node encloses it.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQLITE_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // DROP TABLE [if_exists_clause] table_reference
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same shape as drop_index_statement: DROP TABLE must match as a unit before the pin is set.
    result_ = consumeTokens(builder_, 2, SQLITE_DROP, SQLITE_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    // Tried whenever the pin holds, so DROP TABLE IF EXISTS with no name still closes an
    // SQLITE_DROP_TABLE_STATEMENT node while result_ stays false.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_DROP_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_DROP_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_exists_clause]
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // DROP TRIGGER [if_exists_clause] trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP TRIGGER followed by an optional IF EXISTS and an SQL_TRIGGER_REFERENCE, with the same
    // pin and wrapping rules as the other drop forms.
    result_ = consumeTokens(builder_, 2, SQLITE_DROP, SQLITE_TRIGGER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_DROP_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_DROP_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_exists_clause]
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // DROP VIEW [if_exists_clause] table_reference
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP VIEW as a unit, then an optional IF EXISTS.
    result_ = consumeTokens(builder_, 2, SQLITE_DROP, SQLITE_VIEW);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    // Views are referenced as SQL_TABLE_REFERENCE here, as in create_view_statement.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_DROP_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_DROP_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_exists_clause]
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [constraint_name] FOREIGN KEY column_list_as_ref_list foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT)
        && !nextTokenIs(builder_, SQLITE_FOREIGN)
        && replaceVariants(builder_, 2, "<foreign key definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<foreign key definition>");
    // Table-level form: the optional name is read first, and FOREIGN KEY then decides the pin, so
    // a name not followed by FOREIGN KEY is rewound with the marker.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_FOREIGN, SQLITE_KEY);
    pinned_ = result_;
    // After the pin, column_list_as_ref_list is tried, and the references clause follows even if
    // that list failed, because the later step is guarded by pinned_.
    result_ = result_ && report_error_(builder_, column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_FOREIGN_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ON (UPDATE | DELETE) (SET (NULL | DEFAULT) | CASCADE | RESTRICT | NO ACTION)
  //   | MATCH (SIMPLE | PARTIAL | FULL))*
  static boolean foreign_key_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options")) return false;
    // Each pass consumes one ON UPDATE/DELETE action or one MATCH clause, so ON DELETE CASCADE ON
    // UPDATE SET NULL takes two passes. The loop stops at the first input that neither branch
    // accepts and returns true even after zero passes.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // A failed option is rewound by its own marker, so stopping here leaves the input at the
      // start of whatever follows the options.
      if (!foreign_key_options_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "foreign_key_options");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ON (UPDATE | DELETE) (SET (NULL | DEFAULT) | CASCADE | RESTRICT | NO ACTION)
  //   | MATCH (SIMPLE | PARTIAL | FULL)
  private static boolean foreign_key_options_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0")) return false;
    return foreign_key_options_0_0(builder_, level_ + 1);
  }

  // ON (UPDATE | DELETE) (SET (NULL | DEFAULT) | CASCADE | RESTRICT | NO ACTION)
  //   | MATCH (SIMPLE | PARTIAL | FULL)
  private static boolean foreign_key_options_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = foreign_key_options_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_options_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ON (UPDATE | DELETE) (SET (NULL | DEFAULT) | CASCADE | RESTRICT | NO ACTION)
  private static boolean foreign_key_options_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON, the event and the action must all match, or the whole option is rewound; ON CONFLICT,
    // for example, fails at CONFLICT and leaves ON in place.
    result_ = consumeToken(builder_, SQLITE_ON);
    result_ = result_ && foreign_key_options_0_0_0_1(builder_, level_ + 1);
    result_ = result_ && foreign_key_options_0_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPDATE | DELETE
  private static boolean foreign_key_options_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_0_1")) return false;
    return foreign_key_options_0_0_0_1_0(builder_, level_ + 1);
  }

  // UPDATE | DELETE
  private static boolean foreign_key_options_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_UPDATE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DELETE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET (NULL | DEFAULT) | CASCADE | RESTRICT | NO ACTION
  private static boolean foreign_key_options_0_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_0_2")) return false;
    return foreign_key_options_0_0_0_2_0(builder_, level_ + 1);
  }

  // SET (NULL | DEFAULT) | CASCADE | RESTRICT | NO ACTION
  private static boolean foreign_key_options_0_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET must be followed by NULL or DEFAULT, and NO by ACTION, while CASCADE and RESTRICT are
    // single tokens; the two-token forms rewind their first word on failure.
    result_ = foreign_key_options_0_0_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQLITE_CASCADE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_RESTRICT);
    if (!result_) result_ = foreign_key_options_0_0_0_2_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET (NULL | DEFAULT)
  private static boolean foreign_key_options_0_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_SET);
    result_ = result_ && foreign_key_options_0_0_0_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NULL | DEFAULT
  private static boolean foreign_key_options_0_0_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_0_2_0_0_1")) return false;
    return foreign_key_options_0_0_0_2_0_0_1_0(builder_, level_ + 1);
  }

  // NULL | DEFAULT
  private static boolean foreign_key_options_0_0_0_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_0_2_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_NULL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO ACTION
  private static boolean foreign_key_options_0_0_0_2_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_0_2_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO ACTION is required as a pair; NO alone is rewound, and the action group then fails.
    result_ = consumeTokens(builder_, 0, SQLITE_NO, SQLITE_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MATCH (SIMPLE | PARTIAL | FULL)
  private static boolean foreign_key_options_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MATCH must be followed by SIMPLE, PARTIAL or FULL, or MATCH is rewound.
    result_ = consumeToken(builder_, SQLITE_MATCH);
    result_ = result_ && foreign_key_options_0_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (SIMPLE | PARTIAL | FULL)
  private static boolean foreign_key_options_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_1_1")) return false;
    return foreign_key_options_0_0_1_1_0(builder_, level_ + 1);
  }

  // SIMPLE | PARTIAL | FULL
  private static boolean foreign_key_options_0_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_SIMPLE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_PARTIAL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REFERENCES table_opt_column_list foreign_key_options [constraint_characteristic_clause]
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on REFERENCES: the clause reports true once this token is consumed, whatever follows.
    result_ = consumeToken(builder_, SQLITE_REFERENCES);
    pinned_ = result_;
    // table_opt_column_list reads the target; the option loop and the optional characteristic
    // clause after it return true, so only this step can make result_ false.
    result_ = result_ && report_error_(builder_, table_opt_column_list(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, foreign_key_options(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // No node of its own: the clause's tokens become children of the enclosing foreign key
      // definition node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [constraint_characteristic_clause]
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  // IF EXISTS
  public static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // IF EXISTS is read as a unit; an SQLITE_IF_EXISTS_CLAUSE node is closed only when
    // consumeTokens reports success, otherwise the marker is rolled back.
    result_ = consumeTokens(builder_, 1, SQLITE_IF, SQLITE_EXISTS);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_IF_EXISTS_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IF NOT EXISTS
  public static boolean if_not_exists_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_not_exists_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same pattern with three tokens; the lookahead checks only IF, and consumeTokens then decides
    // whether NOT EXISTS follows.
    result_ = consumeTokens(builder_, 1, SQLITE_IF, SQLITE_NOT, SQLITE_EXISTS);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_IF_NOT_EXISTS_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [constraint_name] PRIMARY KEY column_list_as_ref_list [conflict_clause]
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT)
        && !nextTokenIs(builder_, SQLITE_PRIMARY)
        && replaceVariants(builder_, 2, "<primary key definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<primary key definition>");
    // The optional name is read first, and PRIMARY KEY then decides the pin, so the name is
    // rewound if the pair is missing.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_PRIMARY, SQLITE_KEY);
    pinned_ = result_;
    // The column list is tried after the pin, and the optional conflict clause follows regardless
    // of the list's outcome; CONSTRAINT pk PRIMARY KEY (a, b) ON CONFLICT ABORT is consumed in
    // full.
    result_ = result_ && report_error_(builder_, column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && primary_key_definition_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [conflict_clause]
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  // RAISE LEFT_PAREN (IGNORE | (ROLLBACK | ABORT | FAIL) COMMA simple_expression) RIGHT_PAREN
  public static boolean raise_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_RAISE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both RAISE and LEFT_PAREN are needed before the pin, after which RAISE( yields an
    // SQLITE_RAISE_STATEMENT node.
    result_ = consumeToken(builder_, SQLITE_RAISE);
    result_ = result_ && consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_;
    // RAISE(IGNORE) takes the first branch; RAISE(ABORT, msg) takes the second: ABORT, COMMA, then
    // the message expression.
    result_ = result_ && report_error_(builder_, raise_statement_2(builder_, level_ + 1));
    // The closing paren is tried even if the body failed, because this step is guarded by pinned_.
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQLITE_RAISE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_RAISE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IGNORE | (ROLLBACK | ABORT | FAIL) COMMA simple_expression
  private static boolean raise_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement_2")) return false;
    return raise_statement_2_0(builder_, level_ + 1);
  }

  // IGNORE | (ROLLBACK | ABORT | FAIL) COMMA simple_expression
  private static boolean raise_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // IGNORE stands alone and is tried first; the other three resolutions need a comma and an
    // expression.
    result_ = consumeToken(builder_, SQLITE_IGNORE);
    if (!result_) result_ = raise_statement_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ROLLBACK | ABORT | FAIL) COMMA simple_expression
  private static boolean raise_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Resolution keyword, comma and expression are required together; RAISE(ABORT) without a
    // message rewinds ABORT here, so the RIGHT_PAREN check in raise_statement meets ABORT instead.
    result_ = raise_statement_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROLLBACK | ABORT | FAIL
  private static boolean raise_statement_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement_2_0_1_0")) return false;
    return raise_statement_2_0_1_0_0(builder_, level_ + 1);
  }

  // ROLLBACK | ABORT | FAIL
  private static boolean raise_statement_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement_2_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One of three tokens, in the listed order; at most one is consumed.
    result_ = consumeToken(builder_, SQLITE_ROLLBACK);
    if (!result_) result_ = consumeToken(builder_, SQLITE_ABORT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FAIL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RENAME TO identifier
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // RENAME TO is read as a unit and becomes the pin.
    result_ = consumeTokens(builder_, 1, SQLITE_RENAME, SQLITE_TO);
    pinned_ = result_;
    // A missing new name still closes an SQLITE_RENAME_TO_CLAUSE node and reports true.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_RENAME_TO_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [LEFT_PAREN number [COMMA number] RIGHT_PAREN]
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    // Optional: a type with no parenthesised size, such as TEXT, passes through with nothing
    // consumed.
    scale_and_precision_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN number [COMMA number] RIGHT_PAREN
  private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
    return scale_and_precision_0_0(builder_, level_ + 1);
  }

  // LEFT_PAREN number [COMMA number] RIGHT_PAREN
  private static boolean scale_and_precision_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on LEFT_PAREN. DECIMAL(10, 2) reads 10, the optional COMMA 2 group and RIGHT_PAREN,
    // while VARCHAR(255) skips the comma group.
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The comma group's wrapper returns true, so only the first number and the closing paren can
    // make result_ false; both are still tried after the pin.
    result_ = pinned_ && report_error_(builder_, scale_and_precision_0_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [COMMA number]
  private static boolean scale_and_precision_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0_0_2")) return false;
    scale_and_precision_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA number
  private static boolean scale_and_precision_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0_0_2_0")) return false;
    return scale_and_precision_0_0_2_0_0(builder_, level_ + 1);
  }

  // COMMA number
  private static boolean scale_and_precision_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0_0_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on COMMA, so (10,) keeps the comma and reports true here even without a second
    // number.
    result_ = consumeToken(builder_, SQLITE_COMMA);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // check_constraint_definition | unique_constraint_definition | primary_key_definition | foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative has a lookahead on CONSTRAINT or on its own keyword, and each rolls back on
    // failure, so an element such as id INTEGER leaves the tokens untouched for column_definition.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_constraint | column_definition, recovering up to a comma, parenthesis or semicolon
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // table_element is the only rule in this class that opens a recover section; the matching exit
    // below is given the recovery parser.
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = table_constraint(builder_, level_ + 1);
    // Constraints are tried first. For id INTEGER PRIMARY KEY, no table-level alternative accepts
    // id, so column_definition reads the column and its PRIMARY KEY column constraint.
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The recovery parser is handed to the exit, which ties recovery of a malformed element to the
    // same comma/paren/semicolon stop rule used for virtual-table arguments.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // LEFT_PAREN table_element (COMMA table_element)* RIGHT_PAREN
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, SQLITE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on LEFT_PAREN. (id INTEGER PRIMARY KEY, name TEXT, UNIQUE (name)) parses the first
    // element, then two COMMA element pairs in the loop, then RIGHT_PAREN.
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_;
    // The first element is required, so () leaves result_ false; RIGHT_PAREN is still tried
    // because the steps after the pin are guarded by pinned_.
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    // The list is dropped below rather than closed as a node, so columns and constraints become
    // direct children of the create table statement.
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    return table_element_list_2_0_0(builder_, level_ + 1);
  }

  // COMMA table_element
  private static boolean table_element_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on COMMA: in (a INT,) the trailing comma still makes this pass succeed, and since the
    // offset moved, the loop tries once more before stopping.
    result_ = consumeToken(builder_, SQLITE_COMMA);
    pinned_ = result_;
    // table_element is tried only once the comma is consumed.
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TEMPORARY | TEMP
  static boolean temporary_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temporary_clause")) return false;
    // Lookahead accepts either spelling; no node is made, so the keyword becomes a child of the
    // enclosing statement.
    if (!nextTokenIs(builder_, SQLITE_TEMP) && !nextTokenIs(builder_, SQLITE_TEMPORARY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TEMPORARY is tried before TEMP; after the lookahead, exactly one of them matches.
    result_ = consumeToken(builder_, SQLITE_TEMPORARY);
    if (!result_) result_ = consumeToken(builder_, SQLITE_TEMP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BEGIN (trigger_body_statement SEMICOLON)+ END
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body")) return false;
    if (!nextTokenIs(builder_, SQLITE_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on BEGIN; END is tried even if the statement list failed, so BEGIN END keeps END in
    // the tree while result_ is false.
    result_ = consumeToken(builder_, SQLITE_BEGIN);
    pinned_ = result_;
    // The statement list is tried only after BEGIN was consumed.
    result_ = result_ && report_error_(builder_, trigger_body_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, SQLITE_END) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (trigger_body_statement SEMICOLON)+
  private static boolean trigger_body_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One or more: the first pass is required and alone sets result_, and further passes run only
    // if it succeeded.
    result_ = trigger_body_1_0(builder_, level_ + 1);
    // offset_ is read after the first pass. For BEGIN INSERT ...; DELETE ...; END, the loop makes
    // one more pass for DELETE, and the next attempt fails at END and ends the loop.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!trigger_body_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "trigger_body_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // trigger_body_statement SEMICOLON
  private static boolean trigger_body_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_1_0")) return false;
    return trigger_body_1_0_0(builder_, level_ + 1);
  }

  // trigger_body_statement SEMICOLON
  private static boolean trigger_body_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A statement and its SEMICOLON form one unit; a statement with no semicolon is rewound whole,
    // so END is then compared against that statement's first token.
    result_ = trigger_body_statement(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_SEMICOLON);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // update_statement | delete_statement | insert_statement | select_statement | raise_statement
  static boolean trigger_body_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried in the order update, delete, insert, select, raise; the first four come from
    // SqliteDmlParsing and raise_statement from this class, and each failed alternative rolls back
    // before the next.
    result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = raise_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ON table_reference
  static boolean trigger_on_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_on_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on ON: a missing table reference still consumes ON and reports true, and the tokens
    // are dropped into the trigger statement node.
    result_ = consumeToken(builder_, SQLITE_ON);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHEN simple_expression
  public static boolean triggered_when_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "triggered_when_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on WHEN: the clause node is kept even if no expression follows.
    result_ = consumeToken(builder_, SQLITE_WHEN);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Closed as an SQLITE_TRIGGERED_WHEN_CLAUSE node in both the complete and the
      // pinned-but-broken case.
      marker_.done(SQLITE_TRIGGERED_WHEN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [type_name+ scale_and_precision]
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    // No lookahead here: the marker is opened even before any type token is known to exist.
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type element>");
    type_element_0(builder_, level_ + 1);
    // Closed whatever type_element_0 did, so every column definition that calls this rule contains
    // an SQLITE_TYPE_ELEMENT node, which is empty when no type name follows.
    marker_.done(SQLITE_TYPE_ELEMENT);
    exitErrorRecordingSection(builder_, level_, true, false, "_SECTION_GENERAL_", null);
    return true;
  }

  // type_name+ scale_and_precision
  private static boolean type_element_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after one or more type names; scale_and_precision returns true, so the result is
    // simply whether any name was read.
    result_ = type_element_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_name+
  private static boolean type_element_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first name is required; later names are read until one fails. For UNSIGNED BIG INT, each
    // word that consumeIdentifier accepts takes one pass, while INTEGER NOT NULL stops at NOT.
    result_ = type_name(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      // A type_name that fails rolls itself back, so stopping here leaves the constraint keyword
      // in place for column_definition_2.
      if (!type_name(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "type_element_0_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // type_name_condition identifier
  static boolean type_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The lookahead consumes nothing; only after it passes is an identifier consumed, so a listed
    // keyword right after the type ends the type.
    result_ = type_name_condition(builder_, level_ + 1);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !('CONSTRAINT' | 'NOT' | 'NULL' | 'UNIQUE' | 'PRIMARY' | 'FOREIGN' | 'CHECK' | 'DEFAULT')
  static boolean type_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Same negated pattern as constraint_name_condition: any consumption is rolled back and the
    // match is inverted.
    result_ = !type_name_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // 'CONSTRAINT' | 'NOT' | 'NULL' | 'UNIQUE' | 'PRIMARY' | 'FOREIGN' | 'CHECK' | 'DEFAULT'
  private static boolean type_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_name_condition_0")) return false;
    return type_name_condition_0_0(builder_, level_ + 1);
  }

  // 'CONSTRAINT' | 'NOT' | 'NULL' | 'UNIQUE' | 'PRIMARY' | 'FOREIGN' | 'CHECK' | 'DEFAULT'
  private static boolean type_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_name_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Any of these eight keywords makes type_name_condition fail; in name TEXT DEFAULT x, DEFAULT
    // stops the type after TEXT.
    result_ = consumeToken(builder_, SQLITE_CONSTRAINT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_NOT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_NULL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_UNIQUE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_PRIMARY);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FOREIGN);
    if (!result_) result_ = consumeToken(builder_, SQLITE_CHECK);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [constraint_name] UNIQUE column_list_as_ref_list [conflict_clause]
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT)
        && !nextTokenIs(builder_, SQLITE_UNIQUE)
        && replaceVariants(builder_, 2, "<unique constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<unique constraint definition>");
    // The optional name is read first, and UNIQUE then decides the pin, so CONSTRAINT u without
    // UNIQUE is rewound for the next table constraint alternative.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_UNIQUE);
    pinned_ = result_;
    // Unlike column_unique_constraint_definition, a column list is expected after UNIQUE; the
    // optional conflict clause follows even if the list failed, as in CONSTRAINT u UNIQUE (a, b)
    // ON CONFLICT IGNORE.
    result_ = result_ && report_error_(builder_, column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && unique_constraint_definition_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [conflict_clause]
  private static boolean unique_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition_3")) return false;
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Adapter that lets comma_paren_semicolon_recover be passed as a GeneratedParserUtilBase.Parser;
   * it is shared by table_element's recovery and by the virtual-table argument runs.
   */
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // Calls the recovery rule one level deeper, matching the level_ + 1 convention of direct
      // rule calls.
      return comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
}
