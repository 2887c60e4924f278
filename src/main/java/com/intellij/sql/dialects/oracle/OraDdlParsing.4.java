package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent parsing for part of the Oracle DDL grammar. Each method parses one rule or
 * sub-rule, shown in the comment above it. Each returns true on a match. On a failed match it
 * rewinds to where it started, unless the rule is pinned.
 */
public class OraDdlParsing {

  // INTERVAL '(' expression ')' store_in_clause?
  private static boolean composite_range_partitions_4_0(PsiBuilder builder_, int level_) {
    // Stops descent past the allowed nesting depth. The rule then fails and nothing is consumed.
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INTERVAL);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && composite_range_partitions_4_0_4(builder_, level_ + 1);
    // A partial match such as INTERVAL ( without the closing parenthesis rewinds the whole group,
    // so nothing of it stays consumed.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // store_in_clause?
  private static boolean composite_range_partitions_4_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_4_0_4")) return false;
    // The optional part is tried and its result ignored. The rule succeeds whether or not a STORE
    // IN clause follows.
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  // (',' composite_range_partition_definition)*
  private static boolean composite_range_partitions_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_8")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!composite_range_partitions_8_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever. The guard
      // reports it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "composite_range_partitions_8");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always succeeds once past the depth guard.
    return true;
  }

  // (',' composite_range_partition_definition)
  private static boolean composite_range_partitions_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_8_0")) return false;
    return composite_range_partitions_8_0_0(builder_, level_ + 1);
  }

  // ',' composite_range_partition_definition
  private static boolean composite_range_partitions_8_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_8_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && composite_range_partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // COMPOUND TRIGGER trigger_declare_section? compound_trigger_item_list END SQL_TRIGGER_REFERENCE?
  static boolean compound_trigger_block(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compound_trigger_block")) return false;
    // Cheap first-token check, so no marker or error section is set up unless the block can start
    // here.
    if (!nextTokenIs(builder_, ORA_COMPOUND)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_COMPOUND, ORA_TRIGGER);
    // Once the leading keywords match, the block is committed. Later parts that are missing are
    // reported as errors instead of rewinding the block.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, compound_trigger_block_2(builder_, level_ + 1));
    // pinned_ and the call come before result_, so the item list, END and the trigger name are
    // still parsed after an earlier part failed. This lets the parser recover inside a broken
    // block.
    result_ = pinned_ && report_error_(builder_, compound_trigger_item_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_END)) && result_;
    result_ = pinned_ && compound_trigger_block_5(builder_, level_ + 1) && result_;
    // A pinned rule keeps what it consumed even on failure. Only an unpinned miss rewinds.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    // The recorded error section decides the final result, which may differ from the local
    // result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete block still reports success, so callers do not try other
    // alternatives over the consumed tokens.
    return result_ || pinned_;
  }

  // trigger_declare_section?
  private static boolean compound_trigger_block_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compound_trigger_block_2")) return false;
    trigger_declare_section(builder_, level_ + 1);
    return true;
  }

  // SQL_TRIGGER_REFERENCE?
  private static boolean compound_trigger_block_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compound_trigger_block_5")) return false;
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    return true;
  }

  // timing_point_section ';' (timing_point_section ';')*
  static boolean compound_trigger_item_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compound_trigger_item_list")) return false;
    // Every timing point section starts with AFTER or BEFORE. Any other token fails fast with
    // nothing consumed.
    if (!nextTokenIs(builder_, ORA_AFTER) && !nextTokenIs(builder_, ORA_BEFORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = timing_point_section(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_SEMICOLON));
    // Follow-on sections are parsed even if the first ';' was missing, because the rule is pinned
    // by then.
    result_ = pinned_ && compound_trigger_item_list_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (timing_point_section ';')*
  private static boolean compound_trigger_item_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compound_trigger_item_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!compound_trigger_item_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "compound_trigger_item_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (timing_point_section ';')
  private static boolean compound_trigger_item_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compound_trigger_item_list_2_0")) return false;
    return compound_trigger_item_list_2_0_0(builder_, level_ + 1);
  }

  // timing_point_section ';'
  private static boolean compound_trigger_item_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compound_trigger_item_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = timing_point_section(builder_, level_ + 1);
    // Pinned after a timing point section. A missing ';' is reported, but this iteration still
    // counts as matched, so the loop goes on.
    pinned_ = result_;
    result_ = result_ && consumeToken(builder_, ORA_SEMICOLON);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_attribute1 constraint_attribute1? | RELY | NORELY | using_index_clause
  // | enable_disable | VALIDATE | NOVALIDATE | exceptions_clause
  static boolean constraint_attribute(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins. Each one that fails rewinds
    // itself, so the next starts at the same token.
    if (!recursion_guard_(builder_, level_, "constraint_attribute")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Takes up to two deferral attributes as one attribute, e.g. INITIALLY DEFERRED followed by
    // DEFERRABLE.
    result_ = constraint_attribute_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_RELY);
    if (!result_) result_ = consumeToken(builder_, ORA_NORELY);
    if (!result_) result_ = OraDdl2Parsing.using_index_clause(builder_, level_ + 1);
    if (!result_) result_ = enable_disable(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_VALIDATE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOVALIDATE);
    if (!result_) result_ = OraDdl2Parsing.exceptions_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // constraint_attribute1 constraint_attribute1?
  private static boolean constraint_attribute_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = constraint_attribute1(builder_, level_ + 1);
    result_ = result_ && constraint_attribute_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // constraint_attribute1?
  private static boolean constraint_attribute_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_0_1")) return false;
    // The second deferral attribute is optional. Its absence still matches.
    constraint_attribute1(builder_, level_ + 1);
    return true;
  }

  // INITIALLY (DEFERRED | IMMEDIATE) |
  // NOT? DEFERRABLE
  static boolean constraint_attribute1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = constraint_attribute1_0(builder_, level_ + 1);
    if (!result_) result_ = constraint_attribute1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // INITIALLY (DEFERRED | IMMEDIATE)
  private static boolean constraint_attribute1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INITIALLY);
    result_ = result_ && constraint_attribute1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (DEFERRED | IMMEDIATE)
  private static boolean constraint_attribute1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute1_0_1")) return false;
    return constraint_attribute1_0_1_0(builder_, level_ + 1);
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_attribute1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, ORA_IMMEDIATE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // NOT? DEFERRABLE
  private static boolean constraint_attribute1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NOT is optional, so a lone DEFERRABLE matches. NOT without DEFERRABLE rewinds and consumes
    // nothing.
    result_ = constraint_attribute1_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_DEFERRABLE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // NOT?
  private static boolean constraint_attribute1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute1_1_0")) return false;
    consumeToken(builder_, ORA_NOT);
    return true;
  }

  // (CONSTRAINT constraint_name_condition SQL_CONSTRAINT_REFERENCE)?
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // The whole CONSTRAINT name part is optional. This succeeds even when no CONSTRAINT keyword is
    // present.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition SQL_CONSTRAINT_REFERENCE
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CONSTRAINT);
    // Committed after CONSTRAINT. For example, in CONSTRAINT CHECK (...) the name is reported as
    // missing instead of the clause being rewound.
    pinned_ = result_;
    // Keeps a following constraint keyword from being taken as the constraint name.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: true only when none of the listed keywords comes next.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // Always rewinds, so this check never consumes tokens, whether it matched or not.
    marker_.rollbackTo();
    // Passes false for pinned, since a lookahead never commits.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    return constraint_name_condition_0_0(builder_, level_ + 1);
  }

  // CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHECK);
    if (!result_) result_ = consumeToken(builder_, ORA_FOREIGN);
    if (!result_) result_ = consumeToken(builder_, ORA_NOT);
    if (!result_) result_ = consumeToken(builder_, ORA_NULL);
    if (!result_) result_ = consumeToken(builder_, ORA_PRIMARY);
    if (!result_) result_ = consumeToken(builder_, ORA_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, ORA_UNIQUE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // constraint_attribute+
  static boolean constraint_state(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_state")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // At least one attribute is required. The loop runs only after the first one matched.
    result_ = constraint_attribute(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!constraint_attribute(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops a repeat that matched without consuming input, so the loop cannot spin on an empty
      // match.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "constraint_state");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FINAL? INSTANTIABLE? CONSTRUCTOR FUNCTION data_type
  // (constructor_declaration_5_0_0 procedure_prototype)?
  // RETURN SELF AS RESULT is_as procedure_body
  static boolean constructor_declaration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_declaration")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // FINAL and INSTANTIABLE are optional and always succeed, so a failure here comes only from
    // the depth guard.
    result_ = constructor_declaration_0(builder_, level_ + 1);
    result_ = result_ && constructor_declaration_1(builder_, level_ + 1);
    // This rule has no pin. A miss anywhere, including the trailing body, rewinds the whole
    // declaration so another rule can try these tokens.
    result_ = result_ && consumeTokens(builder_, 0, ORA_CONSTRUCTOR, ORA_FUNCTION);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && constructor_declaration_5(builder_, level_ + 1);
    // RETURN SELF AS RESULT must appear as four tokens in that order.
    result_ = result_ && consumeTokens(builder_, 0, ORA_RETURN, ORA_SELF, ORA_AS, ORA_RESULT);
    result_ = result_ && is_as(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.procedure_body(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FINAL?
  private static boolean constructor_declaration_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_declaration_0")) return false;
    consumeToken(builder_, ORA_FINAL);
    return true;
  }

  // INSTANTIABLE?
  private static boolean constructor_declaration_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_declaration_1")) return false;
    consumeToken(builder_, ORA_INSTANTIABLE);
    return true;
  }

  // (constructor_declaration_5_0_0 procedure_prototype)?
  private static boolean constructor_declaration_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_declaration_5")) return false;
    // The parameter prototype group is optional. A partial match rewinds inside the group, and the
    // declaration goes on at RETURN.
    constructor_declaration_5_0(builder_, level_ + 1);
    return true;
  }

  // constructor_declaration_5_0_0 procedure_prototype
  private static boolean constructor_declaration_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_declaration_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = constructor_declaration_5_0_0(builder_, level_ + 1);
    result_ = result_ && procedure_prototype(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // constructor_declaration_5_0_0_0?
  private static boolean constructor_declaration_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_declaration_5_0_0")) return false;
    constructor_declaration_5_0_0_0(builder_, level_ + 1);
    return true;
  }

}
