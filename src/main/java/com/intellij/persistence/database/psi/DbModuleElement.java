package com.intellij.persistence.database.psi;

/** A package of procedures inside a schema. */
public interface DbModuleElement extends DbGroupElement {
}
