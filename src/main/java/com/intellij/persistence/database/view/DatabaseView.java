package com.intellij.persistence.database.view;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbElement;

/**
 * The project's database view. Selecting an element records it as the view's selection.
 */
public class DatabaseView {
  /**
   * The selection is kept as project user data, so there is one per project.
   */
  private static final Key<DbElement> SELECTION_KEY = Key.create("DatabaseView.selection");

  private DatabaseView() {
  }

  public static void select(DbElement element, boolean requestFocus) {
    // Replaces any earlier selection of the project.
    element.getProject().putUserData(SELECTION_KEY, element);
  }

  /** The project's database tool window, registered on first use and made available (it shows once the project has data sources). */
  public static ToolWindow getDatabaseToolWindow(Project project) {
    ToolWindowManager manager = ToolWindowManager.getInstance(project);
    ToolWindow window = manager.getToolWindow(DbPsiFacade.DATABASE_TOOLWINDOW_ID);
    // The window is registered only when the manager does not already have one under this id.
    if (window == null) window = manager.registerToolWindow(DbPsiFacade.DATABASE_TOOLWINDOW_ID, false, ToolWindowAnchor.RIGHT, project, true);
    // Making the window available again is skipped when it already is.
    if (!window.isAvailable()) window.setAvailable(true, null);
    return window;
  }

  public static DbElement getSelectedElement(com.intellij.openapi.project.Project project) {
    // Null until something has been selected in this project.
    return project.getUserData(SELECTION_KEY);
  }
}
