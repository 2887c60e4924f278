/*
 * A named server tied for life to the integration that created it; the name can change, the
 * integration cannot.
 */
package com.intellij.javaee.appServerIntegrations;

/** A configured application server of an integration. */
public class ApplicationServer {
  private final AppServerIntegration mySourceIntegration;
  private String myName;

  public ApplicationServer(String name, AppServerIntegration sourceIntegration) {
    myName = name;
    mySourceIntegration = sourceIntegration;
  }

  public String getName() {
    return myName;
  }

  /**
   * Renaming checks nothing against the names of other servers.
   */
  public void setName(String name) {
    myName = name;
  }

  public AppServerIntegration getSourceIntegration() {
    return mySourceIntegration;
  }
}
