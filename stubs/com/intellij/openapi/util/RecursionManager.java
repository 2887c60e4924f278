// Stand-in for the host IDE's recursion manager: only the members this project calls.
package com.intellij.openapi.util;

import java.util.HashSet;
import java.util.Set;

public class RecursionManager {
  public static RecursionGuard createGuard(String id) {
    final ThreadLocal<Set<Object>> inProgress = new ThreadLocal<Set<Object>>() {
      protected Set<Object> initialValue() {
        return new HashSet<Object>();
      }
    };
    return new RecursionGuard() {
      // The memoize flag and the guard's id are ignored in this stub, while the platform's guard
      // uses memoize to cache results computed during the outer call.
      public <T> T doPreventingRecursion(Object key, boolean memoize, Computable<T> computation) {
        if (!inProgress.get().add(key)) return null;
        try {
          return computation.compute();
        }
        finally {
          inProgress.get().remove(key);
        }
      }
    };
  }
}
