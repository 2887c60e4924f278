/*
 * Defines the Derby SQL dialect as a shared singleton that answers the SQL support's dialect
 * queries. These queries cover which tokens are reserved keywords or supported operators, which
 * functions and keywords exist, how the reserved name session resolves, whether identifier text is
 * acceptable, and whether a qualified name counts as imported. Function definitions and token sets
 * sit in a lazily initialized holder. Each override handles its Derby-specific case and otherwise
 * delegates to SqlLanguageDialect.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Comparing;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.highlighting.QuoteIdentifierQuickFix;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.util.SqlTokenRegistry;

import gnu.trove.THashMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.codeInspection.ProblemHighlightType.GENERIC_ERROR;
import static com.intellij.sql.psi.SqlTokens.*;

public class DerbyDialect extends SqlLanguageDialect {
  public static final DerbyDialect INSTANCE = new DerbyDialect();

  /**
   * Holder whose static fields the JVM initializes only when a method first reads one of them, so
   * the function file is loaded and the token sets are built only on that first use.
   */
  private static class LazyData {
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(DerbyDialect.class, new THashMap<String, SqlFunctionDefinition>());

    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(DerbyReservedKeywords.class);

    private static final TokenSet ourSupportedOperators = TokenSet.create(SQL_OP_PLUS, SQL_OP_MINUS, SQL_OP_MUL, SQL_OP_DIV, SQL_OP_NEQ,
                                                                          SQL_OP_LE, SQL_OP_LT, SQL_OP_GE, SQL_OP_EQ, SQL_OP_GT, SQL_OP_CONCAT,
                                                                          SQL_AND, SQL_NOT, SQL_OR, SQL_IS, SQL_LIKE, SQL_COLLATE, SQL_IN,
                                                                          SQL_OP_INVERT, SQL_OP_BITWISE_AND, SQL_OP_BITWISE_OR,
                                                                          SQL_OP_LEFT_SHIFT, SQL_OP_RIGHT_SHIFT, SQL_OP_MODULO, SQL_OP_NEQ2,
                                                                          SQL_OP_EQEQ);
  }

  public DerbyDialect() {
    super("Derby");
  }

  public boolean isReservedKeyword(IElementType tokenType) {
    // Membership test against the token set the registry builds from the constants of
    // DerbyReservedKeywords.
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // Read-only view over the shared static map, so no caller can change the definitions every
    // other caller sees.
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  public Set<String> getKeywords() {
    // Asks the registry on each call; nothing is cached here.
    return SqlTokenRegistry.getTokens(DerbyTokens.class);
  }

  @NotNull
  @Override
  public SqlType getReservedEntityType(String name, Set<DbElementType> expectedTypes, SqlElement element) {
    // Case-insensitive match, so SESSION, Session and session all resolve to a reference before
    // the base class is consulted.
    if (Comparing.strEqual(name, "session", false)) return SqlType.REFERENCE;
    SqlType type = super.getReservedEntityType(name, expectedTypes, element);
    if (type != null) return type;
    return null;
  }

  @Override
  @Nullable
  public ProblemDescriptor checkIdentifierText(SqlIdentifier identifier, InspectionManager manager, boolean isOnTheFly) {
    ASTNode node = identifier.getNode();
    assert node != null;
    String text = node.getText();
    // Empty text skips this check; otherwise a first character such as 1 or _ is not a letter, so
    // the identifier is reported as an error with a quick fix that quotes it.
    if (text.length() > 0 && !Character.isLetter(text.charAt(0))) {
      return manager.createProblemDescriptor(identifier, SqlMessages.message("identifier.should.start.with.letter"), new QuoteIdentifierQuickFix(this), GENERIC_ERROR,
                                             isOnTheFly);
    }
    return super.checkIdentifierText(identifier, manager, isOnTheFly);
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile sqlFile, @NotNull DbElementType defintionType, @NotNull String qName, PsiElement place) {
    if (super.isImportedAtPlace(sqlFile, defintionType, qName, place)) return true;
    // Reached only when the base class said no; a match reported by the helper for the jdbc:derby:
    // prefix also counts as imported.
    if (SqlDialectImplUtil.hasUserNameMatchingSchema(sqlFile, qName, "jdbc:derby:")) {
      return true;
    }
    return false;
  }
}
