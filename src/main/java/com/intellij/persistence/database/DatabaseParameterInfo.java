/*
 * Marks a procedure parameter; it adds nothing to its typed-element contract.
 */
package com.intellij.persistence.database;

public interface DatabaseParameterInfo extends DatabaseTypedElementInfo {
}
