// Stand-in for the host IDE's DOM utilities: only the members this project calls.
package com.intellij.util.xml;

import java.lang.reflect.Method;
import java.util.Collection;

public class DomUtil {
  /** The element whose {@link NameValue} sub-value reads {@code name}, or null. */
  public static <T extends DomElement> T findByName(Collection<T> elements, String name) {
    for (T element : elements) {
      for (Class<?> type : element.getClass().getInterfaces()) {
        for (Method method : type.getMethods()) {
          if (method.isAnnotationPresent(NameValue.class)) {
            try {
              GenericDomValue<?> value = (GenericDomValue<?>)method.invoke(element);
              if (name.equals(value.getStringValue())) return element;
            }
            catch (ReflectiveOperationException e) {
              throw new RuntimeException(e);
            }
          }
        }
      }
    }
    return null;
  }
}
