// Stand-in for the host IDE's feature usage statistics: only the members this project calls.
package com.intellij.featureStatistics;

import java.util.HashMap;
import java.util.Map;

public class FeatureUsageTracker {
  private static final FeatureUsageTracker ourInstance = new FeatureUsageTracker();
  private final Map<String, Integer> myUsages = new HashMap<String, Integer>();

  public static FeatureUsageTracker getInstance() {
    return ourInstance;
  }

  public synchronized void triggerFeatureUsed(String featureId) {
    Integer count = myUsages.get(featureId);
    myUsages.put(featureId, count == null ? 1 : count + 1);
  }
}
