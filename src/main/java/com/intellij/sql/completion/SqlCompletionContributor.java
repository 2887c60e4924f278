/*
 * Supplies SQL completion for three completion types in SQL files. Basic completion offers dialect
 * keywords, narrowed by the parser where the dialect supports it, and on every second invocation
 * all keywords plus every function prototype. Class-name completion stops all further
 * contributors. Smart completion offers columns whose type matches the other operand of a binary
 * expression, prepending a table or alias qualifier when none is typed. beforeCompletion runs
 * first and may replace the dummy identifier with an empty string. The static helpers at the end
 * compare tables and test whether two columns are linked by a foreign key.
 */
package com.intellij.sql.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionService;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementDecorator;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.actionSystem.IdeActions;
import com.intellij.openapi.util.Comparing;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.SqlStringTokenElement;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SqlCompletionContributor extends CompletionContributor {
  /**
   * Registers one provider per completion type, each limited to positions inside a SqlFile.
   */
  public SqlCompletionContributor() {
    extend(CompletionType.BASIC,
           PlatformPatterns.psiElement().inFile(PlatformPatterns.instanceOf(SqlFile.class)), new CompletionProvider<CompletionParameters>() {
      @Override
      public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
        PsiFile file = parameters.getOriginalFile();
        // Guards the SqlFile cast below, which is made on the original file rather than on the
        // completion copy.
        if (!(file instanceof SqlFile)) return;

        final PsiElement position = parameters.getPosition();

        // Positions inside string literals get no keywords.
        if (position instanceof SqlStringTokenElement) return;

        PsiElement codeHolder = position.getParent().getPrevSibling();
        // A position right after a period is the second part of a qualified name, where keywords
        // do not fit.
        if (codeHolder instanceof ASTNode && ((ASTNode)codeHolder).getElementType() == SqlTokens.SQL_PERIOD) return;

        SqlFile sqlFile = ((SqlFile)file);
        SqlLanguageDialect dialect = sqlFile.getSqlLanguage();

        // Invocation counts 2, 4 and so on switch to full mode; count 1, and count 0 for
        // auto-popup, use the parser-based keywords when the dialect supports them.
        boolean allFunctionsAndKeywords = parameters.getInvocationCount() > 0 && parameters.getInvocationCount() % 2 == 0;

        Collection<String> keywords = SqlParserBasedCompletionHelper.isSupported(dialect) && !allFunctionsAndKeywords ?
                                      SqlParserBasedCompletionHelper.suggestKeywords(position) :
                                      dialect.getKeywords();

        // A list of fewer than 10 keywords gets priority 20, above the functions at 15; a longer
        // list gets 1, below them.
        boolean needPriority = keywords.size() < 10;
        // Text from the start of the file to the caret, used to match multi-word keywords across
        // spaces.
        String filePrefix = file.getText().substring(0, parameters.getOffset());
        for (String keyword : keywords) {
          LookupElement element = PrioritizedLookupElement.withPriority(SqlImplUtil.createLookupItem(keyword), needPriority ? 20 : 1);

          int spaceIndex = keyword.indexOf(' ');
          boolean added = false;
          if (spaceIndex > -1) {
            int len = Math.min(keyword.length(), filePrefix.length());
            // Searches from the longest candidate tail down to one as long as the keyword's first
            // word. Example: keyword "ORDER BY" (spaceIndex 5) and text ending "x order b": i=8
            // compares " order b" and fails, i=7 matches "order b", which becomes the prefix. If
            // the text is shorter than the first word, the loop never runs.
            for(int i = len; i >= spaceIndex; --i) {
              String curTail = filePrefix.substring(filePrefix.length() - i, filePrefix.length());
              if (curTail.equalsIgnoreCase(keyword.substring(0, i))) {
                result.withPrefixMatcher(curTail).addElement(element);
                added = true;
                break;
              }
            }
          }

          // Single-word keywords, and multi-word ones with no matching tail, use the default
          // prefix.
          if (!added) {
            result.addElement(element);
          }
        }

        // Each prototype of each supported function becomes its own item.
        if (allFunctionsAndKeywords) {
          final Map<String,SqlFunctionDefinition> supportedFunctions = dialect.getSupportedFunctions();
          for (String key : supportedFunctions.keySet()) {
            SqlFunctionDefinition def = supportedFunctions.get(key);
            for (SqlFunctionDefinition.Prototype prototype: def.getPrototypes()) {
              result.addElement(PrioritizedLookupElement.withPriority(SqlImplUtil.createLookupItem(def, prototype, dialect), 15));
            }
          }
        }
        else {
          // Outside full mode, the hint shows the completion shortcut that calls up the functions.
          final String shortcut = getActionShortcut(IdeActions.ACTION_CODE_COMPLETION);
          CompletionService.getCompletionService().setAdvertisementText(SqlMessages.message("basic.completion.function.hint", shortcut));
        }
      }
    });

    extend(CompletionType.CLASS_NAME,
           PlatformPatterns.psiElement().inFile(PlatformPatterns.instanceOf(SqlFile.class)), new CompletionProvider<CompletionParameters>() {
      protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
        // Ends completion here, so no other contributor adds class-name results in SQL files.
        result.stopHere();
      }
    });

    extend(CompletionType.SMART,
           PlatformPatterns.psiElement().inFile(PlatformPatterns.instanceOf(SqlFile.class)), new CompletionProvider<CompletionParameters>() {
      @Override
      protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
        PsiFile file = parameters.getOriginalFile();
        if (!(file instanceof SqlFile)) return;

        SqlLanguageDialect dialect = SqlImplUtil.getSqlLanguage(((SqlFile)file));
        final PsiElement position = parameters.getPosition();

        final PsiElement leaf = position.getParent();
        // Smart completion only runs when the element containing the caret is the last of its
        // siblings.
        if (leaf.getNextSibling() != null) return;

        final SqlReferenceExpression reference = PsiTreeUtil.getParentOfType(position, SqlReferenceExpression.class);
        // The topmost enclosing reference stands for the whole qualified name, so "a.b" counts as
        // one operand.
        final SqlReferenceExpression parentReference =
          reference == null ? null : PsiTreeUtil.getTopmostParentOfType(position, SqlReferenceExpression.class);

        // only an operand of a binary expression is completed
        if(parentReference == null || !(parentReference.getParent() instanceof SqlBinaryExpression)) return;

        SqlBinaryExpression binary = ((SqlBinaryExpression)parentReference.getParent());
        SqlExpression expression;

        // The operand not being completed supplies the target type; if neither operand is the
        // reference, nothing is offered.
        if(binary.getLOperand() == parentReference) {
          expression = binary.getROperand();
        } else if(binary.getROperand() == parentReference){
          expression = binary.getLOperand();
        } else return;

        boolean eq = binary.getOpSign() == SqlTokens.SQL_OP_EQ || binary.getOpSign() == SqlTokens.SQL_OP_EQEQ;

        final SqlExpression qualifier = reference.getQualifierExpression();
        SqlType type = expression.getSqlType();

        // When the other operand resolves to a column, that column is used for the foreign-key
        // check below.
        PsiElement resolve = expression instanceof SqlReferenceExpression ? ((SqlReferenceExpression)expression).resolve() : null;
        final DatabaseColumnInfo column = resolve instanceof DatabaseColumnInfo ? (DatabaseColumnInfo)resolve : null;
        List<SqlAsExpression> ases = new ArrayList<SqlAsExpression>();

        // Aliases are collected in variant order, so only AS expressions listed before a column
        // can supply its qualifier.
        for(Object o : reference.getReference().getVariants()) {
          if (!(o instanceof LookupElement)) continue;
          LookupElement lookupElement = (LookupElement)o;
          Object object = lookupElement.getObject();
          if (object instanceof SqlAsExpression) {
            ases.add((SqlAsExpression)object);
          } else if(object instanceof DatabaseColumnInfo) {
            DatabaseColumnInfo info = (DatabaseColumnInfo)object;
            SqlType aType = SqlType.findByJdbcType(info.getJdbcType());
            SqlType jdbcType = dialect.getSqlType(info.getSqlType());
            // A column matches if the target equals the type derived from its JDBC type code, or,
            // when the dialect maps its SQL type name to a different type, equals that type.
            if(type.equals(aType) || aType != jdbcType && type.equals(jdbcType)) {
              DatabaseTableLongInfo table = info.getTable();

              // On the first invocation with = or ==, only columns linked by a foreign key to the
              // other operand's column pass, so nothing passes when that operand is not a column.
              // A second invocation or any other operator removes this filter.
              if (parameters.getInvocationCount() > 1 || !eq || column != null && areColumnsConnected(column, info)) {
                if (qualifier == null) {
                  // With no qualifier typed, the item inserts the alias or table name and a period
                  // before the column name.
                  result.addElement(prefix(lookupElement, calcQualifier(table, ases) + "."));
                }
                else {
                  result.addElement(lookupElement);
                }
              }
            }
          }
        }
      }
    });
  }

  @Override
  public void beforeCompletion(@NotNull CompletionInitializationContext context) {
    // Smart completion keeps the default dummy identifier.
    if (context.getCompletionType() == CompletionType.SMART) return;
    PsiFile file = context.getFile();
    if (file instanceof SqlFile) {
      int offset = context.getStartOffset();
      PsiElement element = file.findElementAt(offset);

      if (element != null) {
        ASTNode astNode = element.getNode();

        IElementType elementType = astNode != null ? astNode.getElementType() : null;
        // On a reserved keyword of the dialect, no dummy identifier is inserted.
        boolean doNotPatch = elementType instanceof SqlKeywordTokenType && ((SqlFile)file).getSqlLanguage().isReservedKeyword(elementType);

        // The same holds when a reference exists at the offset and either the caret is inside the
        // element or the element belongs to an SqlIdentifier.
        doNotPatch |= (element.getTextRange().getStartOffset() != offset || element.getParent() instanceof SqlIdentifier) &&
                      file.findReferenceAt(offset) != null;

        if (doNotPatch) context.setDummyIdentifier("");
      }
    }
  }

  /**
   * Wraps the item so that, on insertion, the given text goes in at the item's start offset,
   * before the inserted name.
   */
  private static LookupElementDecorator<LookupElement> prefix(LookupElement lookupElement, final String prefix) {
    return LookupElementDecorator.withInsertHandler(lookupElement, new InsertHandler<LookupElementDecorator<LookupElement>>() {
      public void handleInsert(InsertionContext context, LookupElementDecorator<LookupElement> item) {
        context.getDocument().insertString(context.getStartOffset(), prefix);
      }
    });
  }

  /**
   * Returns the name of the first collected alias whose expression resolves to a table equal to
   * the given one. Example: with "FROM users u", a users column gets "u". If that alias has no
   * name, or no alias matches, the table name is used.
   */
  private static String calcQualifier(DatabaseTableLongInfo table, List<SqlAsExpression> ases) {
    for (SqlAsExpression as : ases) {
      SqlExpression expression = as.getExpression();
      if (!(expression instanceof SqlReferenceExpression)) continue;
      PsiElement t = ((SqlReferenceExpression)expression).getReference().resolve();
      if(!(t instanceof DatabaseTableLongInfo)) continue;
      DatabaseTableLongInfo tableInfo = (DatabaseTableLongInfo)t;
      if(areTablesEqual(table, tableInfo)) {
        String name = as.getName();
        return name != null ? name : table.getName();
      }
    }

    return table.getName();
  }

  /**
   * Tables are equal when name, schema and catalog all match, compared case-insensitively.
   */
  public static boolean areTablesEqual(DatabaseTableInfo t1, DatabaseTableInfo t2) {
    return Comparing.equal(t1.getName(), t2.getName(), false) && Comparing.equal(t1.getSchema(), t2.getSchema(), false) && Comparing.equal(t1.getCatalog(), t2.getCatalog(), false);
  }

  public static boolean areColumnsConnected(DatabaseColumnInfo c1, DatabaseColumnInfo c2) {
    DatabaseTableLongInfo t1 = c1.getTable();
    DatabaseTableLongInfo t2 = c2.getTable();
    String n1 = c1.getName();
    String n2 = c2.getName();

    // The link is tested in both directions, so either column may hold the foreign key.
    return isInFk(t1, t2, n1, n2) || isInFk(t2, t1, n2, n1);
  }

  private static boolean isInFk(DatabaseTableLongInfo t1, DatabaseTableLongInfo t2, String n1, String n2) {
    // A column without a table is never connected.
    if (t1 == null || t2 == null) return false;
    for (DatabaseForeignKeyInfo i1: t1.getForeignKeys()) {
      // Foreign keys match the referenced table by name only, ignoring schema and catalog.
      if (Comparing.equal(i1.getRefTableName(), t2.getName(), false)) {
        String[] from = i1.getColumnNames();
        String[] to = i1.getRefColumnNames();

        // Pairs the source and referenced column names by index, up to the shorter array, and
        // needs both names of one pair to match case-insensitively.
        for (int i = 0, length = Math.min(to.length, from.length); i < length; i++) {
          if (Comparing.equal(n2, to[i], false) && Comparing.equal(n1, from[i], false)) return true;
        }
      }
    }

    return false;
  }
}
