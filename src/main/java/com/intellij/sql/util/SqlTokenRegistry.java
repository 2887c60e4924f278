package com.intellij.sql.util;

import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlDialectImplUtil;

import java.util.Set;
import java.util.TreeSet;

/** Token sets and keyword texts read from the public static fields of a token class. */
public class SqlTokenRegistry {
  /**
   * Static helpers only; no instances.
   */
  private SqlTokenRegistry() {
  }

  public static TokenSet getTokenSet(Class tokenClass) {
    return SqlDialectImplUtil.createTokenSet(tokenClass, null);
  }

  /** The keyword texts of the class, in lower case. */
  public static Set<String> getTokens(Class tokenClass) {
    // The tree set keeps the keywords sorted and merges keywords that differ only in case.
    Set<String> result = new TreeSet<String>();
    for (String keyword : SqlDialectImplUtil.createTokenMap(tokenClass).keySet()) result.add(keyword.toLowerCase());
    return result;
  }
}
