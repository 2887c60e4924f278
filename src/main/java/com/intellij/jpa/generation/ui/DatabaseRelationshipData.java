package com.intellij.jpa.generation.ui;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.util.JavaContainerType;

import java.util.ArrayList;
import java.util.List;

/**
 * A relationship between two tables to be generated as entity attributes: a role at each end and
 * the column pairs that join them.
 */
public class DatabaseRelationshipData {
  /**
   * Both roles are created once and never replaced, which the identity test in getOppositeRole
   * relies on.
   */
  private final Role mySource = new Role();
  private final Role myTarget = new Role();
  /**
   * Returned as is; the importer and the dialog change it in place.
   */
  private final List<Join> myJoins = new ArrayList<Join>();

  public Role getSource() {
    return mySource;
  }

  public Role getTarget() {
    return myTarget;
  }

  public List<Join> getJoins() {
    return myJoins;
  }

  /**
   * One end: the table whose entity gets the attribute, the attribute's name, and its collection
   * kind (null for a single value).
   */
  public class Role {
    private DatabaseTableLongInfo myTable;
    private String myAttribute;
    private JavaContainerType myContainerType;

    public DatabaseRelationshipData getRelationship() {
      return DatabaseRelationshipData.this;
    }

    public Role getOppositeRole() {
      // Identity comparison: the source's opposite is the target, and the target's opposite is the
      // source.
      return this == mySource ? myTarget : mySource;
    }

    public DatabaseTableLongInfo getTable() {
      return myTable;
    }

    public void setTable(DatabaseTableLongInfo table) {
      myTable = table;
    }

    public String getAttribute() {
      return myAttribute;
    }

    public void setAttribute(String attribute) {
      myAttribute = attribute;
    }

    public JavaContainerType getContainerType() {
      return myContainerType;
    }

    public void setContainerType(JavaContainerType containerType) {
      myContainerType = containerType;
    }

    /** None: no map-key column is chosen here, so a map is keyed by the opposite table's primary key. */
    public DatabaseColumnInfo getMapKey() {
      return null;
    }

    /** "many-to-one" for a single value whose opposite end holds many, and so on. */
    public String getMultiplicity() {
      // With a single source and a collection target, the source gives "many-to-one" and the
      // target "one-to-many". Two null types give "one-to-one"; two collections give
      // "many-to-many".
      return (getOppositeRole().myContainerType == null ? "one" : "many") + "-to-" + (myContainerType == null ? "one" : "many");
    }
  }

  /** A pair of joined columns, source to target (the join table's columns are not kept). */
  public static class Join {
    private final DatabaseColumnInfo mySourceColumn;
    private final DatabaseColumnInfo myTargetColumn;

    public Join(DatabaseColumnInfo sourceColumn, DatabaseColumnInfo joinSourceColumn, DatabaseColumnInfo joinTargetColumn,
                DatabaseColumnInfo targetColumn) {
      mySourceColumn = sourceColumn;
      myTargetColumn = targetColumn;
    }

    public DatabaseColumnInfo getSourceColumn() {
      return mySourceColumn;
    }

    public DatabaseColumnInfo getTargetColumn() {
      return myTargetColumn;
    }
  }
}
