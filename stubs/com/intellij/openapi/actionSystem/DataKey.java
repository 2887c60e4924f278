// Stand-in for the host IDE's typed data key: only the members this project calls.
package com.intellij.openapi.actionSystem;

import java.util.HashMap;
import java.util.Map;

public class DataKey<T> {
  private static final Map<String, DataKey<?>> ourKeys = new HashMap<String, DataKey<?>>();
  private final String myName;

  private DataKey(String name) {
    myName = name;
  }

  @SuppressWarnings("unchecked")
  public static synchronized <T> DataKey<T> create(String name) {
    DataKey<?> key = ourKeys.get(name);
    if (key == null) ourKeys.put(name, key = new DataKey<T>(name));
    return (DataKey<T>)key;
  }

  public String getName() {
    return myName;
  }

  public boolean is(String dataId) {
    return myName.equals(dataId);
  }

  @SuppressWarnings("unchecked")
  public T getData(DataContext context) {
    return (T)context.getData(myName);
  }
}
