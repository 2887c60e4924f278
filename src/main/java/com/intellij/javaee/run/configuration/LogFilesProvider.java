package com.intellij.javaee.run.configuration;

/** The log files a run configuration shows. */
public interface LogFilesProvider {
  /** The default logs depend on the server; called when the server changes. */
  void fireDefaultLogsChanged();
}
