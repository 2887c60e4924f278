// Stand-in for the host IDE's diagram drag-and-drop provider: only the members this project calls.
package com.intellij.diagram.extras.providers;

import com.intellij.openapi.project.Project;

public interface DiagramDnDProvider<T> {
  boolean isAcceptedForDnD(Object element, Project project);

  T[] wrapToModelObject(Object element, Project project);
}
