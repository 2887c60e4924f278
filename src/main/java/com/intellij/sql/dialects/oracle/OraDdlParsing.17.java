package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {

  /* ********************************************************** */
  // create_statement | drop_statement | alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    // The recursion guard stops parsing too deep a nesting. Like every rule here, this one then
    // fails with no tokens consumed.
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // Alternatives are tried in this order, and the first that succeeds wins. A failed alternative
    // is expected to restore the position itself, so each later one starts from the same offset.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.alter_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.grant_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.revoke_statement(builder_, level_ + 1);
    // the node is left as it is when a subtype of ddl statement was already built at this offset
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When an alternative has already finished a node whose type extends ORA_DDL_STATEMENT at the
    // same start offset, the outer marker is dropped instead of done. Otherwise, for example, a
    // create statement node would be wrapped a second time in a plain ddl statement node.
    if (last_ != null && last_.getStartOffset() == start_
        && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // Closing the section must pair with the enter call on the same builder and level. When
    // nothing matched, this is where the "<ddl statement>" expectation is reported.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // 'default' simple_expression
  public static boolean default_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_constraint_definition")) return false;
    // This is a cheap check on the first token before a marker and error section are opened.
    // Without 'default', the method returns false and leaves no trace.
    if (!nextTokenIs(builder_, ORA_DEFAULT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_DEFAULT);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    // The pin is on the last element, so it only holds when the whole rule matched. In practice
    // pinned_ always equals result_ here.
    pinned_ = result_;
    if (result_ || pinned_) {
      marker_.done(ORA_DEFAULT_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'default' 'tablespace' tablespace_reference ('datafile' datafile_tempfile_spec)? extent_management_clause
  static boolean default_tablespace(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_tablespace")) return false;
    if (!nextTokenIs(builder_, ORA_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means there is no partial success. If 'tablespace' does not follow 'default', the
    // marker rollback below restores the position to before 'default'.
    result_ = consumeTokens(builder_, 0, ORA_DEFAULT, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    result_ = result_ && default_tablespace_3(builder_, level_ + 1);
    result_ = result_ && extent_management_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('datafile' datafile_tempfile_spec)?
  private static boolean default_tablespace_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_tablespace_3")) return false;
    // The result of the optional part is ignored. It rolls back on a partial match, so a
    // 'datafile' without a valid spec leaves the position at 'datafile' for
    // extent_management_clause.
    default_tablespace_3_0(builder_, level_ + 1);
    return true;
  }

  // 'datafile' datafile_tempfile_spec
  private static boolean default_tablespace_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_tablespace_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DATAFILE);
    result_ = result_ && datafile_tempfile_spec(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ('bigfile' | 'smallfile')? 'default' 'temporary' 'tablespace' tablespace_reference tempfile_spec_clause? extent_management_clause
  static boolean default_temp_tablespace(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_temp_tablespace")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This optional prefix always succeeds, which is why this rule has no nextTokenIs shortcut on
    // 'default'. It may start with 'bigfile' or 'smallfile'.
    result_ = default_temp_tablespace_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_DEFAULT, ORA_TEMPORARY, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    result_ = result_ && default_temp_tablespace_5(builder_, level_ + 1);
    result_ = result_ && extent_management_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('bigfile' | 'smallfile')?
  private static boolean default_temp_tablespace_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_temp_tablespace_0")) return false;
    default_temp_tablespace_0_0(builder_, level_ + 1);
    return true;
  }

  // 'bigfile' | 'smallfile'
  private static boolean default_temp_tablespace_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_temp_tablespace_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BIGFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_SMALLFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // tempfile_spec_clause?
  private static boolean default_temp_tablespace_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_temp_tablespace_5")) return false;
    // The result is ignored on purpose, because this element is optional. The rule continues with
    // extent_management_clause from wherever this stopped.
    tempfile_spec_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'segment' 'creation' ('immediate' | 'deferred')
  static boolean deferred_segment_creation(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deferred_segment_creation")) return false;
    // The rule must start with 'segment', so any other token fails fast without creating a marker.
    if (!nextTokenIs(builder_, ORA_SEGMENT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SEGMENT, ORA_CREATION);
    result_ = result_ && deferred_segment_creation_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('immediate' | 'deferred')
  private static boolean deferred_segment_creation_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deferred_segment_creation_2")) return false;
    return deferred_segment_creation_2_0(builder_, level_ + 1);
  }

  // 'immediate' | 'deferred'
  private static boolean deferred_segment_creation_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deferred_segment_creation_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_IMMEDIATE);
    if (!result_) result_ = consumeToken(builder_, ORA_DEFERRED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // dimension_level_definition
  //                                  |dimension_hierarchy_definition
  //                                  |dimension_attribute_definition
  //                                  | extended_attribute_clause
  static boolean dimension_option(PsiBuilder builder_, int level_) {
    // No node is built for this choice either. The first matching definition kind wins, in the
    // order listed.
    if (!recursion_guard_(builder_, level_, "dimension_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdl2Parsing.dimension_level_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.dimension_hierarchy_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.dimension_attribute_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.extended_attribute_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ( 'quorum' | 'regular' )?  failgroup_definition? 'disk' qualified_disk_clause (',' qualified_disk_clause)*
  static boolean disk_clause_part(PsiBuilder builder_, int level_) {
    // Both leading parts are optional, so this rule can only fail from 'disk' onward. A failure
    // rolls back any 'quorum', 'regular' or failgroup already taken.
    if (!recursion_guard_(builder_, level_, "disk_clause_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = disk_clause_part_0(builder_, level_ + 1);
    result_ = result_ && disk_clause_part_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_DISK);
    result_ = result_ && OraDdl2Parsing.qualified_disk_clause(builder_, level_ + 1);
    result_ = result_ && disk_clause_part_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( 'quorum' | 'regular' )?
  private static boolean disk_clause_part_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_clause_part_0")) return false;
    disk_clause_part_0_0(builder_, level_ + 1);
    return true;
  }

  // 'quorum' | 'regular'
  private static boolean disk_clause_part_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_clause_part_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_QUORUM);
    if (!result_) result_ = consumeToken(builder_, ORA_REGULAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // failgroup_definition?
  private static boolean disk_clause_part_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_clause_part_1")) return false;
    failgroup_definition(builder_, level_ + 1);
    return true;
  }

  // (',' qualified_disk_clause)*
  private static boolean disk_clause_part_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_clause_part_4")) return false;
    // Each pass must move the offset forward. If an element matches without consuming input, the
    // guard reports it and the loop stops instead of spinning forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!disk_clause_part_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // The same zero-width stop applies as in the other repetition loops. A repeated element that
      // consumes nothing ends the list.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "disk_clause_part_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' qualified_disk_clause)
  private static boolean disk_clause_part_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_clause_part_4_0")) return false;
    return disk_clause_part_4_0_0(builder_, level_ + 1);
  }

  // ',' qualified_disk_clause
  private static boolean disk_clause_part_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_clause_part_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && OraDdl2Parsing.qualified_disk_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'delete' | 'insert' | 'update' ('of' column_reference list)?
  static boolean dml_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DELETE);
    if (!result_) result_ = consumeToken(builder_, ORA_INSERT);
    // 'update' is tried last. Only it can carry an 'of' column list, and 'delete' or 'insert' end
    // the event at once.
    if (!result_) result_ = dml_event_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'update' ('of' column_reference list)?
  private static boolean dml_event_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UPDATE);
    // The column list is optional. A bare 'update' matches, and an 'of' without a column reference
    // rolls back to just after 'update'.
    result_ = result_ && dml_event_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('of' column_reference list)?
  private static boolean dml_event_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2_1")) return false;
    dml_event_2_1_0(builder_, level_ + 1);
    return true;
  }

  // 'of' column_reference list
  private static boolean dml_event_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    // This needs at least one column reference after 'of'. Further columns follow, each after a
    // comma.
    result_ = result_ && dml_event_2_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' column_reference)*
  private static boolean dml_event_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2_1_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dml_event_2_1_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "dml_event_2_1_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' column_reference)
  private static boolean dml_event_2_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2_1_0_2_0")) return false;
    return dml_event_2_1_0_2_0_0(builder_, level_ + 1);
  }

  // ',' column_reference
  private static boolean dml_event_2_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_2_1_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // dml_event ('or' dml_event)* 'on' (table_reference | dml_event_clause_3_0_1)
  static boolean dml_event_clause(PsiBuilder builder_, int level_) {
    // No node is built here. The marker is only used for rollback, so the parts join the caller's
    // node.
    if (!recursion_guard_(builder_, level_, "dml_event_clause")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = dml_event(builder_, level_ + 1);
    // Pin 1: once a dml_event is parsed, the clause counts as matched. Later failures are reported
    // as errors, but the consumed tokens are kept.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, dml_event_clause_1(builder_, level_ + 1));
    // pinned_ is tested before the token call and result_ after it. After an earlier error the
    // parser still tries to take 'on' and the target, so parsing continues past the error point.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_ON)) && result_;
    result_ = pinned_ && dml_event_clause_3(builder_, level_ + 1) && result_;
    // With the pin set, the marker is dropped even when a later part failed. This method then
    // returns true, so callers see a partial clause as a match.
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('or' dml_event)*
  private static boolean dml_event_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dml_event_clause_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "dml_event_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ('or' dml_event)
  private static boolean dml_event_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_1_0")) return false;
    return dml_event_clause_1_0_0(builder_, level_ + 1);
  }

  // 'or' dml_event
  private static boolean dml_event_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OR);
    result_ = result_ && dml_event(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (table_reference | dml_event_clause_3_0_1)
  private static boolean dml_event_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_3")) return false;
    return dml_event_clause_3_0(builder_, level_ + 1);
  }

  // table_reference | dml_event_clause_3_0_1
  private static boolean dml_event_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A plain table reference is tried first. The longer form with an optional prefix is only
    // tried if this fails.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) result_ = dml_event_clause_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // dml_event_clause_3_0_1_0 table_reference
  private static boolean dml_event_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The prefix is optional, so this alternative can also end up matching a bare table reference.
    result_ = dml_event_clause_3_0_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // dml_event_clause_3_0_1_0_0?
  private static boolean dml_event_clause_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_event_clause_3_0_1_0")) return false;
    dml_event_clause_3_0_1_0_0(builder_, level_ + 1);
    return true;
  }

}
