/*
 * Base class for elements that group procedures. Its children are the data source's procedures
 * whose parent is this element, filtered on first use and then cached.
 */
package com.intellij.persistence.database.psi;

import com.intellij.psi.PsiFile;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class DbGroupElementImpl extends DbElementImpl implements DbGroupElement {
  private List<DbProcedureElement> myProcedures;

  protected DbGroupElementImpl(PsiFile containingFile) {
    super(containingFile);
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    return getProcedures();
  }

  /**
   * Asserts validity first. The list is cached on the first call and never refreshed. Because it
   * comes from Arrays.asList, it is fixed-size.
   */
  public List<DbProcedureElement> getProcedures() {
    checkValid();
    if (myProcedures == null) {
      final DbDataSourceElement dataSource = getDataSource();
      myProcedures = Arrays.asList(DbDataSourceElementImpl.getAllElementsWithParent(dataSource.getProcedures(), this, DbProcedureElement.class));
    }
    return myProcedures;
  }
}
