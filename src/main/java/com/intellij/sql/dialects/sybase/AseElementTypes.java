/*
 * Declares the Sybase ASE node types that the shared SQL PSI types lack: the file root, bound to
 * SybaseDialect.INSTANCE, and references to ASE-only objects.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;

public interface AseElementTypes {
  /**
   * Reading SybaseDialect.INSTANCE here means loading this interface also initializes
   * SybaseDialect; SybaseParserDefinition returns this constant as the file node type.
   */
  IFileElementType ASE_SQL_FILE = new SqlFileElementType("ASE_SQL_FILE", SybaseDialect.INSTANCE);

  /** References to objects that only Sybase ASE has. */
  interface Extra {
    /**
     * Each debug name repeats its field name, and each reference type is the same
     * SqlReferenceElementType class the shared references use.
     */
    SqlReferenceElementType ASE_DATABASE_DEVICE_REFERENCE = new SqlReferenceElementType("ASE_DATABASE_DEVICE_REFERENCE");
    SqlReferenceElementType ASE_DEFAULT_REFERENCE = new SqlReferenceElementType("ASE_DEFAULT_REFERENCE");
    SqlReferenceElementType ASE_KEY_REFERENCE = new SqlReferenceElementType("ASE_KEY_REFERENCE");
    SqlReferenceElementType ASE_LOGIN_PROFILE_REFERENCE = new SqlReferenceElementType("ASE_LOGIN_PROFILE_REFERENCE");
    SqlReferenceElementType ASE_LOGIN_REFERENCE = new SqlReferenceElementType("ASE_LOGIN_REFERENCE");
    SqlReferenceElementType ASE_RULE_REFERENCE = new SqlReferenceElementType("ASE_RULE_REFERENCE");
    SqlReferenceElementType ASE_SERVICE_REFERENCE = new SqlReferenceElementType("ASE_SERVICE_REFERENCE");
    SqlReferenceElementType ASE_THREAD_POOL_REFERENCE = new SqlReferenceElementType("ASE_THREAD_POOL_REFERENCE");
  }
}
