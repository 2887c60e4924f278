/*
 * Extension point through which each SQL dialect plugin supplies its language dialect.
 */
package com.intellij.sql.dialects;

import com.intellij.openapi.extensions.ExtensionPointName;

public interface SqlDialectSupport {
  ExtensionPointName<SqlDialectSupport> EP_NAME = ExtensionPointName.create("com.intellij.sql.dialectSupport");
  SqlLanguageDialect getLanguageDialect();
}
