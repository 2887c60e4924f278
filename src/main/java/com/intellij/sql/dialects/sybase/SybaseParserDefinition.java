/*
 * Plugs the ASE pieces into the shared SQL parser definition: ASE_SQL_FILE as the root node,
 * AseTypes as the keyword source, two lexer options combined by bitwise OR, and a new
 * AseGeneratedParser for each createParser call.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiParser;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.impl.SqlParserDefinition;
import com.intellij.sql.psi.impl.lexer.SqlLexer;

public class SybaseParserDefinition extends SqlParserDefinition {
  public IFileElementType getFileNodeType() {
    return AseElementTypes.ASE_SQL_FILE;
  }

  protected Class[] getKeywordClasses() {
    return new Class[]{AseTypes.class};
  }

  protected int getLexerFlags() {
    return SqlLexer.HASH_NAMES | SqlLexer.BRACKET_NAMES;
  }

  public PsiParser createParser(Project project) {
    return new AseGeneratedParser();
  }
}
