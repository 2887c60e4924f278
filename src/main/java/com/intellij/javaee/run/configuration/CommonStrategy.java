/*
 * Holds one run configuration's server choice, port and shared settings bean, and derives browser
 * URLs and the frame-deactivation update policy from them. The server is kept either as an
 * ApplicationServer with its name, or by name alone after setApplicationServerName, which clears
 * the object. The browser URL comes from the settings bean when set, otherwise from the port.
 */
package com.intellij.javaee.run.configuration;

import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.run.execution.update.ReloadClassesAndResourcesUpdatingPolicy;
import com.intellij.javaee.run.execution.update.UpdatingPolicy;
import com.intellij.javaee.run.execution.update.UpdatingRunningApplicationUtil;

/** A Java EE run configuration: its server, port and common settings. */
public class CommonStrategy implements CommonModel {
  private final AppServerIntegration myIntegration;
  private final boolean myLocal;
  private final boolean myApplicationServerNeeded;
  private final JavaeeRunConfigurationCommonSettingsBean mySettingsBean = new JavaeeRunConfigurationCommonSettingsBean();
  private ApplicationServer myApplicationServer;
  private String myApplicationServerName;
  /**
   * Default port, used by the default browser URL.
   */
  private int myPort = 8080;

  public CommonStrategy(AppServerIntegration integration, boolean local, boolean applicationServerNeeded) {
    myIntegration = integration;
    myLocal = local;
    myApplicationServerNeeded = applicationServerNeeded;
  }

  public AppServerIntegration getIntegration() {
    return myIntegration;
  }

  public boolean isLocal() {
    return myLocal;
  }

  public boolean isApplicationServerNeeded() {
    return myApplicationServerNeeded;
  }

  public JavaeeRunConfigurationCommonSettingsBean getSettingsBean() {
    return mySettingsBean;
  }

  public ApplicationServer getApplicationServer() {
    return myApplicationServer;
  }

  public void setApplicationServer(ApplicationServer server) {
    myApplicationServer = server;
    // The server must not be null, since its name is read at once.
    myApplicationServerName = server.getName();
  }

  public String getApplicationServerName() {
    return myApplicationServerName;
  }

  /** A server known only by name (not configured here). */
  public void setApplicationServerName(String name) {
    // Clearing the object keeps getApplicationServer from returning a server that no longer
    // matches the name.
    myApplicationServer = null;
    myApplicationServerName = name;
  }

  public int getPort() {
    return myPort;
  }

  public void setPort(int port) {
    myPort = port;
  }

  public String getDefaultUrlForBrowser() {
    return "http://localhost:" + myPort + "/";
  }

  public String getUrlToOpenInBrowser() {
    // Only a null URL_TO_OPEN falls back to the default; an empty string is returned as is.
    return mySettingsBean.URL_TO_OPEN == null ? getDefaultUrlForBrowser() : mySettingsBean.URL_TO_OPEN;
  }

  public void setUrlToOpenInBrowser(String url) {
    mySettingsBean.URL_TO_OPEN = url;
  }

  /** None: no log files are configured here. */
  public LogFilesProvider getLogProvider() {
    return null;
  }

  /** Null when nothing is updated on frame deactivation. */
  public static UpdatingPolicy getUpdateOnFrameDeactivationPolicy(JavaeeRunConfigurationCommonSettingsBean settings) {
    if (!settings.UPDATE_ON_FRAME_DEACTIVATION) return null;
    // With deactivation updates on, the class flag picks class-and-resource reloading; otherwise
    // resources only, looked up by UPDATE_RESOURCES_ID.
    return settings.UPDATE_CLASSES_ON_FRAME_DEACTIVATION ? ReloadClassesAndResourcesUpdatingPolicy.getInstance()
                                                         : UpdatingRunningApplicationUtil.findPolicy(UpdatingRunningApplicationUtil.UPDATE_RESOURCES_ID);
  }
}
