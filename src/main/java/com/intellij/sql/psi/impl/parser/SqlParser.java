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
  /** Binary operators by precedence, lowest first; a keyword operator is named by its text. */
  private static final Object[][] BINARY_LEVELS = {
    {"OR"}, {"AND"}, null,
    {SQL_OP_EQ, SQL_OP_EQEQ, SQL_OP_NEQ, SQL_OP_NEQ2, SQL_OP_NEQ3, SQL_OP_LT, SQL_OP_LE, SQL_OP_GT, SQL_OP_GE, "LIKE", "IN", "IS"},
    {SQL_OP_BITWISE_OR, SQL_OP_BITWISE_AND, SQL_OP_LEFT_SHIFT, SQL_OP_RIGHT_SHIFT},
    {SQL_OP_PLUS, SQL_OP_MINUS, SQL_OP_CONCAT},
    {SQL_OP_MUL, SQL_OP_DIV, SQL_OP_MODULO}};
  private static final int NOT_LEVEL = 2;
  private static final int COMPARISON_LEVEL = 3;

  private final SqlLanguageDialect myDialect;
  private final Context myContext = new Context();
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
    if (myBuilder.eof()) return false;
    if (!isClosingToken(myBuilder.getTokenType())) {
      PsiBuilder.Marker marker = myBuilder.mark();
      while (!myBuilder.eof() && !isClosingToken(myBuilder.getTokenType())) {
        int offset = myBuilder.getCurrentOffset();
        if (startsOperand(myBuilder.getTokenType())) parseValueExpression(true);
        if (myBuilder.getCurrentOffset() == offset) myBuilder.advanceLexer();
      }
      marker.done(SQL_GENERIC_STATEMENT);
    }
    SqlGeneratedParserUtil.parseStatementSeparator(myBuilder, level + 1);
    return true;
  }

  private boolean startsOperand(IElementType type) {
    return isIdentifierToken(type) || type == SQL_STRING || type == SQL_INTEGER || type == SQL_FLOAT ||
           type == SQL_QUESTION || type == SQL_COLON || type == SQL_AT || isKeyword("NULL", "TRUE", "FALSE", "NOT");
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
      if (text.equalsIgnoreCase(type.toString())) return true;
    }
    return false;
  }

  private boolean isIdentifierToken(IElementType type) {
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
    if (!present && !allowEmpty) return ParseResult.NOT_PARSED;
    PsiBuilder.Marker marker = myBuilder.mark();
    if (present) myBuilder.advanceLexer();
    marker.done(SQL_IDENTIFIER);
    return ParseResult.PARSED;
  }

  /** A parameter or variable, or a dotted name whose every part is a reference of the given type. */
  public boolean parseReferenceExpressionOrVariable(SqlReferenceElementType type) {
    if (parseParameterOrVariableReference(true).isCommitted()) return true;
    PsiBuilder.Marker marker = myBuilder.mark();
    if (!parseIdentifierInner(true, true, false).isCommitted()) {
      marker.rollbackTo();
      return false;
    }
    marker.done(type);
    while (myBuilder.getTokenType() == SQL_PERIOD) {
      PsiBuilder.Marker qualified = marker.precede();
      PsiBuilder.Marker period = myBuilder.mark();
      myBuilder.advanceLexer();
      if (!parseIdentifierInner(true, true, false).isCommitted()) {
        period.rollbackTo();
        qualified.drop();
        break;
      }
      period.drop();
      qualified.done(type);
      marker = qualified;
    }
    return true;
  }

  /** '?', ':name', or with allowVariables '@name'. */
  public ParseResult parseParameterOrVariableReference(boolean allowVariables) {
    IElementType type = myBuilder.getTokenType();
    if (type != SQL_QUESTION && type != SQL_COLON && !(allowVariables && type == SQL_AT)) return ParseResult.NOT_PARSED;
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    if (type != SQL_QUESTION && !consumeIdentifier()) {
      marker.rollbackTo();
      return ParseResult.NOT_PARSED;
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
    return parseOperand(allowBoolean ? 0 : COMPARISON_LEVEL, allowComparison);
  }

  private boolean parseOperand(int level, boolean allowComparison) {
    if (!SqlGeneratedParserUtil.recursion_guard_(myBuilder, ++myLevel, "value_expression")) {
      myLevel--;
      return false;
    }
    try {
      if (level == BINARY_LEVELS.length) return parseUnaryExpression();
      if (level == NOT_LEVEL) return parseNotExpression(allowComparison);
      PsiBuilder.Marker marker = myBuilder.mark();
      if (!parseOperand(level + 1, allowComparison)) {
        marker.rollbackTo();
        return false;
      }
      while ((level != COMPARISON_LEVEL || allowComparison) && consumeBinaryOperator(BINARY_LEVELS[level])) {
        // Pinned on the operator: a missing right operand is reported and the node is kept.
        SqlGeneratedParserUtil.report_error_(myBuilder, parseOperand(level + 1, allowComparison));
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
    if (!isKeyword("NOT")) return parseOperand(NOT_LEVEL + 1, allowComparison);
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    SqlGeneratedParserUtil.report_error_(myBuilder, parseOperand(NOT_LEVEL, allowComparison));
    marker.done(SQL_UNARY_EXPRESSION);
    return true;
  }

  /** Consumes an operator of the level; NOT LIKE, NOT IN and IS NOT count as one operator. */
  private boolean consumeBinaryOperator(Object[] operators) {
    IElementType type = myBuilder.getTokenType();
    if (type == null || !myDialect.isOperatorSupported(type)) return false;
    PsiBuilder.Marker marker = myBuilder.mark();
    boolean negated = isKeyword("NOT");
    if (negated) myBuilder.advanceLexer();
    for (Object operator : operators) {
      if (operator == myBuilder.getTokenType() || operator instanceof String && isKeyword((String)operator)) {
        if (negated && !isKeyword("LIKE", "IN")) break;
        boolean is = isKeyword("IS");
        myBuilder.advanceLexer();
        if (is && isKeyword("NOT")) myBuilder.advanceLexer();
        marker.drop();
        return true;
      }
    }
    marker.rollbackTo();
    return false;
  }

  private boolean parseUnaryExpression() {
    IElementType type = myBuilder.getTokenType();
    if (type != SQL_OP_MINUS && type != SQL_OP_PLUS && type != SQL_OP_INVERT) return parseParensFunctionsAndLiterals(true);
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    SqlGeneratedParserUtil.report_error_(myBuilder, parseOperand(BINARY_LEVELS.length, true));
    marker.done(SQL_UNARY_EXPRESSION);
    return true;
  }

  /** A term: parenthesized expression, literal, parameter, '*', or a reference or function call. */
  public boolean parseParensFunctionsAndLiterals(boolean allowParameters) {
    if (myBuilder.getTokenType() == SQL_LEFT_PAREN) return parseParenthesizedExpression(true, true);
    if (parseLiteral(allowParameters)) return true;
    if (myBuilder.getTokenType() == SQL_OP_MUL) {
      PsiBuilder.Marker marker = myBuilder.mark();
      myBuilder.advanceLexer();
      marker.done(SQL_COLUMN_REFERENCE);
      return true;
    }
    return SqlGeneratedParser.expression(myBuilder, myLevel + 1);
  }

  public boolean parseLiteral(boolean allowParameters) {
    IElementType type = myBuilder.getTokenType();
    if (type == SQL_STRING || type == SQL_INTEGER || type == SQL_FLOAT || isKeyword("NULL", "TRUE", "FALSE")) {
      PsiBuilder.Marker marker = myBuilder.mark();
      myBuilder.advanceLexer();
      marker.done(SQL_LITERAL_EXPRESSION);
      return true;
    }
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

  /** '(' expression ')', or with allowList a comma-separated list; with pin a started one is kept with its errors. */
  public boolean parseParenthesizedExpression(boolean allowList, boolean pin) {
    if (!SqlGeneratedParserUtil.nextTokenIs(myBuilder, SQL_LEFT_PAREN)) return false;
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    boolean result = parseValueExpression(true);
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
   * keywords, e.g. EXTRACT(YEAR FROM d): the first of its prototypes with keywords that takes the whole list.
   * Any other list is left to the plain argument list.
   */
  public boolean parseKnownFunctionArgumentList() {
    LighterASTNode callee = myBuilder.getLatestDoneMarker();
    if (callee == null || myBuilder.getTokenType() != SQL_LEFT_PAREN) return false;
    String name = myBuilder.getOriginalText().subSequence(callee.getStartOffset(), callee.getEndOffset()).toString().trim();
    for (Map.Entry<String, SqlFunctionDefinition> entry : myDialect.getSupportedFunctions().entrySet()) {
      if (!entry.getKey().equalsIgnoreCase(name)) continue;
      for (SqlFunctionDefinition.Prototype prototype : entry.getValue().getPrototypes()) {
        if (!hasKeywords(prototype)) continue;
        PsiBuilder.Marker marker = myBuilder.mark();
        myBuilder.advanceLexer();
        if (parsePrototypeParameters(prototype.getParams()) && myBuilder.getTokenType() == SQL_RIGHT_PAREN) {
          myBuilder.advanceLexer();
          marker.done(SQL_EXPRESSION_LIST);
          return true;
        }
        marker.rollbackTo();
      }
    }
    return false;
  }

  private static boolean hasKeywords(SqlFunctionDefinition.ParameterBlock block) {
    for (SqlFunctionDefinition.Parameter parameter : block.getParams()) {
      if (parameter instanceof SqlFunctionDefinition.Keyword ||
          parameter instanceof SqlFunctionDefinition.ParameterBlock && hasKeywords((SqlFunctionDefinition.ParameterBlock)parameter)) {
        return true;
      }
    }
    return false;
  }

  /** Keywords by their text, arguments as value expressions (a comma may stand between two), blocks optional. */
  private boolean parsePrototypeParameters(List<SqlFunctionDefinition.Parameter> parameters) {
    boolean first = true;
    for (SqlFunctionDefinition.Parameter parameter : parameters) {
      if (parameter instanceof SqlFunctionDefinition.Keyword) {
        if (myBuilder.eof() || !((SqlFunctionDefinition.Keyword)parameter).getName().equalsIgnoreCase(myBuilder.getTokenText())) return false;
        myBuilder.advanceLexer();
      }
      else {
        if (!first && myBuilder.getTokenType() == SQL_COMMA) myBuilder.advanceLexer();
        if (parameter instanceof SqlFunctionDefinition.ParameterBlock) {
          PsiBuilder.Marker marker = myBuilder.mark();
          if (parsePrototypeParameters(((SqlFunctionDefinition.ParameterBlock)parameter).getParams())) marker.drop();
          else marker.rollbackTo();
        }
        else if (!parseValueExpression(true)) {
          return false;
        }
      }
      first = false;
    }
    return true;
  }

  /** Consumes a statement closing token if one is next, and notes in the context whether it did. */
  public boolean parseStatementSeparatorAndMark() {
    boolean parsed = isClosingToken(myBuilder.getTokenType());
    if (parsed) myBuilder.advanceLexer();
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
