/*
 * Helpers for creating application servers under names that don't clash with existing ones.
 */
package com.intellij.j2ee.appServerIntegrations;

import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.openapi.ui.Messages;

import javax.swing.JComponent;
import java.util.List;

public class ApplicationServersUtil {
  private ApplicationServersUtil() {
  }

  /** Asks for the name of a new server (the suggested one, or one no existing server has) and adds it to the model; null if cancelled. */
  public static ApplicationServer createNewApplicationServer(AppServerIntegration integration,
                                                             ApplicationServersManager.ApplicationServersManagerModifiableModel model,
                                                             List<ApplicationServer> existing, JComponent parent, String suggestedName) {
    String name = suggestedName;
    // The loop runs only while the name is null or already used, trying numbered default names
    // from 1 up. A free suggested name is kept; a used one is replaced. With no suggestion and the
    // default names for 1 and 2 already taken, i reaches 3 and that name is offered.
    for (int i = 1; name == null || isUsed(existing, name); i++) name = J2EEBundle.message("default.application.server.name", i);
    name = Messages.showInputDialog(J2EEBundle.message("label.application.server.name"), J2EEBundle.message("dialog.title.new.application.server"),
                                    null, name);
    // A cancelled dialog (null) or a blank entry gives null; otherwise the name is trimmed before
    // the model gets it, so "  Local  " becomes "Local".
    return name == null || name.trim().length() == 0 ? null : model.createNewApplicationServer(name.trim(), integration);
  }

  private static boolean isUsed(List<ApplicationServer> servers, String name) {
    for (ApplicationServer server : servers) {
      // Names are compared exactly, case included.
      if (server.getName().equals(name)) return true;
    }
    return false;
  }
}
