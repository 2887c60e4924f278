package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {
  /**
   * NCHAR VARYING length_definition
   */
  private static boolean type_element_30(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_30")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_NCHAR, AseTypes.ASE_VARYING);
    // Pinning after the keywords means that once NCHAR VARYING matches, a bad or missing length is
    // reported as an error inside this rule instead of backtracking to try another type
    // alternative.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    // The marker is rolled back only when the keywords did not match; a pinned partial match keeps
    // its consumed tokens so error recovery starts from here.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even if length_definition failed, so callers stop trying other
    // alternatives once the keywords were seen.
    return result_ || pinned_;
  }

  /**
   * NATIONAL CHAR VARYING length_definition
   */
  private static boolean type_element_31(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_31")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_NATIONAL, AseTypes.ASE_CHAR, AseTypes.ASE_VARYING);
    // Pinned after all three keywords; NATIONAL CHAR alone leaves pinned_ false, so the input is
    // rewound and other type rules can still match it.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * NATIONAL CHARACTER VARYING length_definition
   */
  private static boolean type_element_32(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_32")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_NATIONAL, AseTypes.ASE_CHARACTER, AseTypes.ASE_VARYING);
    // Pinned only after NATIONAL CHARACTER VARYING; a shorter prefix rolls back so a non-varying
    // national character type can be tried.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * BINARY length_definition
   */
  private static boolean type_element_35(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_35")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BINARY);
    // Once BINARY is consumed the rule is committed, so a missing length becomes an error here
    // rather than a fallback to another type.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * VARBINARY length_definition
   */
  private static boolean type_element_36(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_36")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VARBINARY);
    // Once VARBINARY is consumed the rule is committed, and a missing length is reported here.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * constraint_name UNIQUE key_definition_tail
   */
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Quick exit when the next token can start neither form; replaceVariants puts the descriptive
    // name into the completion and error text in place of individual tokens.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CONSTRAINT)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_UNIQUE)
        && AseGeneratedParserUtil.replaceVariants(builder_, 2, "<unique constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<unique constraint definition>");
    // constraint_name must accept an absent name, otherwise input that starts with UNIQUE would
    // pass the lookahead check and still fail here.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNIQUE);
    // The pin falls on UNIQUE, not on the name, so a CONSTRAINT clause for another constraint kind
    // is rewound and left to other rules.
    pinned_ = result_;
    result_ = result_ && key_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * user_ref (comma user_ref)*
   */
  static boolean user_ref_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // A first user reference commits the list; any failure afterward is an error rather than a
    // rewind.
    pinned_ = result_;
    result_ = result_ && user_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (comma user_ref)*
  private static boolean user_ref_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Consumes ", user" pairs until one fails; it returns true even when there are none, because
    // repetition allows zero items.
    while (true) {
      if (!user_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without advancing, the loop would never end, so the guard reports
      // it and the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "user_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma ref
  private static boolean user_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list_1_0")) return false;
    return user_ref_list_1_0_0(builder_, level_ + 1);
  }

  // comma ref
  private static boolean user_ref_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_ref_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma: "a, " with no following reference is kept and reported instead of
    // rolling the comma back.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * !reserved_keyword type_ref length_and_precision_definition?
   */
  static boolean user_type(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Reserved keywords are rejected first, so words like SELECT are not read as a user type name.
    result_ = user_type_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    result_ = result_ && user_type_2(builder_, level_ + 1);
    // No pinning here; any failure rewinds all input so callers can try other type alternatives.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !reserved_keyword (lookahead only)
  private static boolean user_type_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: the condition is checked and then always rewound, so this step never
    // consumes input.
    result_ = !AseGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    marker_.rollbackTo();
    // The _SECTION_NOT_ section handles expected-token reporting as for a negated check.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // length_and_precision_definition?
  private static boolean user_type_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type_2")) return false;
    // Optional part: its result is ignored and the step always succeeds.
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * WITH COMPRESSION '=' (NONE | PAGE | ROW)
   */
  static boolean with_compression_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_compression_clause")) return false;
    // A cheap token check before making a marker; a clause without WITH fails without any
    // allocation.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both WITH and COMPRESSION must be present before pinning, so a WITH that starts another
    // clause still rolls back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_WITH, AseTypes.ASE_COMPRESSION);
    pinned_ = result_;
    // report_error_ records a missing '=' but parsing continues, because the clause is already
    // pinned after WITH COMPRESSION.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ));
    // The value is parsed even when '=' was missing, so "WITH COMPRESSION PAGE" still yields the
    // PAGE token and only the '=' is reported; result_ is placed last so this call is never
    // skipped.
    result_ = pinned_ && with_compression_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NONE | PAGE | ROW
  private static boolean with_compression_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_compression_clause_3")) return false;
    return with_compression_clause_3_0(builder_, level_ + 1);
  }

  // NONE | PAGE | ROW
  private static boolean with_compression_clause_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_compression_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first matching keyword wins; on no match the marker rewinds, though no token was
    // consumed.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * WITH passwd_clause
   */
  static boolean with_passwd_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_passwd_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on WITH alone, so any WITH at this position is committed to the password form.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    pinned_ = result_;
    result_ = result_ && passwd_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * WITH ((ALL | NO) PREDICATES | identifier)
   */
  static boolean with_predicates_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_predicates_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on WITH; after it, either ALL/NO PREDICATES or a single identifier must follow.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    pinned_ = result_;
    result_ = result_ && with_predicates_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ALL | NO) PREDICATES | identifier
  private static boolean with_predicates_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_predicates_clause_1")) return false;
    return with_predicates_clause_1_0(builder_, level_ + 1);
  }

  // (ALL | NO) PREDICATES | identifier
  private static boolean with_predicates_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_predicates_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword form is tried before the identifier, so ALL or NO followed by PREDICATES is
    // never taken as an identifier.
    result_ = with_predicates_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (all|no) 'predicates'
  private static boolean with_predicates_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_predicates_clause_1_0_0")) return false;
    boolean result_ = false;
    // If ALL or NO matches but PREDICATES does not follow, this rewinds so the identifier
    // alternative can be tried from the same token.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = with_predicates_clause_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PREDICATES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (all|no)
  private static boolean with_predicates_clause_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_predicates_clause_1_0_0_0")) return false;
    return with_predicates_clause_1_0_0_0_0(builder_, level_ + 1);
  }

  // all|no
  private static boolean with_predicates_clause_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_predicates_clause_1_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * WITH (STATIC | MASTER) KEY
   */
  static boolean with_static_master_key(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_static_master_key")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Not pinned: WITH followed by anything but STATIC KEY or MASTER KEY is rewound completely,
    // leaving WITH for other clauses.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && with_static_master_key_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STATIC | MASTER
  private static boolean with_static_master_key_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_static_master_key_1")) return false;
    return with_static_master_key_1_0(builder_, level_ + 1);
  }

  // STATIC | MASTER
  private static boolean with_static_master_key_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_static_master_key_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATIC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MASTER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Shared callbacks passed to generic helpers such as list or recovery parsing; each raises the
   * nesting level by one for the recursion guard.
   */
  static final GeneratedParserUtilBase.Parser alter_thread_pool_statement_4_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_thread_pool_statement_4_0(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser database_with_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return database_with_option(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser index_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return index_option(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser key_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return key_option(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser role_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return role_option(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser table_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return table_option(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser thread_pool_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return thread_pool_option(builder_, level_ + 1);
    }
  };
}
