/*
 * Static helpers shared by SQL dialect implementations: reading a dialect's help text from a zip
 * on its class loader, collecting keyword names from function definitions, building token sets and
 * case-insensitive keyword maps by reflecting over public static fields, and checking whether a
 * name is imported before a given place in an SQL file. Import checks go through getImportInfos,
 * which stores the provider's (name, place) pairs in a cached value kept on the file, with the
 * file and the database PSI facade as dependencies. checkFileImports then filters those pairs by
 * name and by position.
 */
package com.intellij.sql.dialects;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.util.PairConsumer;
import com.intellij.util.PairProcessor;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;

import gnu.trove.THashMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDialectImplUtil {
  public static Logger LOG = Logger.getInstance("com.intellij.sql.dialects.DialectSupport");

  private SqlDialectImplUtil() {}

  /**
   * Reads help/<dialect>-help.zip through the dialect class's own class loader and returns the
   * text of entry name from it. For com.intellij.sql.dialects.MysqlDialect the archive is
   * help/mysql-help.zip. It never returns null: a missing archive, a missing entry or a read error
   * each yields the not-found message, and a read error also appends the exception message after a
   * newline.
   */
  @NotNull
  public static String getDialectHelpResource(Class dialectClass, @NonNls String name) {
    String resourceName = "help/" + getSqlDialectName(dialectClass) + "-help.zip";
    InputStream zipIs = dialectClass.getClassLoader().getResourceAsStream(resourceName);
    if (zipIs == null) {
      return SqlMessages.message("help.file.0.not.found", resourceName);
    }
    try {
      String text = loadFileFromZip(zipIs, name);
      // A null text means the archive opened but had no matching entry, so the message shows the
      // path inside the archive after !/.
      return text != null ? text : SqlMessages.message("help.file.0.not.found", resourceName + "!/" + name);
    }
    catch (IOException e) {
      LOG.warn(e);
      return SqlMessages.message("help.file.0.not.found", name) + "\n" + e.getMessage();
    }
  }

  /**
   * Scans entries in order and returns the text of the first entry whose full path equals
   * fileName, ignoring case. A file in a subfolder therefore needs its folder prefix. Returns null
   * for a null stream or when nothing matches. The finally block closes the ZipInputStream, and
   * with it the stream passed in, on every path, including a return from inside the loop.
   */
  @Nullable
  public static String loadFileFromZip(InputStream stream, @NonNls String fileName) throws IOException {
    if (stream == null) return null;

    ZipInputStream zip = null;
    try {
      zip = new ZipInputStream(stream);
      ZipEntry zipEntry = zip.getNextEntry();
      while (zipEntry != null) {
        if (zipEntry.getName().equalsIgnoreCase(fileName)) {
          // At this point, reading from zip yields only the current entry's bytes, decoded with
          // the platform default charset because InputStreamReader gets none.
          return new String(FileUtil.adaptiveLoadText(new InputStreamReader(zip)));
        }

        zipEntry = zip.getNextEntry();
      }

      return null;
    }
    finally {
      if (zip != null) zip.close();
    }
  }

  /**
   * Adds the name of every Keyword parameter in every prototype of each definition to keywords,
   * including those in nested blocks. It returns the same set it was given, so a caller can pass a
   * fresh set inline; repeated names collapse into one.
   */
  public static Set<String> getAllKeywordsFromDefinition(Collection<SqlFunctionDefinition> definitions, final Set<String> keywords) {
    for (SqlFunctionDefinition definition : definitions) {
      for (SqlFunctionDefinition.Prototype prototype : definition.getPrototypes()) {
        getAllKeywordsFromDefinition(prototype, keywords);
      }
    }

    return keywords;
  }

  /**
   * Walks one block depth first: Keyword names are added, nested ParameterBlocks are recursed
   * into, and any other parameter kind is ignored.
   */
  public static void getAllKeywordsFromDefinition(SqlFunctionDefinition.ParameterBlock block, final Set<String> keywords) {
    for (SqlFunctionDefinition.Parameter parameter : block.getParams()) {
      if (parameter instanceof SqlFunctionDefinition.Keyword) {
        keywords.add(((SqlFunctionDefinition.Keyword)parameter).getName());
      } else if (parameter instanceof SqlFunctionDefinition.ParameterBlock) {
        getAllKeywordsFromDefinition((SqlFunctionDefinition.ParameterBlock)parameter, keywords);
      }
    }
  }

  /**
   * Gathers the IElementType values of clazz's public static fields whose field name fully matches
   * patternStr; a null or empty pattern takes all of them. Because matches() needs the whole name,
   * the pattern SQL_.* takes SQL_SELECT, but SELECT does not.
   */
  public static TokenSet createTokenSet(Class clazz, @NonNls String patternStr) {
    final ArrayList<IElementType> types = new ArrayList<IElementType>();
    final Pattern pattern = StringUtil.isEmpty(patternStr) ? null : Pattern.compile(patternStr);
    processStaticFields(clazz, new PairProcessor<Field, Object>() {
      public boolean process(Field field, Object o) {
        if (o instanceof IElementType && (pattern == null || pattern.matcher(field.getName()).matches())) {
          types.add((IElementType) o);
        }
        // Returning true makes processStaticFields continue through every field.
        return true;
      }
    });
    return TokenSet.create(types.toArray(new IElementType[types.size()]));
  }

  /**
   * Maps each SqlKeywordTokenType found among clazz's public static fields by its toString() text,
   * with case-insensitive lookup, so select and SELECT find the same entry. Two fields whose text
   * differs only in case leave only the last one visited.
   */
  public static Map<String, SqlKeywordTokenType> createTokenMap(Class clazz) {
    final Map<String, SqlKeywordTokenType> map = new THashMap<String, SqlKeywordTokenType>(CaseInsensitiveStringHashingStrategy.INSTANCE);
    processStaticFields(clazz, new PairProcessor<Field, Object>() {
      public boolean process(Field field, Object value) {
        if (value instanceof SqlKeywordTokenType) {
          SqlKeywordTokenType tokenType = (SqlKeywordTokenType)value;
          map.put(tokenType.toString(), tokenType);
        }
        return true;
      }
    });
    return map;
  }

  /**
   * Reads each public field of clazz, inherited ones included, with a null receiver and passes the
   * field and its value to processor, stopping with false as soon as processor returns false. A
   * null receiver only works for static fields. An instance field makes Field.get throw; the
   * exception is logged as an error, the remaining fields are skipped, and true is returned.
   */
  public static boolean processStaticFields(Class clazz, PairProcessor<Field, Object> processor) {
    try {
      Field[] allFields = clazz.getFields();
      for (Field field : allFields) {
        Object value = field.get(null);
        if (!processor.process(field, value)) return false;
      }
    }
    catch (Exception e) {
      LOG.error(e);
    }
    return true;
  }

  /**
   * Takes the simple class name up to the first occurrence of Dialect in the fully qualified name,
   * then lowercases it. For example, com.intellij.sql.dialects.MysqlDialect gives mysql, while a
   * class without Dialect in its name keeps its whole simple name.
   */
  public static String getSqlDialectName(Class dialectClass) {
    String className = dialectClass.getName();
    int endIndex = className.indexOf("Dialect");
    return className.substring(className.lastIndexOf('.') + 1, endIndex > -1 ? endIndex : className.length()).toLowerCase();
  }

  /**
   * True when the provider reported qName, compared ignoring case, at a place before place. A null
   * place on either side counts as before.
   */
  public static boolean checkFileImports(SqlFile sqlFile,
                                         String qName,
                                         @Nullable PsiElement place,
                                         PairConsumer<SqlFile, PairConsumer<String, PsiElement>> provider) {
    Collection<ImportInfo> infoCollection = getImportInfos(sqlFile, provider);
    for (ImportInfo importInfo : infoCollection) {
      if (placeBefore(importInfo.place, place) && Comparing.strEqual(qName, importInfo.name, false)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Decides whether anchor precedes place. When both have loaded stubs, their positions in the
   * stub tree are compared; otherwise the start offsets of their text ranges are compared.
   */
  private static boolean placeBefore(PsiElement anchor, PsiElement place) {
    if (anchor == null || place == null) return true;
    if (anchor instanceof StubBasedPsiElement && place instanceof StubBasedPsiElement) {
      StubElement s1 = ((StubBasedPsiElement) anchor).getStub();
      StubElement s2 = ((StubBasedPsiElement) place).getStub();
      if (s1 != null && s2 != null) {
        StubElement<?> e = s1;
        // parents1 holds s1 followed by each of its ancestors up to the root.
        List<StubElement> parents1 = new ArrayList<StubElement>();
        while (e != null) {
          parents1.add(e);
          e = e.getParentStub();
        }
        StubElement<?> prevE = null;
        e = s2;
        // Climbs from s2 until it reaches a stub on s1's chain. prevE is then the child of that
        // common ancestor that lies on s2's path.
        while (e != null) {
          if (e == s1) return true;
          int idx = parents1.indexOf(e);
          if (idx == -1) {
            prevE = e;
            e = e.getParentStub();
          }
          else {
            // prevE being null means s2 itself is on s1's ancestor chain, so s2 encloses s1; that
            // case is also reported as before.
            if (idx == 0 || prevE == null) return true;
            // prev1 and prevE are the children of the common ancestor e that lead to s1 and s2.
            // Whichever of them appears first among e's children decides the order. If e's
            // children are [A, B], with s1 under A and s2 under B, A is met first and the result
            // is true.
            StubElement prev1 = parents1.get(idx - 1);
            for (StubElement element : e.getChildrenStubs()) {
              if (element == prev1) return true;
              if (element == prevE) return false;
            }
            // Reached only if neither child is found among e's child stubs.
            throw new AssertionError();
          }
        }
      }
    }
    // With equal start offsets this gives false, so an import at the same offset as place does not
    // count.
    return anchor.getTextRange().getStartOffset() < place.getTextRange().getStartOffset();
  }

  /**
   * One (name, element) pair reported by the import provider.
   */
  private static class ImportInfo {
    final String name;
    final PsiElement place;

    private ImportInfo(String name, PsiElement place) {
      this.name = name;
      this.place = place;
    }
  }

  /**
   * Key under which each SqlFile keeps its cached import list.
   */
  private static final Key<CachedValue<Collection<ImportInfo>>> IMPORT_INFOS_KEY = Key.create("IMPORT_INFOS_KEY");

  /**
   * Returns the file's import list, creating the cached value on first use. The provider runs
   * inside compute only when the cache is empty or out of date, and pairs are kept in the order it
   * reports them. Only the provider from the first call on a file is captured; later calls with a
   * different provider reuse the existing cached value.
   */
  private static Collection<ImportInfo> getImportInfos(final SqlFile sqlFile,
                                                       final PairConsumer<SqlFile, PairConsumer<String, PsiElement>> provider) {
    CachedValue<Collection<ImportInfo>> value = sqlFile.getUserData(IMPORT_INFOS_KEY);
    if (value == null) {
      sqlFile.putUserData(IMPORT_INFOS_KEY, value = CachedValuesManager.getManager(sqlFile.getProject()).createCachedValue(
        new CachedValueProvider<Collection<ImportInfo>>() {
          public Result<Collection<ImportInfo>> compute() {
            final ArrayList<ImportInfo> result = new ArrayList<ImportInfo>();
            provider.consume(sqlFile, new PairConsumer<String, PsiElement>() {
              public void consume(String name, PsiElement place) {
                result.add(new ImportInfo(name, place));
              }
            });
            // Listing sqlFile and the DbPsiFacade as dependencies makes the list recompute after
            // either of them changes.
            return new Result<Collection<ImportInfo>>(result, sqlFile, DbPsiFacade.getInstance(sqlFile.getProject()));
          }
        }, false));
    }
    return value.getValue();
  }

  /**
   * True when any data source mapped to sqlFile is a connection whose URL starts with urlPrefix
   * and whose user name equals qName, ignoring case. For example, a URL under the prefix
   * jdbc:derby: with user APP matches qName app. Entries with an empty URL or a delegate that is
   * not a connection are skipped.
   */
  public static boolean hasUserNameMatchingSchema(SqlFile sqlFile, String qName, String urlPrefix) {
    for (DbDataSourceElement element : SqlDataSourceMappings.getInstance(sqlFile.getProject()).getDataSources(sqlFile)) {
      if (element.getDelegate() instanceof DatabaseConnectionInfo) {
        DatabaseConnectionInfo info = (DatabaseConnectionInfo) element.getDelegate();
        String url = info.getUrl();
        if (!StringUtil.isEmpty(url) && url.startsWith(urlPrefix) && Comparing.strEqual(qName, info.getUsername(), false)) return true;
      }
    }
    return false;
  }
}
