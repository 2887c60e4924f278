/*
 * Describes the H2 dialect as a singleton SqlLanguageDialect: its display name, which keyword
 * tokens are reserved, the keyword-argument functions loaded once at class initialization, and the
 * keyword set taken from H2Types. The tables are static, so every user of INSTANCE sees the same
 * ones.
 */
package com.intellij.sql.dialects.h2;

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

import org.jetbrains.annotations.NotNull;

import static com.intellij.sql.dialects.h2.H2Types.*;

public class H2Dialect extends SqlLanguageDialect {
  public static final H2Dialect INSTANCE = new H2Dialect();

  /** H2's reserved words among its keywords; every other keyword may stand as a name. */
  private static final TokenSet ourReservedTokens = TokenSet.create(
    H2_ALL, H2_AND, H2_ARRAY, H2_AS, H2_CHECK, H2_CONSTRAINT, H2_CROSS, H2_DISTINCT, H2_EXCEPT, H2_EXISTS, H2_FALSE, H2_FOR,
    H2_FOREIGN, H2_FROM, H2_GROUP, H2_HAVING, H2_IF, H2_IN, H2_INNER, H2_INTERSECT, H2_IS, H2_JOIN, H2_LEFT, H2_LIKE, H2_LIMIT,
    H2_MINUS, H2_NOT, H2_NULL, H2_OFFSET, H2_ON, H2_OR, H2_ORDER, H2_PRIMARY, H2_RIGHT, H2_ROW, H2_SELECT, H2_TABLE, H2_TRUE,
    H2_UNION, H2_UNIQUE, H2_WHERE, H2_WITH);

  /** The functions with keyword arguments (EXTRACT(YEAR FROM d)), from h2-functions.txt beside the class. */
  private static final Map<String, SqlFunctionDefinition> ourFunctions =
    SqlFunctionsUtil.loadFunctionDefinition(H2Dialect.class, new THashMap<String, SqlFunctionDefinition>());

  private H2Dialect() {
    super("H2");
  }

  public String getDisplayName() {
    return "H2";
  }

  public boolean isReservedKeyword(IElementType tokenType) {
    // Membership alone decides, so a keyword outside the set, or a token that is no keyword at
    // all, yields false.
    return ourReservedTokens.contains(tokenType);
  }

  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // Callers get a read-only view of the shared map, so no caller can change the functions
    // another caller sees.
    return Collections.unmodifiableMap(ourFunctions);
  }

  @NotNull
  public Set<String> getKeywords() {
    // The keyword strings come from SqlTokenRegistry for H2Types, the same class whose tokens fill
    // the reserved set.
    return SqlTokenRegistry.getTokens(H2Types.class);
  }
}
