// Stand-in for the host IDE's typed data key: only the members this project calls.
package com.intellij.openapi.actionSystem;


public class DataKey<T> {
  private final String myName;

  private DataKey(String name) {
    myName = name;
  }

  public static <T> DataKey<T> create(String name) {
    return new DataKey<T>(name);
  }

  public String getName() {
    return myName;
  }

  @SuppressWarnings("unchecked")
  public T getData(DataContext dataContext) {
    return (T)dataContext.getData(myName);
  }

  public boolean equals(Object o) {
    return o instanceof DataKey && ((DataKey)o).myName.equals(myName);
  }

  public int hashCode() {
    return myName.hashCode();
  }

  public boolean is(String dataId) {
    return myName.equals(dataId);
  }
}
