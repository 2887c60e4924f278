package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_REFERENCE;

public class OraDdl2Parsing {
  private static boolean add_partition_clause_tail_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // BEFORE and the target must both match. A BEFORE with neither a partition reference nor a
    // number is rolled back entirely, so the surrounding optional part consumes nothing.
    result_ = consumeToken(builder_, ORA_BEFORE);
    result_ = result_ && add_partition_clause_tail_3_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean add_partition_clause_tail_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_3_0_0_1")) return false;
    return add_partition_clause_tail_3_0_0_1_0(builder_, level_ + 1);
  }

  // partition reference | NUMBER
  private static boolean add_partition_clause_tail_3_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_3_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A partition reference is tried before a bare number. Input that parses as a reference is
    // never treated as a number.
    result_ = parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean add_partition_clause_tail_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_3_1")) return false;
    // This is optional: the result is ignored and true is always returned. A failed attempt has
    // already undone its own consumption.
    table_partition_description(builder_, level_ + 1);
    return true;
  }

  private static boolean add_partition_clause_tail_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_3_2")) return false;
    // This is optional in the same way. Only a tripped recursion guard makes it return false.
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ADD VOLUME asm_volume SIZE size_with_measure redundancy_clause? (STRIPE_WIDTH size_with_measure)? (STRIPE_COLUMNS NUMBER)? (ATTRIBUTE disk_region_clause_part)?
  static boolean add_volume_clause(PsiBuilder builder_, int level_) {
    // The NEXT-token check rejects anything not starting with ADD before a marker or error section
    // is opened, so a non-matching caller pays no rollback and records no error.
    if (!recursion_guard_(builder_, level_, "add_volume_clause")) return false;
    if (!nextTokenIs(builder_, ORA_ADD)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_ADD, ORA_VOLUME);
    // Pinning happens only once both ADD and VOLUME are consumed. From then on the marker is
    // dropped rather than rolled back, and the method reports success even if later parts fail, so
    // the caller does not try another alternative.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, asm_volume(builder_, level_ + 1));
    // The "&& result_" comes last so that each remaining part is still attempted after an earlier
    // failure. report_error_ records the failure and parsing moves on instead of abandoning the
    // clause.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_SIZE)) && result_;
    result_ = pinned_ && report_error_(builder_, size_with_measure(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, add_volume_clause_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, add_volume_clause_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, add_volume_clause_7(builder_, level_ + 1)) && result_;
    // The final optional part is not wrapped in report_error_. Being optional, it always returns
    // true unless the recursion guard trips.
    result_ = pinned_ && add_volume_clause_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, a broken tail still counts as a match. The errors are left in the tree for the
    // user instead of being resolved by backtracking.
    return result_ || pinned_;
  }

  // redundancy_clause?
  private static boolean add_volume_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_volume_clause_5")) return false;
    // The result is ignored because redundancy_clause is optional here. The method succeeds
    // whether or not the clause is present.
    redundancy_clause(builder_, level_ + 1);
    return true;
  }

  // (STRIPE_WIDTH size_with_measure)?
  private static boolean add_volume_clause_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_volume_clause_6")) return false;
    add_volume_clause_6_0(builder_, level_ + 1);
    return true;
  }

  // STRIPE_WIDTH size_with_measure
  private static boolean add_volume_clause_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_volume_clause_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_STRIPE_WIDTH);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    // STRIPE_WIDTH without a valid size is rolled back, leaving the keyword for whatever the
    // enclosing clause tries next.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (STRIPE_COLUMNS NUMBER)?
  private static boolean add_volume_clause_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_volume_clause_7")) return false;
    add_volume_clause_7_0(builder_, level_ + 1);
    return true;
  }

  // STRIPE_COLUMNS NUMBER
  private static boolean add_volume_clause_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_volume_clause_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_STRIPE_COLUMNS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // STRIPE_COLUMNS needs a following number. Otherwise both tokens stay unconsumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ATTRIBUTE disk_region_clause_part)?
  private static boolean add_volume_clause_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_volume_clause_8")) return false;
    add_volume_clause_8_0(builder_, level_ + 1);
    return true;
  }

  // ATTRIBUTE disk_region_clause_part
  private static boolean add_volume_clause_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_volume_clause_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ATTRIBUTE);
    result_ = result_ && disk_region_clause_part(builder_, level_ + 1);
    // ATTRIBUTE without a valid disk region part is rolled back as a whole.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALLOCATE EXTENT (LEFT_PAREN (SIZE size_with_measure | DATAFILE STRING_LITERAL | INSTANCE NUMBER)+ RIGHT_PAREN)?
  static boolean allocate_extent_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_extent_clause")) return false;
    if (!nextTokenIs(builder_, ORA_ALLOCATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_ALLOCATE, ORA_EXTENT);
    // The same pin rule as in add_volume_clause applies. After ALLOCATE EXTENT the parenthesised
    // options are optional, so the clause fails only if the recursion guard trips in the tail.
    pinned_ = result_; // pin = 1
    result_ = result_ && allocate_extent_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (LEFT_PAREN (SIZE size_with_measure | DATAFILE STRING_LITERAL | INSTANCE NUMBER)+ RIGHT_PAREN)?
  private static boolean allocate_extent_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_extent_clause_2")) return false;
    // With no opening parenthesis the option list is simply absent, and ALLOCATE EXTENT alone is
    // accepted.
    allocate_extent_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN (SIZE size_with_measure | DATAFILE STRING_LITERAL | INSTANCE NUMBER)+ RIGHT_PAREN
  private static boolean allocate_extent_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_extent_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && allocate_extent_clause_2_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // An unclosed list rolls back to before LEFT_PAREN. The parenthesised options are then treated
    // as absent and the enclosing clause still succeeds.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SIZE size_with_measure | DATAFILE STRING_LITERAL | INSTANCE NUMBER)+
  private static boolean allocate_extent_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_extent_clause_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = allocate_extent_clause_2_0_1_0(builder_, level_ + 1);
    // This is one-or-more. The first element is required, and the loop only adds further elements.
    // The offset is taken after the first match so that the first iteration can detect an element
    // that consumed nothing.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!allocate_extent_clause_2_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An element that succeeds without advancing would repeat forever at the same offset. The
      // guard reports it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "allocate_extent_clause_2_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // The marker is rolled back only when even the first element failed. Later failures just end
    // the loop, and what was already consumed is kept.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SIZE size_with_measure | DATAFILE STRING_LITERAL | INSTANCE NUMBER
  private static boolean allocate_extent_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_extent_clause_2_0_1_0")) return false;
    return allocate_extent_clause_2_0_1_0_0(builder_, level_ + 1);
  }

  // SIZE size_with_measure | DATAFILE STRING_LITERAL | INSTANCE NUMBER
  private static boolean allocate_extent_clause_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_extent_clause_2_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Each alternative rolls back its
    // own partial input, so the next one starts from the same position. For example, "SIZE"
    // followed by a bad size is rolled back and DATAFILE is tried at the same token.
    result_ = allocate_extent_clause_2_0_1_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause_2_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause_2_0_1_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SIZE size_with_measure
  private static boolean allocate_extent_clause_2_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_extent_clause_2_0_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SIZE);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DATAFILE STRING_LITERAL
  private static boolean allocate_extent_clause_2_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_extent_clause_2_0_1_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DATAFILE);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INSTANCE NUMBER
  private static boolean allocate_extent_clause_2_0_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allocate_extent_clause_2_0_1_0_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INSTANCE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (ADD | MODIFY) ATTRIBUTE (LEFT_PAREN procedure_prototype RIGHT_PAREN | IDENTIFIER data_type?) |
  // DROP ATTRIBUTE (LEFT_PAREN IDENTIFIER ... RIGHT_PAREN | IDENTIFIER)
  static boolean alter_attribute_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The ADD/MODIFY form is tried first. DROP input fails its first token there and falls through
    // to the DROP form.
    result_ = alter_attribute_definition_0(builder_, level_ + 1);
    if (!result_) result_ = alter_attribute_definition_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ADD | MODIFY) ATTRIBUTE (LEFT_PAREN procedure_prototype RIGHT_PAREN | IDENTIFIER data_type?)
  private static boolean alter_attribute_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_attribute_definition_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_ATTRIBUTE);
    result_ = result_ && alter_attribute_definition_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD | MODIFY
  private static boolean alter_attribute_definition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_0_0")) return false;
    return alter_attribute_definition_0_0_0(builder_, level_ + 1);
  }

  // ADD | MODIFY
  private static boolean alter_attribute_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ADD);
    // ADD and MODIFY lead to the same following syntax. No node records which keyword was used.
    if (!result_) result_ = consumeToken(builder_, ORA_MODIFY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT_PAREN procedure_prototype RIGHT_PAREN | IDENTIFIER data_type?
  private static boolean alter_attribute_definition_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_0_2")) return false;
    return alter_attribute_definition_0_2_0(builder_, level_ + 1);
  }

  // LEFT_PAREN procedure_prototype RIGHT_PAREN | IDENTIFIER data_type?
  private static boolean alter_attribute_definition_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The parenthesised prototype form is tried before the bare identifier. A leading LEFT_PAREN
    // that does not close properly is rolled back and then fails the identifier form as well.
    result_ = alter_attribute_definition_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_attribute_definition_0_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT_PAREN procedure_prototype RIGHT_PAREN
  private static boolean alter_attribute_definition_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_0_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraDdlParsing.procedure_prototype(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IDENTIFIER data_type?
  private static boolean alter_attribute_definition_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_0_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1);
    // The data type is optional, so a lone identifier after ADD/MODIFY ATTRIBUTE is accepted.
    result_ = result_ && alter_attribute_definition_0_2_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // data_type?
  private static boolean alter_attribute_definition_0_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_0_2_0_1_1")) return false;
    OraPlParsing.data_type(builder_, level_ + 1);
    return true;
  }

  // DROP ATTRIBUTE (LEFT_PAREN IDENTIFIER ... RIGHT_PAREN | IDENTIFIER)
  private static boolean alter_attribute_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Unlike the pinned clauses above, this uses pin position 0 and no error section. A failure
    // anywhere rolls back so the caller can try other alternatives.
    result_ = consumeTokens(builder_, 0, ORA_DROP, ORA_ATTRIBUTE);
    result_ = result_ && alter_attribute_definition_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT_PAREN IDENTIFIER ... RIGHT_PAREN | IDENTIFIER
  private static boolean alter_attribute_definition_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_1_2")) return false;
    return alter_attribute_definition_1_2_0(builder_, level_ + 1);
  }

  // LEFT_PAREN IDENTIFIER ... RIGHT_PAREN | IDENTIFIER
  private static boolean alter_attribute_definition_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The parenthesised list is tried first. A bare identifier is accepted only when no
    // well-formed list is present.
    result_ = alter_attribute_definition_1_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT_PAREN IDENTIFIER ... RIGHT_PAREN
  private static boolean alter_attribute_definition_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_1_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // At least one identifier is required inside the parentheses. The remaining list items are
    // zero-or-more.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && alter_attribute_definition_1_2_0_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // repeats the next element until it fails or consumes nothing
  private static boolean alter_attribute_definition_1_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_1_2_0_0_2")) return false;
    // Zero repetitions are valid. The method always returns true unless the recursion guard trips,
    // so "(a)" parses as a one-element list.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_attribute_definition_1_2_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_attribute_definition_1_2_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean alter_attribute_definition_1_2_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_1_2_0_0_2_0")) return false;
    return alter_attribute_definition_1_2_0_0_2_0_0(builder_, level_ + 1);
  }

}
