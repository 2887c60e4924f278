/*
 * Represents a stored procedure or function definition, exposed as procedure metadata that is also
 * its own single prototype. Parameters are the direct SqlParameterDefinitionImpl children in
 * source order. When the procedure sits directly inside another definition, that parent's name
 * supplies the schema and catalog and its name becomes the package; otherwise its own name
 * supplies schema and catalog and there is no package. The element can be built from a parsed node
 * or an index stub, and a protected constructor lets subclasses supply their own stub element
 * type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.util.PlatformIcons;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlProcedureDefinitionImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>>
        implements DatabaseProcedureInfo, DatabaseProcedureInfo.Prototype {
  public SqlProcedureDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlProcedureDefinitionImpl(SqlNamedElementStub<?> stub) {
    // Stub-based instances made through this constructor use the SQL_PROCEDURE_DEFINITION element
    // type.
    super(stub, SqlCompositeElementTypes.SQL_PROCEDURE_DEFINITION);
  }

  protected SqlProcedureDefinitionImpl(SqlNamedElementStub<?> stub, SqlDefinitionStubElementType type) {
    super(stub, type);
  }

  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    // The procedure name is expected to be parsed as a procedure reference.
    return SqlElementTypes.SQL_PROCEDURE_REFERENCE;
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlDefinition(this);
  }

  public Icon getIcon() {
    return PlatformIcons.FUNCTION_ICON;
  }

  @NotNull
  public List<? extends DatabaseParameterInfo> getParameters() {
    // Only direct children are collected, so parameters nested at a deeper level are not included.
    List childrenOfTypeAsList = PsiTreeUtil.getChildrenOfTypeAsList(this, SqlParameterDefinitionImpl.class);
    if (childrenOfTypeAsList == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlProcedureDefinitionImpl.getParameters must not return null");
    }
    return childrenOfTypeAsList;
  }

  public DatabaseTypedElementInfo getReturnType() {
    return null;
  }

  @Nullable
  public String getSchema() {
    SqlDefinition definition = getParentDefinition();
    // Example: for a procedure inside a definition named p, the name element of p is passed
    // instead of the procedure's own name.
    return SqlImplUtil.getSchemaName(definition == null ? getNameElement() : definition.getNameElement());
  }

  @Nullable
  public String getCatalog() {
    SqlDefinition definition = getParentDefinition();
    return SqlImplUtil.getCatalogName(definition == null ? getNameElement() : definition.getNameElement());
  }

  public String getPackage() {
    SqlDefinition definition = getParentDefinition();
    // A top-level procedure has no package and reports null.
    return definition == null ? null : definition.getName();
  }

  @Nullable
  private SqlDefinition getParentDefinition() {
    PsiElement parent = getParent();
    // Only the immediate parent counts; any other parent, including a file, gives null.
    return !(parent instanceof SqlDefinition) ? null : (SqlDefinition)parent;
  }

  @NotNull
  public List<? extends DatabaseProcedureInfo.Prototype> getPrototypes() {
    // Each definition reports exactly one prototype, itself, so its parameters are the ones from
    // getParameters.
    List list = Collections.singletonList((DatabaseProcedureInfo.Prototype)this);
    if (list == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlProcedureDefinitionImpl.getPrototypes must not return null");
    }
    return list;
  }

  public String getRemarks() {
    return "";
  }
}
