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

  @NotNull
  public String getName() {
    return myName;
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
    Class<?> type = list.isEmpty() ? Object.class : commonType(list);
    return list.toArray((T[])Array.newInstance(type, list.size()));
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
