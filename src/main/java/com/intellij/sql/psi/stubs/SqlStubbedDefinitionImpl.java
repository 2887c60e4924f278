package com.intellij.sql.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.SqlDefinitionImpl;
import com.intellij.util.ArrayFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A definition that may stand on a stub. This host builds every element from the tree, so the stub is
 * null for them; the stub constructor is kept for an index that would build definitions from stubs.
 */
public abstract class SqlStubbedDefinitionImpl<T extends SqlNamedElementStub<?>> extends SqlDefinitionImpl {
  private final T myStub;

  /**
   * Built from the tree, so the stub stays null and getStub() returns null.
   */
  protected SqlStubbedDefinitionImpl(ASTNode node) {
    super(node);
    myStub = null;
  }

  /**
   * Built from a stub, with no node given to the base; the type argument is not stored.
   */
  protected SqlStubbedDefinitionImpl(T stub, SqlDefinitionStubElementType type) {
    super(null);
    myStub = stub;
  }

  public T getStub() {
    return myStub;
  }

  /** The reference type of the definition's name (SQL_TABLE_REFERENCE for a view ...). */
  protected abstract SqlReferenceElementType getExpectedNameReferenceElementType();

  /** Children of the type; a dialect's own node type counts as the shared type of the same name (H2_X for SQL_X). */
  protected <E extends PsiElement> E[] getStubOrPsiChildren(IElementType type, ArrayFactory<E> factory) {
    // Drops a leading "SQL", e.g. SQL_TABLE_REFERENCE gives _TABLE_REFERENCE, which
    // H2_TABLE_REFERENCE also ends with.
    String suffix = type.toString().replaceFirst("^SQL", "");
    List<PsiElement> result = new ArrayList<PsiElement>();
    for (PsiElement child : getChildren()) {
      ASTNode node = child.getNode();
      // Children without a node are skipped; the result keeps the order of getChildren().
      if (node != null && (node.getElementType() == type || node.getElementType().toString().endsWith(suffix))) result.add(child);
    }
    // The array comes from the caller's factory, so no match gives an empty array.
    return result.toArray(factory.create(result.size()));
  }

  /** Offers a table's or view's columns when asked from outside (no lastParent), else the definitions inside (parameters ...). */
  public boolean processDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // Columns that are not PSI elements are passed over.
    if (lastParent == null && this instanceof DatabaseTableLongInfo) {
      for (DatabaseColumnInfo column : ((DatabaseTableLongInfo)this).getColumns()) {
        // A false from the processor stops the walk at once and is returned up.
        if (column instanceof PsiElement && !processor.execute((PsiElement)column, state)) return false;
      }
    }
    else {
      for (PsiElement child : getChildren()) {
        // The child the search came from is not offered as its own declaration.
        if (child instanceof SqlDefinition && child != lastParent && !processor.execute(child, state)) return false;
      }
    }
    // The base class is reached only if no processor call returned false.
    return super.processDeclarations(processor, state, lastParent, place);
  }
}
