// Stand-in for the host IDE's exported RMI object base: only the members this project calls.
package com.intellij.execution.rmi;

import java.lang.ref.WeakReference;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.rmi.server.Unreferenced;
import java.util.ArrayList;
import java.util.List;

/**
 * An object that exports the objects it hands out and keeps track of them as its children, so that
 * unexporting it unexports them too.
 */
public class RemoteObject implements Remote, Unreferenced {
  private final WeakReference<RemoteObject> myWeakRef = new WeakReference<RemoteObject>(this);
  private final List<RemoteObject> myChildren = new ArrayList<RemoteObject>();
  private RemoteObject myParent;

  public WeakReference<RemoteObject> getWeakRef() {
    return myWeakRef;
  }

  @SuppressWarnings("unchecked")
  public <T extends Remote> T export(T child) throws RemoteException {
    if (child == null) return null;
    T stub = (T)UnicastRemoteObject.exportObject(child, 0, RemoteServer.FACTORY, RemoteServer.FACTORY);
    if (child instanceof RemoteObject) {
      RemoteObject object = (RemoteObject)child;
      synchronized (myChildren) {
        myChildren.add(object);
      }
      object.myParent = this;
    }
    return stub;
  }

  public <T extends Remote> T export2(T child) throws RemoteException {
    return export(child);
  }

  public void unexportChildren() throws RemoteException {
    List<RemoteObject> children;
    synchronized (myChildren) {
      children = new ArrayList<RemoteObject>(myChildren);
      myChildren.clear();
    }
    for (RemoteObject child : children) {
      child.unexport();
    }
  }

  public void unexportChildren(List<WeakReference<RemoteObject>> children) throws RemoteException {
    for (WeakReference<RemoteObject> ref : children) {
      RemoteObject child = ref.get();
      if (child == null) continue;
      synchronized (myChildren) {
        myChildren.remove(child);
      }
      child.unexport();
    }
  }

  private void unexport() throws RemoteException {
    unexportChildren();
    unexportSelf();
  }

  private void unexportSelf() {
    myParent = null;
    try {
      UnicastRemoteObject.unexportObject(this, true);
    }
    catch (NoSuchObjectException ignored) {
    }
  }

  /**
   * Called when no client holds this object any more, and by the objects themselves on close. The objects it
   * handed out stay exported while their own clients hold them: closing unexports them first where it must.
   */
  public void unreferenced() {
    RemoteObject parent = myParent;
    if (parent != null) {
      synchronized (parent.myChildren) {
        parent.myChildren.remove(this);
      }
    }
    unexportSelf();
  }

  /**
   * An exception whose class the client may not have (one that is not a JDK class) is sent as a
   * RuntimeException with the original class name and message; causes are wrapped the same way.
   */
  public Throwable wrapException(Throwable ex) {
    if (ex == null) return null;
    Throwable cause = ex.getCause() == ex ? null : ex.getCause();
    if (ex.getClass().getClassLoader() == null && (cause == null || cause.getClass().getClassLoader() == null)) {
      return ex;
    }
    String message = ex.getClass().getName() + (ex.getMessage() == null ? "" : ": " + ex.getMessage());
    RuntimeException result = new RuntimeException(message, wrapException(cause));
    result.setStackTrace(ex.getStackTrace());
    return result;
  }
}
