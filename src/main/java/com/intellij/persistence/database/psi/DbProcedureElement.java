/*
 * A procedure node that also exposes the procedure's own info.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseProcedureInfo;

public interface DbProcedureElement extends DbElement, DatabaseProcedureInfo {
}
