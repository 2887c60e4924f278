/*
 * Launchers come from an extension point; findById scans them in the order getExtensions returns
 * and gives the first whose id equals the argument.
 */
package com.intellij.javaee.run.configuration;

import com.intellij.openapi.extensions.ExtensionPointName;

/** A browser a run configuration can open its startup page in. */
public abstract class BrowserLauncher {
  public static final ExtensionPointName<BrowserLauncher> EP_NAME = ExtensionPointName.create("com.intellij.javaee.browserLauncher");

  public static BrowserLauncher[] getExtensions() {
    return EP_NAME.getExtensions();
  }

  public static BrowserLauncher findById(String id) {
    for (BrowserLauncher launcher : getExtensions()) {
      // The launcher's id is the receiver, so a null argument finds nothing and null is returned.
      if (launcher.getId().equals(id)) return launcher;
    }
    return null;
  }

  public abstract String getId();

  public abstract String getDisplayName();
}
