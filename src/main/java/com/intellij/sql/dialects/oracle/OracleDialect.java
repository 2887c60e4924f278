/*
 * Defines the case-sensitive Oracle SQL dialect as a shared singleton, together with the stub file
 * element type bound to it. Keyword, operator and function tables sit in a lazily initialized
 * holder. It resolves dual as an empty table and listed pseudocolumns as integers, upper-cases
 * names whose identifiers are simple, and flags identifiers that do not start with a letter. It
 * also lets the division-operator token end statements alongside the semicolon and adds MODULE as
 * a parent of any callable. Each override applies its Oracle rule either before or after the
 * SqlLanguageDialect behavior.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Comparing;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.highlighting.QuoteIdentifierQuickFix;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

import gnu.trove.THashMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.codeInspection.ProblemHighlightType.GENERIC_ERROR;
import static com.intellij.persistence.database.psi.DbElementType.COLUMN;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_AT;
import static com.intellij.sql.dialects.oracle.OracleOptionalKeywords.ORA_MULTISET;
import static com.intellij.sql.dialects.oracle.OracleTokens.ORA_LIKE2;
import static com.intellij.sql.dialects.oracle.OracleTokens.ORA_LIKE4;
import static com.intellij.sql.dialects.oracle.OracleTokens.ORA_LIKEC;
import static com.intellij.sql.dialects.oracle.OracleTokens.ORA_PRIOR;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlTokens.*;

public class OracleDialect extends SqlLanguageDialect {
  public static final OracleDialect INSTANCE = new OracleDialect();

  /**
   * Must stay after INSTANCE: static fields initialize in textual order, so declaring this earlier
   * would pass null to the element type.
   */
  public static final IFileElementType ORACLE_SQL_FILE = new SqlFileElementType("SQL_FILE", INSTANCE);

  /**
   * Holder the JVM initializes on first access to any of its fields, deferring the function file
   * load and token-set construction until a method needs them.
   */
  private static class LazyData {
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(OracleDialect.class, new THashMap<String, SqlFunctionDefinition>());

    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(OracleReservedKeywords.class);
    private static final TokenSet ourPlReservedTokens = SqlTokenRegistry.getTokenSet(OraclePlReservedKeywords.class);

    /**
     * Returned as-is by getStatementClosingTokens, so every caller shares this one array; the
     * division-operator token ends a statement as well as the semicolon.
     */
    private static final SqlTokenType[] ourClosingTokens = {SQL_SEMICOLON, SQL_OP_DIV};

    private static final TokenSet ourSupportedOperators = TokenSet.create(SQL_OP_PLUS, SQL_OP_MINUS, SQL_OP_MUL, SQL_OP_DIV, SQL_OP_NEQ,
                                                                          SQL_OP_NEQ2, SQL_OP_LE, SQL_OP_LT, SQL_OP_GE, SQL_OP_EQ, SQL_OP_GT, SQL_OP_CONCAT,
                                                                          SQL_AND, SQL_NOT, SQL_OR, SQL_IS, SQL_LIKE, SQL_COLLATE, SQL_IN,
                                                                          ORA_OP_JOIN, ORA_PRIOR, ORA_LIKEC, ORA_LIKE2,
                                                                          ORA_LIKE4, ORA_AT, SQL_OP_NEQ3, SQL_OP_NEQ_WS, SQL_OP_NEQ2_WS, SQL_OP_NEQ3_WS,
                                                                          SQL_YEAR, SQL_DAY, SQL_OP_ASSIGN,
                                                                          ORA_MULTISET);
  }

  @Override
  public boolean isCaseSensitive() {
    return true;
  }

  public OracleDialect() {
    super("Oracle");
  }

  public boolean isReservedKeyword(IElementType tokenType) {
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  public SqlType getReservedEntityType(String referenceName, Set<DbElementType> expectedTypes, SqlElement element) {
    ASTNode tokenNode = element.getNode();
    // Without a syntax node the element type cannot be checked, so the name stays unknown.
    if (tokenNode == null) return SqlType.UNKNOWN;
    IElementType referenceType = tokenNode.getElementType();

    // dual matches in any case but only as a table reference; as a column or other reference it
    // falls through to the later checks.
    if (Comparing.strEqual(referenceName, "dual", false) && referenceType == SQL_TABLE_REFERENCE) return SqlTableType.EMPTY_TABLE;
    SqlType triggerResult = super.getReservedEntityType(referenceName, expectedTypes, element);
    // Any definite answer from the base class wins over the pseudocolumn check below.
    if (triggerResult != SqlType.UNKNOWN) return triggerResult;

    // Pseudocolumns apply only when a column is expected and the element itself is a column
    // reference.
    if (expectedTypes.contains(COLUMN) && referenceType == SQL_COLUMN_REFERENCE) {
      boolean caseSensitive = false;
      // Both levels are null-checked because the reference may lack children; a delimited
      // identifier as the grandchild makes the pseudocolumn match case sensitive.
      if (tokenNode.getFirstChildNode() != null && tokenNode.getFirstChildNode().getFirstChildNode() != null) {
        caseSensitive = tokenNode.getFirstChildNode().getFirstChildNode().getElementType() == SQL_IDENT_DELIMITED;
      }

      // Linear scan of the pseudocolumn names; a non-delimited reference matches in any case, a
      // delimited one only with the exact case, and a hit is typed INTEGER.
      for (String pseudoColumn : OraclePseudocolumnKeywords.COLUMN.NAMES) {
        if (Comparing.strEqual(referenceName, pseudoColumn, caseSensitive)) {
          return SqlType.INTEGER;
        }
      }
    }

    return SqlType.UNKNOWN;
  }

  @NotNull
  public Set<String> getKeywords() {
    return SqlTokenRegistry.getTokens(OracleTokens.class);
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile sqlFile, @NotNull DbElementType defintionType, @NotNull String qName, PsiElement place) {
    // Base import rules are tried first; the schema and user-name helper for the jdbc:oracle:
    // prefix is the fallback.
    if (super.isImportedAtPlace(sqlFile, defintionType, qName, place)) return true;
    if (SqlDialectImplUtil.hasUserNameMatchingSchema(sqlFile, qName, "jdbc:oracle:")) {
      return true;
    }
    return false;
  }

  @Override
  @Nullable
  public ProblemDescriptor checkIdentifierText(SqlIdentifier identifier, InspectionManager manager, boolean isOnTheFly) {
    ASTNode node = identifier.getNode();
    assert node != null;
    String text = node.getText();
    // Empty text is left to the base check; a leading digit, underscore or other non-letter yields
    // an error with a quoting quick fix.
    if (text.length() > 0 && !Character.isLetter(text.charAt(0))) {
      return manager.createProblemDescriptor(identifier, SqlMessages.message("identifier.should.start.with.letter"), new QuoteIdentifierQuickFix(this), GENERIC_ERROR,
                                             isOnTheFly);
    }
    return super.checkIdentifierText(identifier, manager, isOnTheFly);
  }

  @Override
  @Nullable
  public String getActualName(Object element,
                              @Nullable String name) {
    name = super.getActualName(element, name);
    // Upper-cases only when the base class resolved a non-null name and the element's identifier
    // is simple, e.g. emp becomes EMP, while a name whose identifier is not simple keeps its case.
    return name != null && hasSimpleIdentifier(element) ? name.toUpperCase() : name;
  }

  /**
   * Finds the identifier behind a reference or definition and asks whether it is simple; when none
   * is found, including for elements of any other type, the answer is true, so getActualName
   * upper-cases.
   */
  private static boolean hasSimpleIdentifier(Object element) {
    SqlIdentifier identifier = null;
    if (element instanceof SqlReferenceExpression) {
      identifier = ((SqlReferenceExpression)element).getIdentifier();
    }
    else if (element instanceof SqlDefinition) {
      SqlNameElement nameElement = ((SqlDefinition)element).getNameElement();
      if (nameElement instanceof SqlReferenceExpression) {
        identifier = ((SqlReferenceExpression)nameElement).getIdentifier();
      }
      else if (nameElement instanceof SqlIdentifier) {
        identifier = (SqlIdentifier)nameElement;
      }
      else if (nameElement instanceof RenameableFakePsiElement) {
        // A fake name element has no identifier to inspect, so the name counts as simple only if
        // the database-side OracleDialect's quoteIdentifier returns the very same String object,
        // an identity check rather than equals.
        String name = ((SqlDefinition)element).getName();
        return com.intellij.persistence.database.dialects.OracleDialect.INSTANCE.quoteIdentifier(name, false) == name;
      }
    }
    return identifier == null || identifier.isSimpleIdentifier();
  }

  @Override
  public <T extends Collection<DbElementType>> T getParentDbTypes(T result, DbElementType knownChild) {
    // The base class fills the caller's collection first; that same collection is then extended
    // and returned.
    super.getParentDbTypes(result, knownChild);

    // Callables may additionally have a module as parent.
    if (knownChild == SqlDbElementType.ANY_CALLABLE) {
      result.add(DbElementType.MODULE);
    }
    return result;
  }

  @Override
  public SqlTokenType[] getStatementClosingTokens() {
    return LazyData.ourClosingTokens;
  }
}
