// Stand-in for the host IDE's feature usage statistics: only the members this project calls.
package com.intellij.featureStatistics;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

public class FeatureUsageTracker {
  private static final FeatureUsageTracker ourInstance = new FeatureUsageTracker();
  private final Map<String, Integer> myUsages = new HashMap<String, Integer>();

  public static FeatureUsageTracker getInstance() {
    return ourInstance;
  }

  public synchronized void triggerFeatureUsed(String featureId) {
    myUsages.merge(featureId, 1, new BiFunction<Integer, Integer, Integer>() {
      public Integer apply(Integer a, Integer b) {
        return a + b;
      }
    });
  }
}
