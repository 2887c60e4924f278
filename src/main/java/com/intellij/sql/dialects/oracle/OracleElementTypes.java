/*
 * Declares the element types the Oracle dialect adds to its grammar's own, grouped in the nested
 * Extra interface as reference types for Oracle-only kinds of object. Each constant is a separate
 * SqlReferenceElementType built once from a string that repeats its field name, so each kind of
 * reference gets its own tree node type.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.sql.psi.SqlReferenceElementType;

/** Element types of the Oracle dialect beyond the grammar's own (OraTypes). */
public interface OracleElementTypes {
  /** The reference types of objects only Oracle has, handed to parseReference by the rules. */
  interface Extra {
    /**
     * Interface fields are implicitly public static final, so each type is created once, when
     * Extra is first initialized, and shared by every parse.
     */
    SqlReferenceElementType ORA_CLUSTER_REFERENCE = new SqlReferenceElementType("ORA_CLUSTER_REFERENCE");
    SqlReferenceElementType ORA_COLLECTION_REFERENCE = new SqlReferenceElementType("ORA_COLLECTION_REFERENCE");
    SqlReferenceElementType ORA_DATABASE_LINK_REFERENCE = new SqlReferenceElementType("ORA_DATABASE_LINK_REFERENCE");
    /**
     * A separate type from the database link reference above, so the two kinds of reference never
     * share a node type.
     */
    SqlReferenceElementType ORA_DATABASE_REFERENCE = new SqlReferenceElementType("ORA_DATABASE_REFERENCE");
    SqlReferenceElementType ORA_DIMENSION_REFERENCE = new SqlReferenceElementType("ORA_DIMENSION_REFERENCE");
    SqlReferenceElementType ORA_DIRECTORY_REFERENCE = new SqlReferenceElementType("ORA_DIRECTORY_REFERENCE");
    /**
     * The disk group, disk and fail group references each get their own type.
     */
    SqlReferenceElementType ORA_DISKGROUP_REFERENCE = new SqlReferenceElementType("ORA_DISKGROUP_REFERENCE");
    SqlReferenceElementType ORA_DISK_REFERENCE = new SqlReferenceElementType("ORA_DISK_REFERENCE");
    SqlReferenceElementType ORA_EDITION_REFERENCE = new SqlReferenceElementType("ORA_EDITION_REFERENCE");
    SqlReferenceElementType ORA_FAILGROUP_REFERENCE = new SqlReferenceElementType("ORA_FAILGROUP_REFERENCE");
    SqlReferenceElementType ORA_FLASHBACK_ARCHIVE_REFERENCE = new SqlReferenceElementType("ORA_FLASHBACK_ARCHIVE_REFERENCE");
    SqlReferenceElementType ORA_HIERARCHY_REFERENCE = new SqlReferenceElementType("ORA_HIERARCHY_REFERENCE");
    SqlReferenceElementType ORA_INDEXTYPE_REFERENCE = new SqlReferenceElementType("ORA_INDEXTYPE_REFERENCE");
    SqlReferenceElementType ORA_JAVA_REFERENCE = new SqlReferenceElementType("ORA_JAVA_REFERENCE");
    /**
     * The level reference is a separate type from the hierarchy reference above it.
     */
    SqlReferenceElementType ORA_LEVEL_REFERENCE = new SqlReferenceElementType("ORA_LEVEL_REFERENCE");
    SqlReferenceElementType ORA_LIBRARY_REFERENCE = new SqlReferenceElementType("ORA_LIBRARY_REFERENCE");
    SqlReferenceElementType ORA_METHOD_REFERENCE = new SqlReferenceElementType("ORA_METHOD_REFERENCE");
    SqlReferenceElementType ORA_NAMESPACE_REFERENCE = new SqlReferenceElementType("ORA_NAMESPACE_REFERENCE");
    SqlReferenceElementType ORA_OUTLINE_REFERENCE = new SqlReferenceElementType("ORA_OUTLINE_REFERENCE");
    /**
     * The package and method references also have separate types.
     */
    SqlReferenceElementType ORA_PACKAGE_REFERENCE = new SqlReferenceElementType("ORA_PACKAGE_REFERENCE");
    SqlReferenceElementType ORA_PROFILE_REFERENCE = new SqlReferenceElementType("ORA_PROFILE_REFERENCE");
    SqlReferenceElementType ORA_RECORD_REFERENCE = new SqlReferenceElementType("ORA_RECORD_REFERENCE");
    SqlReferenceElementType ORA_RESTORE_POINT_REFERENCE = new SqlReferenceElementType("ORA_RESTORE_POINT_REFERENCE");
    /**
     * Each constructor argument here matches its field name, which keeps these debug names unique
     * within Extra.
     */
    SqlReferenceElementType ORA_ROLLBACK_SEGMENT_REFERENCE = new SqlReferenceElementType("ORA_ROLLBACK_SEGMENT_REFERENCE");
  }
}
