package com.intellij.persistence.database.view;

import com.intellij.openapi.util.Key;
import com.intellij.persistence.database.psi.DbElement;

/**
 * The project's database view. Selecting an element records it as the view's selection.
 */
public class DatabaseView {
  private static final Key<DbElement> SELECTION_KEY = Key.create("DatabaseView.selection");

  private DatabaseView() {
  }

  public static void select(DbElement element, boolean requestFocus) {
    element.getProject().putUserData(SELECTION_KEY, element);
  }

  public static DbElement getSelectedElement(com.intellij.openapi.project.Project project) {
    return project.getUserData(SELECTION_KEY);
  }
}
