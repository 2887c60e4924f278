// Stand-in for the host IDE's cached values manager (values are computed once and kept): only the members this project calls.
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;

public class CachedValuesManager {
  private static final CachedValuesManager ourInstance = new CachedValuesManager();

  public static CachedValuesManager getManager(Project project) {
    // Shared across projects, unlike the host IDE.
    return ourInstance;
  }

  public <T> CachedValue<T> createCachedValue(final CachedValueProvider<T> provider, boolean trackValue) {
    return new CachedValue<T>() {
      private CachedValueProvider.Result<T> myResult;

      public synchronized T getValue() {
        if (myResult == null) myResult = provider.compute();
        return myResult.getValue();
      }
    };
  }
}
