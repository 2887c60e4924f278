/*
 * Configures the generic dialect for Sybase: type names come straight from the SQL Server type
 * helper, the product is recognised by its name, and view definitions are reported as supported.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.persistence.database.DatabaseTypedElementInfo;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sybase Adaptive Server: the generic DDL with the TDS type names.
 */
public class SybaseDialect extends GenericDialect {
  @NotNull
  public static final SybaseDialect INSTANCE = new SybaseDialect();

  public SybaseDialect() {
    // The public constructor fixes the SQL Server type helper; subclasses can pass another one
    // through the protected constructor.
    this(new TypeHelper.SQLServerTypeHelper());
  }

  protected SybaseDialect(TypeHelper helper) {
    super(helper);
  }

  @Override
  @NotNull
  public String getTypeName(@NotNull DatabaseTypedElementInfo columnInfo) {
    return getTypeNameByHelper(columnInfo);
  }

  @Override
  @NotNull
  public String getDisplayName() {
    return "Sybase";
  }

  @Override
  public boolean supportsProduct(@Nullable String databaseProductName, @NotNull String databaseProductVersion) {
    if (databaseProductName == null) return false;
    // The name is trimmed and lower-cased first, so " SYBASE" also matches; the version is not
    // checked.
    final String name = databaseProductName.trim().toLowerCase();
    return name.startsWith("adaptive server") || name.startsWith("sybase") || name.startsWith("sql server");
  }

  @Override
  public boolean supportsViewDefinition() {
    return true;
  }
}
