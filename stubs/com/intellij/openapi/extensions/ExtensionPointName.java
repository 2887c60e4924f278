// Stand-in for the host IDE's extension point name: only the members this project calls.
package com.intellij.openapi.extensions;

import com.intellij.openapi.extensions.impl.PluginXml;
import com.intellij.openapi.project.impl.ProjectImpl;
import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Array;
import java.util.List;

public class ExtensionPointName<T> {
  private final String myName;

  public ExtensionPointName(@NotNull String name) {
    myName = name;
  }

  public static <T> ExtensionPointName<T> create(@NotNull String name) {
    return new ExtensionPointName<T>(name);
  }

  public T[] getExtensions() {
    return toArray(PluginXml.<T>getExtensions(myName));
  }

  /** The extensions of a project (its own instances) or, for any other area, the application's. */
  public T[] getExtensions(Object area) {
    return area instanceof ProjectImpl ? toArray(((ProjectImpl)area).<T>getExtensions(myName)) : getExtensions();
  }

  @SuppressWarnings("unchecked")
  private T[] toArray(List<T> list) {
    // The interface the point declares; for an undeclared point, the class all extensions share.
    Class<?> type = declaredType();
    if (type == Object.class && !list.isEmpty()) type = commonType(list);
    return list.toArray((T[])Array.newInstance(type, list.size()));
  }

  /** The interface (or bean class) plugin.xml declares for the point, so that an empty result has the callers' array type. */
  private Class<?> declaredType() {
    for (org.w3c.dom.Document document : PluginXml.getDocuments()) {
      org.w3c.dom.NodeList points = document.getElementsByTagName("extensionPoint");
      for (int i = 0; i < points.getLength(); i++) {
        org.w3c.dom.Element point = (org.w3c.dom.Element)points.item(i);
        if (!myName.equals(point.getAttribute("qualifiedName"))) continue;
        String type = point.getAttribute("interface").isEmpty() ? point.getAttribute("beanClass") : point.getAttribute("interface");
        try {
          return Class.forName(type, false, ExtensionPointName.class.getClassLoader());
        }
        catch (ClassNotFoundException e) {
          return Object.class;
        }
      }
    }
    return Object.class;
  }

  private static Class<?> commonType(List<?> list) {
    Class<?> type = list.get(0).getClass();
    for (Object o : list) {
      while (!type.isInstance(o)) type = type.getSuperclass();
    }
    return type;
  }

  public String toString() {
    return myName;
  }
}
