/*
 * Supplies the shared GenericDialect instance as the language dialect and publishes the constant
 * string GenericSQL for other code to reference.
 */
package com.intellij.sql.dialects.generic;

import com.intellij.sql.dialects.SqlDialectSupport;
import com.intellij.sql.dialects.SqlLanguageDialect;

import org.jetbrains.annotations.NonNls;

public class GenericDialectSupport implements SqlDialectSupport {
  @NonNls
  public static final String GENERIC_DIALECT_ID = "GenericSQL";

  @Override
  public SqlLanguageDialect getLanguageDialect() {
    return GenericDialect.INSTANCE;
  }
}
