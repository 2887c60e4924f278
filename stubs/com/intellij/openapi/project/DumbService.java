// Stand-in for the host IDE's dumb mode service (the stand-in never indexes, so it is always smart): only the members this project calls.
package com.intellij.openapi.project;

public class DumbService {
  private static final DumbService INSTANCE = new DumbService();

  public static DumbService getInstance(Project project) {
    return INSTANCE;
  }

  public void runWhenSmart(Runnable runnable) {
    runnable.run();
  }
}
