/*
 * A table key that also carries the foreign key's reference info.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseForeignKeyInfo;

public interface DbForeignKey extends DbTableKey, DatabaseForeignKeyInfo {
}
