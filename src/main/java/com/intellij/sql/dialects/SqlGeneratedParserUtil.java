/*
 * Hooks called from generated SQL grammar rules that hand work over to the hand-written SqlParser.
 * adapt_builder_ has to wrap the builder first. It sets brace pairs and altMode on the builder's
 * ErrorState. The other hooks reach the SqlParser by casting the builder to Builder and reading
 * its parser field. Most hooks record an expected-item label such as <identifier> with addVariant
 * before delegating.
 */
package com.intellij.sql.dialects;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.common.SqlGeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.parser.SqlParser;
import com.intellij.sql.psi.impl.support.SqlPairedBraceMatcher;

public class SqlGeneratedParserUtil extends GeneratedParserUtilBase {
  public static PsiBuilder adapt_builder_(IElementType root, PsiBuilder builder, PsiParser parser) {
    PsiBuilder result = GeneratedParserUtilBase.adapt_builder_(root, builder, parser);
    // Both settings go on the ErrorState of result, the builder returned by the base adapter,
    // which is the state later read back through ErrorState.get.
    GeneratedParserUtilBase.ErrorState.get(result).braces = SqlPairedBraceMatcher.PAIRS;
    GeneratedParserUtilBase.ErrorState.get(result).altMode = true;
    return result;
  }

  /**
   * Works only on the Builder made by adapt_builder_ whose parser is a SqlParser; any other
   * builder makes the cast throw a ClassCastException.
   */
  private static SqlParser getParser(PsiBuilder builder) {
    return (SqlParser) ((Builder) builder).parser;
  }

  public static boolean reservedKeywordCondition(PsiBuilder builder, int level) {
    return getParser(builder).isReservedKeyword();
  }

  public static boolean consumeTokenIgnoreCase(PsiBuilder builder, int level, String text) {
    return consumeTokenInner(builder, text, false);
  }

  /**
   * Calls the base parseAsTree with SQL_GENERIC_ELEMENT as the node type, checkParens on and
   * TOKEN_ADVANCER as the advancer. Its result is ignored and true is returned, so this hook never
   * fails the rule around it.
   */
  public static boolean consumeAllTokensUpTo(PsiBuilder builder, int level, Parser parser) {
    parseAsTree(builder, level, SqlCompositeElementTypes.SQL_GENERIC_ELEMENT, true, TOKEN_ADVANCER, parser);
    return true;
  }

  /**
   * Fetches the builder's ErrorState and passes it, with the same arguments, to the base overload.
   */
  public static boolean parseAsTree(PsiBuilder builder, int level, SqlCompositeElementType element, boolean checkParens, Parser advancer, Parser parser) {
    return parseAsTree(ErrorState.get(builder), builder, level, element, checkParens, advancer, parser);
  }

  /**
   * Returns false with the builder rolled back when the first round moves nothing. If the parser
   * takes two statements and then fails, both stay inside one SQL_STATEMENT_BLOCK and the result
   * is true.
   */
  public static boolean parseAsTree(PsiBuilder builder, int level, Parser parser) {
    // One or more elements, each by the caller's parser, in one chunk node: the list ends where the
    // parser takes nothing more, so what follows (the next statement, END) stays the caller's.
    PsiBuilder.Marker marker = builder.mark();
    int start = builder.getCurrentOffset();
    int offset;
    // The offset check ends the loop when parser reports success without advancing; without it the
    // loop would repeat forever at the same position.
    do {
      offset = builder.getCurrentOffset();
    }
    while (!builder.eof() && parser.parse(builder, level + 1) && builder.getCurrentOffset() > offset);
    // A failing round after earlier progress keeps what those rounds built; only the case with no
    // progress at all is undone.
    if (builder.getCurrentOffset() == start) {
      marker.rollbackTo();
      return false;
    }
    marker.done(SqlCompositeElementTypes.SQL_STATEMENT_BLOCK);
    return true;
  }

  /**
   * Parses the whole script as one SQL_STATEMENT_BLOCK, using the statement parser as the advancer
   * and TRUE_CONDITION as the parser argument, and always returns true.
   */
  public static boolean parseScript(PsiBuilder builder, int level, Parser parser) {
    parseAsTree(builder, level, SqlCompositeElementTypes.SQL_STATEMENT_BLOCK, true, parser, TRUE_CONDITION);
    return true;
  }

  public static boolean parseReference(PsiBuilder builder, int level, SqlReferenceElementType type) {
    // The label is recorded whether or not the parse that follows succeeds, and the same holds in
    // each hook below that calls addVariant.
    addVariant(builder, "<reference>");
    return getParser(builder).parseReferenceExpressionOrVariable(type);
  }

  public static boolean parseIdentifier(PsiBuilder builder, int level) {
    addVariant(builder, "<identifier>");
    // Success here means the value returned by parseIdentifierInner reports isCommitted.
    return getParser(builder).parseIdentifierInner(true, true, false).isCommitted();
  }

  public static boolean consumeIdentifier(PsiBuilder builder, int level) {
    addVariant(builder, "<identifier>");
    return getParser(builder).consumeIdentifier();
  }
  
  /**
   * type chooses the SqlParser entry: 0 is a value expression, 1 an l-value expression, 2 a value
   * expression with the second flag false, 3 a parenthesized expression and 4 a simple expression
   * list. Any other number returns false.
   */
  public static boolean parseSimpleExpression(PsiBuilder builder, int level, int type) {
    addVariant(builder, "<expression>");
    SqlParser parser = getParser(builder);
    switch (type) {
      case 0: return parser.parseValueExpression(true);
      case 1: return parser.parseLValueExpression();
      case 2: return parser.parseValueExpression(true, false);
      case 3: return parser.parseParenthesizedExpression(true, true);
      case 4: return parser.parseSimpleExpressionList(true);
    }
    return false;
  }

  public static boolean parseLiteral(PsiBuilder builder, int level) {
    addVariant(builder, "<expression>");
    return getParser(builder).parseLiteral(true);
  }

  public static boolean parseTerm(PsiBuilder builder, int level) {
    addVariant(builder, "<expression>");
    return getParser(builder).parseParensFunctionsAndLiterals(true);
  }

  public static boolean parseString(PsiBuilder builder, int level) {
    addVariant(builder, "<string>");
    return getParser(builder).parseStringLiteralOrParameter(true).isCommitted();
  }

  /**
   * parseNumber and parseFloat differ only in the flag passed to parseNumberLiteralOrParameter:
   * false here, true for parseFloat.
   */
  public static boolean parseNumber(PsiBuilder builder, int level) {
    addVariant(builder, "<number>");
    return getParser(builder).parseNumberLiteralOrParameter(false);
  }

  public static boolean parseFloat(PsiBuilder builder, int level) {
    addVariant(builder, "<number>");
    return getParser(builder).parseNumberLiteralOrParameter(true);
  }

  /**
   * Chooses between two generated rules by allowNoParens: the plain call rule when it is true, and
   * the strict one otherwise.
   */
  public static boolean parseDatabaseFunction(PsiBuilder builder, int level, boolean allowNoParens) {
    addVariant(builder, "<function call>");
    return allowNoParens ?
           SqlGeneratedParser.database_function_call_expression(builder, level) :
           SqlGeneratedParser.database_function_call_strict_expression(builder, level);
  }

  /**
   * Compares the parser's language with dialect by identity, then runs matchingParser on a match
   * and otherParser otherwise, both at the same level.
   */
  public static boolean parseIfDialect(PsiBuilder builder, int level, SqlLanguageDialect dialect, Parser matchingParser, Parser otherParser) {
    return getParser(builder).getLanguage() == dialect ? matchingParser.parse(builder, level) : otherParser.parse(builder, level);
  }

  /**
   * Returns true whether or not a separator was present; callers find out which from
   * statementSeparatorParsed, which reads the SqlParser context.
   */
  public static boolean parseStatementSeparator(PsiBuilder builder, int level) {
    getParser(builder).parseStatementSeparatorAndMark();
    return true;
  }

  public static boolean statementSeparatorParsed(PsiBuilder builder, int level) {
    return getParser(builder).getContext().isStatementSeparatorParsed();
  }

  public static boolean parseKnownFunctionArgumentList(PsiBuilder builder, int level) {
    return getParser(builder).parseKnownFunctionArgumentList();
  }

  public static boolean parseCustomReferenceExpression(PsiBuilder builder, int level) {
    return getParser(builder).parseParameterOrVariableReference(true).isCommitted();
  }
  
  /**
   * Tries tail on its own first. If that fails, it runs the generated opt_reference_with_tail rule
   * with tail, and only on its success goes on to retype the marker.
   */
  public static boolean parseOptReferenceDotTail(PsiBuilder builder, int level, SqlReferenceElementType refType, Parser tail) {
    if (tail.parse(builder, level)) return true;

    // Casting getLatestDoneMarker to PsiBuilderImpl.ProductionMarker depends on the builder being
    // backed by PsiBuilderImpl; the most recently completed node is retyped to refType.
    if (SqlGeneratedParser.opt_reference_with_tail(builder, level, tail)) {
      ((PsiBuilderImpl.ProductionMarker)builder.getLatestDoneMarker()).remapTokenType(refType);
      // tail runs again from wherever the reference rule left the builder, and its result becomes
      // the hook's result.
      return tail.parse(builder, level);
    }
    return false;
  }
}
