// Stand-in for the host IDE's startup manager: only the members this project calls.
package com.intellij.openapi.startup;

import com.intellij.openapi.project.Project;

public abstract class StartupManager {
  private static final StartupManager INSTANCE = new StartupManager() {
  };

  /** The stand-in's projects are initialized when created. */
  public static StartupManager getInstance(Project project) {
    return INSTANCE;
  }

  public void runWhenProjectIsInitialized(Runnable runnable) {
    runnable.run();
  }
}
