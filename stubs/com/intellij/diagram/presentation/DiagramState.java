// Stand-in for the host IDE's diagram presentation state: only the members this project calls.
package com.intellij.diagram.presentation;

import com.intellij.diagram.DiagramCategory;

public interface DiagramState {
  boolean isCategoryEnabled(DiagramCategory category);
}
