/*
 * Models a parameter declaration and exposes it as parameter metadata. Type details are read from
 * the parameter's type element, falling back to null or 0 when it has none. Nullability and the
 * default value are fixed to false and null, and the owning procedure is the direct parent when
 * that parent is procedure metadata.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlTypeElement;

import org.jetbrains.annotations.NotNull;

public class SqlParameterDefinitionImpl extends SqlVariableDefinitionImpl implements DatabaseParameterInfo {
  public SqlParameterDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlNameElement getNameElement() {
    // Unlike the base lookup, which only accepts a reference expression, any SqlNameElement child
    // is taken as the parameter's name.
    return findChildByClass(SqlNameElement.class);
  }

  @NotNull
  public DbElementType getDefinitionType() {
    DbElementType type = SqlDbElementType.PARAMETER;
    if (type == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlParameterDefinitionImpl.getDefinitionType must not return null");
    }
    return type;
  }

  public DatabaseProcedureInfo getProcedure() {
    PsiElement parent = getParent();
    // Only the immediate parent is checked, so a parameter with any other parent reports no
    // procedure.
    return parent instanceof DatabaseProcedureInfo ? (DatabaseProcedureInfo)parent : null;
  }

  public String getSqlType() {
    SqlTypeElement typeElement = getTypeElement();
    return typeElement == null ? null : typeElement.getSqlType();
  }

  /**
   * JDBC type, length and precision all give 0 when there is no type element, so that case cannot
   * be told apart from a type element that reports 0.
   */
  public int getJdbcType() {
    SqlTypeElement typeElement = getTypeElement();
    return typeElement == null ? 0 : typeElement.getJdbcType();
  }

  public boolean isNullable() {
    return false;
  }

  public int getLength() {
    SqlTypeElement typeElement = getTypeElement();
    return typeElement == null ? 0 : typeElement.getLength();
  }

  public int getPrecision() {
    SqlTypeElement typeElement = getTypeElement();
    return typeElement == null ? 0 : typeElement.getPrecision();
  }

  public String getDefault() {
    return null;
  }
}
