/*
 * Represents a catalog node in the database element tree, under a data source. Its children are
 * the data source's schemas that getAllElementsWithParent selects for this catalog. That list is
 * built lazily and cached, and processDeclarations walks it to feed declarations to a resolve
 * processor.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbCatalogElementImpl extends DbElementImpl implements DbCatalogElement {
  private final DbDataSourceElement myParent;
  private final String myCatalogName;

  private List<DbSchemaElement> mySchemas;

  protected DbCatalogElementImpl(DbDataSourceElement parent, String catalogName) {
    super(parent.getContainingFile());
    myParent = parent;
    myCatalogName = catalogName;
  }

  public String getName() {
    return myCatalogName;
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.CATALOG;
  }

  public DbDataSourceElement getDbParent() {
    return myParent;
  }

  @Nullable
  public Icon getIcon() {
    return DatabaseIcons.CATALOG_ICON;
  }

  public @NotNull List<? extends DbElement> getDbChildren() {
    return getSchemas();
  }

  /**
   * checkValid runs before the cache is read. The list is computed on the first call and then
   * reused, and nothing here clears it, so later changes to the data source's schemas are not
   * picked up.
   */
  public List<DbSchemaElement> getSchemas() {
    checkValid();
    if (mySchemas == null) {
      mySchemas = Arrays.asList(DbDataSourceElementImpl.getAllElementsWithParent(myParent.getSchemas(), this, DbSchemaElement.class));
    }
    return mySchemas;
  }

  /**
   * Every child except lastParent is offered to the processor, and the first false from the
   * processor ends the whole walk with false. An unnamed child is still searched even when it is
   * lastParent.
   */
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    for (DbElement element : getDbChildren()) {
      if (lastParent != element) {
        if (!processor.execute(element, state)) {
          return false;
        }
      }
      // unnamed children are transparent: descend into them
      if (StringUtil.isEmpty(element.getName())) {
        if (!element.processDeclarations(processor, state, lastParent, place)) {
          return false;
        }
      }
    }
    return true;
  }

}
