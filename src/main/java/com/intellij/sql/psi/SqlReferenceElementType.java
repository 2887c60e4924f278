package com.intellij.sql.psi;

import com.intellij.persistence.database.psi.DbElementType;
import org.jetbrains.annotations.NonNls;

/**
 * The type of a reference node; SqlGeneratedParserUtil.parseReference builds a node of the type it is given.
 * Its target type follows from its name: SQL_TABLE_REFERENCE stands for a TABLE, SQL_REFERENCE for ANY.
 */
public class SqlReferenceElementType extends SqlCompositeElementType {
  private final DbElementType myTargetType;

  public SqlReferenceElementType(@NonNls String debugName) {
    super(debugName);
    // The lazy prefix strips only the first word, "SQL_". Then REFERENCE, with an optional SHORT
    // before it, is cut from the end. For example, SQL_COLUMN_SHORT_REFERENCE leaves "COLUMN".
    String kind = debugName.replaceFirst("^[A-Z0-9]+?_", "").replaceFirst("(_SHORT)?_?REFERENCE$", "");
    DbElementType target = DbElementType.ANY;
    // If no constant has the kind's name (for example the empty kind of SQL_REFERENCE), the target
    // stays ANY.
    for (DbElementType type : DbElementType.values()) {
      if (type.name().equals(kind)) target = type;
    }
    myTargetType = target;
  }

  public DbElementType getTargetType() {
    return myTargetType;
  }
}
