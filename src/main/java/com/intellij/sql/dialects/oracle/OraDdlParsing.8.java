package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parser rules for Oracle DDL statements such as CREATE INDEX, CREATE INDEXTYPE and CREATE JAVA.
 */
public class OraDdlParsing {
  /**
   * (UNIQUE_KW | BITMAP_KW)?
   */
  private static boolean create_index_statement_1_0_0(PsiBuilder builder_, int level_) {
    // The rule fails whenever the recursion guard rejects the current nesting depth. This holds
    // for every rule in this class.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_0")) return false;
    // The inner result is ignored, so this optional part always succeeds and consumes nothing when
    // neither keyword is present.
    create_index_statement_1_0_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_index_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UNIQUE is tried first, then BITMAP. At most one of them is consumed.
    r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNIQUE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BITMAP);
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  /**
   * cluster_index_clause
   * | table_index_clause
   */
  private static boolean create_index_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_4")) return false;
    boolean r;
    r = create_index_statement_4_0(builder_, level_ + 1);
    return r;
  }

  private static boolean create_index_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // cluster_index_clause is tried before table_index_clause, and the first that matches wins. A
    // failed alternative has already rolled back its own input before the next one is tried.
    r = cluster_index_clause(builder_, level_ + 1);
    if (!r) r = table_index_clause(builder_, level_ + 1);
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  /**
   * UNUSABLE_KW?
   */
  private static boolean create_index_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_5")) return false;
    // Optional keyword: it is consumed when present, and the rule succeeds either way.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNUSABLE);
    return true;
  }

  /**
   * CREATE_KW or_replace INDEXTYPE_KW indextype_reference FOR_KW operator_prototype (COMMA_SYMBOL operator_prototype)* using_type_clause (WITH_KW LOCAL_KW RANGE_KW? PARTITION_KW)? storage_table_clause?
   */
  public static boolean create_indextype_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_indextype_statement")) return false;
    // This is a cheap look-ahead, so that statements not starting with CREATE fail before any
    // marker or error section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    // The start offset is kept to recognise a finished child node at the same position as this
    // statement.
    int offset_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Paired with exitErrorRecordingSection below. Errors reported in between are attributed to
    // the general section.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    r = r && or_replace(builder_, level_ + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INDEXTYPE);
    r = r && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
    // The pin is set once CREATE, or_replace, INDEXTYPE and the reference have all matched. From
    // here the rule counts as matched even if later parts fail, so the input is not rolled back
    // and the errors are reported inside this statement.
    p = r; // pin = 4
    r = r && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR));
    // After the pin, each later part is still tried when an earlier one failed (p rather than r
    // guards the call). r only keeps track of whether everything succeeded.
    r = p && SqlGeneratedParserUtil.report_error_(builder_, OraDdl2Parsing.operator_prototype(builder_, level_ + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(builder_, create_indextype_statement_6(builder_, level_ + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(builder_, using_type_clause(builder_, level_ + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(builder_, create_indextype_statement_8(builder_, level_ + 1)) && r;
    // This part is not wrapped in report_error_ because the optional storage clause always returns
    // true and never needs an error.
    r = p && create_indextype_statement_9(builder_, level_ + 1) && r;
    LighterASTNode last_ = r ? builder_.getLatestDoneMarker() : null;
    // Only when the whole rule succeeded is the latest finished node checked. If a nested rule
    // already closed a node of this statement type that starts at the same offset, the outer
    // marker is dropped so the tree does not get two nested statement nodes. Otherwise the marker
    // is closed as the statement.
    if (last_ == null || last_.getStartOffset() != offset_ || !OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_INDEXTYPE_STATEMENT)) {
      // Only a failure before the pin rolls back. A pinned partial match is still closed as a
      // statement node.
      if (!r && !p) {
        marker_.rollbackTo();
      }
      else {
        marker_.done(OraTypes.ORA_CREATE_INDEXTYPE_STATEMENT);
      }
    }
    else {
      marker_.drop();
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    // Returns true for a pinned partial parse, so callers treat the input as consumed by this
    // statement.
    return r || p;
  }

  /**
   * (COMMA_SYMBOL operator_prototype)*
   */
  private static boolean create_indextype_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_indextype_statement_6")) return false;
    int marker_ = builder_.getCurrentOffset();
    // Zero or more ", operator_prototype" pairs may follow. A comma without a prototype after it
    // is rolled back, which leaves the comma for using_type_clause to fail on.
    while (true) {
      if (!create_indextype_statement_6_0(builder_, level_ + 1)) break;
      int new_marker = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would loop forever. The guard
      // reports it and the loop stops.
      if (marker_ == new_marker) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, marker_, "create_indextype_statement_6");
        break;
      }
      marker_ = new_marker;
    }
    // The repetition always succeeds, even with zero iterations.
    return true;
  }

  // COMMA_SYMBOL operator_prototype
  private static boolean create_indextype_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_indextype_statement_6_0")) return false;
    return create_indextype_statement_6_0_0(builder_, level_ + 1);
  }

  private static boolean create_indextype_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_indextype_statement_6_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    r = r && OraDdl2Parsing.operator_prototype(builder_, level_ + 1);
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  /**
   * (WITH_KW LOCAL_KW RANGE_KW? PARTITION_KW)?
   */
  private static boolean create_indextype_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_indextype_statement_8")) return false;
    create_indextype_statement_8_0(builder_, level_ + 1);
    return true;
  }

  /**
   * WITH_KW LOCAL_KW RANGE_KW? PARTITION_KW
   */
  private static boolean create_indextype_statement_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_indextype_statement_8_0")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WITH and LOCAL must both be present. If PARTITION is missing afterwards, the whole group is
    // rolled back, for example "WITH LOCAL RANGE" alone consumes nothing.
    r = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_WITH, OraTypes.ORA_LOCAL);
    r = r && create_indextype_statement_8_0_2(builder_, level_ + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  // RANGE_KW?
  private static boolean create_indextype_statement_8_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_indextype_statement_8_0_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RANGE);
    return true;
  }

  /**
   * storage_table_clause?
   */
  private static boolean create_indextype_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_indextype_statement_9")) return false;
    // The result is ignored, so a missing storage table clause is not an error.
    storage_table_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * CREATE_KW or_replace (AND_KW (RESOLVE_KW | COMPILE_KW))? NOFORCE_KW? JAVA_KW ((SOURCE_KW | RESOURCE_KW) NAMED_KW java_reference | CLASS_KW (SCHEMA_KW schema_name)?) invoker_rights_clause? resolver_clause? create_java_statement_8
   */
  public static boolean create_java_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean r = false;
    // p is never set in this rule, so there is no pin. Any failed part rolls the whole statement
    // back and returns false.
    boolean p = false;
    int offset_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    r = r && or_replace(builder_, level_ + 1);
    // An AND that is not followed by RESOLVE or COMPILE is rolled back. JAVA is then expected at
    // the AND token, and the statement fails.
    r = r && create_java_statement_2(builder_, level_ + 1);
    r = r && create_java_statement_3(builder_, level_ + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_JAVA);
    r = r && create_java_statement_5(builder_, level_ + 1);
    r = r && create_java_statement_6(builder_, level_ + 1);
    r = r && create_java_statement_7(builder_, level_ + 1);
    r = r && create_java_statement_8(builder_, level_ + 1);
    LighterASTNode last_ = r ? builder_.getLatestDoneMarker() : null;
    // This is the same duplicate-node check as in create_indextype_statement. It compares against
    // the offset captured before the marker.
    if (last_ == null || last_.getStartOffset() != offset_ || !OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_JAVA_STATEMENT)) {
      if (!r && !p) {
        marker_.rollbackTo();
      }
      else {
        marker_.done(OraTypes.ORA_CREATE_JAVA_STATEMENT);
      }
    }
    else {
      marker_.drop();
    }
    // Must run on every path after enterErrorRecordingSection. The only early returns happen
    // before the section is entered.
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * (AND_KW (RESOLVE_KW | COMPILE_KW))?
   */
  private static boolean create_java_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_2")) return false;
    create_java_statement_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * AND_KW (RESOLVE_KW | COMPILE_KW)
   */
  private static boolean create_java_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AND);
    r = r && create_java_statement_2_0_1(builder_, level_ + 1);
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  // RESOLVE_KW | COMPILE_KW
  private static boolean create_java_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_2_0_1")) return false;
    return create_java_statement_2_0_1_0(builder_, level_ + 1);
  }

  private static boolean create_java_statement_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_2_0_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESOLVE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPILE);
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  /**
   * NOFORCE_KW?
   */
  private static boolean create_java_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOFORCE);
    return true;
  }

  /**
   * (SOURCE_KW | RESOURCE_KW) NAMED_KW java_reference | CLASS_KW (SCHEMA_KW schema_name)?
   */
  private static boolean create_java_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5")) return false;
    return create_java_statement_5_0(builder_, level_ + 1);
  }

  /**
   * (SOURCE_KW | RESOURCE_KW) NAMED_KW java_reference | CLASS_KW (SCHEMA_KW schema_name)?
   */
  private static boolean create_java_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_0")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The SOURCE/RESOURCE NAMED form is tried first, then CLASS. After JAVA, exactly one of them
    // is required.
    r = create_java_statement_5_0_0(builder_, level_ + 1);
    if (!r) r = create_java_statement_5_0_1(builder_, level_ + 1);
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  // (SOURCE_KW | RESOURCE_KW) NAMED_KW java_reference
  private static boolean create_java_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only one of SOURCE or RESOURCE is consumed. NAMED and a java reference must follow, or
    // everything back to SOURCE/RESOURCE is rolled back.
    r = create_java_statement_5_0_0_0(builder_, level_ + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NAMED);
    r = r && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  private static boolean create_java_statement_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_0_0_0")) return false;
    return create_java_statement_5_0_0_0_0(builder_, level_ + 1);
  }

  private static boolean create_java_statement_5_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_0_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SOURCE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESOURCE);
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  // CLASS_KW (SCHEMA_KW schema_name)?
  private static boolean create_java_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CLASS);
    // The SCHEMA part is optional, so a bare CLASS succeeds.
    r = r && create_java_statement_5_0_1_1(builder_, level_ + 1);
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  // (SCHEMA_KW schema_name)?
  private static boolean create_java_statement_5_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_0_1_1")) return false;
    create_java_statement_5_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_java_statement_5_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_0_1_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SCHEMA without a following schema name is rolled back and leaves SCHEMA unconsumed.
    r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SCHEMA);
    r = r && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  /**
   * invoker_rights_clause?
   */
  private static boolean create_java_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_6")) return false;
    // The clause result is ignored, so the invoker rights clause is optional.
    OraDdl2Parsing.invoker_rights_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * resolver_clause?
   */
  private static boolean create_java_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7")) return false;
    create_java_statement_7_0(builder_, level_ + 1);
    return true;
  }

  /**
   * RESOLVER_KW LEFT_PAREN_SYMBOL (LEFT_PAREN_SYMBOL STRING_LITERAL COMMA_SYMBOL? (schema_name | '-') RIGHT_PAREN_SYMBOL)* RIGHT_PAREN_SYMBOL
   */
  private static boolean create_java_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // An empty list is accepted: "RESOLVER ()" parses because the repetition succeeds with zero
    // entries.
    r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESOLVER);
    r = r && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    r = r && create_java_statement_7_0_2(builder_, level_ + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  // (LEFT_PAREN_SYMBOL STRING_LITERAL COMMA_SYMBOL? (schema_name | '-') RIGHT_PAREN_SYMBOL)*
  private static boolean create_java_statement_7_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2")) return false;
    int marker_ = builder_.getCurrentOffset();
    // Each entry is one parenthesised pair, and entries follow each other without separators, for
    // example ("x", s1)("y", -).
    while (true) {
      if (!create_java_statement_7_0_2_0(builder_, level_ + 1)) break;
      int new_marker = builder_.getCurrentOffset();
      // Guards against an entry that matches without consuming input, which would loop forever.
      if (marker_ == new_marker) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, marker_, "create_java_statement_7_0_2");
        break;
      }
      marker_ = new_marker;
    }
    return true;
  }

  // LEFT_PAREN_SYMBOL STRING_LITERAL COMMA_SYMBOL? (schema_name | '-') RIGHT_PAREN_SYMBOL
  private static boolean create_java_statement_7_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0")) return false;
    return create_java_statement_7_0_2_0_0(builder_, level_ + 1);
  }

  private static boolean create_java_statement_7_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    r = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // The first item of an entry must be a string literal.
    r = r && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    r = r && create_java_statement_7_0_2_0_0_2(builder_, level_ + 1);
    r = r && create_java_statement_7_0_2_0_0_3(builder_, level_ + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  // COMMA_SYMBOL?
  private static boolean create_java_statement_7_0_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0_0_2")) return false;
    // The comma is optional, so both ("x", s) and ("x" s) are accepted.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    return true;
  }

  // schema_name | '-'
  private static boolean create_java_statement_7_0_2_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0_0_3")) return false;
    return create_java_statement_7_0_2_0_0_3_0(builder_, level_ + 1);
  }

  private static boolean create_java_statement_7_0_2_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0_0_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A schema reference is tried before the literal "-". A failed reference is rolled back by the
    // marker before the dash is tried.
    r = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // The dash is matched by its token text, not by a token type.
    if (!r) r = SqlGeneratedParserUtil.consumeToken(builder_, "-");
    if (!r) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return r;
  }

  private static boolean create_java_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8")) return false;
    return create_java_statement_8_0(builder_, level_ + 1);
  }

}
