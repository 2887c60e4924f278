/*
 * Obtains the Oracle dialect from the language of the file node type of a freshly created
 * OracleParserDefinition, cast to SqlLanguageDialect.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.sql.dialects.SqlDialectSupport;
import com.intellij.sql.dialects.SqlLanguageDialect;

public class OracleDialectSupport implements SqlDialectSupport {
  public OracleDialectSupport() {
  }

  @Override
  public SqlLanguageDialect getLanguageDialect() {
    return (SqlLanguageDialect)new OracleParserDefinition().getFileNodeType().getLanguage();
  }
}
