package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiParser;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.impl.SqlParserDefinition;

/** The Oracle file type, its keywords (OracleTokens) and the Oracle grammar's parser. */
public class OracleParserDefinition extends SqlParserDefinition {
  public IFileElementType getFileNodeType() {
    return OracleDialect.ORACLE_SQL_FILE;
  }

  /**
   * Only OracleTokens is listed; it extends OraTypes and OracleOptionalKeywords, which hold the
   * remaining keywords.
   */
  protected Class[] getKeywordClasses() {
    return new Class[]{OracleTokens.class};
  }

  /**
   * A fresh parser on every call.
   */
  public PsiParser createParser(Project project) {
    return new OraGeneratedParser();
  }
}
