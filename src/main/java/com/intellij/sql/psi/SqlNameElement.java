package com.intellij.sql.psi;

/** The element that names a definition: an identifier or a reference. */
public interface SqlNameElement extends SqlElement {
}
