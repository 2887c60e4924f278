/*
 * Entry point of a separate JVM that starts the inherited remote server with one JPA facade
 * instance.
 */
package com.intellij.jpa.console;

import com.intellij.execution.rmi.RemoteServer;
import com.intellij.jpa.remote.impl.JpaFacadeImpl;

public class RemoteJpaServer extends RemoteServer {

  public static void main(final String[] args) throws Exception {
    start(new JpaFacadeImpl());
  }

}
