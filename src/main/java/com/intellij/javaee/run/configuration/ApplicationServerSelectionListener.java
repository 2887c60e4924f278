/*
 * Receives the server chosen for a run configuration, and a notice when that server may have been
 * edited.
 */
package com.intellij.javaee.run.configuration;

import com.intellij.javaee.appServerIntegrations.ApplicationServer;

import java.util.EventListener;

public interface ApplicationServerSelectionListener extends EventListener {
  void serverSelected(ApplicationServer server);

  void serverProbablyEdited(ApplicationServer server);
}
