// Stand-in for the host IDE's diagram extras: only the members this project calls.
package com.intellij.diagram.extras;

import com.intellij.diagram.DiagramElementsProvider;
import com.intellij.diagram.extras.providers.DiagramDnDProvider;

public abstract class DiagramExtras<T> {
  public abstract DiagramElementsProvider<T>[] getElementsProviders();

  public DiagramDnDProvider<T> getDnDProvider() {
    return null;
  }
}
