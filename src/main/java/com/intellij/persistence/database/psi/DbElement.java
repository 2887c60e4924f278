package com.intellij.persistence.database.psi;

import com.intellij.psi.PsiNamedElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;
import java.util.List;

/**
 * A node of the database tree: data source, catalog, schema, table, column, key, procedure ...
 */
public interface DbElement extends PsiNamedElement {
  @NotNull
  DbElementType getType();

  String getTypeName();

  /**
   * Null only at the root; the project element returns null.
   */
  @Nullable
  DbElement getDbParent();

  @NotNull
  List<? extends DbElement> getDbChildren();

  /** What the element shows: a data source, table data, a PSI element ... */
  @Nullable
  Object getDelegate();

  /**
   * Never null. A data source element returns itself.
   */
  @NotNull
  DbDataSourceElement getDataSource();

  DbPsiManager getDbManager();

  /** HTML: the path from the data source down, then what the element adds (DDL, first rows ...). */
  StringBuilder getDocumentation();

  /** Sort order among siblings: lower first. */
  int getWeight();

  Icon getIcon();

  String getLocationString();

  /**
   * Whether names of this element compare with case taken into account.
   */
  boolean isCaseSensitive();
}
