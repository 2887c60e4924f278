/*
 * Records a row and column position inside one table editor, so the platform can get back to it
 * and compare it with other positions. compareTo orders locations by row and then by column, and
 * treats a location of any other type as equal.
 */
package com.intellij.persistence.database.editor;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorLocation;

class DatabaseTableEditorLocation implements FileEditorLocation {
  private final DatabaseTableFileEditor myEditor;
  public final int myRow;
  public final int myColumn;

  public DatabaseTableEditorLocation(DatabaseTableFileEditor editor, int row, int column) {
    myEditor = editor;
    myRow = row;
    myColumn = column;
  }

  public FileEditor getEditor() {
    return myEditor;
  }

  public int getRow() {
    return myRow;
  }

  public int getColumn() {
    return myColumn;
  }

  /**
   * Example: (2,5) against (2,3) has equal rows, so the result is 5 - 3 = 2 and this location
   * sorts after the other.
   */
  public int compareTo(FileEditorLocation o) {
    if (!(o instanceof DatabaseTableEditorLocation)) {
      return 0;
    }

    DatabaseTableEditorLocation other = (DatabaseTableEditorLocation) o;
    if (myRow != other.myRow) {
      return myRow - other.myRow;
    }

    if (myColumn != other.myColumn) {
      return myColumn - other.myColumn;
    }

    return 0;
  }
}
