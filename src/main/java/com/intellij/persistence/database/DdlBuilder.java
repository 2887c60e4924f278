package com.intellij.persistence.database;

import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Writes DDL text piece by piece; the dialect decides what to write, the builder how (quoting,
 * qualification, order). Colored writes the same text as HTML.
 */
public class DdlBuilder {
  /**
   * Protected so Colored appends into the same buffer, in place of the plain writes.
   */
  protected final StringBuilder myBuilder;
  private boolean myQualify;
  private boolean mySort;
  private boolean mySuppressQuoteConstraints;
  private boolean myStoredNames;
  /**
   * Both modes start as AS_IS, so text passes unchanged until a mode is set.
   */
  private CaseMode myKeywordMode = CaseMode.AS_IS;
  private CaseMode myIdentifierMode = CaseMode.AS_IS;

  /** How keywords or identifiers are written: as they come, or in lower or upper case. */
  public enum CaseMode {
    AS_IS, LOWER, UPPER;

    public String apply(String s) {
      // Null passes through every mode. The case change uses the default locale.
      return s == null || this == AS_IS ? s : this == LOWER ? s.toLowerCase() : s.toUpperCase();
    }
  }

  public DdlBuilder() {
    this(new StringBuilder());
  }

  protected DdlBuilder(StringBuilder builder) {
    myBuilder = builder;
  }

  public String generate() {
    return myBuilder.toString();
  }

  /** Writes text as it comes; a coloured builder colours it with the given key and escapes it. */
  protected DdlBuilder out(String text, TextAttributesKey key, boolean escape) {
    // The plain builder ignores key and escape; only Colored uses them. Every write in this class
    // goes through out.
    myBuilder.append(text);
    return this;
  }

  public DdlBuilder plain(String text) {
    // Never escaped, so in Colored this text may carry markup.
    return out(text, null, false);
  }

  public DdlBuilder plain(String text, TextAttributesKey key) {
    // Unlike plain(text), this form escapes the text.
    return out(text, key, true);
  }

  public DdlBuilder keyword(String keyword) {
    return out(myKeywordMode.apply(keyword), SyntaxHighlighterColors.KEYWORD, true);
  }

  public DdlBuilder keywords(String... keywords) {
    for (int i = 0; i < keywords.length; i++) {
      // One space between keywords, none around them: keywords("PRIMARY", "KEY") gives "PRIMARY
      // KEY".
      if (i > 0) space();
      keyword(keywords[i]);
    }
    return this;
  }

  public DdlBuilder space() {
    return out(" ", null, false);
  }

  public DdlBuilder tab() {
    // One indent level is two spaces.
    return out("  ", null, false);
  }

  public DdlBuilder newLine() {
    return out("\n", null, false);
  }

  public DdlBuilder newStatement() {
    // Ends a statement with ";" and a line break.
    return symbol(";").newLine();
  }

  public DdlBuilder symbol(String symbol) {
    return out(symbol, null, true);
  }

  public DdlBuilder type(String type) {
    return out(type, null, true);
  }

  public DdlBuilder literal(String literal) {
    return out(literal, SyntaxHighlighterColors.STRING, true);
  }

  /** The name as is when it is an identifier all in one case, else (a mixed-case name the database would fold) in double
   * quotes; a name as the database stores it (storedNames) only when upper-case, as the database folds a plain one. */
  public DdlBuilder identifier(String name, DatabaseDialect dialect) {
    // The mode applies before the check, so UPPER turns books into BOOKS, which needs no quotes.
    name = myIdentifierMode.apply(name);
    // Without stored names, BOOKS and books stay bare, while Books or 1A are quoted. With stored
    // names, only a name like BOOKS stays bare; books is quoted so the database keeps its case.
    final boolean plain = name != null && name.matches(myStoredNames ? "[A-Z_][A-Z0-9_$#]*" : "[A-Z_][A-Z0-9_$#]*|[a-z_][a-z0-9_$#]*");
    // Inner double quotes are doubled: a"b becomes "a""b". A null name is written as "null" in
    // quotes.
    return out(plain ? name : "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"", null, true);
  }

  /** A reference to a built-in object (a system procedure ...), written as it comes. */
  public DdlBuilder ref(Object target, String name) {
    return out(name, null, true);
  }

  public DdlBuilder newName(String name, DatabaseDialect dialect) {
    return identifier(name, dialect);
  }

  public DdlBuilder columnRef(DatabaseColumnInfo column, DatabaseDialect dialect) {
    return identifier(column.getName(), dialect);
  }

  public DdlBuilder constraintRef(String name, DatabaseDialect dialect) {
    // With suppression on, constraint names are written exactly as they come and never quoted.
    return mySuppressQuoteConstraints ? out(name, null, true) : identifier(name, dialect);
  }

  public DdlBuilder qualifiedRef(DatabaseElementInfo element, DatabaseDialect dialect) {
    // In this form the dialect decides how the element is qualified.
    return dialect.qualifiedIdentifier(this, element.getName(), element);
  }

  /** catalog.schema.package.name while qualification is on (empty parts left out), else just the name. */
  public DdlBuilder qualifiedRef(String name, String schema, String catalog, String pkg, DatabaseDialect dialect) {
    if (myQualify) {
      for (String part : new String[]{catalog, schema, pkg}) {
        // Each non-empty part is followed by a dot: a null catalog, schema PUBLIC and name BOOKS
        // give PUBLIC.BOOKS; with qualification off, just BOOKS.
        if (part != null && part.length() > 0) identifier(part, dialect).symbol(".");
      }
    }
    return identifier(name, dialect);
  }

  /** The new name of a table, qualified like the table while qualification is on. */
  public DdlBuilder qualifiedRefOpt(String newName, DatabaseTableInfo table, DatabaseDialect dialect) {
    return qualifiedRef(newName, table.getSchema(), table.getCatalog(), null, dialect);
  }

  public DdlBuilder qualifyReferences(boolean qualify) {
    myQualify = qualify;
    return this;
  }

  /** Names come as the database stores them (read through JDBC, for SQL sent to it), not as a file writes them. */
  public DdlBuilder storedNames(boolean stored) {
    myStoredNames = stored;
    return this;
  }

  public DdlBuilder suppressQuoteConstraints(boolean suppress) {
    mySuppressQuoteConstraints = suppress;
    return this;
  }

  public DdlBuilder keywordMode(CaseMode mode) {
    myKeywordMode = mode;
    return this;
  }

  public DdlBuilder identifierMode(CaseMode mode) {
    myIdentifierMode = mode;
    return this;
  }

  public DdlBuilder sort(boolean sort) {
    mySort = sort;
    return this;
  }

  /** The list sorted by name when sorting is on, else the list itself. */
  public <T> List<T> sortKeysIfNeeded(List<T> list) {
    // Unsorted, the caller's list itself comes back. Sorted, a new list is built and the input is
    // left in its order.
    if (!mySort) return list;
    final List<T> result = new ArrayList<T>(list);
    Collections.sort(result, new Comparator<T>() {
      public int compare(T a, T b) {
        // Elements of other kinds all sort as "null". Names compare case-sensitively, so upper
        // case sorts before lower case.
        return nameOf(a).compareTo(nameOf(b));
      }
    });
    return result;
  }

  private static String nameOf(Object o) {
    final String name = o instanceof DatabaseTableKeyInfo ? ((DatabaseTableKeyInfo)o).getName() :
                        o instanceof DatabaseTypedElementInfo ? ((DatabaseTypedElementInfo)o).getName() : null;
    return String.valueOf(name);
  }

  /** The DDL of a database element in its data source's dialect; a container gives its children's DDL. */
  public DdlBuilder element(DbElement element) {
    final DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(element);
    if (element instanceof DbTableElement) {
      // A single table goes to the dialect as a one-element list.
      return dialect.sqlCreateTable(this, Collections.<DatabaseTableLongInfo>singletonList((DbTableElement)element), false);
    }
    if (element instanceof DbColumnElement) return dialect.sqlDefineColumn(this, (DbColumnElement)element, false);
    // A foreign key is tested before a table key, so one that is both is written as a foreign key.
    if (element instanceof DbForeignKey) return foreignKey((DbForeignKey)element);
    if (element instanceof DbTableKey) return key((DbTableKey)element);
    if (element instanceof DbProcedureElement) return dialect.sqlDefineProcedure(this, (DbProcedureElement)element);
    // Any other typed element, a parameter for instance, is written as its name, a space and its
    // type name.
    if (element instanceof DatabaseTypedElementInfo) {
      return plain(element.getName()).space().type(dialect.getTypeName((DatabaseTypedElementInfo)element));
    }
    boolean first = true;
    for (DbElement child : element.getDbChildren()) {
      // Children are separated by ";" and a line break, with none after the last. A container
      // without children writes nothing.
      if (first) first = false; else newStatement();
      element(child);
    }
    return this;
  }

  /** A primary key clause, or the create statement of an index. */
  public DdlBuilder key(DbTableKey key) {
    final DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(key);
    if (key.getType() == DbElementType.PRIMARY_KEY) return dialect.sqlDefinePrimaryKey(this, key);
    // Any key that is not a primary key is written as an index statement.
    return dialect.sqlCreateIndex(this, key, "", "", "");
  }

  public DdlBuilder foreignKey(DbForeignKey key) {
    return DbImplUtil.getDatabaseDialect(key).sqlDefineForeignKey(this, key, false);
  }

  /** Writes HTML into the given buffer: keywords bold, literals and comments coloured. */
  public static class Colored extends DdlBuilder {
    public Colored(StringBuilder builder) {
      super(builder);
    }

    protected DdlBuilder out(String text, TextAttributesKey key, boolean escape) {
      // The & is replaced first, so the entities added after it stay intact.
      String s = escape ? text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") : text;
      // Keywords are bold and literals green. Any other non-null key is grey italic, and a null
      // key adds no markup.
      if (key == SyntaxHighlighterColors.KEYWORD) s = "<b>" + s + "</b>";
      else if (key == SyntaxHighlighterColors.STRING) s = "<font color=\"#008000\">" + s + "</font>";
      else if (key != null) s = "<i><font color=\"#808080\">" + s + "</font></i>";
      myBuilder.append(s);
      return this;
    }
  }
}
