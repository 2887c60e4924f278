package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Specific DDL parsing methods for Oracle PL/SQL.
 */

public class OraDdlParsing {

  /* ********************************************************** */
  // 'STORE' 'AS' ('SECUREFILE' | 'BASICFILE')? 'LOB' identifier ('(' lob_storage_parameters ')')?
  static boolean varray_storage_clause(PsiBuilder builder_, int level_) {
    // Past the depth limit the rule fails instead of recursing further.
    if (!recursion_guard_(builder_, level_, "varray_storage_clause")) return false;
    // Cheap lookahead: it rejects before a marker or error section is created.
    if (!nextTokenIs(builder_, ORA_STORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_STORE, ORA_AS);
    // Pin point: once STORE AS is consumed the rule is committed. Later failures are reported as
    // errors in place, and the rule no longer backs out so that a caller can try another
    // alternative.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, varray_storage_clause_2(builder_, level_ + 1));
    // pinned_ comes first so that each later part is still attempted after an earlier one failed.
    // The trailing result_ keeps any earlier failure in the final result.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LOB)) && result_;
    result_ = pinned_ && report_error_(builder_, parseIdentifier(builder_, level_ + 1)) && result_;
    // This optional tail always returns true, so it is not wrapped in report_error_; the and-chain
    // only keeps earlier failures.
    result_ = pinned_ && varray_storage_clause_5(builder_, level_ + 1) && result_;
    // Only an unpinned failure rewinds the input. A pinned partial parse keeps its consumed tokens
    // so the reported errors stay attached to them.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The section exit may change the outcome, so result_ is reassigned rather than kept.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever the rule was pinned, even if incomplete, which stops the enclosing
    // rule from trying other alternatives on the same tokens.
    return result_||pinned_;
  }

  // ('SECUREFILE' | 'BASICFILE')?
  private static boolean varray_storage_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "varray_storage_clause_2")) return false;
    // Optional part, so its outcome is ignored and this always succeeds.
    varray_storage_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // 'SECUREFILE' | 'BASICFILE'
  private static boolean varray_storage_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "varray_storage_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SECUREFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_BASICFILE);
    if (!result_) {
      // Rewinds a partial match so a failed optional part consumes nothing.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' lob_storage_parameters ')')?
  private static boolean varray_storage_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "varray_storage_clause_5")) return false;
    varray_storage_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // '(' lob_storage_parameters ')'
  private static boolean varray_storage_clause_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "varray_storage_clause_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Every part is required. For example, "( params" without the closing paren rewinds to before
    // "(", and the outer optional then accepts no clause.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && lob_storage_parameters(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_constraint | column_alias_definition
  static boolean view_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // table_constraint is tried before column_alias_definition, so input that fits both is parsed
    // as a constraint.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_alias_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'WITHOUT' | 'WITH'
  static boolean with_without(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_without")) return false;
    // Either keyword may start this rule; anything else fails before a marker is taken.
    if (!nextTokenIs(builder_, ORA_WITH) && !nextTokenIs(builder_, ORA_WITHOUT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_WITHOUT);
    if (!result_) result_ = consumeToken(builder_, ORA_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ('XDB'  '.')? 'XMLINDEX' local_partition_parameters? parallel_clause? parameters_with_string?
  static boolean xmlindex_clause_part(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmlindex_clause_part")) return false;
    // The lookahead accepts XDB or XMLINDEX because the XDB "." prefix is optional.
    if (!nextTokenIs(builder_, ORA_XDB) && !nextTokenIs(builder_, ORA_XMLINDEX)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = xmlindex_clause_part_0(builder_, level_ + 1);
    // XMLINDEX is required after the optional prefix. A bare "XDB ." with nothing after it fails,
    // and the whole rule rewinds.
    result_ = result_ && consumeToken(builder_, ORA_XMLINDEX);
    result_ = result_ && xmlindex_clause_part_2(builder_, level_ + 1);
    result_ = result_ && xmlindex_clause_part_3(builder_, level_ + 1);
    result_ = result_ && xmlindex_clause_part_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('XDB'  '.')?
  private static boolean xmlindex_clause_part_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmlindex_clause_part_0")) return false;
    xmlindex_clause_part_0_0(builder_, level_ + 1);
    return true;
  }

  // 'XDB'  '.'
  private static boolean xmlindex_clause_part_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmlindex_clause_part_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_XDB);
    result_ = result_ && consumeToken(builder_, ORA_DOT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // local_partition_parameters?
  private static boolean xmlindex_clause_part_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmlindex_clause_part_2")) return false;
    local_partition_parameters(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean xmlindex_clause_part_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmlindex_clause_part_3")) return false;
    parallel_clause(builder_, level_ + 1);
    return true;
  }

  // parameters_with_string?
  private static boolean xmlindex_clause_part_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmlindex_clause_part_4")) return false;
    parameters_with_string(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'OF' 'XMLTYPE' ('(' object_properties ')')? ('XMLTYPE' xmltype_storage)?  xmlschema_spec? xmltype_virtual_columns?  object_table_tail?
  static boolean xmltype_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_table")) return false;
    if (!nextTokenIs(builder_, ORA_OF)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Not pinned: any failure in this sequence rewinds to before OF, so callers can try other
    // table forms.
    result_ = consumeTokens(builder_, 0, ORA_OF, ORA_XMLTYPE);
    result_ = result_ && xmltype_table_2(builder_, level_ + 1);
    result_ = result_ && xmltype_table_3(builder_, level_ + 1);
    result_ = result_ && xmltype_table_4(builder_, level_ + 1);
    result_ = result_ && xmltype_table_5(builder_, level_ + 1);
    result_ = result_ && xmltype_table_6(builder_, level_ + 1);
    if (!result_) {
      // No node is built here on success; the marker is only dropped, and the parts become
      // children of the enclosing node.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' object_properties ')')?
  private static boolean xmltype_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_table_2")) return false;
    xmltype_table_2_0(builder_, level_ + 1);
    return true;
  }

  // '(' object_properties ')'
  private static boolean xmltype_table_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_table_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraDdl2Parsing.object_properties(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('XMLTYPE' xmltype_storage)?
  private static boolean xmltype_table_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_table_3")) return false;
    xmltype_table_3_0(builder_, level_ + 1);
    return true;
  }

  // 'XMLTYPE' xmltype_storage
  private static boolean xmltype_table_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_table_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_XMLTYPE);
    result_ = result_ && OraDdl2Parsing.xmltype_storage(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // xmlschema_spec?
  private static boolean xmltype_table_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_table_4")) return false;
    OraDdl2Parsing.xmlschema_spec(builder_, level_ + 1);
    return true;
  }

  // xmltype_virtual_columns?
  private static boolean xmltype_table_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_table_5")) return false;
    xmltype_virtual_columns(builder_, level_ + 1);
    return true;
  }

  // object_table_tail?
  private static boolean xmltype_table_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_table_6")) return false;
    object_table_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'OF' 'XMLTYPE' xmlschema_spec? 'WITH' 'OBJECT' IDENTIFIER ('DEFAULT' | '(' simple_expression (',' simple_expression)* ')')
  public static boolean xmltype_view_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_view_clause")) return false;
    if (!nextTokenIs(builder_, ORA_OF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_OF, ORA_XMLTYPE);
    // Committed after OF XMLTYPE; the same pinned rules as varray_storage_clause apply below.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, xmltype_view_clause_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_WITH, ORA_OBJECT, ORA_IDENTIFIER)) && result_;
    result_ = pinned_ && xmltype_view_clause_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node is completed as ORA_XMLTYPE_VIEW_CLAUSE even on a pinned failure, so a
      // half-written clause still gets its node with errors inside.
      marker_.done(ORA_XMLTYPE_VIEW_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_||pinned_;
  }

  // xmlschema_spec?
  private static boolean xmltype_view_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_view_clause_2")) return false;
    OraDdl2Parsing.xmlschema_spec(builder_, level_ + 1);
    return true;
  }

  // 'DEFAULT' | '(' simple_expression (',' simple_expression)* ')'
  private static boolean xmltype_view_clause_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_view_clause_6")) return false;
    // A required choice, so its result is passed through, unlike the optional wrappers that always
    // return true.
    return xmltype_view_clause_6_0(builder_, level_ + 1);
  }

  // 'DEFAULT' | '(' simple_expression (',' simple_expression)* ')'
  private static boolean xmltype_view_clause_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_view_clause_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DEFAULT is tried first. Otherwise a parenthesised list with at least one expression is
    // required.
    result_ = consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = xmltype_view_clause_6_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' simple_expression (',' simple_expression)* ')'
  private static boolean xmltype_view_clause_6_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_view_clause_6_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // Priority 0 lets the expression parser take any operator, so each list element is a whole
    // expression.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && xmltype_view_clause_6_0_1_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' simple_expression)*
  private static boolean xmltype_view_clause_6_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_view_clause_6_0_1_2")) return false;
    // Zero or more repetitions. If an iteration succeeds without moving the offset, the loop stops
    // and the guard reports it; without this check a repeat matching nothing would loop forever.
    int offset_ = builder_.getCurrentOffset();
    while (xmltype_view_clause_6_0_1_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "xmltype_view_clause_6_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    // No repetitions is valid, so this always succeeds.
    return true;
  }

  // ',' simple_expression
  private static boolean xmltype_view_clause_6_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_view_clause_6_0_1_2_0")) return false;
    return xmltype_view_clause_6_0_1_2_0_0(builder_, level_ + 1);
  }

  // ',' simple_expression
  private static boolean xmltype_view_clause_6_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_view_clause_6_0_1_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'VIRTUAL' 'COLUMNS' '(' xmlvirtual_column_definition (',' xmlvirtual_column_definition)* ')'
  static boolean xmltype_virtual_columns(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_virtual_columns")) return false;
    if (!nextTokenIs(builder_, ORA_VIRTUAL)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // VIRTUAL COLUMNS and "(" must all match, along with at least one definition and ")";
    // otherwise the rule rewinds to before VIRTUAL.
    result_ = consumeTokens(builder_, 0, ORA_VIRTUAL, ORA_COLUMNS);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && xmlvirtual_column_definition(builder_, level_ + 1);
    result_ = result_ && xmltype_virtual_columns_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' xmlvirtual_column_definition)*
  private static boolean xmltype_virtual_columns_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_virtual_columns_4")) return false;
    // Same no-progress guard as in the comma list above: an iteration that consumes nothing ends
    // the loop.
    int offset_ = builder_.getCurrentOffset();
    while (xmltype_virtual_columns_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "xmltype_virtual_columns_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' xmlvirtual_column_definition
  private static boolean xmltype_virtual_columns_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_virtual_columns_4_0")) return false;
    return xmltype_virtual_columns_4_0_0(builder_, level_ + 1);
  }

  // ',' xmlvirtual_column_definition
  private static boolean xmltype_virtual_columns_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmltype_virtual_columns_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && xmlvirtual_column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier 'AS' '(' simple_expression ')'
  public static boolean xmlvirtual_column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xmlvirtual_column_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // No pin here: any missing part rewinds the whole definition, and false is passed as pinned on
    // exit.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<xmlvirtual column definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_AS);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) {
      // The completed node is typed ORA_COLUMN_DEFINITION, not a type named after this rule.
      marker_.done(ORA_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * A shared parser object that delegates to comma_paren_semicolon_recover, one level deeper so
   * the recursion guard counts the call.
   */
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return OraGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // matches the SCHEMA keyword, ignoring case
  final static GeneratedParserUtilBase.Parser non_dml_trigger_tail_2_0_0_1_parser_ = new GeneratedParserUtilBase.Parser() {
    // Matches by token text rather than by element type.
    public boolean parse(PsiBuilder builder_, int level_) {
      return consumeTokenIgnoreCase(builder_, level_ + 1, "SCHEMA");
    }
  };

}
