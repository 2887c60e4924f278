// Stand-in for the host IDE's lock token: only the members this project calls.
package com.intellij.openapi.application;

public class AccessToken {
  /**
   * Releases nothing, unlike the IDE's token, which releases its lock.
   */
  public void finish() {
  }
}
