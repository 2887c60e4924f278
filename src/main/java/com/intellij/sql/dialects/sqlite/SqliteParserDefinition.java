/*
 * Plugs SQLite into the shared SQL parser definition by supplying the file node type, the keyword
 * classes, the lexer flags and a parser. Each createParser call returns a new generated parser
 * instance.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.PsiParser;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlParserDefinition;
import com.intellij.sql.psi.impl.lexer.SqlLexer;

public class SqliteParserDefinition extends SqlParserDefinition {
  public IFileElementType getFileNodeType() {
    return SqliteElementTypes.SQLITE_SQL_FILE;
  }

  /** The shared keywords (AND, IN, LIKE ...) first; SQLite's own take their place where both name one. */
  @Override
  protected Class[] getKeywordClasses() {
    return new Class[]{SqlTokens.class, SqliteTypes.class};
  }

  @Override
  protected int getLexerFlags() {
    // Only the BRACKET_NAMES flag is passed to the shared lexer; no other flag is set.
    return SqlLexer.BRACKET_NAMES;
  }

  @Override
  public PsiParser createParser(Project project) {
    return new SqliteGeneratedParser();
  }
}
