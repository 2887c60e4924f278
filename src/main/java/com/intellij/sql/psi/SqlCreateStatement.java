package com.intellij.sql.psi;

/** A CREATE statement that defines what it names. */
public interface SqlCreateStatement extends SqlDefinition {
}
