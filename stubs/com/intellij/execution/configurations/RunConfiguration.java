// Stand-in for the host IDE's run configuration: only the members this project calls.
package com.intellij.execution.configurations;

import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

public interface RunConfiguration extends RunProfile, Cloneable {
  ConfigurationType getType();

  Project getProject();

  SettingsEditor<? extends RunConfiguration> getConfigurationEditor();

  void checkConfiguration() throws RuntimeConfigurationException;

  RunConfiguration clone();
}
