/*
 * A call expression exposes the definition of the function it calls.
 */
package com.intellij.sql.psi;

/** A function call. */
public interface SqlFunctionCallExpression extends SqlExpression {
  com.intellij.sql.dialects.functions.SqlFunctionDefinition getFunctionDefinition();
}
