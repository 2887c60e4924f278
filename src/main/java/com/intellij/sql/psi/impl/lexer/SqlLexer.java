/*
 * Turns a character range into SQL tokens, one token per advance. start records the buffer and
 * end, and reads the first token. Each advance begins at the previous token's end and picks the
 * token by its first character: whitespace, a line or block comment, a word (a keyword if the map
 * has it), a number, a quoted string or name, an operator, or else one bad character. Flag bits
 * switch on the dialect-specific cases.
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.lexer.Lexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;

import java.util.Map;

import static com.intellij.sql.psi.SqlTokens.*;

/**
 * The lexer every dialect shares. Words found in the dialect's keyword map become its keyword
 * tokens; all other tokens are the shared ones of SqlTokens. Flags add a dialect's own lexing.
 */
public class SqlLexer extends Lexer {
  /** '#' starts a line comment (MySQL). */
  public static final int HASH_COMMENTS = 1;
  /** A backslash escapes the next character in a quoted string or name (MySQL). */
  public static final int BACKSLASH_ESCAPES = 2;
  /** A name may start with '#', as a temporary table's does (Sybase). */
  public static final int HASH_NAMES = 4;
  /** '[name]' is a quoted name (SQLite, Sybase). */
  public static final int BRACKET_NAMES = 8;

  /**
   * Longer operators come before their one-character prefixes, so "<=" is one token, not "<" then
   * "=". OPERATOR_TYPES is matched to this list by index.
   */
  private static final String[] OPERATORS = {"(+)", "||", "<>", "!=", "^=", "<=", ">=", "<<", ">>", ":=", "==",
    "@", ":", ",", "[", "]", "(", ")", ".", ";", "?", "&", "|", "/", "=", ">", "~", "<", "-", "%", "*", "+"};
  private static final IElementType[] OPERATOR_TYPES = {ORA_OP_JOIN, SQL_OP_CONCAT, SQL_OP_NEQ, SQL_OP_NEQ2, SQL_OP_NEQ3, SQL_OP_LE,
    SQL_OP_GE, SQL_OP_LEFT_SHIFT, SQL_OP_RIGHT_SHIFT, SQL_OP_ASSIGN, SQL_OP_EQEQ, SQL_AT, SQL_COLON, SQL_COMMA,
    SQL_LEFT_BRACKET, SQL_RIGHT_BRACKET, SQL_LEFT_PAREN, SQL_RIGHT_PAREN, SQL_PERIOD, SQL_SEMICOLON, SQL_QUESTION,
    SQL_OP_BITWISE_AND, SQL_OP_BITWISE_OR, SQL_OP_DIV, SQL_OP_EQ, SQL_OP_GT, SQL_OP_INVERT, SQL_OP_LT, SQL_OP_MINUS,
    SQL_OP_MODULO, SQL_OP_MUL, SQL_OP_PLUS};

  private final Map<String, SqlKeywordTokenType> myKeywords;
  private final int myFlags;
  private CharSequence myBuffer;
  private int myEnd;
  private int myTokenStart;
  private int myTokenEnd;
  private IElementType myTokenType;

  public SqlLexer(Map<String, SqlKeywordTokenType> keywords, int flags) {
    myKeywords = keywords;
    myFlags = flags;
  }

  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    // The start offset is stored as the previous token's end, so the first advance begins there.
    // initialState is not used.
    myTokenEnd = startOffset;
    advance();
  }

  public IElementType getTokenType() {
    return myTokenType;
  }

  public int getTokenStart() {
    return myTokenStart;
  }

  public void advance() {
    myTokenStart = myTokenEnd;
    if (myTokenStart >= myEnd) {
      // A null token type marks the end of the range.
      myTokenType = null;
      return;
    }
    int i = myTokenStart;
    char c = myBuffer.charAt(i);
    if (Character.isWhitespace(c)) {
      while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
      set(TokenType.WHITE_SPACE, i);
    }
    else if (startsWith(i, "--") || c == '#' && has(HASH_COMMENTS)) {
      while (i < myEnd && myBuffer.charAt(i) != '\n') i++;
      set(SQL_LINE_COMMENT, i);
    }
    else if (startsWith(i, "/*")) {
      int close = myBuffer.subSequence(i + 2, myEnd).toString().indexOf("*/");
      set(SQL_BLOCK_COMMENT, close < 0 ? myEnd : i + 2 + close + 2);
    }
    else if (Character.isLetter(c) || c == '_' || c == '#' && has(HASH_NAMES)) {
      while (i < myEnd && isWordPart(myBuffer.charAt(i))) i++;
      // The word is looked up with its text as written. A word missing from the map becomes
      // SQL_IDENT.
      SqlKeywordTokenType keyword = myKeywords.get(myBuffer.subSequence(myTokenStart, i).toString());
      set(keyword != null ? keyword : SQL_IDENT, i);
    }
    else if (Character.isDigit(c) ||
             c == '.' && i + 1 < myEnd && Character.isDigit(myBuffer.charAt(i + 1)) && (i == 0 || myBuffer.charAt(i - 1) != '.')) {
      // A leading '.' starts a number only when a digit follows and no '.' precedes it. So ".5" is
      // a number, while "1..5" gives 1, '.', '.' and 5.
      lexNumber(i);
    }
    else if (c == '\'' || c == '"' || c == '`' || c == '[' && has(BRACKET_NAMES)) {
      // A doubled quote stands for the quote itself (with BACKSLASH_ESCAPES also one after a backslash); an
      // unclosed quote runs to the end.
      char close = c == '[' ? ']' : c;
      // Backquoted names never take backslash escapes.
      boolean escapes = c != '`' && has(BACKSLASH_ESCAPES);
      i++;
      while (i < myEnd) {
        char next = myBuffer.charAt(i++);
        // A backslash skips the next character, so an escaped quote does not close the token. This
        // can step past the end, hence the Math.min below.
        if (escapes && next == '\\') i++;
        if (next != close) continue;
        // In 'a''b' the doubled quote at offsets 2 and 3 is stepped over together. The quote at 5
        // closes the token, giving length 6.
        if (i < myEnd && myBuffer.charAt(i) == close) i++;
        else break;
      }
      set(c == '\'' ? SQL_STRING : SQL_IDENT_DELIMITED, Math.min(i, myEnd));
    }
    else {
      // The first match in table order wins.
      for (int k = 0; k < OPERATORS.length; k++) {
        if (startsWith(i, OPERATORS[k])) {
          set(OPERATOR_TYPES[k], i + OPERATORS[k].length());
          return;
        }
      }
      set(TokenType.BAD_CHARACTER, i + 1);
    }
  }

  private void lexNumber(int i) {
    boolean isFloat = false;
    while (i < myEnd && Character.isDigit(myBuffer.charAt(i))) i++;
    // A '.' followed by '.' (a range: 1..10) is no decimal point.
    if (i < myEnd && myBuffer.charAt(i) == '.' && !startsWith(i, "..")) {
      isFloat = true;
      i++;
      while (i < myEnd && Character.isDigit(myBuffer.charAt(i))) i++;
    }
    // The 'e' is taken only when a digit follows, after an optional sign. "1.5e-3" is one FLOAT,
    // while "2ex" gives the INTEGER 2 and then the word "ex".
    if (i + 1 < myEnd && Character.toLowerCase(myBuffer.charAt(i)) == 'e') {
      int j = i + 1;
      // j is within range here because i + 1 < myEnd; a sign may move it to the end, which the
      // next test checks.
      if (myBuffer.charAt(j) == '+' || myBuffer.charAt(j) == '-') j++;
      if (j < myEnd && Character.isDigit(myBuffer.charAt(j))) {
        isFloat = true;
        i = j;
        while (i < myEnd && Character.isDigit(myBuffer.charAt(i))) i++;
      }
    }
    set(isFloat ? SQL_FLOAT : SQL_INTEGER, i);
  }

  private boolean isWordPart(char c) {
    // With HASH_COMMENTS a '#' ends a word, since it starts a comment; otherwise it may be part of
    // a name.
    return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' && !has(HASH_COMMENTS);
  }

  private boolean has(int flag) {
    return (myFlags & flag) != 0;
  }

  private boolean startsWith(int offset, String text) {
    // The length test keeps the comparison from reading past the end of the range.
    return offset + text.length() <= myEnd && myBuffer.subSequence(offset, offset + text.length()).toString().equals(text);
  }

  private void set(IElementType type, int end) {
    myTokenType = type;
    myTokenEnd = end;
  }
}
