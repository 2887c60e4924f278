package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdl2Parsing {
  // Zero or more ", string_or_number" pairs; always returns true once past the depth check, so an
  // empty run is accepted. A comma with no value after it is rolled back by the pair rule and left
  // for the caller.
  private static boolean partial_database_recovery_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_1_2")) return false;
    // The start offset is kept so each pass can tell whether it consumed anything.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partial_database_recovery_0_1_2_0(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever, so the loop
      // stops after the guard call. With this check every pass must consume at least one token.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partial_database_recovery_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' string_or_number)
  private static boolean partial_database_recovery_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_1_2_0")) return false;
    return partial_database_recovery_0_1_2_0_0(builder_, level_+1);
  }

  // ',' string_or_number
  private static boolean partial_database_recovery_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && string_or_number(builder_, level_+1);
    // Rolling back here returns the comma to the stream, so a dangling comma ends the loop instead
    // of being swallowed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_attributes_0? partition_attributes_1? partition_attributes_2? partition_attributes_3?
  static boolean partition_attributes(PsiBuilder builder_, int level_) {
    // Every rule begins with the depth check. A false result fails the rule before any token is
    // consumed.
    if (!recursion_guard_(builder_, level_, "partition_attributes")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All four parts are optional wrappers that return true unless their depth check fails. So
    // this sequence matches empty input, and the rollback below runs only when a depth check fails
    // partway through.
    result_ = partition_attributes_0(builder_, level_+1);
    result_ = result_ && partition_attributes_1(builder_, level_+1);
    result_ = result_ && partition_attributes_2(builder_, level_+1);
    result_ = result_ && partition_attributes_3(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_attributes_0_0?
  private static boolean partition_attributes_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_0")) return false;
    partition_attributes_0_0(builder_, level_+1);
    return true;
  }

  // (physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause | shrink_clause)*
  private static boolean partition_attributes_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_0_0")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_attributes_0_0_0(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress stop as the other repetition loops: a successful but empty match ends the
      // list.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partition_attributes_0_0");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause | shrink_clause
  private static boolean partition_attributes_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_0_0_0")) return false;
    return partition_attributes_0_0_0_0(builder_, level_+1);
  }

  // physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause | shrink_clause
  private static boolean partition_attributes_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. A clause that could start like
    // an earlier one is only reached if the earlier one fails and rolls back.
    result_ = OraDdlParsing.physical_attribute(builder_, level_+1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_+1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_+1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_+1);
    // shrink_clause is allowed only in this leading list. The OVERFLOW list below offers the other
    // four alternatives but not this one.
    if (!result_) result_ = shrink_clause(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_attributes_1_0?
  private static boolean partition_attributes_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_1")) return false;
    partition_attributes_1_0(builder_, level_+1);
    return true;
  }

  // 'OVERFLOW' partition_attributes_1_0_1
  private static boolean partition_attributes_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OVERFLOW must be followed by its attribute list, but that list may be empty, so "OVERFLOW"
    // alone is accepted. Without the keyword the whole optional part matches nothing.
    result_ = consumeToken(builder_, ORA_OVERFLOW);
    result_ = result_ && partition_attributes_1_0_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause)*
  private static boolean partition_attributes_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_attributes_1_0_1_0(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partition_attributes_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause
  private static boolean partition_attributes_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_1_0_1_0")) return false;
    return partition_attributes_1_0_1_0_0(builder_, level_+1);
  }

  // physical_attribute | logging_clause | allocate_extent_clause | deallocate_unused_clause
  private static boolean partition_attributes_1_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_1_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.physical_attribute(builder_, level_+1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_+1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_+1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_compression?
  private static boolean partition_attributes_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_2")) return false;
    // The result is ignored because compression is optional. A failed attempt leaves the position
    // where it was.
    OraDdlParsing.table_compression(builder_, level_+1);
    return true;
  }

  // partition_attributes_3_0?
  private static boolean partition_attributes_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3")) return false;
    partition_attributes_3_0(builder_, level_+1);
    return true;
  }

  // partition_attributes_3_0_0*
  private static boolean partition_attributes_3_0(PsiBuilder builder_, int level_) {
    // Zero or more LOB/VARRAY storage groups, each handled by the rule below.
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_attributes_3_0_0(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partition_attributes_3_0");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // partition_attributes_3_0_0_0
  private static boolean partition_attributes_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0_0")) return false;
    return partition_attributes_3_0_0_0(builder_, level_+1);
  }

  // (LOB SQL_COLUMN_SHORT_REFERENCE | VARRAY SQL_COLUMN_SHORT_REFERENCE) '(' modify_lob_parameter* ')'
  private static boolean partition_attributes_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One group is LOB or VARRAY, then a column reference, then a parenthesised parameter list.
    // For example, "LOB c ()" matches because the list inside may be empty.
    result_ = partition_attributes_3_0_0_0_0(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && partition_attributes_3_0_0_0_2(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LOB SQL_COLUMN_SHORT_REFERENCE | VARRAY SQL_COLUMN_SHORT_REFERENCE)
  private static boolean partition_attributes_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0_0_0_0")) return false;
    return partition_attributes_3_0_0_0_0_0(builder_, level_+1);
  }

  // LOB SQL_COLUMN_SHORT_REFERENCE | VARRAY SQL_COLUMN_SHORT_REFERENCE
  private static boolean partition_attributes_3_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The VARRAY form is tried only after the LOB form fails and has rolled back, so both start
    // from the same offset.
    result_ = partition_attributes_3_0_0_0_0_0_0(builder_, level_+1);
    if (!result_) result_ = partition_attributes_3_0_0_0_0_0_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOB SQL_COLUMN_SHORT_REFERENCE
  private static boolean partition_attributes_3_0_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LOB);
    result_ = result_ && parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VARRAY SQL_COLUMN_SHORT_REFERENCE
  private static boolean partition_attributes_3_0_0_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0_0_0_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_VARRAY);
    result_ = result_ && parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // modify_lob_parameter*
  private static boolean partition_attributes_3_0_0_0_2(PsiBuilder builder_, int level_) {
    // Zero or more LOB parameters; an empty list between the parentheses is valid.
    if (!recursion_guard_(builder_, level_, "partition_attributes_3_0_0_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!modify_lob_parameter(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partition_attributes_3_0_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // PARTITION partition_extended_name_1
  static boolean partition_extended_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extended_name")) return false;
    // Checking the lookahead first fails without creating a marker when the next token is not
    // PARTITION.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && partition_extended_name_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_extended_name_1_0
  private static boolean partition_extended_name_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extended_name_1")) return false;
    return partition_extended_name_1_0(builder_, level_+1);
  }

  // partition_extended_name_1_0_0 | SQL_PARTITION_REFERENCE
  private static boolean partition_extended_name_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extended_name_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "FOR (expr, ...)" form is tried before a plain partition reference. If it fails partway,
    // its own marker restores the position, so the reference parse starts right after PARTITION.
    result_ = partition_extended_name_1_0_0(builder_, level_+1);
    if (!result_) result_ = parseReference(builder_, level_+1, SQL_PARTITION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR '(' expression partition_extended_name_1_0_0_3 ')'
  private static boolean partition_extended_name_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extended_name_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FOR);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // At least one expression is required inside FOR (...), and further ones each need a leading
    // comma. For example, "FOR (1, 'x')" gives one expression plus one comma pair.
    result_ = result_ && parseSimpleExpression(builder_, level_+1, 0);
    result_ = result_ && partition_extended_name_1_0_0_3(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_extended_name_1_0_0_3_0*
  private static boolean partition_extended_name_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extended_name_1_0_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_extended_name_1_0_0_3_0(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partition_extended_name_1_0_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // partition_extended_name_1_0_0_3_0_0
  private static boolean partition_extended_name_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extended_name_1_0_0_3_0")) return false;
    return partition_extended_name_1_0_0_3_0_0(builder_, level_+1);
  }

  // ',' expression
  private static boolean partition_extended_name_1_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_extended_name_1_0_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If a comma is not followed by an expression, the pair rolls back, the list loop stops, and
    // the closing parenthesis check then fails on the comma.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_+1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARTITION partition_spec_1? partition_spec_2?
  static boolean partition_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_spec")) return false;
    // Quick lookahead exit, the same as in partition_extended_name.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    // Both parts after PARTITION are optional, so the keyword alone is a complete match.
    result_ = result_ && partition_spec_1(builder_, level_+1);
    result_ = result_ && partition_spec_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQL_PARTITION_REFERENCE?
  private static boolean partition_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_spec_1")) return false;
    // The reference result is dropped on purpose; a missing name still lets the description be
    // tried at the same position.
    parseReference(builder_, level_+1, SQL_PARTITION_REFERENCE);
    return true;
  }

  // table_partition_description?
  private static boolean partition_spec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_spec_2")) return false;
    table_partition_description(builder_, level_+1);
    return true;
  }

  // password_parameters_0
  static boolean password_parameters(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password_parameters")) return false;
    return password_parameters_0(builder_, level_+1);
  }

  // password_parameters_0_0 | password_parameters_0_1
  private static boolean password_parameters_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password_parameters_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order; the second is reached only after the first has rolled back.
    result_ = password_parameters_0_0(builder_, level_+1);
    if (!result_) result_ = password_parameters_0_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // password_parameters_0_0_0 password_parameters_0_0_1
  private static boolean password_parameters_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password_parameters_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword must be followed by its value part; if that part fails, the keyword is rolled
    // back as well.
    result_ = password_parameters_0_0_0(builder_, level_+1);
    result_ = result_ && password_parameters_0_0_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // password_parameters_0_0_0_0
  private static boolean password_parameters_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password_parameters_0_0_0")) return false;
    return password_parameters_0_0_0_0(builder_, level_+1);
  }

  // FAILED_LOGIN_ATTEMPTS | PASSWORD_LIFE_TIME | PASSWORD_REUSE_TIME | PASSWORD_REUSE_MAX | PASSWORD_LOCK_TIME | PASSWORD_GRACE_TIME
  private static boolean password_parameters_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password_parameters_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one of the six limit keywords is consumed, checked in this order; since each is a
    // distinct token, the order does not change which one matches.
    result_ = consumeToken(builder_, ORA_FAILED_LOGIN_ATTEMPTS);
    if (!result_) result_ = consumeToken(builder_, ORA_PASSWORD_LIFE_TIME);
    if (!result_) result_ = consumeToken(builder_, ORA_PASSWORD_REUSE_TIME);
    if (!result_) result_ = consumeToken(builder_, ORA_PASSWORD_REUSE_MAX);
    if (!result_) result_ = consumeToken(builder_, ORA_PASSWORD_LOCK_TIME);
    if (!result_) result_ = consumeToken(builder_, ORA_PASSWORD_GRACE_TIME);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // password_parameters_0_0_1_0
  private static boolean password_parameters_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password_parameters_0_0_1")) return false;
    return password_parameters_0_0_1_0(builder_, level_+1);
  }

}
