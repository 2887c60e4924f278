// Stand-in for the host IDE's write action (the plain application has no locks): only the members this project calls.
package com.intellij.openapi.application;

public class WriteAction {
  /**
   * No lock is taken, unlike the IDE.
   */
  public static AccessToken start() {
    return new AccessToken();
  }
}
