/*
 * A typed variable definition: its type is read from its SqlTypeElement child, and its definition
 * type is always VARIABLE.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlTypedDefinition;

/** A variable declared with a type. */
public class SqlVariableDefinitionImpl extends SqlDefinitionImpl implements SqlTypedDefinition {
  public SqlVariableDefinitionImpl(ASTNode node) {
    super(node);
  }

  public SqlTypeElement getTypeElement() {
    // Null when the definition has no type element child.
    return findChildByClass(SqlTypeElement.class);
  }

  public DbElementType getDefinitionType() {
    return SqlDbElementType.VARIABLE;
  }
}
