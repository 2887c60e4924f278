package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Hand-written style recursive-descent rules for ASE key and login DDL over a PsiBuilder. Every
 * rule takes a marker first and either drops it on success or rolls back on failure, so a failed
 * rule leaves the token stream exactly where it found it and the caller can try the next
 * alternative.
 */
public class AseDdlParsing {

  // with_passwd_clause? (modify_encryption | add_encryption | drop_encryption)
  private static boolean alter_key_instruction_3(PsiBuilder builder_, int level_) {
    // Every rule begins with the util recursion guard, which returns false once level_ grows too
    // deep, so deeply nested input fails instead of overflowing the stack. Each call passes level_
    // + 1 to keep that count accurate.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The password clause is optional and always reports success, so the outcome of this sequence
    // depends only on one of the three encryption forms matching after it.
    result_ = alter_key_instruction_3_0(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // with_passwd_clause?
  private static boolean alter_key_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_0")) return false;
    // Result of with_passwd_clause is ignored on purpose: this is the "?" of the grammar, and any
    // tokens it did consume stay consumed.
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_key_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1")) return false;
    return alter_key_instruction_3_1_0(builder_, level_ + 1);
  }

  // modify encryption ... | add encryption ... | drop encryption for ...
  private static boolean alter_key_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried in order modify, add, drop; each starts with a different keyword, so at most one can
    // consume its leading token, and the rollback below restores the position if none does.
    result_ = alter_key_instruction_3_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<modify>> t<<encryption>> (with ... | for automatic_startup)?
  private static boolean alter_key_instruction_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MODIFY, AseTypes.ASE_ENCRYPTION);
    // The trailing with/for part is optional, so "modify encryption" alone is a complete match.
    result_ = result_ && alter_key_instruction_3_1_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2")) return false;
    alter_key_instruction_3_1_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_key_instruction_3_1_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "with" and "for" start the two alternatives, so trying them in this order cannot shadow one
    // another.
    result_ = alter_key_instruction_3_1_0_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_0_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<with>> (passwd_clause | t<<master>> t<<key>> [t<<no>>? t<<dual_control>>])
  private static boolean alter_key_instruction_3_1_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && alter_key_instruction_3_1_0_0_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_0_1")) return false;
    return alter_key_instruction_3_1_0_0_2_0_0_1_0(builder_, level_ + 1);
  }

  private static boolean alter_key_instruction_3_1_0_0_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // passwd_clause is tried before "master key"; if it fails without consuming, the master key
    // form gets the same starting position.
    result_ = passwd_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_0_2_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<master>> t<<key>> [t<<no>>? t<<dual_control>>]
  private static boolean alter_key_instruction_3_1_0_0_2_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MASTER, AseTypes.ASE_KEY);
    result_ = result_ && alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2")) return false;
    // Dual control part is optional; "with master key" on its own succeeds.
    alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  // t<<no>>? t<<dual_control>>
  private static boolean alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2_0_0(builder_, level_ + 1);
    // "dual_control" is required once this bracket is entered; only "no" before it is optional.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DUAL_CONTROL);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_,
        "alter_key_instruction_3_1_0_0_2_0_0_1_0_1_2_0_0")) return false;
    // Optional "no"; its result is discarded so a missing "no" never fails the rule.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO);
    return true;
  }

  // t<<for>> t<<automatic_startup>>
  private static boolean alter_key_instruction_3_1_0_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_0_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<add>> t<<encryption>> with_passwd_clause? t<<for>> t<<user>> user_reference
  //   (t<<for>> [t<<login_association>> | t<<recovery>> | t<<automatic_startup>>])?
  private static boolean alter_key_instruction_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_ADD, AseTypes.ASE_ENCRYPTION);
    result_ = result_ && alter_key_instruction_3_1_0_1_2(builder_, level_ + 1);
    // After the optional password clause, "for user" and a user reference are mandatory; failure
    // in any of these rolls back the whole add form, including the "add encryption" tokens.
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // The trailing "for ..." purpose is optional and this call always returns true.
    result_ = result_ && alter_key_instruction_3_1_0_1_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // with_passwd_clause?
  private static boolean alter_key_instruction_3_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_1_2")) return false;
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_key_instruction_3_1_0_1_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_1_6")) return false;
    alter_key_instruction_3_1_0_1_6_0(builder_, level_ + 1);
    return true;
  }

  // t<<for>> [t<<login_association>> | t<<recovery>> | t<<automatic_startup>>]
  private static boolean alter_key_instruction_3_1_0_1_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_1_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    // Once "for" is consumed, the purpose keyword is still optional because the nested call always
    // returns true, so a bare trailing "for" is accepted.
    result_ = result_ && alter_key_instruction_3_1_0_1_6_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_1_6_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_1_6_0_1")) return false;
    alter_key_instruction_3_1_0_1_6_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_key_instruction_3_1_0_1_6_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_1_6_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At most one purpose keyword; the first that matches wins.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOGIN_ASSOCIATION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RECOVERY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<drop>> t<<encryption>> t<<for>> (t<<user>> user_reference | t<<recovery>> [t<<for>> t<<recovery>>] | [t<<for>> t<<automatic_startup>>])
  //   with_passwd_clause?
  private static boolean alter_key_instruction_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords must appear in sequence; consumeTokens with pin 0 means a partial match
    // fails the rule and the marker rolls the tokens back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_DROP, AseTypes.ASE_ENCRYPTION,
        AseTypes.ASE_FOR);
    result_ = result_ && alter_key_instruction_3_1_0_2_3(builder_, level_ + 1);
    // Always true, so the drop form never fails on its closing password clause.
    result_ = result_ && alter_key_instruction_3_1_0_2_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_2_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3")) return false;
    return alter_key_instruction_3_1_0_2_3_0(builder_, level_ + 1);
  }

  private static boolean alter_key_instruction_3_1_0_2_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters: the third alternative always succeeds, even with nothing consumed, so it must
    // stay last or the user and recovery forms would never be tried.
    result_ = alter_key_instruction_3_1_0_2_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_2_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_2_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<user>> user_reference
  private static boolean alter_key_instruction_3_1_0_2_3_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<recovery>> [t<<for>> t<<recovery>>]
  private static boolean alter_key_instruction_3_1_0_2_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RECOVERY);
    // A second "for recovery" after "recovery" is optional; the inner rule rolls back its own
    // tokens if only "for" is present.
    result_ = result_ && alter_key_instruction_3_1_0_2_3_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_key_instruction_3_1_0_2_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0_1_1")) return false;
    alter_key_instruction_3_1_0_2_3_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // t<<for>> t<<recovery>>
  private static boolean alter_key_instruction_3_1_0_2_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [t<<for>> t<<automatic_startup>>]
  private static boolean alter_key_instruction_3_1_0_2_3_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0_2")) return false;
    // Optional wrapper that returns true whether or not "for automatic_startup" matched; this
    // makes the whole drop-target group able to match zero tokens, so "drop encryption for"
    // followed directly by with_passwd_clause or nothing is accepted.
    alter_key_instruction_3_1_0_2_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // t<<for>> t<<automatic_startup>>
  private static boolean alter_key_instruction_3_1_0_2_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_3_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // with_passwd_clause?
  private static boolean alter_key_instruction_3_1_0_2_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_4")) return false;
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // t<<recover>> t<<encryption>> with_passwd_clause
  private static boolean alter_key_instruction_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_RECOVER, AseTypes.ASE_ENCRYPTION);
    // Unlike the other forms, the password clause is required here: its false result fails the
    // rule and undoes "recover encryption".
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<modify>> t<<owner>> user_reference
  private static boolean alter_key_instruction_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MODIFY, AseTypes.ASE_OWNER);
    // The owner must be a user reference; without one the consumed "modify owner" is rolled back.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  static boolean alter_login_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives tried in order; the first success wins and later ones are not attempted. A
    // failure of all four restores the position for the caller.
    result_ = alter_login_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // t<<modify>> login_option+
  private static boolean alter_login_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "modify" must be followed by at least one login option, otherwise the keyword is given back.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MODIFY);
    result_ = result_ && alter_login_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // login_option+
  private static boolean alter_login_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = login_option(builder_, level_ + 1);
    // Offset is taken after the first mandatory option, so the loop compares each later match
    // against the position the previous one ended at.
    int offset_ = builder_.getCurrentOffset();
    // The first login_option is mandatory; further ones repeat until one fails. The offset check
    // below is what keeps a rule that succeeds on zero tokens from looping forever.
    while (result_ && login_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // stop when an option matched without consuming input
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_login_instruction_0_1");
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
}
