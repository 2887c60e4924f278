package com.intellij.persistence.database.psi;

/** The root of the database tree: its children are the project's data sources. */
public interface DbProjectElement extends DbElement {
}
