// Stand-in for the host IDE's project implementation (services created from plugin.xml): only the members this project calls.
package com.intellij.openapi.project.impl;

import com.intellij.openapi.extensions.impl.PluginXml;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.UserDataHolderBase;

import java.util.HashMap;
import java.util.Map;

public class ProjectImpl extends UserDataHolderBase implements Project {
  private final String myName;
  private final Map<Class<?>, Object> myServices = new HashMap<Class<?>, Object>();
  private boolean myDisposed;

  public ProjectImpl(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public String getLocationHash() {
    return myName + Integer.toHexString(System.identityHashCode(this));
  }

  public boolean isDisposed() {
    return myDisposed;
  }

  public boolean isDefault() {
    return false;
  }

  public Condition getDisposed() {
    return new Condition() {
      public boolean value(Object o) {
        return isDisposed();
      }
    };
  }

  @SuppressWarnings("unchecked")
  public synchronized <T> T getComponent(Class<T> interfaceClass) {
    Object service = myServices.get(interfaceClass);
    if (service == null) {
      String implementation = PluginXml.findServiceImplementation("projectService", interfaceClass.getName());
      if (implementation == null) return null;
      service = PluginXml.instantiate(implementation, this);
      myServices.put(interfaceClass, service);
    }
    return (T)service;
  }

  public void dispose() {
    myDisposed = true;
  }

  public String toString() {
    return "Project " + myName;
  }
}
