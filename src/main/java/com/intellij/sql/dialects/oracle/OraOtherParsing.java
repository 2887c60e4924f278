/*
 * Parses the user and privilege fragments of Oracle statements on a shared PsiBuilder, and each
 * rule returns whether it matched so callers can chain rules or try alternatives. IDENTIFIED
 * clauses pin on their keyword, then take BY with a password or EXTERNALLY/GLOBALLY with an
 * optional AS string. Object privileges come from a token table plus two multi-word forms, and
 * system privileges are runs of two or more words that end before a comma, TO or FROM.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlTokens.SQL_IDENT;

/** Oracle rules of users and privileges: IDENTIFIED clauses, passwords, system and object privileges. */
@SuppressWarnings({"ALL", "unchecked"})
public class OraOtherParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraOtherParsing");

  /* ********************************************************** */
  // IDENTIFIED (BY password_value | (EXTERNALLY | GLOBALLY) (AS <string>)?)
  public static boolean identified_by_clause(PsiBuilder builder_, int level_) {
    // Once IDENTIFIED is consumed the clause is pinned. True is returned even if the rest fails,
    // with the error recorded, and the marker is dropped, so no element of its own is built.
    if (!recursion_guard_(builder_, level_, "identified_by_clause")) return false;
    if (!nextTokenIs(builder_, ORA_IDENTIFIED)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_IDENTIFIED);
    pinned_ = result_; // pin = 1
    result_ = result_ && identified_by_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BY password_value | (EXTERNALLY | GLOBALLY) (AS <string>)?
  private static boolean identified_by_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identified_by_clause_1")) return false;
    if (consumeToken(builder_, ORA_BY)) return report_error_(builder_, password_value(builder_, level_ + 1));
    if (!consumeToken(builder_, ORA_EXTERNALLY) && !consumeToken(builder_, ORA_GLOBALLY)) return false;
    // AS is optional, but once present a string must follow; a missing string is reported while
    // true is still returned.
    if (consumeToken(builder_, ORA_AS)) report_error_(builder_, parseString(builder_, level_ + 1));
    return true;
  }

  /* ********************************************************** */
  // <identifier> | <string>
  public static boolean password_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password_value")) return false;
    boolean result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    return result_;
  }

  /* ********************************************************** */
  // SELECT | INSERT | UPDATE | DELETE | ALTER | INDEX | REFERENCES | EXECUTE | DEBUG | READ | WRITE | UNDER
  //   | FLASHBACK | ON COMMIT REFRESH | QUERY REWRITE
  public static boolean object_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_privilege")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<object privilege>");
    // The first match in table order wins; every entry is one keyword, so at most one token is
    // consumed by this loop.
    for (IElementType token : OBJECT_PRIVILEGES) {
      if (result_ = consumeToken(builder_, token)) break;
    }
    if (!result_) result_ = consumeTokens(builder_, 0, ORA_ON, ORA_COMMIT, ORA_REFRESH);
    if (!result_) result_ = consumeTokens(builder_, 0, ORA_QUERY, ORA_REWRITE);
    // Rolling back on failure also undoes any tokens taken by a partly matched multi-word
    // sequence.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // The single-keyword object privileges scanned by object_privilege; static initialisation
  // finishes before any parse call reads the table.
  private static final IElementType[] OBJECT_PRIVILEGES = {ORA_SELECT, ORA_INSERT, ORA_UPDATE, ORA_DELETE, ORA_ALTER, ORA_INDEX,
    ORA_REFERENCES, ORA_EXECUTE, ORA_DEBUG, ORA_READ, ORA_WRITE, ORA_UNDER, ORA_FLASHBACK};

  /* ********************************************************** */
  // privilege_word privilege_word+ &(',' | TO | FROM), e.g. CREATE SESSION, SELECT ANY TABLE, ALL PRIVILEGES
  public static boolean system_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_privilege")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<system privilege>");
    int words_ = 0;
    while (privilege_word(builder_, level_ + 1)) words_++;
    IElementType next_ = builder_.getTokenType();
    // Two or more words plus a following comma, TO or FROM are required, and the follower is only
    // peeked, not consumed. For two keyword-or-name tokens followed by TO, words_ is 2 and the
    // result is true; a lone word before ON stops with words_ at 1 and rolls back, leaving it to
    // object_privilege.
    result_ = words_ > 1 && (next_ == ORA_COMMA || next_ == ORA_TO || next_ == ORA_FROM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // any keyword or name but TO, FROM, ON, IDENTIFIED
  private static boolean privilege_word(PsiBuilder builder_, int level_) {
    // At end of input the type is null, which is neither a keyword nor SQL_IDENT, so the word loop
    // ends.
    IElementType type_ = builder_.getTokenType();
    if (type_ == ORA_TO || type_ == ORA_FROM || type_ == ORA_ON || type_ == ORA_IDENTIFIED) return false;
    // Any keyword or plain identifier counts as a word, so privilege names need no list of their
    // own.
    if (!(type_ instanceof SqlKeywordTokenType) && type_ != SQL_IDENT) return false;
    builder_.advanceLexer();
    return true;
  }
}
