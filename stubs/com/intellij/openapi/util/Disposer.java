// Stand-in for the host IDE's disposer (parent to children disposal tree): only the members this project calls.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Disposer {
  private static final Map<Disposable, List<Disposable>> ourChildren = new IdentityHashMap<Disposable, List<Disposable>>();

  public static synchronized void register(Disposable parent, Disposable child) {
    List<Disposable> children = ourChildren.get(parent);
    if (children == null) ourChildren.put(parent, children = new ArrayList<Disposable>());
    children.add(child);
  }

  public static void dispose(Disposable disposable) {
    List<Disposable> children;
    synchronized (Disposer.class) {
      children = ourChildren.remove(disposable);
    }
    if (children != null) {
      // Children are disposed in the order they were registered; the host disposes the last
      // registered first.
      for (Disposable child : children) dispose(child);
    }
    disposable.dispose();
  }
}
