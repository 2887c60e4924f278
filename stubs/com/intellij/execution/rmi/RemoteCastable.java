// Stand-in for the host IDE's remote castable marker: only the members this project calls.
package com.intellij.execution.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** A remote object that names the local interface the client casts its proxy to. */
public interface RemoteCastable extends Remote {
  String getCastToClassName() throws RemoteException;
}
