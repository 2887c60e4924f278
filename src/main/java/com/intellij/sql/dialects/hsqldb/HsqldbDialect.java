/*
 * Gives the shared SQL support its HSQLDB settings through one instance: a display name, a
 * reserved-keyword test, the keyword names and a function map. The reserved set and the function
 * map are built only when they are first used.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.util.SqlTokenRegistry;
import gnu.trove.THashMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** HSQLDB: the keywords of HsqlTypes, of which only those of HsqlReservedKeywords can't be names. */
public class HsqldbDialect extends SqlLanguageDialect {
  public static final HsqldbDialect INSTANCE = new HsqldbDialect();

  /**
   * The JVM initializes a nested class only when it is first used. So the token set and the
   * function file load on the first call of isReservedKeyword or getSupportedFunctions, not when
   * INSTANCE is created.
   */
  private static class LazyData {
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(HsqlReservedKeywords.class);
    /** The functions with keyword arguments (EXTRACT(YEAR FROM d)), from hsqldb-functions.txt beside the class. */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(HsqldbDialect.class, new THashMap<String, SqlFunctionDefinition>());
  }

  private HsqldbDialect() {
    super("HSQLDB");
  }

  public String getDisplayName() {
    return "HSQLDB";
  }

  public boolean isReservedKeyword(IElementType tokenType) {
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // Each call wraps the one shared map in a read-only view, so callers cannot change it.
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  public Set<String> getKeywords() {
    return SqlTokenRegistry.getTokens(HsqlTypes.class);
  }
}
