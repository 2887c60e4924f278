package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * The generated shape starts every result at false and then overwrites it, and it nests ifs that
 * could be merged; the warnings for those patterns are silenced.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdlParsing {

  // sqlj_object_type?
  private static boolean object_type_def_2(PsiBuilder builder, int level) {

    // recursion_guard_ makes the rule fail once nesting gets too deep, so very deep input gives a
    // parse failure and not a stack overflow.
    if (!recursion_guard_(builder, level, "object_type_def_2")) return false;

    // The result is ignored because the part is optional. This rule matches with or without it.
    sqlj_object_type(builder, level + 1);
    return true;
  }

  // ('(' object_type_element_definition (',' object_type_element_definition)* ')')?
  private static boolean object_type_def_3(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_type_def_3")) return false;

    object_type_def_3_0(builder, level + 1);
    return true;
  }

  // '(' object_type_element_definition (',' object_type_element_definition)* ')'
  private static boolean object_type_def_3_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_type_def_3_0")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    result = consumeToken(builder, ORA_LEFT_PAREN);
    result = result && object_type_element_definition(builder, level + 1);
    result = result && object_type_def_3_0_2(builder, level + 1);
    result = result && consumeToken(builder, ORA_RIGHT_PAREN);

    // A partial list is rolled back so the caller sees the original tokens. Either the whole
    // parenthesised list matches or nothing is consumed.
    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // (',' object_type_element_definition)*
  private static boolean object_type_def_3_0_2(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_type_def_3_0_2")) return false;

    int current_position_ = builder.getCurrentOffset();
    while (true) {
      if (!object_type_def_3_0_2_0(builder, level + 1)) break;
      int offset_ = builder.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever. The guard
      // reports it and ends the loop.
      if (current_position_ == offset_) {
        empty_element_parsed_guard_(builder, current_position_, "object_type_def_3_0_2");
        break;
      }
      current_position_ = offset_;
    }
    return true;
  }

  // ',' object_type_element_definition
  private static boolean object_type_def_3_0_2_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_type_def_3_0_2_0")) return false;

    return object_type_def_3_0_2_0_0(builder, level + 1);
  }

  // ',' object_type_element_definition
  private static boolean object_type_def_3_0_2_0_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_type_def_3_0_2_0_0")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    result = consumeToken(builder, ORA_COMMA);
    result = result && object_type_element_definition(builder, level + 1);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // This is the optional NOT? FINAL part. It always returns true unless the recursion guard trips.
  private static boolean object_type_def_4(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_type_def_4")) return false;

    object_type_def_4_0(builder, level + 1);
    return true;
  }

  // NOT? FINAL
  private static boolean object_type_def_4_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_type_def_4_0")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    // On input NOT INSTANTIABLE, NOT is consumed here and FINAL then fails. The rollback puts NOT
    // back so that object_type_def_5 can read it.
    result = object_type_def_4_0_0(builder, level + 1);
    result = result && consumeToken(builder, ORA_FINAL);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // NOT?
  private static boolean object_type_def_4_0_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_type_def_4_0_0")) return false;

    // NOT is optional, so its absence never fails this rule.
    consumeToken(builder, ORA_NOT);

    return true;
  }

  // This is the optional NOT? INSTANTIABLE part. It always returns true unless the recursion guard
  // trips.
  private static boolean object_type_def_5(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_type_def_5")) return false;

    object_type_def_5_0(builder, level + 1);
    return true;
  }

  // NOT? INSTANTIABLE
  private static boolean object_type_def_5_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_type_def_5_0")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    result = object_type_def_5_0_0(builder, level + 1);
    result = result && consumeToken(builder, ORA_INSTANTIABLE);

    if (!result) pin.rollbackTo();
    else pin.drop();
    return result;
  }

  // NOT?
  private static boolean object_type_def_5_0_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_type_def_5_0_0")) return false;

    consumeToken(builder, ORA_NOT);

    return true;
  }

  // attribute_definition | element_spec
  static boolean object_type_element_definition(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_type_element_definition")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    // The first success wins. attribute_definition is tried before element_spec, so input that
    // fits both is parsed as an attribute.
    result = attribute_definition(builder, level + 1);
    if (!result) result = element_spec(builder, level + 1);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // of_type_clause (WITH OBJECT IDENTIFIER (DEFAULT | column_list_as_ref_list) | UNDER table_reference)
  //   ('(' object_view_element (',' object_view_element)* ')')?
  public static boolean object_view_clause(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_clause")) return false;

    // This look-ahead rejects the clause when the next token is not OF, before any marker or error
    // section is opened.
    if(!nextTokenIs(builder, ORA_OF)) return false;
    boolean result = false;
    boolean pin = false;
    Marker pin_ = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = of_type_clause(builder, level + 1);
    // Reading OF type_reference pins the clause. From here on, a failure becomes an error reported
    // inside the clause, not a backtrack.
    if ((pin = result)) {
      result = result && report_error_(builder, object_view_clause_1(builder, level + 1));
      // Each later part runs as pin && part && result. Once the OF type has been read, the
      // optional element list is still parsed even when the WITH/UNDER part failed, so parsing
      // goes on past an error instead of stopping there.
      result = pin && object_view_clause_2(builder, level + 1) && result;
    }
    // An unpinned failure gives the tokens back. A pinned clause, even a partial one, still
    // becomes an ORA_OBJECT_VIEW_CLAUSE node.
    if (!result && !pin) pin_.rollbackTo();
    else pin_.done(ORA_OBJECT_VIEW_CLAUSE);
    result = exitErrorRecordingSection(builder, level, result, pin, "_SECTION_GENERAL_", null);

    // A pinned clause counts as matched for the caller even when parts were missing, so the caller
    // does not try other alternatives over the same tokens.
    return result || pin;
  }

  // WITH OBJECT IDENTIFIER (DEFAULT | column_list_as_ref_list) | UNDER table_reference
  private static boolean object_view_clause_1(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_clause_1")) return false;

    return object_view_clause_1_0(builder, level + 1);
  }

  // WITH OBJECT IDENTIFIER (DEFAULT | column_list_as_ref_list) | UNDER table_reference
  private static boolean object_view_clause_1_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_clause_1_0")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    result = object_view_clause_1_0_0(builder, level + 1);
    if (!result) result = object_view_clause_1_0_1(builder, level + 1);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // WITH OBJECT IDENTIFIER (DEFAULT | column_list_as_ref_list)
  private static boolean object_view_clause_1_0_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_clause_1_0_0")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    // With pin index 0, all three keywords must match or the sequence fails as a whole.
    result = consumeTokens(builder, 0, ORA_WITH, ORA_OBJECT, ORA_IDENTIFIER);
    result = result && object_view_clause_1_0_0_3(builder, level + 1);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // DEFAULT | column_list_as_ref_list
  private static boolean object_view_clause_1_0_0_3(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_clause_1_0_0_3")) return false;

    return object_view_clause_1_0_0_3_0(builder, level + 1);
  }

  // DEFAULT | column_list_as_ref_list
  private static boolean object_view_clause_1_0_0_3_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_clause_1_0_0_3_0")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    // DEFAULT is tested before the column list. A column list is only tried when DEFAULT is
    // absent.
    result = consumeToken(builder, ORA_DEFAULT);
    if (!result) result = OraGeneratedParser.column_list_as_ref_list(builder, level + 1);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // UNDER table_reference
  private static boolean object_view_clause_1_0_1(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_clause_1_0_1")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    result = consumeToken(builder, ORA_UNDER);
    // The UNDER target must parse as a table reference, or the whole alternative is rolled back.
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  private static boolean object_view_clause_2(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_clause_2")) return false;

    object_view_clause_2_0(builder, level + 1);
    return true;
  }

  // '(' object_view_element (',' object_view_element)* ')'
  private static boolean object_view_clause_2_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_clause_2_0")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    result = consumeToken(builder, ORA_LEFT_PAREN);
    result = result && object_view_element(builder, level + 1);
    result = result && object_view_clause_2_0_2(builder, level + 1);
    result = result && consumeToken(builder, ORA_RIGHT_PAREN);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // (',' object_view_element)*
  private static boolean object_view_clause_2_0_2(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_clause_2_0_2")) return false;

    int current_position_ = builder.getCurrentOffset();
    while (true) {
      if (!object_view_clause_2_0_2_0(builder, level + 1)) break;
      int offset_ = builder.getCurrentOffset();
      if (current_position_ == offset_) {
        empty_element_parsed_guard_(builder, current_position_, "object_view_clause_2_0_2");
        break;
      }
      current_position_ = offset_;
    }
    return true;
  }

  // ',' object_view_element
  private static boolean object_view_clause_2_0_2_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_clause_2_0_2_0")) return false;

    return object_view_clause_2_0_2_0_0(builder, level + 1);
  }

  // ',' object_view_element
  private static boolean object_view_clause_2_0_2_0_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_clause_2_0_2_0_0")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    result = consumeToken(builder, ORA_COMMA);
    result = result && object_view_element(builder, level + 1);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // identifier (column_constraint)*
  static boolean object_view_column_alias_definition(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_column_alias_definition")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    result = parseIdentifier(builder, level + 1);
    result = result && object_view_column_alias_definition_1(builder, level + 1);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // (column_constraint)*
  private static boolean object_view_column_alias_definition_1(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_column_alias_definition_1")) return false;

    int current_position_ = builder.getCurrentOffset();
    while (true) {
      if (!column_constraint(builder, level + 1)) break;
      int offset_ = builder.getCurrentOffset();
      if (current_position_ == offset_) {
        empty_element_parsed_guard_(builder, current_position_, "object_view_column_alias_definition_1");
        break;
      }
      current_position_ = offset_;
    }
    return true;
  }

  // table_constraint | object_view_column_alias_definition
  static boolean object_view_element(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "object_view_element")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    // table_constraint is tried first, so it wins over the alias form whenever both could match.
    result = table_constraint(builder, level + 1);
    if (!result) result = object_view_column_alias_definition(builder, level + 1);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // OF type_reference
  public static boolean of_type_clause(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "of_type_clause")) return false;

    if(!nextTokenIs(builder, ORA_OF)) return false;
    boolean result = false;
    boolean pin = false;
    Marker pin_ = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, ORA_OF);
    if ((pin = result)) {
      result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    }
    // After OF has been consumed, a node is made even if the type reference is missing.
    if (!result && !pin) pin_.rollbackTo();
    else pin_.done(ORA_ON_TARGET_CLAUSE);
    result = exitErrorRecordingSection(builder, level, result, pin, "_SECTION_GENERAL_", null);
    return result || pin;
  }

  // OBJECT IDENTIFIER IS (SYSTEM GENERATED | PRIMARY KEY)
  static boolean oid_clause(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "oid_clause")) return false;

    if(!nextTokenIs(builder, ORA_OBJECT)) return false;
    boolean result = false;
    boolean pin = false;
    Marker pin_ = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // With pin index 1, OBJECT alone commits the clause. A missing IDENTIFIER or IS is reported as
    // an error and the call still returns true.
    result = consumeTokens(builder, 1, ORA_OBJECT, ORA_IDENTIFIER, ORA_IS);
    if ((pin = result)) {
      result = result && oid_clause_3(builder, level + 1);
    }
    if (!result && !pin) pin_.rollbackTo();
    else pin_.drop();
    result = exitErrorRecordingSection(builder, level, result, pin, "_SECTION_GENERAL_", null);
    return result || pin;
  }

  // (SYSTEM GENERATED) | (PRIMARY KEY)
  private static boolean oid_clause_3(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "oid_clause_3")) return false;

    return oid_clause_3_0(builder, level + 1);
  }

  // (SYSTEM GENERATED) | (PRIMARY KEY)
  private static boolean oid_clause_3_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "oid_clause_3_0")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    result = oid_clause_3_0_0(builder, level + 1);
    if (!result) result = oid_clause_3_0_1(builder, level + 1);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // ORA_SYSTEM ORA_GENERATED
  private static boolean oid_clause_3_0_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "oid_clause_3_0_0")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    result = consumeTokens(builder, 0, ORA_SYSTEM, ORA_GENERATED);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // ORA_PRIMARY ORA_KEY
  private static boolean oid_clause_3_0_1(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "oid_clause_3_0_1")) return false;

    boolean result = false;
    Marker pin = builder.mark();
    result = consumeTokens(builder, 0, ORA_PRIMARY, ORA_KEY);

    if (!result) pin.rollbackTo();
    else pin.drop();

    return result;
  }

  // ORA_OIDINDEX index_reference? ORA_LEFT_PAREN (oid_index_clause_3_0)* ORA_RIGHT_PAREN
  static boolean oid_index_clause(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "oid_index_clause")) return false;

    if(!nextTokenIs(builder, ORA_OIDINDEX)) return false;
    boolean result = false;
    boolean pin = false;
    Marker pin_ = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, ORA_OIDINDEX);
    if ((pin = result)) {
      // Once OIDINDEX is read, the optional index name, the opening parenthesis, the body and the
      // closing parenthesis are each tried even if an earlier one failed. Each missing part is
      // reported.
      result = result && report_error_(builder, oid_index_clause_1(builder, level + 1));
      result = pin && report_error_(builder, consumeToken(builder, ORA_LEFT_PAREN)) && result;
      result = pin && report_error_(builder, oid_index_clause_3(builder, level + 1)) && result;
      result = pin && consumeToken(builder, ORA_RIGHT_PAREN) && result;
    }
    if (!result && !pin) pin_.rollbackTo();
    else pin_.drop();
    result = exitErrorRecordingSection(builder, level, result, pin, "_SECTION_GENERAL_", null);
    return result || pin;
  }

  // index_reference?
  private static boolean oid_index_clause_1(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "oid_index_clause_1")) return false;

    // The index name is optional, so the result of parseReference is ignored.
    parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    return true;
  }

  // (oid_index_clause_3_0)*
  private static boolean oid_index_clause_3(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "oid_index_clause_3")) return false;

    int current_position_ = builder.getCurrentOffset();
    while (true) {
      if (!oid_index_clause_3_0(builder, level + 1)) break;
      int offset_ = builder.getCurrentOffset();
      if (current_position_ == offset_) {
        empty_element_parsed_guard_(builder, current_position_, "oid_index_clause_3");
        break;
      }
      current_position_ = offset_;
    }
    return true;
  }

  // This is a single element of the OIDINDEX body list. It is repeated by oid_index_clause_3 until
  // it fails or stops consuming input.
  private static boolean oid_index_clause_3_0(PsiBuilder builder, int level) {

    if (!recursion_guard_(builder, level, "oid_index_clause_3_0")) return false;

    return oid_index_clause_3_0_0(builder, level + 1);
  }

}
