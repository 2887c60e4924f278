package com.intellij.sql.psi.impl.lexer;

import com.intellij.lexer.Lexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;

import java.util.Map;

import static com.intellij.sql.psi.SqlTokens.*;

/**
 * The lexer every dialect shares. Words found in the dialect's keyword map become its keyword
 * tokens; all other tokens are the shared ones of SqlTokens.
 */
public class SqlLexer extends Lexer {
  private static final String[] OPERATORS = {"||", "<>", "!=", "^=", "<=", ">=", "<<", ">>", ":=", "==",
    "@", ":", ",", "[", "]", "(", ")", ".", ";", "?", "&", "|", "/", "=", ">", "~", "<", "-", "%", "*", "+"};
  private static final IElementType[] OPERATOR_TYPES = {SQL_OP_CONCAT, SQL_OP_NEQ, SQL_OP_NEQ2, SQL_OP_NEQ3, SQL_OP_LE,
    SQL_OP_GE, SQL_OP_LEFT_SHIFT, SQL_OP_RIGHT_SHIFT, SQL_OP_ASSIGN, SQL_OP_EQEQ, SQL_AT, SQL_COLON, SQL_COMMA,
    SQL_LEFT_BRACKET, SQL_RIGHT_BRACKET, SQL_LEFT_PAREN, SQL_RIGHT_PAREN, SQL_PERIOD, SQL_SEMICOLON, SQL_QUESTION,
    SQL_OP_BITWISE_AND, SQL_OP_BITWISE_OR, SQL_OP_DIV, SQL_OP_EQ, SQL_OP_GT, SQL_OP_INVERT, SQL_OP_LT, SQL_OP_MINUS,
    SQL_OP_MODULO, SQL_OP_MUL, SQL_OP_PLUS};

  private final Map<String, SqlKeywordTokenType> myKeywords;
  private CharSequence myBuffer;
  private int myEnd;
  private int myTokenStart;
  private int myTokenEnd;
  private IElementType myTokenType;

  public SqlLexer(Map<String, SqlKeywordTokenType> keywords) {
    myKeywords = keywords;
  }

  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    myTokenEnd = startOffset;
    advance();
  }

  public IElementType getTokenType() {
    return myTokenType;
  }

  public int getTokenStart() {
    return myTokenStart;
  }

  public int getTokenEnd() {
    return myTokenEnd;
  }

  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  public void advance() {
    myTokenStart = myTokenEnd;
    if (myTokenStart >= myEnd) {
      myTokenType = null;
      return;
    }
    int i = myTokenStart;
    char c = myBuffer.charAt(i);
    if (Character.isWhitespace(c)) {
      while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
      set(TokenType.WHITE_SPACE, i);
    }
    else if (startsWith(i, "--")) {
      while (i < myEnd && myBuffer.charAt(i) != '\n') i++;
      set(SQL_LINE_COMMENT, i);
    }
    else if (startsWith(i, "/*")) {
      int close = myBuffer.subSequence(i + 2, myEnd).toString().indexOf("*/");
      set(SQL_BLOCK_COMMENT, close < 0 ? myEnd : i + 2 + close + 2);
    }
    else if (Character.isLetter(c) || c == '_') {
      while (i < myEnd && isWordPart(myBuffer.charAt(i))) i++;
      SqlKeywordTokenType keyword = myKeywords.get(myBuffer.subSequence(myTokenStart, i).toString());
      set(keyword != null ? keyword : SQL_IDENT, i);
    }
    else if (Character.isDigit(c) || c == '.' && i + 1 < myEnd && Character.isDigit(myBuffer.charAt(i + 1))) {
      lexNumber(i);
    }
    else if (c == '\'' || c == '"' || c == '`') {
      // A doubled quote stands for the quote itself; an unclosed quote runs to the end.
      i++;
      while (i < myEnd) {
        if (myBuffer.charAt(i++) != c) continue;
        if (i < myEnd && myBuffer.charAt(i) == c) i++;
        else break;
      }
      set(c == '\'' ? SQL_STRING : SQL_IDENT_DELIMITED, i);
    }
    else {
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
    if (i < myEnd && myBuffer.charAt(i) == '.') {
      isFloat = true;
      i++;
      while (i < myEnd && Character.isDigit(myBuffer.charAt(i))) i++;
    }
    if (i + 1 < myEnd && Character.toLowerCase(myBuffer.charAt(i)) == 'e') {
      int j = i + 1;
      if (myBuffer.charAt(j) == '+' || myBuffer.charAt(j) == '-') j++;
      if (j < myEnd && Character.isDigit(myBuffer.charAt(j))) {
        isFloat = true;
        i = j;
        while (i < myEnd && Character.isDigit(myBuffer.charAt(i))) i++;
      }
    }
    set(isFloat ? SQL_FLOAT : SQL_INTEGER, i);
  }

  private static boolean isWordPart(char c) {
    return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#';
  }

  private boolean startsWith(int offset, String text) {
    return offset + text.length() <= myEnd && myBuffer.subSequence(offset, offset + text.length()).toString().equals(text);
  }

  private void set(IElementType type, int end) {
    myTokenType = type;
    myTokenEnd = end;
  }
}
