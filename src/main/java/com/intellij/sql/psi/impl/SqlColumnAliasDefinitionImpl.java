package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.sql.psi.SqlColumnAliasDefinition;
import com.intellij.sql.psi.SqlNameElement;

/** A name in a column alias list: CREATE VIEW v (a, b) AS ... */
public class SqlColumnAliasDefinitionImpl extends SqlDefinitionImpl implements SqlColumnAliasDefinition {
  public SqlColumnAliasDefinitionImpl(ASTNode node) {
    super(node);
  }

  public SqlNameElement getNameElement() {
    // Null when the list entry has no name element child.
    return findChildByClass(SqlNameElement.class);
  }

  /**
   * Always COLUMN, since each entry names a column of the view.
   */
  public DbElementType getDefinitionType() {
    return DbElementType.COLUMN;
  }
}
