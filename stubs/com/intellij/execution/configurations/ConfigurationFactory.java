// Stand-in for the host IDE's run configuration factory: only the members this project calls.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

public abstract class ConfigurationFactory {
  private final ConfigurationType myType;

  protected ConfigurationFactory(ConfigurationType type) {
    myType = type;
  }

  public abstract RunConfiguration createTemplateConfiguration(Project project);

  /** A copy of the template under the given name. */
  public RunConfiguration createConfiguration(String name, RunConfiguration template) {
    RunConfiguration configuration = template.clone();
    if (configuration instanceof RunConfigurationBase) ((RunConfigurationBase)configuration).setName(name);
    return configuration;
  }

  public ConfigurationType getType() {
    return myType;
  }
}
