/*
 * Presents a database element to the directory-diff viewer, with its content rendered as SQL DDL.
 * getName and getContent read the element inside a read action. Both follow two flags in the
 * shared settings: ignore-case lowercases identifiers and uppercases keywords, and ignore-order
 * sorts the generated DDL. setSettings must be called before getName, getPath or getContent, since
 * those flags are read from the settings and unboxed. Size and timestamp are -1, and there are no
 * children unless a subclass overrides getChildren.
 */
package com.intellij.persistence.database.diff;

import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.DirDiffSettings;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.ex.FileTypeManagerEx;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.IconLoader;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.util.ArrayUtil;

import java.io.IOException;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public abstract class DbDiffElement<T extends DbElement> extends DiffElement<T> {
  public static final String IGNORE_ORDER = "IGNORE_ORDER";
  public static final String IGNORE_CASE = "IGNORE_CASE";

  private final T myElement;
  private DirDiffSettings mySettings;

  public DbDiffElement(T element) {
    myElement = element;
  }

  public String getPath() {
    return getPath(getValue());
  }

  /**
   * Builds the path by recursing through getDbParent. A column appends a separator and its name to
   * its table's path. A table appends its name directly, since its parent's path already ends in a
   * separator. Other elements return their name plus a separator, or their parent's path when the
   * name is empty. With a separator of "/", schema "s", table "t" and column "c" give "s/" then
   * "s/t" then "s/t/c".
   */
  private String getPath(DbElement value) {
    if (value == null) return "";

    String name = getIdentifierMode().apply(value.getName());
    DbElement parent = value.getDbParent();

    if (value instanceof DbColumnElement) {
      return getPath(parent) + getSeparator() + name;
    }
    if (value instanceof DbTableElement) {
      return getPath(parent) + name;
    }
    return name.isEmpty() ? getPath(parent) : name + getSeparator();
  }

  @NotNull
  public String getName() {
    final String s = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
      @Override
      public String compute() {
        return getIdentifierMode().apply(myElement.getName());
      }
    });
    if (s == null) {
      throw new IllegalStateException("@NotNull method com/intellij/persistence/database/diff/DbDiffElement.getName must not return null");
    }
    return s;
  }

  public long getSize() {
    // Size and timestamp have no meaning here; CompareDbElementsAction also turns off the size and
    // date columns.
    return -1;
  }

  public long getTimeStamp() {
    return -1;
  }

  public FileType getFileType() {
    return FileTypeManagerEx.getInstanceEx().getFileTypeByExtension("sql");
  }

  public boolean isContainer() {
    return true;
  }

  public DiffElement[] getChildren() {
    return EMPTY_ARRAY;
  }

  public byte[] getContent() throws IOException {
    return ApplicationManager.getApplication().runReadAction(new Computable<byte[]>() {
      @Override
      public byte[] compute() {
        String text = new DdlBuilder()
            .sort(isIgnoreOrder())
            .keywordMode(getKeywordMode())
            .identifierMode(getIdentifierMode())
            .element(myElement)
            .generate();
        // A null result from the builder becomes empty content rather than null.
        return text != null ? text.getBytes(getCharset()) : ArrayUtil.EMPTY_BYTE_ARRAY;
      }
    });
  }

  @NotNull
  private DdlBuilder.CaseMode getIdentifierMode() {
    // With ignore-case on, identifiers are lowercased, so "Users" and "USERS" compare equal;
    // otherwise they are kept as written.
    final DdlBuilder.CaseMode mode = isIgnoreCase() ? DdlBuilder.CaseMode.LOWER : DdlBuilder.CaseMode.AS_IS;
    if (mode == null) {
      throw new IllegalStateException("@NotNull method com/intellij/persistence/database/diff/DbDiffElement.getIdentifierMode must not return null");
    }
    return mode;
  }

  @NotNull
  private DdlBuilder.CaseMode getKeywordMode() {
    final DdlBuilder.CaseMode mode = isIgnoreCase() ? DdlBuilder.CaseMode.UPPER : DdlBuilder.CaseMode.AS_IS;
    if (mode == null) {
      throw new IllegalStateException("@NotNull method com/intellij/persistence/database/diff/DbDiffElement.getKeywordMode must not return null");
    }
    return mode;
  }

  private boolean isIgnoreOrder() {
    // Unboxing throws a NullPointerException if the key is absent; CompareDbElementsAction puts
    // both keys before showing the diff.
    return (Boolean) getSettings().customSettings.get(IGNORE_ORDER);
  }

  private boolean isIgnoreCase() {
    return (Boolean)getSettings().customSettings.get(IGNORE_CASE);
  }

  @Override
  public T getValue() {
    return myElement;
  }

  public Icon getIcon() {
    final T value = getValue();
    // The element's own icon wins; otherwise an icon is chosen by kind, and any other kind, such
    // as a column without an icon, gets null.
    final Icon icon = value.getIcon();
    if (icon != null) {
      return icon;
    }
    if (value instanceof DbTableElement) {
      return IconLoader.getIcon("/nodes/DataTables.png");
    }
    else if (value instanceof DbSchemaElement) {
      return IconLoader.getIcon("/nodes/dataSchema.png");
    }
    else if (value instanceof DbCatalogElement) {
      return IconLoader.getIcon("/nodes/dataView.png");
    }
    else if (value instanceof DbDataSourceElement) {
      return IconLoader.getIcon("/nodes/DataSource.png");
    }
    return null;
  }


  public DirDiffSettings getSettings() {
    return mySettings;
  }

  public void setSettings(DirDiffSettings settings) {
    mySettings = settings;
  }
}
