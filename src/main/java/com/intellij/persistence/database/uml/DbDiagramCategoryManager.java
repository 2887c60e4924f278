/*
 * Sorts the members of diagram nodes into two categories, key columns and other columns, by
 * whether a database column is primary. The diagram framework gets the category list from
 * getContentCategories and then tests each element against a category with isInCategory.
 */
package com.intellij.persistence.database.uml;

import com.intellij.diagram.AbstractDiagramNodeContentManager;
import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.database.psi.DbColumnElement;

public class DbDiagramCategoryManager extends AbstractDiagramNodeContentManager {

  private static final DiagramCategory COLUMNS = new DiagramCategory("Columns", DatabaseIcons.COL_ICON, true);
  private static final DiagramCategory ID_COLUMNS = new DiagramCategory("Key Columns", DatabaseIcons.COL_PK_ICON, true);

  /**
   * The order of this array is the order that getContentCategories returns, with key columns
   * first.
   */
  private static final DiagramCategory[] CATEGORIES = new DiagramCategory[]{ID_COLUMNS, COLUMNS};

  public DiagramCategory[] getContentCategories() {
    return CATEGORIES;
  }

  public boolean isInCategory(Object element, DiagramCategory category, DiagramState presentation) {
    if (COLUMNS.equals(category)) {
      // Each column fits exactly one of the two categories, because the two tests are opposites on
      // isPrimary. Elements that are not columns fit neither.
      return element instanceof DbColumnElement && !((DbColumnElement)element).isPrimary();
    }
    if (ID_COLUMNS.equals(category)) {
      return element instanceof DbColumnElement && ((DbColumnElement)element).isPrimary();
    }
    // A category not defined by this class never matches.
    return false;
  }
}
