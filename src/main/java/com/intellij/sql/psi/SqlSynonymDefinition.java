package com.intellij.sql.psi;

/** A synonym, another name of a table or other object. */
public interface SqlSynonymDefinition extends SqlDefinition {
}
