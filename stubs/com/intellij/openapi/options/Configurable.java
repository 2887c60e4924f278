// Stand-in for the host IDE's settings page: only the members this project calls.
package com.intellij.openapi.options;

import javax.swing.Icon;
import javax.swing.JComponent;

public interface Configurable {
  String getDisplayName();

  Icon getIcon();

  String getHelpTopic();

  JComponent createComponent();

  boolean isModified();

  void apply() throws ConfigurationException;

  void reset();

  void disposeUIResources();
}
