package com.intellij.persistence.database.view;

import com.intellij.persistence.database.psi.DbElement;

/** A node of the database tree. */
public class DatabaseNode {
  /**
   * Holds only static helpers.
   */
  private DatabaseNode() {
  }

  /** The text of an element's node: its name, or a marker for the unnamed default catalog or schema. */
  public static String getElementName(DbElement element) {
    final String name = element.getName();
    // Null and empty names both show as "<default>".
    return name == null || name.length() == 0 ? "<default>" : name;
  }
}
