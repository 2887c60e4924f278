package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiParser;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.impl.SqlParserDefinition;

/**
 * Wires the HSQLDB dialect into the platform: its file node type, keyword token class and
 * generated parser.
 */
public class HsqlParserDefinition extends SqlParserDefinition {
  public IFileElementType getFileNodeType() {
    return HsqlElementTypes.HSQL_SQL_FILE;
  }

  protected Class[] getKeywordClasses() {
    return new Class[]{HsqlTypes.class};
  }

  public PsiParser createParser(Project project) {
    return new HsqlGeneratedParser();
  }
}
