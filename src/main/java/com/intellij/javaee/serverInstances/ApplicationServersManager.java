/*
 * Keeps the IDE's application server definitions and the listeners that follow them, both in
 * copy-on-write lists. Lookups filter the shared list by source integration. New servers wait in a
 * modifiable model until commit appends them to that list and notifies the listeners. A rename
 * through the input dialog also notifies the listeners, but only when the name really changes.
 */
package com.intellij.javaee.serverInstances;

import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServersManagerAdapter;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.ui.Messages;

import javax.swing.JComponent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The application servers configured in the IDE (an application service). */
public class ApplicationServersManager {
  /**
   * Copy-on-write lists let getApplicationServers and fireChanged iterate over a snapshot while
   * commit or a listener registration runs on another path.
   */
  private final List<ApplicationServer> myServers = new CopyOnWriteArrayList<ApplicationServer>();
  private final List<ApplicationServersManagerAdapter> myListeners = new CopyOnWriteArrayList<ApplicationServersManagerAdapter>();

  public static ApplicationServersManager getInstance() {
    return ApplicationManager.getApplication().getComponent(ApplicationServersManager.class);
  }

  public List<ApplicationServer> getApplicationServers(AppServerIntegration integration) {
    List<ApplicationServer> result = new ArrayList<ApplicationServer>();
    for (ApplicationServer server : myServers) {
      // Integrations are compared by identity, so an equal but distinct integration instance
      // matches nothing.
      if (server.getSourceIntegration() == integration) result.add(server);
    }
    return result;
  }

  public ApplicationServer findByName(String name, AppServerIntegration integration) {
    // Servers are searched in insertion order, so the first server added wins among duplicate
    // names; null comes back when nothing matches.
    for (ApplicationServer server : getApplicationServers(integration)) {
      if (server.getName().equals(name)) return server;
    }
    return null;
  }

  public ApplicationServersManagerModifiableModel createModifiableModel() {
    return new ApplicationServersManagerModifiableModel();
  }

  /** Lets the user rename the selected server; returns the server to select afterwards. */
  public ApplicationServer editApplicationServers(JComponent parent, AppServerIntegration integration, ApplicationServer selected) {
    // The current name is pre-filled, so pressing OK unchanged falls into the unchanged case
    // below.
    String name = Messages.showInputDialog(J2EEBundle.message("label.application.server.name"),
                                           J2EEBundle.message("dialog.title.application.servers"), null, selected.getName());
    // Blank input, a missing result or a name equal to the current one after trimming changes
    // nothing and fires no event; for example, " Tomcat " on a server named "Tomcat" is ignored.
    if (name != null && name.trim().length() > 0 && !name.trim().equals(selected.getName())) {
      selected.setName(name.trim());
      fireChanged();
    }
    return selected;
  }

  public void addServersListener(ApplicationServersManagerAdapter listener) {
    myListeners.add(listener);
  }

  public void removeServersListener(ApplicationServersManagerAdapter listener) {
    myListeners.remove(listener);
  }

  private void fireChanged() {
    // Listeners are told synchronously on the caller's thread, in registration order.
    for (ApplicationServersManagerAdapter listener : myListeners) listener.serversChanged();
  }

  /** Servers added here join the manager on commit. */
  public class ApplicationServersManagerModifiableModel {
    /**
     * Servers created here stay invisible to getApplicationServers and findByName until commit.
     */
    private final List<ApplicationServer> myAdded = new ArrayList<ApplicationServer>();

    public ApplicationServer createNewApplicationServer(String name, AppServerIntegration integration) {
      ApplicationServer server = new ApplicationServer(name, integration);
      myAdded.add(server);
      return server;
    }

    public void commit() {
      // An empty commit skips the notification.
      if (myAdded.isEmpty()) return;
      myServers.addAll(myAdded);
      // Clearing lets the model be committed again without adding the same servers twice.
      myAdded.clear();
      fireChanged();
    }
  }
}
