/*
 * Process entry point that hands a new HibernateFacadeImpl to the inherited RemoteServer start
 * method.
 */
package com.intellij.hibernate.console4;

import com.intellij.execution.rmi.RemoteServer;
import com.intellij.hibernate.console4.remote.HibernateFacadeImpl;

public class RemoteHibernateServerImpl extends RemoteServer {
  public static void main(String[] args) throws Exception {
    start(new HibernateFacadeImpl());
  }
}
