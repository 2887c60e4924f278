package com.intellij.sql.dialects;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.Language;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A SQL dialect. The defaults describe the generic dialect: every keyword of SqlTokens is reserved,
 * every operator is supported, statements close with ';'.
 */
public abstract class SqlLanguageDialect extends Language {
  /**
   * One array shared by every dialect that keeps the default, so writing into the returned array
   * changes it for all of them. SQL_SEMICOLON comes first, so it is the usual separator.
   */
  private static final SqlTokenType[] ourClosingTokens = {SqlTokens.SQL_SEMICOLON};

  protected SqlLanguageDialect(@NonNls String id) {
    super(id);
  }

  public boolean isReservedKeyword(IElementType tokenType) {
    // Every keyword token type counts as reserved; a dialect with non-reserved keywords overrides
    // this.
    return tokenType instanceof SqlKeywordTokenType;
  }

  public boolean isOperatorSupported(IElementType tokenType) {
    return true;
  }

  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // The empty map is immutable, so callers must not add to the default.
    return Collections.emptyMap();
  }

  @NotNull
  public Set<String> getKeywords() {
    return SqlTokenRegistry.getTokens(SqlTokens.class);
  }

  /** The name an element is known by in this dialect; names are taken as written. */
  public String getActualName(Object element, String name) {
    return name;
  }

  public boolean isCaseSensitive() {
    // The default dialect does not distinguish case; a dialect overrides this to make it do so.
    return false;
  }

  /** The tokens that end a statement; the first is the usual separator. */
  public SqlTokenType[] getStatementClosingTokens() {
    return ourClosingTokens;
  }

  /** The type of a name the dialect itself defines (such as a pseudocolumn) where one of these is expected; none here. */
  @NotNull
  public SqlType getReservedEntityType(String referenceName, Set<DbElementType> expectedTypes, SqlElement element) {
    return SqlType.UNKNOWN;
  }

  /** A problem with how an identifier is written in this dialect; none here. */
  @Nullable
  public ProblemDescriptor checkIdentifierText(SqlIdentifier identifier, InspectionManager manager, boolean isOnTheFly) {
    return null;
  }

  /** Whether the catalog or schema named qName is in scope at the place without qualification; only by the dialect's own rules. */
  public boolean isImportedAtPlace(@NotNull SqlFile sqlFile, @NotNull DbElementType definitionType, @NotNull String qName, PsiElement place) {
    // False by default: nothing is in scope without qualification unless a dialect says so.
    return false;
  }

  /** Adds the kinds of element that can hold an element of the known kind; the dialect adds its own. */
  public <T extends Collection<DbElementType>> T getParentDbTypes(T result, DbElementType knownChild) {
    // Returns the given collection unchanged, so callers can pass in and use the same object.
    return result;
  }

  /** The type a type name of this dialect stands for; UNKNOWN for names the dialect does not know. */
  public SqlType getSqlType(String typeName) {
    // Falls back to the type table shared by all dialects; a dialect overrides this to add its own
    // type names.
    return SqlType.findByName(typeName);
  }

  /** Adds the elements a reserved name of the dialect stands for when nothing else resolves; none by default. */
  public void addReservedEntityTargets(String name, java.util.Collection<com.intellij.psi.PsiElement> result, SqlElement element) {
  }
}
