/*
 * Plugs Derby into the shared SQL parser definition: the file node type from DerbyElementTypes,
 * DerbyTokens as keyword class, and a new DerbyGeneratedParser for each createParser call.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiParser;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.impl.SqlParserDefinition;

public class DerbyParserDefinition extends SqlParserDefinition {
  public IFileElementType getFileNodeType() {
    return DerbyElementTypes.DERBY_SQL_FILE;
  }

  protected Class[] getKeywordClasses() {
    return new Class[]{DerbyTokens.class};
  }

  public PsiParser createParser(Project project) {
    return new DerbyGeneratedParser();
  }
}
