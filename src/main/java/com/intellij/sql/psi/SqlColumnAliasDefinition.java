package com.intellij.sql.psi;

import com.intellij.util.ArrayFactory;

/** A column name in the alias list of a view or derived table: CREATE VIEW v (a, b) AS ... */
public interface SqlColumnAliasDefinition extends SqlDefinition {
  SqlColumnAliasDefinition[] EMPTY_ARRAY = new SqlColumnAliasDefinition[0];
  ArrayFactory<SqlColumnAliasDefinition> ARRAY_FACTORY = new ArrayFactory<SqlColumnAliasDefinition>() {
    public SqlColumnAliasDefinition[] create(int count) {
      // A count of zero returns the shared EMPTY_ARRAY, so empty results share one instance
      // instead of allocating.
      return count == 0 ? EMPTY_ARRAY : new SqlColumnAliasDefinition[count];
    }
  };
}
