/*
 * Registers the console run configuration type. It supplies a display name, description, icon and
 * a single factory. The factory creates template configurations with an empty name and VM
 * parameters built from getVmParameters.
 */
package com.intellij.persistence.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.util.containers.ContainerUtil;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConsoleRunConfigurationType implements ConfigurationType {
  /**
   * The id is the fully qualified class name, so it stays unique as long as the class name does.
   */
  @NonNls public static final String ID = ConsoleRunConfigurationType.class.getName();


  /**
   * The one factory this type exposes. New templates get getVmParameters() either assigned, when
   * the configuration starts with null VM_PARAMETERS, or appended to the existing value.
   */
  private final ConfigurationFactory myFactory = new ConfigurationFactory(this) {
    public RunConfiguration createTemplateConfiguration(Project project) {
      final ConsoleRunConfiguration runConfiguration = new ConsoleRunConfiguration(project, this, "");
      if (runConfiguration.VM_PARAMETERS == null) {
        runConfiguration.VM_PARAMETERS = getVmParameters();
      } else {
        runConfiguration.VM_PARAMETERS += getVmParameters();
      }

      return runConfiguration;
    }
  };

  @Nullable
  public static ConsoleRunConfigurationType getInstance() {
    return ContainerUtil.findInstance(Extensions.getExtensions(ConfigurationType.CONFIGURATION_TYPE_EP),
                                                                ConsoleRunConfigurationType.class);
  }

  ConsoleRunConfigurationType() {
  }

  public String getDisplayName() {
    return DatabaseMessages.message("console.run.configuration.title");
  }

  public String getConfigurationTypeDescription() {
    return DatabaseMessages.message("console.run.configuration.type.description");
  }

  public Icon getIcon() {
    return DatabaseIcons.CONSOLE_ICON;
  }

  public ConfigurationFactory[] getConfigurationFactories() {
    return new ConfigurationFactory[]{myFactory};
  }

  @NotNull
  public String getId() {
    return ID;
  }

  private String myVmParameters;

  /**
   * Lazily replaces a null field with an empty string, so callers never receive null.
   */
  public String getVmParameters() {
    if (myVmParameters == null) {
      myVmParameters = "";
    }
    return myVmParameters;
  }
}
