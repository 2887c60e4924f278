package com.intellij.javaee.run.configuration.view;

import com.intellij.javaee.run.configuration.CommonModel;

/** Shared by the editors of one run configuration; no editor here changes deployment settings, so no listener is told of a change. */
public class JavaeeRunConfigurationEditorContext {
  /**
   * The listener is not kept and is never called.
   */
  public void addDeploymentSettingsListener(JavaeeDeploymentSettingsEditorListener listener) {
  }

  public interface JavaeeDeploymentSettingsEditorListener {
    void onDeploymentSettingsChanged(CommonModel snapshot);
  }
}
