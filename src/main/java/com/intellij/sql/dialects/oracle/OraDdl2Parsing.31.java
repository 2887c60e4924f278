package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent rules for Oracle disk group DDL. Each method returns whether its rule matched.
 * A failing sequence or choice rolls the builder back to where it started, so the caller can try
 * the next alternative from the same token.
 */
public class OraDdl2Parsing {
  /* ********************************************************** */
  // ( ORA_COMMA failgroup_reference )*
  private static boolean disk_online_clause_1_0_1_0_0_1_5(PsiBuilder builder_, int level_) {
    // recursion_guard_ rejects the call once level_ passes the library's depth limit. Every nested
    // call passes level_ + 1, so depth follows the grammar nesting rather than the input length.
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_0_1_0_0_1_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions is valid. The loop exits on the first item that fails and still returns
    // true, so a single failgroup reference with no trailing commas parses.
    while (true) {
      if (!disk_online_clause_1_0_1_0_0_1_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An item that matched without advancing would repeat forever. An unchanged offset is
      // reported through the guard and ends the loop, so each pass must consume at least one
      // token.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "disk_online_clause_1_0_1_0_0_1_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ORA_COMMA failgroup_reference
  private static boolean disk_online_clause_1_0_1_0_0_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_0_1_0_0_1_5_0")) return false;
    return disk_online_clause_1_0_1_0_0_1_5_0_0(builder_, level_ + 1);
  }

  // ORA_COMMA failgroup_reference
  private static boolean disk_online_clause_1_0_1_0_0_1_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_online_clause_1_0_1_0_0_1_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
    // Rolling back here returns the builder to the comma. A trailing "," with no reference after
    // it is then left for the caller instead of being half consumed. Drop keeps the consumed
    // tokens without creating a tree node.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (ORA_HOT|ORA_COLD)? (ORA_MIRRORHOT|ORA_MIRRORCOLD)?
  static boolean disk_region_clause_part(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_region_clause_part")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both parts are optional, so this rule also matches when no tokens are present. A true result
    // does not mean a region keyword was seen.
    result_ = disk_region_clause_part_0(builder_, level_ + 1);
    result_ = result_ && disk_region_clause_part_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ORA_HOT|ORA_COLD)?
  private static boolean disk_region_clause_part_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_region_clause_part_0")) return false;
    // The result is ignored because the group is optional; absence must not fail the enclosing
    // sequence.
    disk_region_clause_part_0_0(builder_, level_ + 1);
    return true;
  }

  // ORA_HOT|ORA_COLD
  private static boolean disk_region_clause_part_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_region_clause_part_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_HOT);
    // COLD is tried only when HOT did not match, so at most one of the pair is consumed per call.
    // Writing "HOT COLD" leaves COLD for the next rule.
    if (!result_) result_ = consumeToken(builder_, ORA_COLD);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ORA_MIRRORHOT|ORA_MIRRORCOLD)?
  private static boolean disk_region_clause_part_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_region_clause_part_1")) return false;
    disk_region_clause_part_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_MIRRORHOT|ORA_MIRRORCOLD
  private static boolean disk_region_clause_part_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_region_clause_part_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MIRRORHOT);
    // As with HOT/COLD, only one of the mirror keywords is taken.
    if (!result_) result_ = consumeToken(builder_, ORA_MIRRORCOLD);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ADD ALIAS string FOR string (ORA_COMMA string FOR string )*
  //   | DROP ALIAS string (ORA_COMMA string )*
  //   | RENAME ALIAS string TO string (ORA_COMMA string TO string )*
  static boolean diskgroup_alias_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses")) return false;
    return diskgroup_alias_clauses_0(builder_, level_ + 1);
  }

  // ADD ALIAS string FOR string (ORA_COMMA string FOR string )*
  //   | DROP ALIAS string (ORA_COMMA string )*
  //   | RENAME ALIAS string TO string (ORA_COMMA string TO string )*
  private static boolean diskgroup_alias_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = diskgroup_alias_clauses_0_0(builder_, level_ + 1);
    // The first alternative that matches wins. The three start with different keywords (ADD, DROP,
    // RENAME), so their order does not change which one matches.
    if (!result_) result_ = diskgroup_alias_clauses_0_1(builder_, level_ + 1);
    if (!result_) result_ = diskgroup_alias_clauses_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD ALIAS string FOR string (ORA_COMMA string FOR string )*
  private static boolean diskgroup_alias_clauses_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // consumeTokens with pin 0 needs every listed token in order. ADD without ALIAS fails the
    // whole alternative, and the marker puts ADD back.
    result_ = consumeTokens(builder_, 0, ORA_ADD, ORA_ALIAS);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FOR);
    result_ = result_ && parseString(builder_, level_ + 1);
    // "ADD ALIAS 'a' FOR 'b', 'c' FOR 'd'" is parsed this way: the first pair by the steps above,
    // and ", 'c' FOR 'd'" by one pass of the repeat loop.
    result_ = result_ && diskgroup_alias_clauses_0_0_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ORA_COMMA string FOR string )*
  private static boolean diskgroup_alias_clauses_0_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_0_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Every item begins with ORA_COMMA, so the first non-comma token ends the list.
      if (!diskgroup_alias_clauses_0_0_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "diskgroup_alias_clauses_0_0_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ORA_COMMA string FOR string
  private static boolean diskgroup_alias_clauses_0_0_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_0_5_0")) return false;
    return diskgroup_alias_clauses_0_0_5_0_0(builder_, level_ + 1);
  }

  // ORA_COMMA string FOR string
  private static boolean diskgroup_alias_clauses_0_0_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_0_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The comma and both strings must all be present, or the item is rolled back whole.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FOR);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP ALIAS string (ORA_COMMA string )*
  private static boolean diskgroup_alias_clauses_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DROP takes single alias strings, not pairs. "DROP ALIAS 'a', 'b'" is one string here plus
    // one loop pass.
    result_ = consumeTokens(builder_, 0, ORA_DROP, ORA_ALIAS);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && diskgroup_alias_clauses_0_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ORA_COMMA string )*
  private static boolean diskgroup_alias_clauses_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_1_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!diskgroup_alias_clauses_0_1_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "diskgroup_alias_clauses_0_1_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ORA_COMMA string
  private static boolean diskgroup_alias_clauses_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_1_3_0")) return false;
    return diskgroup_alias_clauses_0_1_3_0_0(builder_, level_ + 1);
  }

  // ORA_COMMA string
  private static boolean diskgroup_alias_clauses_0_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_1_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RENAME ALIAS string TO string (ORA_COMMA string TO string )*
  private static boolean diskgroup_alias_clauses_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // RENAME mirrors ADD but uses TO as the separator inside each pair.
    result_ = consumeTokens(builder_, 0, ORA_RENAME, ORA_ALIAS);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && diskgroup_alias_clauses_0_2_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ORA_COMMA string TO string )*
  private static boolean diskgroup_alias_clauses_0_2_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_2_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!diskgroup_alias_clauses_0_2_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "diskgroup_alias_clauses_0_2_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ORA_COMMA string TO string
  private static boolean diskgroup_alias_clauses_0_2_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_2_5_0")) return false;
    return diskgroup_alias_clauses_0_2_5_0_0(builder_, level_ + 1);
  }

  // ORA_COMMA string TO string
  private static boolean diskgroup_alias_clauses_0_2_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_alias_clauses_0_2_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // SET ATTRIBUTE string '=' string
  static boolean diskgroup_attributes(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_attributes")) return false;
    // Checking the first token before creating a marker rejects non-SET input cheaply and without
    // consuming anything.
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_ATTRIBUTE);
    result_ = result_ && parseString(builder_, level_ + 1);
    // ORA_OP_EQ is the '=' between the attribute name and its value. All four parts are required.
    result_ = result_ && consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (MOUNT (RESTRICTED|NORMAL)? (FORCE|NOFORCE)?)
  //   | DISMOUNT (FORCE|NOFORCE)?
  static boolean diskgroup_availability(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_availability")) return false;
    // Only MOUNT or DISMOUNT can start this rule. Any other token returns false before a marker is
    // created.
    if (!nextTokenIs(builder_, ORA_DISMOUNT)
        && !nextTokenIs(builder_, ORA_MOUNT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // MOUNT is tried first. DISMOUNT is a separate token, so a failed MOUNT attempt never consumes
    // part of a DISMOUNT clause.
    result_ = diskgroup_availability_0(builder_, level_ + 1);
    if (!result_) result_ = diskgroup_availability_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MOUNT (RESTRICTED|NORMAL)? (FORCE|NOFORCE)?
  private static boolean diskgroup_availability_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_availability_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MOUNT);
    // Both trailing groups are optional, so "MOUNT" alone is accepted. "MOUNT FORCE" skips the
    // RESTRICTED|NORMAL group and matches FORCE in the next one.
    result_ = result_ && diskgroup_availability_0_1(builder_, level_ + 1);
    result_ = result_ && diskgroup_availability_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (RESTRICTED|NORMAL)?
  private static boolean diskgroup_availability_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_availability_0_1")) return false;
    diskgroup_availability_0_1_0(builder_, level_ + 1);
    return true;
  }

  // RESTRICTED|NORMAL
  private static boolean diskgroup_availability_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_availability_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RESTRICTED);
    // NORMAL is tried only when RESTRICTED is absent, so only one of them is taken.
    if (!result_) result_ = consumeToken(builder_, ORA_NORMAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (FORCE|NOFORCE)?
  private static boolean diskgroup_availability_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_availability_0_2")) return false;
    diskgroup_availability_0_2_0(builder_, level_ + 1);
    return true;
  }

  // FORCE|NOFORCE
  private static boolean diskgroup_availability_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_availability_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOFORCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DISMOUNT (FORCE|NOFORCE)?
  private static boolean diskgroup_availability_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_availability_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DISMOUNT);
    // DISMOUNT takes only the FORCE|NOFORCE option. RESTRICTED or NORMAL after it stays unconsumed
    // for the caller.
    result_ = result_ && diskgroup_availability_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (FORCE|NOFORCE)?
  private static boolean diskgroup_availability_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_availability_1_1")) return false;
    diskgroup_availability_1_1_0(builder_, level_ + 1);
    return true;
  }

  // FORCE|NOFORCE
  private static boolean diskgroup_availability_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_availability_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOFORCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ADD DIRECTORY string ... or one of two other directory clauses
  static boolean diskgroup_directory_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses")) return false;
    return diskgroup_directory_clauses_0(builder_, level_ + 1);
  }

  // first matching of three directory clause alternatives
  private static boolean diskgroup_directory_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order, and each failed attempt is rolled back by its own marker
    // before the next starts.
    result_ = diskgroup_directory_clauses_0_0(builder_, level_ + 1);
    if (!result_) result_ = diskgroup_directory_clauses_0_1(builder_, level_ + 1);
    if (!result_) result_ = diskgroup_directory_clauses_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD DIRECTORY string ...
  private static boolean diskgroup_directory_clauses_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "diskgroup_directory_clauses_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ADD must be followed directly by DIRECTORY. "ADD ALIAS" does not match here and is rolled
    // back.
    result_ = consumeTokens(builder_, 0, ORA_ADD, ORA_DIRECTORY);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && diskgroup_directory_clauses_0_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
