// Stand-in for the host IDE's run manager (the project's run configurations): only the members this project calls.
package com.intellij.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.ArrayList;
import java.util.List;

/** Keeps the project's run configurations in a list; the temporary one is one of them. */
public class RunManagerEx {
  private static final Key<RunManagerEx> KEY = Key.create("RunManagerEx");
  private final Project myProject;
  private final List<RunnerAndConfigurationSettings> mySettings = new ArrayList<RunnerAndConfigurationSettings>();
  private RunnerAndConfigurationSettings myTemporary;

  private RunManagerEx(Project project) {
    myProject = project;
  }

  public static synchronized RunManagerEx getInstanceEx(Project project) {
    RunManagerEx manager = project.getUserData(KEY);
    if (manager == null) {
      manager = new RunManagerEx(project);
      project.putUserData(KEY, manager);
    }
    return manager;
  }

  public RunnerAndConfigurationSettings createRunConfiguration(String name, ConfigurationFactory factory) {
    return new RunnerAndConfigurationSettings(factory.createConfiguration(name, factory.createTemplateConfiguration(myProject)));
  }

  public void setTemporaryConfiguration(RunnerAndConfigurationSettings settings) {
    // This stub keeps only one temporary configuration and drops the previous one, whereas the IDE
    // keeps several recent temporary ones up to a limit.
    if (myTemporary != null) mySettings.remove(myTemporary);
    myTemporary = settings;
    mySettings.add(settings);
  }

  public RunConfiguration[] getConfigurations(ConfigurationType type) {
    List<RunConfiguration> result = new ArrayList<RunConfiguration>();
    for (RunnerAndConfigurationSettings settings : mySettings) {
      if (settings.getConfiguration().getType() == type) result.add(settings.getConfiguration());
    }
    return result.toArray(new RunConfiguration[result.size()]);
  }
}
