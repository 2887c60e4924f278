package com.intellij.javaee.run.configuration.view;

import com.intellij.javaee.run.configuration.CommonModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Shared by the editors of one run configuration: the deployment editor tells the others when its settings change. */
public class JavaeeRunConfigurationEditorContext {
  private final List<JavaeeDeploymentSettingsEditorListener> myListeners = new CopyOnWriteArrayList<JavaeeDeploymentSettingsEditorListener>();

  public void addDeploymentSettingsListener(JavaeeDeploymentSettingsEditorListener listener) {
    myListeners.add(listener);
  }

  public void fireDeploymentSettingsChanged(CommonModel snapshot) {
    for (JavaeeDeploymentSettingsEditorListener listener : myListeners) listener.onDeploymentSettingsChanged(snapshot);
  }

  public interface JavaeeDeploymentSettingsEditorListener {
    void onDeploymentSettingsChanged(CommonModel snapshot);
  }
}
