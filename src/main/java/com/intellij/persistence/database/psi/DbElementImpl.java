/*
 * Base class for fake PSI elements that mirror database objects in a tree built from getDbParent
 * and getDbChildren. Parent links drive most behaviour. getParent, getDataSource and getDbManager
 * pass the request up until some subclass answers it. Documentation is assembled by walking up to
 * the root, and equality compares name, delegate and parent recursively. An optional delegate
 * object supplies renaming when it is a PsiNamedElement, source navigation when it is a
 * Navigatable, and validity when it is a PsiElement. Visitors and scope resolution iterate
 * getDbChildren, while the PSI getChildren stays empty.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.view.DatabaseView;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.util.IncorrectOperationException;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DbElementImpl extends RenameableFakePsiElement implements DbElement {
  protected DbElementImpl(PsiFile containingFile) {
    super(containingFile);
  }

  @Nullable
  public abstract DbElement getDbParent();

  /**
   * The text is the element rendered as DDL by DdlBuilder; toString reuses it for columns and
   * table keys.
   */
  public String getText() {
    return new DdlBuilder().element(this).generate();
  }

  @NotNull
  public abstract List<? extends DbElement> getDbChildren();

  public boolean isCaseSensitive() {
    return false;
  }

  @Nullable
  public PsiElement getParent() {
    return getDbParent();
  }

  public String getTypeName() {
    return getType().getName();
  }

  /**
   * The PSI child array stays empty on purpose; the tree is exposed through getDbChildren,
   * acceptChildren and processDeclarations instead.
   */
  @NotNull
  public PsiElement[] getChildren() {
    return PsiElement.EMPTY_ARRAY;
  }

  /**
   * A rename goes to the delegate when the delegate is a named PSI element; otherwise
   * RenameableFakePsiElement handles it.
   */
  public PsiElement setName(@NonNls @NotNull final String newName) throws IncorrectOperationException {
    final Object obj = getDelegate();
    if (obj instanceof PsiNamedElement) {
      return ((PsiNamedElement)obj).setName(newName);
    }
    return super.setName(newName);
  }

  public void acceptChildren(@NotNull final PsiElementVisitor visitor) {
    for (DbElement child : getDbChildren()) {
      child.accept(visitor);
    }
  }

  /**
   * Subclasses override this to expose their underlying object. A null delegate makes renaming,
   * source navigation and validity fall back to the fake-element defaults, and it takes part in
   * equals and hashCode.
   */
  @Nullable
  public Object getDelegate() {
    return null;
  }

  public boolean canNavigate() {
    return true;
  }

  public boolean canNavigateToSource() {
    final Object obj = getDelegate();
    return obj instanceof Navigatable && ((Navigatable)obj).canNavigateToSource();
  }

  /**
   * Navigation always selects the element in the database view, even when canNavigateToSource is
   * false.
   */
  public void navigate(boolean requestFocus) {
    DatabaseView.select(this, requestFocus);
  }

  /**
   * Walks from this element up through its DbElement parents and prepends each one, so the root
   * comes first. For a procedure under a schema under a data source the output is the data source
   * line, then the schema line, then the procedure line. The project element is skipped, and the
   * walk stops at the first parent that is not a DbElement.
   */
  public StringBuilder getDocumentation() {
    final StringBuilder doc = new StringBuilder();
    DbElement el = this;
    while (el != null) {
      if (!(el instanceof DbProjectElement)) {
        doc.insert(0, "<b>" + el.getTypeName() + ":</b> " + el.getName() + "<br>");
      }
      el = (el.getParent() instanceof DbElement) ? (DbElement)el.getParent() : null;
    }
    return (doc);
  }

  /**
   * For anything but a data source, the location is the parent's qualified name followed by the
   * data source name in parentheses; data sources use the default location.
   */
  public String getLocationString() {
    final DbElementType type = getType();
    if (type != DbDataSourceElementImpl.TYPE) {
      final DbElement parent = getDbParent();
      return DbUtil.getQualifiedName(parent) + " (" + getDataSource().getName() + ")";
    }
    return super.getLocationString();
  }

  protected void checkValid() {
    assert isValid() : "not valid";
  }

  /**
   * The element is invalid if the fake element itself is invalid, or if its delegate is a PSI
   * element that is no longer valid.
   */
  public boolean isValid() {
    if (!super.isValid()) return false;
    final Object obj = getDelegate();
    if (obj instanceof PsiElement) return ((PsiElement)obj).isValid();
    return true;
  }

  /**
   * Asserts validity, then asks the parent recursively. An element with no parent that does not
   * override this method throws AssertionError.
   */
  public DbPsiManager getDbManager() {
    checkValid();
    final DbElement parent = getDbParent();
    if (parent != null) {
      return parent.getDbManager();
    }
    throw new AssertionError("no manager");
  }

  /**
   * Uses the same upward recursion as getDbManager, but without the validity check; a subclass at
   * the top of the chain must override it.
   */
  @NotNull
  public DbDataSourceElement getDataSource() {
    final DbElement parent = getDbParent();
    if (parent != null) {
      return parent.getDataSource();
    }
    throw new AssertionError("no datasource");
  }

  /**
   * Base weight is 100; subclasses add offsets, giving 150 for modules and 200 for procedures.
   */
  public int getWeight() {
    return 100;
  }

  /**
   * Feeds each child to the processor except lastParent, the child the lookup came from. It
   * returns false as soon as the processor asks to stop.
   */
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    for (DbElement item : getDbChildren()) {
      if (lastParent != item && !processor.execute(item, state)) return false;
    }
    return true;
  }

  /**
   * Data source infos and schemas print their qualified name, columns and keys print their DDL,
   * and all other elements print their name. A null result becomes an empty string.
   */
  public String toString() {
    return StringUtil.notNullize(this instanceof DatabaseElementInfo || this instanceof DbSchemaElement ? DbUtil.getQualifiedName(this) :
                                 (this instanceof DbColumnElement || this instanceof DbTableKey) ? getText() : getName());
  }

  /**
   * Two elements are equal only if they have the same concrete class, name, delegate and parent.
   * Because the parent comparison calls equals again, the whole ancestor chain must match.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final DbElementImpl element = (DbElementImpl)o;
    final Object myDelegate = getDelegate();

    if (!Comparing.equal(getName(), element.getName())) return false;
    if (!Comparing.equal(myDelegate, element.getDelegate())) return false;
    if (!Comparing.equal(getDbParent(), element.getDbParent())) return false;
    return true;
  }

  /**
   * Mixes the same three values that equals compares, with factor 31, so equal elements hash
   * alike.
   */
  public int hashCode() {
    final String name = getName();
    final Object myDelegate = getDelegate();
    final DbElement myParent = getDbParent();

    int result = name != null ? name.hashCode() : 0;
    result = 31 * result + (myDelegate != null ? myDelegate.hashCode() : 0);
    result = 31 * result + (myParent != null ? myParent.hashCode() : 0);
    return result;
  }
}
