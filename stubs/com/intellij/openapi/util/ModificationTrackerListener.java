// Stand-in for the host IDE's modification tracker listener: only the members this project calls.
package com.intellij.openapi.util;

import java.util.EventListener;

public interface ModificationTrackerListener<T> extends EventListener {
  void modificationCountChanged(T modificationTracker);
}
