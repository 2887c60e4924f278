/*
 * Gathers the members of SqlTokens and SqlCompositeElementTypes under one interface.
 */
package com.intellij.sql.psi;

public interface SqlElementTypes extends SqlTokens, SqlCompositeElementTypes {
}
