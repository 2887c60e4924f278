package com.intellij.javaee.run.configuration;

/** What a Java EE run configuration tells about where its server runs. */
public interface CommonModel {
  /**
   * True when the server runs on this machine; this limits which update policies are offered.
   */
  boolean isLocal();
}
