// Stand-in for the host IDE's run configuration type: only the members this project calls.
package com.intellij.execution.configurations;

import com.intellij.openapi.extensions.ExtensionPointName;

import javax.swing.Icon;

public interface ConfigurationType {
  ExtensionPointName<ConfigurationType> CONFIGURATION_TYPE_EP = ExtensionPointName.create("com.intellij.configurationType");

  String getDisplayName();

  String getConfigurationTypeDescription();

  Icon getIcon();

  ConfigurationFactory[] getConfigurationFactories();

  String getId();
}
