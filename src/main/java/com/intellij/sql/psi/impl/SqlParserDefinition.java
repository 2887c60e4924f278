package com.intellij.sql.psi.impl;

import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.parser.SqlParser;

import java.util.Map;

/**
 * What a dialect's parser definition shares: the SQL lexer with the dialect's keywords, and the
 * parser. The dialect is the language of the file node type.
 */
public abstract class SqlParserDefinition implements ParserDefinition {
  private static final TokenSet WHITESPACES = TokenSet.create(TokenType.WHITE_SPACE);
  private static final TokenSet COMMENTS = TokenSet.create(SqlTokens.SQL_LINE_COMMENT, SqlTokens.SQL_BLOCK_COMMENT);
  private Map<String, SqlKeywordTokenType> myKeywords;

  public SqlLanguageDialect getDialect() {
    // The dialect is taken from the file node type, so each subclass's getFileNodeType fixes it.
    return (SqlLanguageDialect)getFileNodeType().getLanguage();
  }

  /** The classes whose public SqlKeywordTokenType fields are the dialect's keywords. */
  protected Class[] getKeywordClasses() {
    return new Class[]{SqlTokens.class};
  }

  public Lexer createLexer(Project project) {
    // The keyword map is built once per definition, on the first lexer, and shared by every later
    // lexer. A keyword found in a later class replaces the same keyword from an earlier one.
    if (myKeywords == null) {
      Map<String, SqlKeywordTokenType> keywords = null;
      for (Class tokenClass : getKeywordClasses()) {
        Map<String, SqlKeywordTokenType> map = SqlDialectImplUtil.createTokenMap(tokenClass);
        if (keywords == null) keywords = map;
        else keywords.putAll(map);
      }
      myKeywords = keywords;
    }
    return new SqlLexer(myKeywords, getLexerFlags());
  }

  /** The dialect's own lexing, as SqlLexer flags; none by default. */
  protected int getLexerFlags() {
    return 0;
  }

  public PsiParser createParser(Project project) {
    return new SqlParser(getDialect());
  }

  public TokenSet getWhitespaceTokens() {
    return WHITESPACES;
  }

  public TokenSet getCommentTokens() {
    return COMMENTS;
  }
  /** The SQL PSI element of a composite node. */
  public com.intellij.psi.PsiElement createElement(com.intellij.lang.ASTNode node) {
    return SqlPsiElementFactory.createElement(node);
  }

  /** A SQL file over the tree; its dialect is this definition's. */
  public com.intellij.psi.PsiFile createFile(Project project, String name, com.intellij.lang.ASTNode root) {
    return new SqlFileImpl(project, name, getDialect(), root, this);
  }
}
