/*
 * Diagram extras for database elements that add no element providers and one drag-and-drop
 * handler. The handler accepts only tables and data sources, and wraps a dropped element as a
 * one-item array of model objects.
 */
package com.intellij.persistence.database.uml;

import com.intellij.diagram.DiagramElementsProvider;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.diagram.extras.providers.DiagramDnDProvider;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbTableElement;

public class DbDiagramExtras extends DiagramExtras<DbElement> {

  private final DiagramDnDProvider<DbElement> DND_PROVIDER = new DiagramDnDProvider<DbElement>() {
    public boolean isAcceptedForDnD(Object element, Project project) {
      return element instanceof DbTableElement || element instanceof DbDataSourceElement;
    }

    public DbElement[] wrapToModelObject(Object element, Project project) {
      // The cast is unchecked, so an object that is not a DbElement throws ClassCastException
      // here.
      return new DbElement[]{(DbElement)element};
    }
  };

  public DiagramElementsProvider<DbElement>[] getElementsProviders() {
    // Returns the shared empty array, so no providers are contributed.
    return DiagramElementsProvider.EMPTY_ARRAY;
  }

  public DiagramDnDProvider<DbElement> getDnDProvider() {
    return DND_PROVIDER;
  }
}
