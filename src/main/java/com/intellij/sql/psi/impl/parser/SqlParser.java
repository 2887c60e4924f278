package com.intellij.sql.psi.impl.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.common.SqlGeneratedParser;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.SqlTokenType;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlTokens.*;

/**
 * The hand-written part of SQL parsing that every dialect shares: expressions, literals, parameters,
 * identifiers and references, statement separators. As a PsiParser it parses a plain script: each
 * statement is its tokens up to a closing token, with expressions and references parsed where they
 * start. A dialect with a grammar extends it and overrides parse_root_.
 */
public class SqlParser implements PsiParser {
  /**
   * Binary operators by precedence, lowest first; a keyword operator is named by its text. BETWEEN is no
   * operator token of a dialect: it is taken as a word, and some dialects lex it as a name.
   */
  private static final Object[][] BINARY_LEVELS = {
    {"OR"}, {"AND"}, null,
    {SQL_OP_EQ, SQL_OP_EQEQ, SQL_OP_NEQ, SQL_OP_NEQ2, SQL_OP_NEQ3, SQL_OP_LT, SQL_OP_LE, SQL_OP_GT, SQL_OP_GE, "LIKE", "LIKEC", "LIKE2",
     "LIKE4", "REGEXP", "RLIKE", "IN", "IS", "BETWEEN"},
    {SQL_OP_BITWISE_OR, SQL_OP_BITWISE_AND, SQL_OP_LEFT_SHIFT, SQL_OP_RIGHT_SHIFT},
    {SQL_OP_PLUS, SQL_OP_MINUS, SQL_OP_CONCAT, "MULTISET"},
    {SQL_OP_MUL, SQL_OP_DIV, SQL_OP_MODULO}};
  /**
   * These index BINARY_LEVELS. Level 2 (null) is the NOT prefix and level 3 holds the comparisons,
   * so they must move with the array.
   */
  private static final int NOT_LEVEL = 2;
  private static final int COMPARISON_LEVEL = 3;
  /** The operators NOT may precede (NOT LIKE, NOT REGEXP, NOT IN, NOT BETWEEN). */
  private static final List<String> NEGATED = Arrays.asList("LIKE", "LIKEC", "LIKE2", "LIKE4", "REGEXP", "RLIKE", "IN", "BETWEEN");
  /** CAST(expression AS type) as standard SQL has it, for the dialects whose function list lacks it. */
  private static final SqlFunctionDefinition CAST = new SqlFunctionDefinition("CAST", Collections.singletonList(
    new SqlFunctionDefinition.Prototype(Arrays.<SqlFunctionDefinition.Parameter>asList(
      new SqlFunctionDefinition.Argument("expression"), new SqlFunctionDefinition.Keyword("AS"),
      new SqlFunctionDefinition.Argument("type")))));

  private final SqlLanguageDialect myDialect;
  private final Context myContext = new Context();
  /**
   * This parses one statement at a time for parseScript.
   */
  private final GeneratedParserUtilBase.Parser myStatementParser = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder, int level) {
      return parseGenericStatement(level);
    }
  };
  private PsiBuilder myBuilder;
  private int myLevel;

  public SqlParser(SqlLanguageDialect dialect) {
    myDialect = dialect;
  }

  @NotNull
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    builder = SqlGeneratedParserUtil.adapt_builder_(root, builder, this);
    PsiBuilder.Marker marker = builder.mark();
    parse_root_(root, builder, 0);
    while (!builder.eof()) builder.advanceLexer();
    marker.done(root);
    return builder.getTreeBuilt();
  }

  /** Set when a builder is adapted for this parser; the methods below work on it. */
  public void setBuilder(PsiBuilder builder) {
    myBuilder = builder;
  }

  /** The content of the file: here a script of statements. */
  protected boolean parse_root_(IElementType root, PsiBuilder builder, int level) {
    return SqlGeneratedParserUtil.parseScript(builder, level + 1, myStatementParser);
  }

  protected boolean parseGenericStatement(int level) {
    // At end of input this returns false, which ends the script loop.
    if (myBuilder.eof()) return false;
    // A closing token on its own makes no empty statement node; only the separator is parsed.
    if (!isClosingToken(myBuilder.getTokenType())) {
      PsiBuilder.Marker marker = myBuilder.mark();
      parseGenericTokens(false);
      marker.done(SQL_GENERIC_STATEMENT);
    }
    SqlGeneratedParserUtil.parseStatementSeparator(myBuilder, level + 1);
    return true;
  }

  /**
   * A generic statement's tokens up to its closing token (nested, up to the ')' that closes it): expressions are
   * parsed where they start; a name after TABLE [IF [NOT] EXISTS], INTO, VIEW or INDEX ... ON is a table reference,
   * and the list after it is stepped over like the other tokens.
   */
  private void parseGenericTokens(boolean nested) {
    // The flag stays set for the rest of the statement. In "CREATE INDEX i ON t (a)", t is parsed
    // as a table reference.
    boolean index = false;
    while (!myBuilder.eof() && !isClosingToken(myBuilder.getTokenType()) && !(nested && myBuilder.getTokenType() == SQL_RIGHT_PAREN)) {
      int offset = myBuilder.getCurrentOffset();
      index |= isKeyword("INDEX");
      if (isKeyword("TABLE", "INTO", "VIEW") || index && isKeyword("ON")) {
        myBuilder.advanceLexer();
        while (isWord("IF", "NOT", "EXISTS")) myBuilder.advanceLexer();
        // The parenthesized list after the name is stepped over by depth. It also stops at a
        // closing token or at end of input, even when unbalanced.
        if (parseReferenceExpressionOrVariable(SQL_TABLE_REFERENCE) && myBuilder.getTokenType() == SQL_LEFT_PAREN) {
          int depth = 0;
          do {
            if (myBuilder.getTokenType() == SQL_LEFT_PAREN) depth++;
            if (myBuilder.getTokenType() == SQL_RIGHT_PAREN) depth--;
            myBuilder.advanceLexer();
          }
          while (depth > 0 && !myBuilder.eof() && !isClosingToken(myBuilder.getTokenType()));
        }
      }
      else if (startsOperand(myBuilder.getTokenType())) {
        parseValueExpression(true);
      }
      // This guarantees progress: a token nothing consumed is stepped over, so the loop cannot
      // stall.
      if (myBuilder.getCurrentOffset() == offset) myBuilder.advanceLexer();
    }
  }

  private boolean startsOperand(IElementType type) {
    // The keyword and word tests read the builder's current token, not the type argument, so
    // callers must pass the current token.
    return isIdentifierToken(type) || type == SQL_STRING || type == SQL_INTEGER || type == SQL_FLOAT || type == SQL_LEFT_PAREN ||
           type == SQL_QUESTION || type == SQL_COLON || type == SQL_AT || isKeyword("NULL", "TRUE", "FALSE", "NOT") ||
           isWord("CASE", "EXISTS");
  }

  /**
   * A query inside an expression (after '('), by the dialect's own query rule: a dialect's parser overrides this.
   * The generic dialect's query is a SELECT's tokens up to the closing parenthesis, read as a generic statement.
   */
  protected boolean parseQueryExpression(PsiBuilder builder, int level) {
    // The generic query starts only at the SELECT keyword.
    if (!isKeyword("SELECT")) return false;
    PsiBuilder.Marker marker = builder.mark();
    // Parsing nested stops at the ')' without taking it, leaving it to
    // parseParenthesizedExpression.
    parseGenericTokens(true);
    marker.done(SQL_GENERIC_STATEMENT);
    return true;
  }

  private boolean isClosingToken(IElementType type) {
    for (SqlTokenType token : myDialect.getStatementClosingTokens()) {
      if (token == type) return true;
    }
    return false;
  }

  /** True when the current token is a keyword with one of these texts. */
  private boolean isKeyword(String... texts) {
    IElementType type = myBuilder.getTokenType();
    if (!(type instanceof SqlKeywordTokenType)) return false;
    for (String text : texts) {
      // The keyword's text is the token type's name, compared without regard to case.
      if (text.equalsIgnoreCase(type.toString())) return true;
    }
    return false;
  }

  /** True when the current token is a keyword, or a plain name, with one of these texts (some dialects lex CASE, BETWEEN ... as names). */
  private boolean isWord(String... texts) {
    if (isKeyword(texts)) return true;
    for (String text : texts) {
      if (myBuilder.getTokenType() == SQL_IDENT && text.equalsIgnoreCase(myBuilder.getTokenText())) return true;
    }
    return false;
  }

  private boolean isIdentifierToken(IElementType type) {
    // Keywords the dialect does not reserve may be used as names.
    return type == SQL_IDENT || type == SQL_IDENT_DELIMITED || type instanceof SqlKeywordTokenType && !myDialect.isReservedKeyword(type);
  }

  public SqlLanguageDialect getLanguage() {
    return myDialect;
  }

  public Context getContext() {
    return myContext;
  }

  public boolean isReservedKeyword() {
    IElementType type = myBuilder.getTokenType();
    // This is false at end of input, where the token type is null.
    return type != null && myDialect.isReservedKeyword(type);
  }

  public boolean consumeIdentifier() {
    if (!isIdentifierToken(myBuilder.getTokenType())) return false;
    myBuilder.advanceLexer();
    return true;
  }

  /** An identifier node; with allowEmpty a missing name still gives an (empty) node. */
  public ParseResult parseIdentifierInner(boolean allowNonReserved, boolean allowDelimited, boolean allowEmpty) {
    IElementType type = myBuilder.getTokenType();
    boolean present = type == SQL_IDENT || allowDelimited && type == SQL_IDENT_DELIMITED ||
                      allowNonReserved && type instanceof SqlKeywordTokenType && !myDialect.isReservedKeyword(type);
    // With allowEmpty a missing name still gives an identifier node, and no token is consumed.
    if (!present && !allowEmpty) return ParseResult.NOT_PARSED;
    PsiBuilder.Marker marker = myBuilder.mark();
    if (present) myBuilder.advanceLexer();
    marker.done(SQL_IDENTIFIER);
    return ParseResult.PARSED;
  }

  /**
   * A parameter or variable, or a dotted name: the whole a reference of the given type, its qualifiers plain references
   * (a table's schema, a column's table), as a qualified column of a query is built.
   */
  public boolean parseReferenceExpressionOrVariable(SqlReferenceElementType type) {
    // Parameters and variables come first, so ":x" and "@v" are never read as names.
    if (parseParameterOrVariableReference(true).isCommitted()) return true;
    PsiBuilder.Marker marker = myBuilder.mark();
    if (!parseIdentifierInner(true, true, false).isCommitted()) {
      marker.rollbackTo();
      return false;
    }
    // Each qualifier level nests to the left. "s.t.c" gives s and s.t as SQL_REFERENCE, and the
    // whole as the requested type.
    while (isQualified()) {
      marker.done(SQL_REFERENCE);
      marker = marker.precede();
      myBuilder.advanceLexer();
      // isQualified has already seen a name after the '.', so the result is not checked.
      parseIdentifierInner(true, true, false);
    }
    marker.done(type);
    return true;
  }

  /** True at a '.' that a name follows. */
  private boolean isQualified() {
    if (myBuilder.getTokenType() != SQL_PERIOD) return false;
    // This is a lookahead that is always rolled back. A '.' with no name after it, as in "t.*", is
    // left for parseStar.
    PsiBuilder.Marker period = myBuilder.mark();
    myBuilder.advanceLexer();
    boolean name = isIdentifierToken(myBuilder.getTokenType());
    period.rollbackTo();
    return name;
  }

  /** '?', ':name' (with its fields, :OLD.col), or with allowVariables '@name'. */
  public ParseResult parseParameterOrVariableReference(boolean allowVariables) {
    IElementType type = myBuilder.getTokenType();
    if (type != SQL_QUESTION && type != SQL_COLON && !(allowVariables && type == SQL_AT)) return ParseResult.NOT_PARSED;
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    // '?' takes no name; ':' and '@' need one, or nothing is consumed.
    if (type != SQL_QUESTION && !consumeIdentifier()) {
      marker.rollbackTo();
      return ParseResult.NOT_PARSED;
    }
    // Only ':' parameters take fields (":OLD.col"). A '.' with no name after it is left in place.
    while (type == SQL_COLON && myBuilder.getTokenType() == SQL_PERIOD) {
      PsiBuilder.Marker field = myBuilder.mark();
      myBuilder.advanceLexer();
      if (!consumeIdentifier()) {
        field.rollbackTo();
        break;
      }
      field.drop();
    }
    marker.done(type == SQL_AT ? SQL_VARIABLE_REFERENCE : SQL_PARAMETER_REFERENCE);
    return ParseResult.PARSED;
  }

  public boolean parseLValueExpression() {
    return parseReferenceExpressionOrVariable(SQL_COLUMN_REFERENCE);
  }

  public boolean parseValueExpression(boolean allowBoolean) {
    return parseValueExpression(allowBoolean, true);
  }

  /** Without allowBoolean no AND/OR/NOT is taken, without allowComparison no comparison. */
  public boolean parseValueExpression(boolean allowBoolean, boolean allowComparison) {
    // Without allowBoolean, parsing starts at the comparison level, below OR, AND and NOT.
    return parseOperand(allowBoolean ? 0 : COMPARISON_LEVEL, allowComparison);
  }

  private boolean parseOperand(int level, boolean allowComparison) {
    // myLevel is lowered again on every exit: here and in the finally block.
    if (!SqlGeneratedParserUtil.recursion_guard_(myBuilder, ++myLevel, "value_expression")) {
      myLevel--;
      return false;
    }
    try {
      if (level == BINARY_LEVELS.length) return parseUnaryExpression();
      if (level == NOT_LEVEL) return parseNotExpression(allowComparison);
      PsiBuilder.Marker marker = myBuilder.mark();
      // The left operand failed, so the marker is rolled back and nothing is consumed.
      if (!parseOperand(level + 1, allowComparison)) {
        marker.rollbackTo();
        return false;
      }
      Object operator;
      // Comparison operators are skipped when allowComparison is false. Operators fold to the
      // left: "a - b - c" gives ((a - b) - c).
      while ((level != COMPARISON_LEVEL || allowComparison) && (operator = consumeBinaryOperator(BINARY_LEVELS[level])) != null) {
        // Pinned on the operator: a missing right operand is reported and the node is kept.
        if ("MULTISET".equals(operator)) {
          // MULTISET must be followed by EXCEPT, INTERSECT or UNION, and optionally ALL or
          // DISTINCT.
          SqlGeneratedParserUtil.report_error_(myBuilder, SqlGeneratedParserUtil.consumeToken(myBuilder, "EXCEPT") ||
                                                          SqlGeneratedParserUtil.consumeToken(myBuilder, "INTERSECT") ||
                                                          SqlGeneratedParserUtil.consumeToken(myBuilder, "UNION"));
          if (isKeyword("ALL", "DISTINCT")) myBuilder.advanceLexer();
        }
        // At the comparison level, ALL, ANY or SOME (query) may be the right operand.
        SqlGeneratedParserUtil.report_error_(myBuilder, level == COMPARISON_LEVEL && parseQuantifiedQuery() ||
                                                        parseOperand(level + 1, allowComparison));
        // The bounds are parsed above the AND level, so "x BETWEEN 1 AND 2" takes this AND and not
        // a boolean one.
        if ("BETWEEN".equals(operator)) {
          SqlGeneratedParserUtil.report_error_(myBuilder, SqlGeneratedParserUtil.consumeToken(myBuilder, "AND") &&
                                                          parseOperand(level + 1, allowComparison));
        }
        else if (operator instanceof String && ((String)operator).startsWith("LIKE") && isWord("ESCAPE")) {
          myBuilder.advanceLexer();
          SqlGeneratedParserUtil.report_error_(myBuilder, parseOperand(level + 1, allowComparison));
        }
        // Done, then preceded: the next operator wraps this node as its left operand.
        marker.done(SQL_BINARY_EXPRESSION);
        marker = marker.precede();
      }
      marker.drop();
      return true;
    }
    finally {
      myLevel--;
    }
  }

  private boolean parseNotExpression(boolean allowComparison) {
    // NOT recurses at its own level, so "NOT NOT x" nests.
    if (!isKeyword("NOT")) return parseOperand(NOT_LEVEL + 1, allowComparison);
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    // The node is kept with an error even when NOT has no operand.
    SqlGeneratedParserUtil.report_error_(myBuilder, parseOperand(NOT_LEVEL, allowComparison));
    marker.done(SQL_UNARY_EXPRESSION);
    return true;
  }

  /**
   * Consumes an operator of the level the dialect supports, and returns it (null when there is none); NOT LIKE,
   * NOT IN, NOT BETWEEN and IS NOT count as one operator.
   */
  private Object consumeBinaryOperator(Object[] operators) {
    PsiBuilder.Marker marker = myBuilder.mark();
    // NOT counts as part of the operator only where the dialect supports it ("a NOT LIKE b").
    boolean negated = isKeyword("NOT") && myDialect.isOperatorSupported(myBuilder.getTokenType());
    if (negated) myBuilder.advanceLexer();
    IElementType type = myBuilder.getTokenType();
    for (Object operator : operators) {
      // BETWEEN is matched as a word, without the dialect support check, since some dialects lex
      // it as a name.
      boolean matches = "BETWEEN".equals(operator) ? isWord("BETWEEN") :
                        type != null && myDialect.isOperatorSupported(type) &&
                        (operator == type || operator instanceof String && isKeyword((String)operator));
      if (matches) {
        // If NOT precedes an operator that cannot be negated, the rollback below gives NOT back
        // and no operator is taken.
        if (negated && !NEGATED.contains(operator)) break;
        boolean is = isKeyword("IS");
        myBuilder.advanceLexer();
        // IS NOT is consumed as one operator.
        if (is && isKeyword("NOT")) myBuilder.advanceLexer();
        marker.drop();
        return operator;
      }
    }
    marker.rollbackTo();
    return null;
  }

  /** A prefix operator (-, +, ~, PRIOR where the dialect has it) and its operand, or a postfix expression. */
  private boolean parseUnaryExpression() {
    IElementType type = myBuilder.getTokenType();
    boolean prior = isKeyword("PRIOR") && myDialect.isOperatorSupported(type);
    if (type != SQL_OP_MINUS && type != SQL_OP_PLUS && type != SQL_OP_INVERT && !prior) return parsePostfixExpression();
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    // The operand is parsed at unary level, so "-a * b" gives ((-a) * b) and "- - x" nests.
    SqlGeneratedParserUtil.report_error_(myBuilder, parseOperand(BINARY_LEVELS.length, true));
    marker.done(SQL_UNARY_EXPRESSION);
    return true;
  }

  /**
   * A term and what the dialect lets follow it: the (+) outer join marker, a cursor attribute (SQL%ROWCOUNT, where
   * '%' is no operator of the dialect), an interval qualifier (DAY [(n)] TO SECOND [(n)], YEAR TO MONTH).
   */
  private boolean parsePostfixExpression() {
    PsiBuilder.Marker marker = myBuilder.mark();
    if (!parseParensFunctionsAndLiterals(true)) {
      marker.drop();
      return false;
    }
    IElementType type = myBuilder.getTokenType();
    if (type == ORA_OP_JOIN && myDialect.isOperatorSupported(type)) {
      myBuilder.advanceLexer();
      marker.done(SQL_UNARY_EXPRESSION);
    }
    else if (type == SQL_OP_MODULO && !myDialect.isOperatorSupported(type)) {
      myBuilder.advanceLexer();
      SqlGeneratedParserUtil.report_error_(myBuilder, consumeWord());
      marker.done(SQL_PRIMARY_EXPRESSION);
    }
    else if (isKeyword("YEAR", "DAY") && myDialect.isOperatorSupported(type) && parseIntervalQualifier()) {
      marker.done(SQL_UNARY_EXPRESSION);
    }
    else {
      marker.drop();
    }
    return true;
  }

  /** DAY [(n)] TO SECOND [(n)] or YEAR [(n)] TO MONTH; without TO the word stays (it may be an alias). */
  private boolean parseIntervalQualifier() {
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    parseLengths();
    // Without TO, the word is given back; it may be an alias.
    if (!SqlGeneratedParserUtil.consumeToken(myBuilder, "TO")) {
      marker.rollbackTo();
      return false;
    }
    SqlGeneratedParserUtil.report_error_(myBuilder, SqlGeneratedParserUtil.consumeToken(myBuilder, "MONTH") ||
                                                    SqlGeneratedParserUtil.consumeToken(myBuilder, "SECOND"));
    parseLengths();
    marker.drop();
    return true;
  }

  /** An optional (n[, m]): a type's length and precision, an interval field's precision. */
  private void parseLengths() {
    if (!SqlGeneratedParserUtil.consumeToken(myBuilder, SQL_LEFT_PAREN)) return;
    boolean result = SqlGeneratedParserUtil.consumeToken(myBuilder, SQL_INTEGER);
    if (result && SqlGeneratedParserUtil.consumeToken(myBuilder, SQL_COMMA)) {
      result = SqlGeneratedParserUtil.consumeToken(myBuilder, SQL_INTEGER);
    }
    // An error is reported when a number or the ')' is missing.
    SqlGeneratedParserUtil.report_error_(myBuilder, result && SqlGeneratedParserUtil.consumeToken(myBuilder, SQL_RIGHT_PAREN));
  }

  /** CASE [operand] (WHEN expression THEN expression)+ [ELSE expression] END, pinned on CASE. */
  private boolean parseCaseExpression() {
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    // The operand of a simple CASE is optional; "CASE WHEN" has none.
    boolean result = isWord("WHEN") || parseValueExpression(true);
    do {
      // Once a part fails, the rest is skipped. A single error is reported at END, and the node is
      // still made.
      result = result && SqlGeneratedParserUtil.consumeToken(myBuilder, "WHEN") && parseValueExpression(true) &&
               SqlGeneratedParserUtil.consumeToken(myBuilder, "THEN") && parseValueExpression(true);
    }
    while (result && isWord("WHEN"));
    if (result && isWord("ELSE")) {
      myBuilder.advanceLexer();
      result = parseValueExpression(true);
    }
    SqlGeneratedParserUtil.report_error_(myBuilder, result && SqlGeneratedParserUtil.consumeToken(myBuilder, "END"));
    marker.done(SQL_CASE_EXPRESSION);
    return true;
  }

  /** INTERVAL term unit [(n)] [TO unit [(n)]] (MySQL's INTERVAL 1 DAY, INTERVAL '1' DAY TO SECOND), pinned on INTERVAL. */
  private boolean parseIntervalExpression() {
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    // INTERVAL needs a term and a unit word.
    boolean result = parseParensFunctionsAndLiterals(true) && consumeWord();
    if (result) parseLengths();
    if (result && SqlGeneratedParserUtil.consumeToken(myBuilder, "TO")) {
      result = consumeWord();
      parseLengths();
    }
    SqlGeneratedParserUtil.report_error_(myBuilder, result);
    marker.done(SQL_UNARY_EXPRESSION);
    return true;
  }

  /** An identifier or any keyword (an interval's unit, a cursor attribute). */
  private boolean consumeWord() {
    // Unlike consumeIdentifier, this also takes reserved keywords, such as DAY.
    if (myBuilder.getTokenType() != SQL_IDENT && !(myBuilder.getTokenType() instanceof SqlKeywordTokenType)) return false;
    myBuilder.advanceLexer();
    return true;
  }

  /** ALL, ANY or SOME (query), the right operand of a quantified comparison. */
  private boolean parseQuantifiedQuery() {
    if (!isWord("ALL", "ANY", "SOME")) return false;
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    // This is not pinned: without a valid "(query)", ALL, ANY or SOME is given back.
    if (!parseParenthesizedExpression(false, false)) {
      marker.rollbackTo();
      return false;
    }
    marker.done(SQL_UNARY_EXPRESSION);
    return true;
  }

  /** EXISTS (query), where EXISTS is followed by '('. */
  private boolean parseExistsExpression() {
    if (!isWord("EXISTS")) return false;
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    // This is pinned, so it rolls back only when no '(' follows. EXISTS may then be a name.
    if (!parseParenthesizedExpression(false, true)) {
      marker.rollbackTo();
      return false;
    }
    marker.done(SQL_UNARY_EXPRESSION);
    return true;
  }

  /** A term: parenthesized expression, CASE, EXISTS, literal, parameter, '*' or name.*, or a reference or function call. */
  public boolean parseParensFunctionsAndLiterals(boolean allowParameters) {
    // The order matters: parseStar must come before references so "t.*" is not taken as a
    // reference, and reserved function calls before the generated expression rule.
    if (myBuilder.getTokenType() == SQL_LEFT_PAREN) return parseParenthesizedExpression(true, true);
    if (isWord("CASE")) return parseCaseExpression();
    if (isKeyword("INTERVAL")) return parseIntervalExpression();
    if (parseExistsExpression()) return true;
    if (parseLiteral(allowParameters) || parseStar()) return true;
    return parseReservedFunctionCall() || SqlGeneratedParser.expression(myBuilder, myLevel + 1);
  }

  /** '*', or a qualified star (t.*, schema.t.*): a column reference whose qualifier names the table. */
  private boolean parseStar() {
    PsiBuilder.Marker marker = myBuilder.mark();
    if (isIdentifierToken(myBuilder.getTokenType())) {
      // If no '.' follows the qualifier, everything is rolled back and the name is left for
      // reference parsing.
      parseReferenceExpressionOrVariable(SQL_REFERENCE);
      if (myBuilder.getTokenType() != SQL_PERIOD) {
        marker.rollbackTo();
        return false;
      }
      myBuilder.advanceLexer();
    }
    if (myBuilder.getTokenType() != SQL_OP_MUL) {
      marker.rollbackTo();
      return false;
    }
    myBuilder.advanceLexer();
    marker.done(SQL_COLUMN_REFERENCE);
    return true;
  }

  /** A string, number, NULL, TRUE, FALSE, DEFAULT (a column's default), a typed literal (DATE '2024-01-01'), or with allowParameters a parameter. */
  public boolean parseLiteral(boolean allowParameters) {
    IElementType type = myBuilder.getTokenType();
    // DEFAULT is a literal here: a column's default.
    if (type == SQL_STRING || type == SQL_INTEGER || type == SQL_FLOAT || isKeyword("NULL", "TRUE", "FALSE", "DEFAULT")) {
      PsiBuilder.Marker marker = myBuilder.mark();
      myBuilder.advanceLexer();
      marker.done(SQL_LITERAL_EXPRESSION);
      return true;
    }
    // A typed literal needs a string right after the word. "DATE" alone is given back, since it
    // may be a column name.
    if (isWord("DATE", "TIME", "TIMESTAMP")) {
      PsiBuilder.Marker marker = myBuilder.mark();
      myBuilder.advanceLexer();
      if (myBuilder.getTokenType() == SQL_STRING) {
        myBuilder.advanceLexer();
        marker.done(SQL_LITERAL_EXPRESSION);
        return true;
      }
      marker.rollbackTo();
    }
    // Parameters are taken here but not '@' variables.
    return allowParameters && parseParameterOrVariableReference(false).isCommitted();
  }

  public ParseResult parseStringLiteralOrParameter(boolean allowParameters) {
    if (myBuilder.getTokenType() != SQL_STRING) return ParseResult.of(allowParameters && parseParameterOrVariableReference(false).isCommitted());
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    marker.done(SQL_LITERAL_EXPRESSION);
    return ParseResult.PARSED;
  }

  /** An integer (or with allowFloat any number), signed or not, or a parameter. */
  public boolean parseNumberLiteralOrParameter(boolean allowFloat) {
    if (parseParameterOrVariableReference(false).isCommitted()) return true;
    PsiBuilder.Marker marker = myBuilder.mark();
    // The sign belongs to the literal node: "-5" is one literal.
    if (myBuilder.getTokenType() == SQL_OP_MINUS || myBuilder.getTokenType() == SQL_OP_PLUS) myBuilder.advanceLexer();
    IElementType type = myBuilder.getTokenType();
    if (type != SQL_INTEGER && !(allowFloat && type == SQL_FLOAT)) {
      marker.rollbackTo();
      return false;
    }
    myBuilder.advanceLexer();
    marker.done(SQL_LITERAL_EXPRESSION);
    return true;
  }

  /**
   * '(' expression ')' or '(' query ')', or with allowList a comma-separated list; with pin a started one is kept with
   * its errors.
   */
  public boolean parseParenthesizedExpression(boolean allowList, boolean pin) {
    if (!SqlGeneratedParserUtil.nextTokenIs(myBuilder, SQL_LEFT_PAREN)) return false;
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    // The query rule is tried only when no value expression parses.
    boolean result = parseValueExpression(true) || parseQueryExpression(myBuilder, myLevel + 1);
    // Without pin, a failed content or a missing ')' rolls everything back, so the caller can try
    // something else.
    if (!result && !pin) {
      marker.rollbackTo();
      return false;
    }
    SqlGeneratedParserUtil.report_error_(myBuilder, result);
    while (allowList && SqlGeneratedParserUtil.consumeToken(myBuilder, SQL_COMMA)) {
      SqlGeneratedParserUtil.report_error_(myBuilder, parseValueExpression(true));
    }
    if (!SqlGeneratedParserUtil.consumeToken(myBuilder, SQL_RIGHT_PAREN)) {
      if (!pin) {
        marker.rollbackTo();
        return false;
      }
      SqlGeneratedParserUtil.report_error_(myBuilder, false);
    }
    marker.done(SQL_PARENTHESIZED_EXPRESSION);
    return true;
  }

  /** Expressions separated by commas; with reportErrors a missing one after a comma is reported. */
  public boolean parseSimpleExpressionList(boolean reportErrors) {
    PsiBuilder.Marker marker = myBuilder.mark();
    if (!parseValueExpression(true)) {
      marker.rollbackTo();
      return false;
    }
    while (myBuilder.getTokenType() == SQL_COMMA) {
      // Each ", item" is marked, so without reportErrors a trailing comma is given back.
      PsiBuilder.Marker item = myBuilder.mark();
      myBuilder.advanceLexer();
      if (parseValueExpression(true)) {
        item.drop();
      }
      else if (reportErrors) {
        item.drop();
        SqlGeneratedParserUtil.report_error_(myBuilder, false);
        break;
      }
      else {
        item.rollbackTo();
        break;
      }
    }
    marker.done(SQL_EXPRESSION_LIST);
    return true;
  }

  /**
   * The argument list of a function the dialect knows (the reference just parsed names it) written with
   * keywords, e.g. EXTRACT(YEAR FROM d): the first of its prototypes with keywords that takes the whole list
   * (CAST as standard SQL has it where the dialect does not list it). An aggregate's list with a set quantifier,
   * COUNT(DISTINCT a), is taken too. Any other list is left to the plain argument list.
   */
  public boolean parseKnownFunctionArgumentList() {
    // The callee is the latest completed node, so this must be called right after the function's
    // reference is parsed.
    LighterASTNode callee = myBuilder.getLatestDoneMarker();
    if (callee == null || myBuilder.getTokenType() != SQL_LEFT_PAREN) return false;
    PsiBuilder.Marker list = myBuilder.mark();
    myBuilder.advanceLexer();
    // The quantifier is handled before the name is looked up, so any function takes DISTINCT or
    // ALL.
    if (isKeyword("DISTINCT", "ALL")) {
      myBuilder.advanceLexer();
      SqlGeneratedParserUtil.report_error_(myBuilder, parseValueExpression(true));
      while (SqlGeneratedParserUtil.consumeToken(myBuilder, SQL_COMMA)) {
        SqlGeneratedParserUtil.report_error_(myBuilder, parseValueExpression(true));
      }
      SqlGeneratedParserUtil.report_error_(myBuilder, SqlGeneratedParserUtil.consumeToken(myBuilder, SQL_RIGHT_PAREN));
      list.done(SQL_EXPRESSION_LIST);
      return true;
    }
    list.rollbackTo();
    // The name is read from the original text, trimmed.
    String name = myBuilder.getOriginalText().subSequence(callee.getStartOffset(), callee.getEndOffset()).toString().trim();
    SqlFunctionDefinition definition = findFunction(name);
    if (definition == null) return false;
    // Prototypes without keywords are left to the plain argument list. The first one that ends at
    // ')' wins, and every failed try is rolled back.
    for (SqlFunctionDefinition.Prototype prototype : definition.getPrototypes()) {
      if (!hasKeywords(prototype)) continue;
      PsiBuilder.Marker marker = myBuilder.mark();
      // This steps over the '('.
      myBuilder.advanceLexer();
      if (parsePrototypeParameters(prototype.getParams()) && myBuilder.getTokenType() == SQL_RIGHT_PAREN) {
        myBuilder.advanceLexer();
        marker.done(SQL_EXPRESSION_LIST);
        return true;
      }
      marker.rollbackTo();
    }
    return false;
  }

  /** The dialect's function of the name, or standard CAST where the dialect lists none of that name. */
  private SqlFunctionDefinition findFunction(String name) {
    // CAST is the default. A dialect function of the same name (in any case) takes its place, and
    // where several keys match, the last one found wins.
    SqlFunctionDefinition definition = CAST.getName().equalsIgnoreCase(name) ? CAST : null;
    for (Map.Entry<String, SqlFunctionDefinition> entry : myDialect.getSupportedFunctions().entrySet()) {
      if (entry.getKey().equalsIgnoreCase(name)) definition = entry.getValue();
    }
    return definition;
  }

  /** A call of a known function whose name the dialect reserves (HSQLDB's CAST): the keyword names the function. */
  private boolean parseReservedFunctionCall() {
    // Only a reserved keyword that names a known function starts a call here.
    if (!isReservedKeyword() || findFunction(myBuilder.getTokenText()) == null) return false;
    PsiBuilder.Marker call = myBuilder.mark();
    // These are three nested markers: identifier inside reference inside call. They are completed
    // innermost first.
    PsiBuilder.Marker reference = myBuilder.mark();
    PsiBuilder.Marker identifier = myBuilder.mark();
    myBuilder.advanceLexer();
    identifier.done(SQL_IDENTIFIER);
    reference.done(SQL_REFERENCE);
    if (parseKnownFunctionArgumentList()) {
      call.done(SQL_FUNCTION_CALL);
      return true;
    }
    // a plain argument list (MySQL's IF(a, b, c)): the call node is made over the reference
    if (SqlGeneratedParser.function_call_expression(myBuilder, myLevel + 1)) {
      call.drop();
      return true;
    }
    // The rollback also undoes the identifier and reference nodes.
    call.rollbackTo();
    return false;
  }

  /**
   * Keywords inside nested blocks count too.
   */
  private static boolean hasKeywords(SqlFunctionDefinition.ParameterBlock block) {
    for (SqlFunctionDefinition.Parameter parameter : block.getParams()) {
      if (parameter instanceof SqlFunctionDefinition.Keyword ||
          parameter instanceof SqlFunctionDefinition.ParameterBlock && hasKeywords((SqlFunctionDefinition.ParameterBlock)parameter)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Keywords by their text, arguments as value expressions (a comma may stand between two), blocks optional; the
   * argument named "type" is a type.
   */
  private boolean parsePrototypeParameters(List<SqlFunctionDefinition.Parameter> parameters) {
    boolean first = true;
    for (SqlFunctionDefinition.Parameter parameter : parameters) {
      if (parameter instanceof SqlFunctionDefinition.Keyword) {
        // Keywords are compared by their token text, case ignored. At end of input this fails
        // before the text is read.
        if (myBuilder.eof() || !((SqlFunctionDefinition.Keyword)parameter).getName().equalsIgnoreCase(myBuilder.getTokenText())) return false;
        myBuilder.advanceLexer();
      }
      else {
        // A comma is optional between parameters, and is never taken before the first one.
        if (!first && myBuilder.getTokenType() == SQL_COMMA) myBuilder.advanceLexer();
        if (parameter instanceof SqlFunctionDefinition.ParameterBlock) {
          PsiBuilder.Marker marker = myBuilder.mark();
          // A block is optional: if it fails it is rolled back and parsing goes on.
          if (parsePrototypeParameters(((SqlFunctionDefinition.ParameterBlock)parameter).getParams())) marker.drop();
          else marker.rollbackTo();
        }
        else if (!(isType(parameter) ? parseTypeElement() : parseValueExpression(true))) {
          return false;
        }
      }
      first = false;
    }
    return true;
  }

  private static boolean isType(SqlFunctionDefinition.Parameter parameter) {
    return parameter instanceof SqlFunctionDefinition.Argument && "type".equals(((SqlFunctionDefinition.Argument)parameter).getName());
  }

  /** A type: a name of one or more words (DOUBLE PRECISION), with an optional (n[, m]). */
  private boolean parseTypeElement() {
    PsiBuilder.Marker marker = myBuilder.mark();
    boolean result = false;
    // Every consecutive word is taken, so "DOUBLE PRECISION" is a single type.
    while (myBuilder.getTokenType() == SQL_IDENT || myBuilder.getTokenType() instanceof SqlKeywordTokenType) {
      myBuilder.advanceLexer();
      result = true;
    }
    if (!result) {
      marker.rollbackTo();
      return false;
    }
    parseLengths();
    marker.done(SQL_TYPE_ELEMENT);
    return true;
  }

  /** Consumes a statement closing token if one is next, and notes in the context whether it did. */
  public boolean parseStatementSeparatorAndMark() {
    boolean parsed = isClosingToken(myBuilder.getTokenType());
    if (parsed) myBuilder.advanceLexer();
    // The flag is overwritten on every call, so it records only the latest attempt.
    myContext.myStatementSeparatorParsed = parsed;
    return parsed;
  }

  public static class Context {
    private boolean myStatementSeparatorParsed;

    public boolean isStatementSeparatorParsed() {
      return myStatementSeparatorParsed;
    }
  }

  public enum ParseResult {
    PARSED, NOT_PARSED;

    public boolean isCommitted() {
      return this == PARSED;
    }

    static ParseResult of(boolean parsed) {
      return parsed ? PARSED : NOT_PARSED;
    }
  }
}
