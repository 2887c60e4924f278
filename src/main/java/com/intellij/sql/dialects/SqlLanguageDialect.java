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
  private static final SqlTokenType[] ourClosingTokens = {SqlTokens.SQL_SEMICOLON};

  protected SqlLanguageDialect(@NonNls String id) {
    super(id);
  }

  public boolean isReservedKeyword(IElementType tokenType) {
    return tokenType instanceof SqlKeywordTokenType;
  }

  public boolean isOperatorSupported(IElementType tokenType) {
    return true;
  }

  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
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
    return false;
  }

  /** The tokens that end a statement; the first is the usual separator. */
  public SqlTokenType[] getStatementClosingTokens() {
    return ourClosingTokens;
  }

  /** The type of a name the dialect reserves for an entity of its own; UNKNOWN for any other name. */
  public SqlType getReservedEntityType(String name, Set<DbElementType> expectedTypes, SqlElement element) {
    return SqlType.UNKNOWN;
  }

  /** A problem with how the identifier is written in this dialect, or null when it is fine. */
  @Nullable
  public ProblemDescriptor checkIdentifierText(SqlIdentifier identifier, InspectionManager manager, boolean isOnTheFly) {
    return null;
  }

  /** Whether the schema or catalog qName counts as imported at the place, so its objects need no qualifier. */
  public boolean isImportedAtPlace(@NotNull SqlFile sqlFile, @NotNull DbElementType definitionType, @NotNull String qName, PsiElement place) {
    return false;
  }
  /** The type a type name of this dialect stands for; UNKNOWN for names the dialect does not know. */
  public SqlType getSqlType(String typeName) {
    return SqlType.findByName(typeName);
  }

  /** Adds the elements a reserved name of the dialect stands for when nothing else resolves; none by default. */
  public void addReservedEntityTargets(String name, java.util.Collection<com.intellij.psi.PsiElement> result, SqlElement element) {
  }
}
