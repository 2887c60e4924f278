package com.intellij.j2ee.appServerIntegrations.impl;

/** A listener of the application servers list. */
public abstract class ApplicationServersManagerAdapter {
  protected void serversListChanged() {
  }

  /**
   * Forwards to serversListChanged, which subclasses override; by default it does nothing.
   */
  public void serversChanged() {
    serversListChanged();
  }
}
