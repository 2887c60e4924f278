// Stand-in for the host IDE's diagram elements provider: only the members this project calls.
package com.intellij.diagram;

public interface DiagramElementsProvider<T> {
  DiagramElementsProvider[] EMPTY_ARRAY = new DiagramElementsProvider[0];
}
