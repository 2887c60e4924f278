/*
 * Resolves and completes SQL references: multiResolve goes through the ResolveCache to
 * resolveInner, and getVariants builds lookup items. Both drive the same walk in
 * processResolveVariants, with a processor that either matches names or collects candidates. That
 * walk first works out the expected target types from the chain of enclosing references. It then
 * treats `*` specially and hands qualified names to SqlImplUtil.processQualifier. Unqualified
 * names go through the PSI tree, the dialect's function table and the catalogs, schemas and
 * objects of the data sources mapped to the file. getSqlType derives a type from whatever resolve
 * returns, under a recursion guard keyed by the reference.
 */
package com.intellij.sql.psi.impl;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.RecursionGuard;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.source.DummyHolder;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.dialects.SqlDataSourceMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.dialects.sybase.SybaseDialect;
import com.intellij.sql.dialects.tsql.TsqlDialect;
import com.intellij.sql.psi.JdbcProcedureCall;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlSynonymDefinition;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlTypedDefinition;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.OrderedSet;

import gnu.trove.THashSet;
import gnu.trove.TObjectHashingStrategy;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SqlReferenceImpl implements PsiPolyVariantReference {
  /**
   * processFunctionVariants stores a Ref under this key holding the SqlFunctionDefinition being
   * offered. The processor then receives the call element as `t` but reads the definition from the
   * Ref to check the name and type; when the key is absent, the visited element itself is the
   * candidate.
   */
  private static final Key<Ref<Object>> VARIANT_OBJECT = Key.create("VARIANT_OBJECT");

  private static final RecursionGuard ourGuard = RecursionManager.createGuard("sqlTypeCalc");

  private final SqlElement myElement;

  public SqlReferenceImpl(SqlElement element) {
    myElement = element;
  }

  /**
   * Null means the reference is unqualified; processResolveVariants asserts that a non-null
   * qualifier is a SqlReferenceExpression.
   */
  @Nullable
  public abstract SqlExpression getQualifierExpression();

  /**
   * Used unguarded by getExpectedTargetType on every enclosing reference (equals) and by function
   * resolve (toUpperCase), so it must be non-null there.
   */
  public abstract String getReferenceName();

  /**
   * Checks run in a fixed order: table info, synonym to a table, typed definition, column, a
   * reference resolved to itself, then any expression. Whatever falls through, including a null
   * resolve, yields EMPTY_TABLE for table references and UNKNOWN otherwise.
   */
  @NotNull
  public SqlType getSqlType() {
    final SqlLanguageDialect dialect = getSqlDialect();

    SqlType type = ourGuard.doPreventingRecursion(this, true, new Computable<SqlType>() {
      @Override
      public SqlType compute() {
        final PsiElement resolve = resolve();
        if (resolve instanceof DatabaseTableLongInfo) {
          return new TableBasedSqlTableTypeImpl((DatabaseTableLongInfo)resolve);
        }
        if (resolve instanceof SqlSynonymDefinition) {
          final PsiElement table = SqlImplUtil.getSynonymTarget(resolve);
          final DatabaseTableLongInfo tableElement = table instanceof DatabaseTableLongInfo ? (DatabaseTableLongInfo)table : null;

          // A synonym whose target is not table metadata gives UNKNOWN, not EMPTY_TABLE.
          return tableElement != null ? new TableBasedSqlTableTypeImpl(tableElement) : SqlType.UNKNOWN;
        }
        else if (resolve instanceof SqlTypedDefinition) {
          final SqlTypedDefinition typed = (SqlTypedDefinition)resolve;
          final SqlTypeElement typeElement = typed.getTypeElement();

          if (typeElement != null) {
            return typeElement.findSqlType();
          }

          // minLev and maxLev of 0 make getExpectedTargetType return the unexpanded type set; it
          // is used only to ask the dialect for a reserved name's type.
          final Set<DbElementType> expectedTargetTypes = getExpectedTargetType(dialect, 0, 0);
          if (!shouldNotBeChecked(expectedTargetTypes)) {
            return dialect.getReservedEntityType(typed.getName(), expectedTargetTypes, typed);
          }

          return SqlType.UNKNOWN;
        }
        else if (resolve instanceof DatabaseColumnInfo) {
          final DatabaseColumnInfo info = (DatabaseColumnInfo)resolve;

          // The dialect maps the column's type name first; only if it is unknown is the JDBC type
          // code used.
          final SqlType type = dialect.getSqlType(info.getSqlType());
          if (type == SqlType.UNKNOWN) {
            return SqlType.findByJdbcType(info.getJdbcType());
          }
          return type;
        }
        else if (resolve == myElement) {
          final Set<DbElementType> expectedTargetTypes = getExpectedTargetType(dialect, 0, 0);
          if (!shouldNotBeChecked(expectedTargetTypes)) {
            return dialect.getReservedEntityType(getReferenceName(), expectedTargetTypes, myElement);
          }
        }
        else if (resolve instanceof SqlExpression) {
          return ((SqlExpression)resolve).getSqlType();
        }
        
        final DbElementType elementType = getReferenceElementType().getTargetType();
        return elementType == DbElementType.TABLE ? SqlTableType.EMPTY_TABLE : SqlType.UNKNOWN;
      }
    });

    // Null here means the guard blocked recursion for this reference.
    return type != null ? type : SqlType.UNKNOWN;
  }

  @NotNull
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // Results are cached per reference and incompleteCode flag; the resolver is a stateless static
    // instance that just calls resolveInner.
    ResolveCache cache = ResolveCache.getInstance(getElement().getProject());
    return cache.resolveWithCaching(this, MY_RESOLVER, true, incompleteCode);
  }

  private static final ResolveCache.PolyVariantResolver<SqlReferenceImpl> MY_RESOLVER = new ResolveCache.PolyVariantResolver<SqlReferenceImpl>() {
    @NotNull
    public ResolveResult[] resolve(@NotNull SqlReferenceImpl expression, boolean incomplete) {
      return expression.resolveInner();
    }
  };

  /**
   * Returns the first result in resolveInner's insertion order, or null when nothing matched.
   */
  public PsiElement resolve() {
    final ResolveResult[] results = multiResolve(false);
    return results.length == 0 ? null : results[0].getElement();
  }

  public PsiElement getElement() {
    return myElement;
  }

  @NotNull
  public String getCanonicalText() {
    return myElement.getText();
  }

  /**
   * If the reference already resolves to the element it is left alone; otherwise it is renamed to
   * the element's name, and unnamed elements leave it unchanged.
   */
  public PsiElement bindToElement(@NotNull final PsiElement element) throws IncorrectOperationException {
    if (isReferenceTo(element)) return myElement;
    if (element instanceof PsiNamedElement) {
      return handleElementRename(((PsiNamedElement)element).getName());
    }
    return myElement;
  }

  /**
   * A reference with several results counts as pointing at any of them, compared with the
   * manager's equivalence rather than identity.
   */
  public boolean isReferenceTo(PsiElement element) {
    for (ResolveResult resolveResult : multiResolve(false)) {
      if (myElement.getManager().areElementsEquivalent(element, resolveResult.getElement())) {
        return true;
      }
    }

    return false;
  }

  @NotNull
  public SqlReferenceElementType getReferenceElementType() {
    // Elements without an AST node, or with a non-reference element type, fall back to the generic
    // SQL_REFERENCE type, whose target type drives getExpectedTargetType.
    final ASTNode node = myElement.getNode();
    final IElementType type = node == null ? null : node.getElementType();
    return type instanceof SqlReferenceElementType ? (SqlReferenceElementType)type : SqlCompositeElementTypes.SQL_REFERENCE;
  }

  @NotNull
  public Object[] getVariants() {
    final SqlLanguageDialect dialect = getSqlDialect();
    // Duplicates are judged by the wrapped object, so an object reached twice (for example by the
    // tree walk and again from metadata) yields one item; the first one added wins and insertion
    // order is kept.
    final Set<LookupElement> result = new OrderedSet<LookupElement>(new TObjectHashingStrategy<LookupElement>() {
      public int computeHashCode(LookupElement object) {
        return object.getObject().hashCode();
      }

      public boolean equals(LookupElement o1, LookupElement o2) {
        return o1.getObject().equals(o2.getObject());
      }
    });
    // The false flag runs the walk in completion mode, so every candidate reaches the processor
    // instead of stopping at the first match.
    processResolveVariants(new SqlScopeProcessor() {
      public boolean execute(@NotNull PsiElement t, ResolveState state) {
        final Ref<Object> ref = state.get(VARIANT_OBJECT);
        final Object object = ref == null ? t : ref.get();
        if (!checkType(object)) return true;
        addLookupElement(dialect, object, result);
        return true;
      }
    }, dialect, false);
    return result.toArray();
  }

  /**
   * Aliases get priority 10, named elements 5 plus a bonus from their metadata depth, and function
   * prototypes 1; bare reference expressions are added with no priority.
   */
  private static void addLookupElement(SqlLanguageDialect dialect, Object t, Set<LookupElement> result) {
    if (t instanceof SqlAsExpression) {
      result.add(PrioritizedLookupElement.withPriority(
        PrioritizedLookupElement.withGrouping(
          LookupElementBuilder.create((SqlAsExpression)t).setCaseSensitive(false),
          1
        ),
        10
      ));
    } else if (t instanceof PsiNamedElement) {
      final PsiNamedElement named = (PsiNamedElement)t;
      final String name = named.getName();
      // Unnamed elements produce no item.
      if (name != null && !StringUtil.isEmpty(name)) {
        final DatabaseDialect databaseDialect = ObjectUtils.notNull(DbImplUtil.guessDatabaseDialect(dialect), GenericDialect.INSTANCE);

        // The name element is taken from the definition itself, or from the SQL definition a
        // database element delegates to; other elements have none and keep identifier false.
        SqlNameElement nameElement = t instanceof SqlDefinition ? ((SqlDefinition)t).getNameElement() :
          t instanceof DbElement && ((DbElement)t).getDelegate() instanceof SqlDefinition ? ((SqlDefinition)((DbElement)t).getDelegate()).getNameElement() : null;
        boolean identifier = false;
        if (nameElement != null) {
          SqlIdentifier ident = nameElement instanceof SqlReferenceExpression ? ((SqlReferenceExpression)nameElement).getIdentifier() :
                           nameElement instanceof SqlIdentifier ? (SqlIdentifier)nameElement : null;
          // The name is used as typed only for a simple identifier or a name element without an
          // identifier; otherwise it goes through the dialect's quoteIdentifier.
          identifier = ident == null || ident.isSimpleIdentifier();
        }
        
        final String lookupString = identifier ? name : databaseDialect.quoteIdentifier(name, false);
        
        double priority = 5;
        
        LookupElementBuilder builder;
        if (named instanceof DbElement) {
          final DbElement dbElement = (DbElement)named;
          final DbDataSourceElement dataSourceElement = dbElement.getDataSource();
          builder = LookupElementBuilder.create(dbElement, lookupString);
          if (!dbElement.isCaseSensitive()) builder = builder.setCaseSensitive(false);
          // Objects directly under a data source get no location tail; deeper objects show their
          // database parent's qualified name in parentheses.
          String location = dbElement.getParent() instanceof DbDataSourceElement ? null : DbUtil.getQualifiedName(dbElement.getDbParent());
          if (StringUtil.isNotEmpty(location)) {
            builder = builder.setTailText(" (" + location + ")", true);
          }

          final String additionalText;
          // Columns show their JDBC type name; every other object shows the name of its data
          // source.
          if (dbElement instanceof DbColumnElement) additionalText = SQLUtil.getJdbcTypeName((DbColumnElement)dbElement);
          else                                      additionalText = dataSourceElement.getName();
          builder = builder.setTypeText(additionalText);

          // Getting parent types with levels -1, -1 leaves the depth unbounded; a tenth of the
          // returned value is added, so a return of 3 gives priority 5.3.
          priority += 0.1 * SqlImplUtil.getParentTypes(dialect, dbElement.getType(), -1, -1, new THashSet<DbElementType>());
        } else {
          builder = LookupElementBuilder.create(t, lookupString).setCaseSensitive(false);
        }

        // This is a reference comparison: when identifier is true, lookupString is name itself and
        // this is skipped. Otherwise the bare name becomes an extra lookup string, so an unquoted
        // prefix still matches, and the handler removes quotes that end up doubled.
        if (lookupString != name) {
          builder = builder.addLookupString(name).setInsertHandler(new QuotingInsertHandler());
        }

        builder = builder.setIcon(named.getIcon(8));

        result.add(PrioritizedLookupElement.withPriority(builder, priority));
      }
    } else if (t instanceof SqlFunctionDefinition) {
      final SqlFunctionDefinition def = (SqlFunctionDefinition)t;
      final SqlFunctionDefinition.Prototype[] prototypes = def.getPrototypes();
      for (SqlFunctionDefinition.Prototype prototype : prototypes) {
        // One item per prototype, so each overload appears separately.
        result.add(PrioritizedLookupElement.withPriority(SqlImplUtil.createLookupItem(def, prototype, dialect), 1));
      }
    } else if (t instanceof SqlReferenceExpression) {
      result.add(LookupElementBuilder.create(((SqlReferenceExpression)t).getName()));
    }
  }

  private ResolveResult[] resolveInner() {
    final SqlLanguageDialect dialect = getSqlDialect();
    final String name = dialect.getActualName(myElement, getReferenceName());

    final Collection<PsiElement> result = new OrderedSet<PsiElement>();
    // For `*` the first element the walk delivers is taken and the walk stops.
    final boolean isAsterisk = "*".equals(name);
    // An empty name with a qualifier, as while typing `t.`, accepts every named candidate of the
    // right type.
    final boolean dontCheckName = StringUtil.isEmpty(name) && getQualifierExpression() != null;
    final SqlQueryExpression queryExpression = PsiTreeUtil.getParentOfType(myElement, SqlQueryExpression.class, true);
    final SqlScopeProcessor processor = new SqlScopeProcessor() {
      public boolean execute(@NotNull PsiElement t, ResolveState state) {
        if (isAsterisk) {
          // Outside any query, `*` resolves to the reference itself.
          result.add(queryExpression == null ? myElement : t);
          return false;
        }

        final Ref<Object> ref = state.get(VARIANT_OBJECT);
        final Object object = ref == null ? t : ref.get();
        String text = object instanceof PsiNamedElement ? ((PsiNamedElement)object).getName() :
                      object instanceof SqlFunctionDefinition ? ((SqlFunctionDefinition)object).getName():
                      object instanceof SqlReferenceExpression ? ((SqlReferenceExpression)object).getName() : null;
        final String actualText = dialect.getActualName(object, text);

        // Candidates without a name never match, even when names are not checked; case sensitivity
        // comes from the dialect.
        if (text != null && (dontCheckName || Comparing.strEqual(actualText, name, dialect.isCaseSensitive()))) {
          // A rejected candidate is skipped but the walk goes on.
          if (!checkType(object)) return true;
          result.add(t);
        }
        return true;
      }
    };
    processResolveVariants(processor, dialect, true);

    // When nothing matched, a name the dialect knows as a reserved entity of the expected types
    // resolves to the reference itself.
    if (result.isEmpty() && dialect.getReservedEntityType(name, processor.getExpectedTypes(), myElement) != SqlType.UNKNOWN) {
      result.add(getElement());
    }

    if (result.isEmpty()) {
      dialect.addReservedEntityTargets(name, result, myElement);

      // MySQL user variables such as `@total` are not declared anywhere, so a variable reference
      // starting with '@' resolves to itself.
      if (dialect == MysqlDialect.INSTANCE
          && getReferenceElementType().getTargetType() == SqlDbElementType.VARIABLE
          && StringUtil.startsWithChar(name, '@')
          ) {
        result.add(getElement());
      }
    }

    return PsiElementResolveResult.createResults(result);
  }

  public boolean isSoft() {
    return false;
  }

  /**
   * Returns false only when the processor stopped the walk.
   */
  private boolean processResolveVariants(PsiScopeProcessor processor, SqlLanguageDialect dialect, boolean resolve) {
    ResolveState state = ResolveState.initial();
    final PsiElement parent = myElement.getParent();
    
    PsiFile myFile = myElement.getContainingFile();
    final int maxLev = resolve && myFile == myFile.getOriginalFile() ? 0 : -1; // parent types are only collected outside resolve in the original file
    // minLev is 1 only when this reference is the name element of its enclosing definition.
    final int minLev = parent instanceof SqlDefinition && ((SqlDefinition)parent).getNameElement() == myElement ? 1 : -1;
    if (minLev == 1 && resolve) { // a definition's own name resolves to the definition
      return processor.execute(parent, state);
    }
    
    final Set<DbElementType> expectedTypes = getExpectedTargetType(dialect, minLev, maxLev);
    // For types that must not be checked, resolve yields the reference itself and completion
    // yields nothing.
    if (shouldNotBeChecked(expectedTypes)) {
      return !resolve || processor.execute(myElement, state);
    }
    // The processor receives the expected types before any candidate; resolveInner later passes
    // processor.getExpectedTypes() to the dialect.
    processor.handleEvent(SqlScopeProcessor.EXPECTED_TYPE, expectedTypes);

    final SqlExpression qualifier = getQualifierExpression();

    // Only resolve treats `*` specially; completion goes through the normal lookup below.
    final boolean isAsterisk = resolve && "*".equals(getReferenceName());
    if (isAsterisk) {
      //noinspection ConstantConditions
      SqlQueryExpression queryExpression = PsiTreeUtil.getParentOfType(myElement, SqlQueryExpression.class, true);
      if (queryExpression != null) {
        if (parent instanceof SqlExpressionList && parent.getParent() instanceof SqlFunctionCallExpression) {
          final SqlFunctionCallExpression functionCall = (SqlFunctionCallExpression)parent.getParent();
          final SqlFunctionDefinition definition = functionCall.getFunctionDefinition();
          // Inside function arguments, `*` is only accepted as the sole unqualified form of
          // count(*), with the name matched ignoring case; otherwise nothing is reported.
          if (definition == null || qualifier != null || !Comparing.strEqual(definition.getName(), "count", false)) return true;
        }
        else {
          // Other `*` references, possibly nested as in `t.*`, must sit in a select clause.
          PsiElement current = parent;
          while (current instanceof SqlReferenceExpression) current = current.getParent();
          if (!(current instanceof SqlSelectClause)) {
            return true;
          }
        }

        // Given `t.*` the target is the qualifier; a bare `*` targets the first FROM expression,
        // or the reference itself when there is no FROM clause.
        final SqlElement element;
        if (qualifier != null) {
          element = qualifier;
        }
        else {
          final SqlTableExpression tableExpression = queryExpression.getTableExpression();
          final SqlFromClause fromClause = tableExpression == null ? null : tableExpression.getFromClause();
          final SqlExpression fromExpression = fromClause == null ? null : fromClause.getFromExpression();
          element = fromExpression == null ? myElement : fromExpression;
        }

        return processor.execute(element, state);
      }
      else if (expectedTypes.contains(SqlDbElementType.ANY)) {
        processor.execute(myElement, state);
        return true;
      }
    }

    if (qualifier == null) {
      return processUnqualifiedResolveVariants(processor, state, resolve, expectedTypes, dialect);
    } else {
      assert qualifier instanceof SqlReferenceExpression : "qualifier not reference expression";
      return SqlImplUtil.processQualifier((SqlReferenceExpression)qualifier, processor, state, myElement);
    }
  }

  /**
   * True when a non-resolvable SQL type is expected or a procedure name sits inside a JDBC call.
   * It is also true for a T-SQL or Sybase type name written as a delimited identifier,
   * unqualified, that is a keyword.
   */
  private boolean shouldNotBeChecked(Set<DbElementType> expectedTypes) {
    for (DbElementType type : expectedTypes) {
      if (type instanceof SqlDbElementType && !((SqlDbElementType)type).isResolvable()) return true;
    }

    final PsiElement parent = myElement.getParent();

    if (expectedTypes.contains(DbElementType.PROCEDURE) && parent != null && parent.getParent() instanceof JdbcProcedureCall) return true;
    if (
      expectedTypes.contains(SqlDbElementType.TYPE) &&
      parent instanceof SqlTypeElement && getQualifierExpression() == null &&
      PsiTreeUtil.getDeepestFirst(myElement).getNode().getElementType() == SqlTokens.SQL_IDENT_DELIMITED) {
      final SqlLanguageDialect dialect = getSqlDialect();

      if ((dialect == TsqlDialect.INSTANCE || dialect == SybaseDialect.INSTANCE)) {
        final String referenceName = getReferenceName();
        return dialect.getKeywords().contains(referenceName); // quoted keyword type names are not checked
      }
    }
    
    return false;
  }

  /**
   * In completion, functions are offered only if a subclass overrides
   * shouldProcessFunctionVariants. One Ref is refilled for each function, so a processor must read
   * it during execute and not keep it.
   */
  private boolean processFunctionVariants(SqlLanguageDialect dialect, PsiScopeProcessor processor, ResolveState state, boolean resolve) {
    if (!resolve && !shouldProcessFunctionVariants()) return true;

    final PsiElement parent = myElement.getParent();
    // The visited element is the call expression when this reference is its callee, so a match
    // resolves to the call.
    final PsiElement element = parent instanceof SqlFunctionCallExpression ? parent : myElement;
    final Ref<Object> ref = Ref.create(null);
    state = state.put(VARIANT_OBJECT, ref);

    if (resolve) {
      // The lookup uses the upper-cased reference name, so `count` finds the entry keyed `COUNT`.
      final SqlFunctionDefinition def = dialect.getSupportedFunctions().get(getReferenceName().toUpperCase());
      if (def != null) {
        ref.set(def);
        if (!processor.execute(element, state)) return false;
      }
    }
    else {
      final Map<String, SqlFunctionDefinition> functions = dialect.getSupportedFunctions();
      for (String name : functions.keySet()) {
        ref.set(functions.get(name));
        if (!processor.execute(element, state)) return false;
      }
    }
    return true;
  }

  private SqlLanguageDialect getSqlDialect() {
    return SqlImplUtil.getSqlLanguage(myElement);
  }

  /**
   * Subclasses return true to include the dialect's functions in completion.
   */
  protected boolean shouldProcessFunctionVariants() {
    return false;
  }

  /**
   * Candidates come in this order: functions when a callable is expected, then the tree walk up to
   * the top-level file, then functions for other contexts, then database metadata. Variables stop
   * after the tree walk.
   */
  private boolean processUnqualifiedResolveVariants(PsiScopeProcessor processor,
                                                    ResolveState state,
                                                    boolean resolve,
                                                    Set<DbElementType> expectedTypes,
                                                    SqlLanguageDialect dialect) {
    PsiFile file = myElement.getContainingFile();

    final PsiElement place;
    final PsiFile topLevelFile;
    // Fragments in a DummyHolder, such as copies made for completion, walk from their context in
    // the real file.
    if (file instanceof DummyHolder) {
      place = file.getContext();
      topLevelFile = place.getContainingFile();
    }
    else {
      final PsiFile fileCandidate = InjectedLanguageUtil.getTopLevelFile(file);
      place = myElement;
      // For injected SQL the host file is used only if it is SQL of the same dialect class;
      // otherwise the injected file itself is searched.
      topLevelFile = fileCandidate instanceof SqlFile && ((SqlFile)fileCandidate).getSqlLanguage().getClass().isInstance(dialect) ? fileCandidate : file;
    }

    final boolean public_ = expectedTypes.contains(SqlDbElementType.ANY_CALLABLE) ||expectedTypes.contains(DbElementType.PROCEDURE) || expectedTypes.contains(SqlDbElementType.FUNCTION);
    final boolean indices = expectedTypes.contains(DbElementType.INDEX);

    if (public_) {
      if (!processFunctionVariants(getSqlDialect(), processor, state, resolve)) return false;
    }

    // The tree walk starts with a fresh state, so no function Ref leaks into it.
    if (!PsiTreeUtil.treeWalkUp(processor, place, topLevelFile, ResolveState.initial())) return false;
    if (getReferenceElementType().getTargetType() == SqlDbElementType.VARIABLE) return true;
    // When no callable is expected, functions are still offered during completion, and during
    // resolve only when this is a function call's name.
    if (!public_ && (!resolve || myElement.getParent() instanceof SqlFunctionCallExpression)) {
      if (!processFunctionVariants(getSqlDialect(), processor, state, resolve)) return false;
    }

    // The original file is used so that data source mappings are found for completion copies too.
    final SqlFile sqlFile = (SqlFile)topLevelFile.getOriginalFile();

    // Metadata objects backed by a PSI element are reported as that element, so results point at
    // the definition in source.
    final Processor<DbElement> wrapper = new Processor<DbElement>() {
      public boolean process(DbElement element) {
        Object delegate = element.getDelegate();
        PsiElement t = delegate instanceof PsiElement ? (PsiElement)delegate : element;
        return processor.execute(t, state);
      }
    };

    for (DbDataSourceElement dataSource : SqlDataSourceMappings.getInstance(topLevelFile.getProject()).getDataSources(sqlFile)) {
      // For SQL data sources, default schemas are read from the parent data source when there is
      // one.
      DbDataSourceElement dds = dataSource.getDelegate() instanceof SqlDataSource ? ((SqlDataSource)dataSource.getDelegate()).getParentDataSource() : null;
      dds = dds == null ? dataSource : dds;
      
      // With no default schemas the string is a single space, so catalogs and schemas below are
      // expanded only when the dialect says they are imported at this place.
      String defaultSchemas = StringUtil.notNullize(dds.getDelegate() instanceof LocalDataSource ? ((LocalDataSource)dds.getDelegate()).getDefaultSchemas() : null, " ");
      for (DbCatalogElement catalog : dataSource.getCatalogs()) {
        if (!wrapper.process(catalog)) return false;
        final String catalogName = catalog.getName() + ".";

        // A catalog itself is always offered; its schemas are searched only if the defaults
        // contain `cat.` or `*.*`, or the catalog is imported here. Defaults of `sales.public`
        // expand catalog `sales`.
        if (!defaultSchemas.contains(catalogName) && !defaultSchemas.contains("*.*") && !dialect.isImportedAtPlace(sqlFile, catalog.getType(), DbUtil.getQualifiedName(catalog), place)) {
          continue;
        }
        
        for (DbSchemaElement schema : catalog.getSchemas()) {
          if (!wrapper.process(schema)) return false;
          final String schemaName = schema.getName();
          // A schema's objects are searched if the defaults contain `*.*`, `cat.*`, `*.schema` or
          // `cat.schema`, or the schema is imported; `sales.public` matches schema `public` in
          // catalog `sales`.
          if (
            !defaultSchemas.contains("*.*") &&
            !defaultSchemas.contains(catalogName + "*") &&
            !defaultSchemas.contains("*." + schemaName) &&
            !defaultSchemas.contains(catalogName + schemaName) &&
            !dialect.isImportedAtPlace(sqlFile, schema.getType(), DbUtil.getQualifiedName(schema), place)
            ) {
            continue;
          }
          List<? extends DbElement> children = schema.getDbChildren();
          if (!ContainerUtil.process(children, wrapper)) return false;
          // Indexes are not schema children, so they are gathered through each table only when an
          // index is expected.
          if (indices) {
            for (DbElement child : children) {
              if (child instanceof DbTableElement) {
                if (!ContainerUtil.process(((DbTableElement)child).getIndices(), wrapper)) return false;
              }
            }
          }
        }
      }
    }

    return true;
  }

  /**
   * Walks out through enclosing references. inParentLevel counts the levels up to the first one
   * with a sibling `@` link, and starCount counts the `*` names among them. A specific target type
   * of this reference is used as is; otherwise the outermost reference's type is widened over the
   * levels found.
   */
  private Set<DbElementType> getExpectedTargetType(SqlLanguageDialect dialect, final int minLev, final int maxLev) {
    final DbElementType thisTargetType = getReferenceElementType().getTargetType();
    SqlElement lastRefElement = myElement;
    SqlReferenceImpl lastRef = this;
    int inParentLevel = 0;
    int starCount = 0;
    boolean linkReached = false;
    PsiElement parent = myElement.getParent();
    while (parent instanceof SqlElement && parent.getReference() instanceof SqlReferenceImpl) {
      lastRefElement = (SqlElement)parent;
      lastRef = (SqlReferenceImpl)parent.getReference();
      assert lastRef != null;
      if (!linkReached) {
        inParentLevel++;
        if (lastRef .getReferenceName().equals("*")) {
          starCount ++;
        }
      }
      linkReached |= TreeUtil.findSibling(lastRefElement.getNode(), SqlCompositeElementTypes.SQL_GENERIC_AT_REFERENCE) != null;
      parent = parent.getParent();
    }

    final Set<DbElementType> curType1;
    if (thisTargetType != SqlDbElementType.ANY) {
      curType1 = Collections.singleton(thisTargetType);
    } else {
      // The target type of the outermost reference in the chain drives the result when this
      // reference's own type is ANY.
      final DbElementType curType = lastRef == this ? SqlDbElementType.ANY : lastRef.getReferenceElementType().getTargetType();
      final DbElementType realCurType = curType == SqlDbElementType.ANY &&
                                  parent instanceof SqlCompositeElement ? ((SqlCompositeElement)parent).getExpectedReferenceTargetType(lastRefElement) : curType;

      if (curType == SqlDbElementType.ANY) return Collections.<DbElementType>singleton(SqlDbElementType.ANY);
      curType1 = new THashSet<DbElementType>();
      // For `a` in `a.b.*`, inParentLevel is 2 and starCount 1, so parent types are gathered from
      // level 1 to 2.
      SqlImplUtil.getParentTypes(dialect, realCurType, inParentLevel - starCount, inParentLevel, curType1);
    }
    // With maxLev 0 the set is returned unexpanded; otherwise each type is widened between minLev
    // and maxLev.
    if (maxLev == 0) return curType1;
    Set<DbElementType> result = new THashSet<DbElementType>();
    for (DbElementType type : curType1) SqlImplUtil.getParentTypes(dialect, type, minLev, maxLev, result);
    return result;
  }

  /**
   * Runs after a quoted name is inserted. If the user had already typed the opening quote, or a
   * closing quote already follows, the doubled quote is removed. Typing `"` before an existing `"`
   * and picking `"abc"` gives `""abc""`, which becomes `"abc"` with the caret after the closing
   * quote.
   */
  private static class QuotingInsertHandler implements InsertHandler<LookupElement> {
    public void handleInsert(InsertionContext context, LookupElement item) {
      final Document document = context.getDocument();
      // Despite the names, tailOffset starts at the insertion start and caretOffset at its end.
      int tailOffset = context.getStartOffset();
      int caretOffset = context.getTailOffset();
      // The checks need a character before the start and one at the end, so inserts at the
      // document's edges are left unchanged.
      if (tailOffset < 1 || caretOffset > document.getTextLength() - 1) return;

      final CharSequence chars = document.getCharsSequence();
      
      boolean appended = false;
      final boolean hadPrefix = chars.charAt(tailOffset - 1) == chars.charAt(tailOffset);
      if (hadPrefix) {
        tailOffset ++;
        appended = true;
      }
      
      final boolean hadSuffix = chars.charAt(caretOffset - 1) == chars.charAt(caretOffset);
      if (hadSuffix) {
        caretOffset --;
        appended = true;
      }
      
      if (appended) {
        // The inserted range is replaced by its inner part, dropping the first and/or last
        // character.
        document.replaceString(context.getStartOffset(), context.getTailOffset(), chars.subSequence(tailOffset, caretOffset));
        if (hadSuffix) {
          // After removing the inserted closing quote, the caret moves past the quote that was
          // already there.
          context.getEditor().getCaretModel().moveCaretRelatively(1, 0, false, false, true);
        }
      }
    }
  }
}
