// Stand-in for the host IDE's diagram node content manager (a node lists its elements category by category): only the members this project calls.
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractDiagramNodeContentManager {
  public abstract DiagramCategory[] getContentCategories();

  public abstract boolean isInCategory(Object element, DiagramCategory category, DiagramState presentation);

  /** What a node shows of its elements: those of each enabled category, in the order of the categories. */
  public List<Object> getNodeContent(Collection<?> elements, DiagramState state) {
    final List<Object> result = new ArrayList<Object>();
    for (DiagramCategory category : getContentCategories()) {
      if (state == null ? !category.isEnabledByDefault() : !state.isCategoryEnabled(category)) continue;
      for (Object element : elements) {
        if (isInCategory(element, category, state)) result.add(element);
      }
    }
    return result;
  }
}
