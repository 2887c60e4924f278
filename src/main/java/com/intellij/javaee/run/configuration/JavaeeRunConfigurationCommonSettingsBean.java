/*
 * Public fields with defaults set here: the browser opens on run and the update dialog is shown,
 * the VM arguments start empty and the other strings start null.
 */
package com.intellij.javaee.run.configuration;

/** The stored settings shared by Java EE run configurations. */
public class JavaeeRunConfigurationCommonSettingsBean {
  public boolean OPEN_IN_BROWSER = true;
  public String URL_TO_OPEN;
  public String BROWSER_ID;
  public boolean START_JAVASCRIPT_DEBUGGER;
  public String COMMON_VM_ARGUMENTS = "";
  public String UPDATING_POLICY;
  public boolean SHOW_DIALOG_ON_UPDATE = true;
  public boolean UPDATE_ON_FRAME_DEACTIVATION;
  public boolean UPDATE_CLASSES_ON_FRAME_DEACTIVATION;
}
