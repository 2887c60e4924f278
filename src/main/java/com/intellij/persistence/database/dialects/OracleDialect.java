package com.intellij.persistence.database.dialects;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/** The Oracle database: names written without quotes are folded to upper case. */
public class OracleDialect extends GenericDialect {
  @NotNull public static final OracleDialect INSTANCE = new OracleDialect();

  /**
   * The name must already be upper case to fold to itself.
   */
  private static final Pattern SIMPLE_NAME = Pattern.compile("[A-Z][A-Z0-9_$#]*");

  /**
   * The name as it must be written to mean this object: unchanged (the same instance) when, written plain, Oracle
   * folds it to itself; in double quotes otherwise, or always when force is set.
   */
  public String quoteIdentifier(String name, boolean force) {
    // Null is returned as is. "EMP" stays unchanged, while "emp" or "my table" is wrapped in
    // double quotes.
    if (name == null || !force && SIMPLE_NAME.matcher(name).matches()) return name;
    return "\"" + name + "\"";
  }

  @NotNull
  public String getDisplayName() {
    return "Oracle";
  }
}
