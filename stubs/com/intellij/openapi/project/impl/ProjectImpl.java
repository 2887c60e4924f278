// Stand-in for the host IDE's project implementation (services created from plugin.xml): only the members this project calls.
package com.intellij.openapi.project.impl;

import com.intellij.openapi.extensions.impl.PluginXml;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.UserDataHolderBase;

import com.intellij.openapi.application.ApplicationManager;
import org.w3c.dom.Element;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectImpl extends UserDataHolderBase implements Project {
  private final String myName;
  private final Map<Class<?>, Object> myServices = new HashMap<Class<?>, Object>();
  private final Map<String, List<Object>> myExtensions = new HashMap<String, List<Object>>();
  private boolean myDisposed;

  public ProjectImpl(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  /**
   * Built from the identity hash here, so it changes with each instance, unlike the platform's
   * path-based hash.
   */
  public String getLocationHash() {
    return myName + Integer.toHexString(System.identityHashCode(this));
  }

  public boolean isDisposed() {
    return myDisposed;
  }

  /**
   * Always false in this stub; the platform answers true for its default project template.
   */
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
      service = create(implementation);
      myServices.put(interfaceClass, service);
    }
    return (T)service;
  }

  /** The project's own instances of the classes registered under an extension point, created once. */
  @SuppressWarnings("unchecked")
  public synchronized <T> List<T> getExtensions(String epName) {
    List<Object> list = myExtensions.get(epName);
    if (list == null) {
      list = new ArrayList<Object>();
      for (Element element : PluginXml.getExtensionElements(epName)) {
        list.add(create(element.getAttribute("implementation")));
      }
      myExtensions.put(epName, list);
    }
    return (List<T>)list;
  }

  /** Creates a class as the host's container does: each constructor parameter is this project or a service. */
  private Object create(String className) {
    try {
      Constructor<?> constructor = null;
      for (Constructor<?> c : Class.forName(className).getDeclaredConstructors()) {
        if (constructor == null || c.getParameterCount() > constructor.getParameterCount()) constructor = c;
      }
      Class<?>[] types = constructor.getParameterTypes();
      Object[] args = new Object[types.length];
      for (int i = 0; i < types.length; i++) {
        args[i] = types[i].isInstance(this) ? this : getComponent(types[i]);
        if (args[i] == null) args[i] = ApplicationManager.getApplication().getComponent(types[i]);
      }
      constructor.setAccessible(true);
      return constructor.newInstance(args);
    }
    catch (Exception e) {
      throw new RuntimeException("Cannot create " + className, e);
    }
  }

  /**
   * Only sets the flag here; the platform's dispose also disposes the project's services and
   * children.
   */
  public void dispose() {
    myDisposed = true;
  }

  public String toString() {
    return "Project " + myName;
  }
}
