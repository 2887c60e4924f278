package com.intellij.sql.psi.stubs;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import org.jetbrains.annotations.NonNls;

/**
 * The root node type of a SQL file; its language is the file's dialect.
 */
public class SqlFileElementType extends IFileElementType {
  public SqlFileElementType(@NonNls String debugName, SqlLanguageDialect dialect) {
    // The dialect is passed as the language, so each root type belongs to one dialect.
    super(debugName, dialect);
  }
}
