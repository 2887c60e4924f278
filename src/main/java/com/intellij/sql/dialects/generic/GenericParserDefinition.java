/*
 * Supplies the generic dialect's file node type: GENERIC_SQL_FILE ties a SqlFileElementType to the
 * GenericDialect singleton, and getFileNodeType always returns that one shared instance.
 */
package com.intellij.sql.dialects.generic;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.impl.SqlParserDefinition;
import com.intellij.sql.psi.stubs.SqlFileElementType;

public class GenericParserDefinition extends SqlParserDefinition {
  public static final IFileElementType GENERIC_SQL_FILE = new SqlFileElementType("GENERIC_SQL_FILE", GenericDialect.INSTANCE);

  public IFileElementType getFileNodeType() {
    return GENERIC_SQL_FILE;
  }
}
