package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Hand-written recursive-descent rules for Sybase ASE DDL on PsiBuilder; every rule returns true
 * only when it consumed its whole alternative, and a false return leaves the builder where it
 * found it.
 */
public class AseDdlParsing {

  private static boolean database_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // AS and TEMPLATE must appear together in this order; a lone AS fails the whole option.
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_AS, AseTypes.ASE_TEMPLATE);
    // On any failure the marker rewinds the builder to before USE, so a partly matched "USE x AS"
    // leaves no consumed tokens for the caller's next alternative.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON, a device or DEFAULT, an optional size, then zero or more comma-separated extra devices.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && database_option_1_1(builder_, level_ + 1);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    result_ = result_ && database_option_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_option_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_1")) return false;
    return database_option_1_1_0(builder_, level_ + 1);
  }

  // DEFAULT | database_device_reference
  private static boolean database_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    // DEFAULT is tried before the device reference, so the DEFAULT token is never taken as a
    // device name.
    if (!result_) result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_option_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_3")) return false;
    int cur_offset_ = builder_.getCurrentOffset();
    // Zero-or-more loop: it stops at the first failed repetition and always returns true, so a
    // missing trailing device list never fails the enclosing ON clause.
    while (true) {
      if (!database_option_1_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A repetition that succeeds without moving the offset would loop forever; the guard reports
      // the empty match at this offset and ends the loop instead.
      if (cur_offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, cur_offset_, "database_option_1_3");
        break;
      }
      cur_offset_ = next_offset_;
    }
    return true;
  }

  private static boolean database_option_1_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_3_0")) return false;
    return database_option_1_3_0_0(builder_, level_ + 1);
  }

  // COMMA database_device_reference opt_size_clause
  private static boolean database_option_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LOG and ON must be adjacent; LOG alone fails and rolls back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_LOG, AseTypes.ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    result_ = result_ && database_option_2_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_option_2_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2_4")) return false;
    // Same zero-or-more pattern as database_option_1_3, here for the extra devices after LOG ON;
    // the rule succeeds even with no repetitions.
    int cur_offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!database_option_2_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that matched without consuming input would repeat endlessly, so the loop
      // reports it and breaks rather than spinning.
      if (cur_offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, cur_offset_, "database_option_2_4");
        break;
      }
      cur_offset_ = next_offset_;
    }
    return true;
  }

  private static boolean database_option_2_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2_4_0")) return false;
    return database_option_2_4_0_0(builder_, level_ + 1);
  }

  // COMMA database_device_reference opt_size_clause
  private static boolean database_option_2_4_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR (LOAD | PROXY_UPDATE)
  private static boolean database_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR is consumed here and then rolled back if neither LOAD nor PROXY_UPDATE follows, so
    // database_option_5, which also starts with FOR, can still match.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    result_ = result_ && database_option_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_option_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_3_1")) return false;
    return database_option_3_1_0(builder_, level_ + 1);
  }

  // LOAD | PROXY_UPDATE
  private static boolean database_option_3_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROXY_UPDATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR INSTANCE string_id
  private static boolean database_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR must be followed directly by INSTANCE and a string id, or nothing is consumed.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_INSTANCE);
    result_ = result_ && AseGeneratedParser.string_id(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DBID opt_eq NUMBER
  //   | DEFAULT_LOCATION opt_eq STRING
  //   | OVERRIDE
  //   | DURABILITY opt_eq (NO_RECOVERY | AT_SHUTDOWN | FULL)
  //   | COMPRESSION opt_eq (NONE | ROW | PAGE)
  //   | LOB_COMPRESSION opt_eq (OFF | NUMBER)
  //   | INROW_LOB_LENGTH opt_eq NUMBER
  static boolean database_with_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in the listed order and the first match wins; each alternative rolls
    // back its own partial input, so a failed DBID attempt does not stop DEFAULT_LOCATION from
    // being tried.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_with_option_0(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_1(builder_, level_ + 1);
    // OVERRIDE is a bare keyword with no value, so it is matched directly rather than through a
    // helper rule.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OVERRIDE);
    if (!result_) result_ = database_with_option_3(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_4(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_5(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DBID opt_eq NUMBER
  private static boolean database_with_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DBID);
    // The equals sign is optional, so both "dbid = 5" and "dbid 5" are accepted.
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // Only a number is accepted after DBID; a string or name makes the option fail and roll back.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT_LOCATION opt_eq STRING
  private static boolean database_with_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT_LOCATION);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // DEFAULT_LOCATION takes only a string literal, unlike DBID and INROW_LOB_LENGTH, which take
    // numbers.
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DURABILITY opt_eq (NO_RECOVERY | AT_SHUTDOWN | FULL)
  private static boolean database_with_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DURABILITY);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // The durability value must be one of the three keywords; any other token rolls back the whole
    // option, DURABILITY included.
    result_ = result_ && database_with_option_3_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_with_option_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_3_2")) return false;
    return database_with_option_3_2_0(builder_, level_ + 1);
  }

  // NO_RECOVERY | AT_SHUTDOWN | FULL
  private static boolean database_with_option_3_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_3_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO_RECOVERY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT_SHUTDOWN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMPRESSION opt_eq (NONE | ROW | PAGE)
  private static boolean database_with_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPRESSION);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // The compression level must be NONE, ROW or PAGE; anything else rolls back to before
    // COMPRESSION.
    result_ = result_ && database_with_option_4_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_with_option_4_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_4_2")) return false;
    return database_with_option_4_2_0(builder_, level_ + 1);
  }

  // NONE | ROW | PAGE
  private static boolean database_with_option_4_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_4_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAGE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOB_COMPRESSION opt_eq (OFF | NUMBER)
  private static boolean database_with_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOB_COMPRESSION);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    result_ = result_ && database_with_option_5_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean database_with_option_5_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_5_2")) return false;
    return database_with_option_5_2_0(builder_, level_ + 1);
  }

  // OFF | NUMBER
  private static boolean database_with_option_5_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_5_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OFF);
    // OFF is tried before a number; either one completes LOB_COMPRESSION.
    if (!result_) result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INROW_LOB_LENGTH opt_eq NUMBER
  private static boolean database_with_option_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INROW_LOB_LENGTH);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // INROW_LOB_LENGTH requires a numeric length after the optional equals sign.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CHECKALLOC | CHECKCATALOG | CHECKDB | CHECKINDEX | CHECKSTORAGE
  //   | CHECKTABLE | CHECKVERIFY | FIX_TEXT | INDEXALLOC | REINDEX
  //   | TABLEALLOC | TEXTALLOC | TUNE
  static boolean dbcc_command(PsiBuilder builder_, int level_) {
    // A single keyword picks the dbcc subcommand; the order does not matter because each
    // alternative is one distinct token.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKALLOC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKCATALOG);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKDB);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKINDEX);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKSTORAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKTABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECKVERIFY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FIX_TEXT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INDEXALLOC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REINDEX);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLEALLOC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TEXTALLOC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TUNE);
    // When no subcommand keyword matches, the rollback leaves the builder unchanged for the
    // caller.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ON (ALL | catalog_reference ...)
  static boolean dbcc_command_target_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option")) return false;
    // Cheap lookahead: without ON next, the rule fails before creating a marker, so the common
    // no-match case allocates nothing.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && dbcc_command_target_option_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean dbcc_command_target_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1")) return false;
    return dbcc_command_target_option_1_0(builder_, level_ + 1);
  }

  // ALL | catalog_reference ...
  private static boolean dbcc_command_target_option_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is tried before a catalog reference, so the ALL keyword is never read as a database
    // name.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    if (!result_) result_ = dbcc_command_target_option_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // catalog_reference ...
  private static boolean dbcc_command_target_option_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A catalog reference must come first, and the rule succeeds only if the tail after it also
    // matches; otherwise both are rolled back together.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && dbcc_command_target_option_1_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
