/*
 * Supplies the H2 dialect's parts to the shared SQL parser definition: the H2 file node type,
 * H2Types as the keyword class, and a new H2GeneratedParser for each parser request.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiParser;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.impl.SqlParserDefinition;

public class H2ParserDefinition extends SqlParserDefinition {
  public IFileElementType getFileNodeType() {
    return H2ElementTypes.H2_SQL_FILE;
  }

  protected Class[] getKeywordClasses() {
    return new Class[]{H2Types.class};
  }

  public PsiParser createParser(Project project) {
    return new H2GeneratedParser();
  }
}
