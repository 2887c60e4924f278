/*
 * Supplies the shared behaviour of named SQL definitions: the name, the kind of definition and the
 * presentation metadata all come from the first child that is a reference expression. The element
 * serves as its own metadata and declaration, and setName edits that name element in place.
 * getDefinitionType reads the target type from the name reference's element type, and
 * getExpectedReferenceTargetType uses it so the name reference is typed as the thing being
 * defined. During resolution, declarations reachable through the name's qualifier are processed
 * before the inherited scope processing.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.meta.PsiMetaData;
import com.intellij.psi.meta.PsiMetaOwner;
import com.intellij.psi.meta.PsiPresentableMetaData;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDefinitionImpl extends SqlCompositeElement implements SqlDefinition, PsiMetaOwner, PsiPresentableMetaData {
  public SqlDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    // Create statements get their own visitor callback; every other definition goes to
    // visitSqlDefinition unless a subclass overrides accept.
    if (this instanceof SqlCreateStatement) visitor.visitSqlCreateStatement((SqlCreateStatement)this);
    else visitor.visitSqlDefinition(this);
  }

  public PsiMetaData getMetaData() {
    return this;
  }

  public String getTypeName() {
    return getDefinitionType().getName();
  }

  /**
   * When there is no name element the call changes nothing and still returns this.
   */
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    SqlNameElement element = getNameElement();
    if (element != null) {
      element.setName(name);
    }
    return this;
  }

  public Icon getIcon() { return null; }

  public PsiElement getDeclaration() { return this; }

  public String getName() {
    SqlNameElement element = getNameElement();
    // Yields null when the definition has no name reference.
    return element == null ? null : element.getName();
  }

  @Nullable
  public String getName(PsiElement context) { return getName(); }

  public void init(PsiElement element) { }

  public Object[] getDependences() { return ArrayUtil.EMPTY_OBJECT_ARRAY; }

  protected SqlReferenceExpression findReferenceByType(SqlReferenceElementType type) {
    return (SqlReferenceExpression)findChildByType(type);
  }

  public SqlNameElement getNameElement() {
    // The first SqlReferenceExpression child is taken as the name, so when a definition holds
    // several references only the earliest in source order counts.
    return (SqlNameElement)findChildByClass(SqlReferenceExpression.class);
  }

  @NotNull
  public DbElementType getDefinitionType() {
    SqlNameElement element = getNameElement();
    if (!(element instanceof SqlReferenceExpression)) SqlDialectImplUtil.LOG.error(getClass() + "/" + getNode().getElementType());
    // The kind follows from how the name was parsed: it is the target type of the name reference's
    // element type.
    DbElementType targetType = ((SqlReferenceExpression)element).getReferenceElementType().getTargetType();
    if (targetType == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlDefinitionImpl.getDefinitionType must not return null");
    }
    return targetType;
  }

  @Override
  public DbElementType getExpectedReferenceTargetType(SqlElement referenceElement) {
    // Only the name element itself is asked to resolve to the defined kind; any other reference
    // inside the definition falls back to the parent's rule.
    if (getNameElement() == referenceElement) return getDefinitionType();
    return super.getExpectedReferenceTargetType(referenceElement);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlNameElement nameElement = getNameElement();
    // Skipped when resolution comes up from the name element itself; otherwise, for a qualified
    // name such as s.t, the qualifier s is processed first, and a false result from
    // processQualifier stops the walk before super runs.
    if (lastParent != nameElement && nameElement instanceof SqlReferenceExpression) {
      SqlExpression qualifier = ((SqlReferenceExpression)nameElement).getQualifierExpression();
      if (qualifier instanceof SqlReferenceExpression && !SqlImplUtil.processQualifier((SqlReferenceExpression)qualifier, processor, state, place)) {
        return false;
      }
    }
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
