// Stand-in for the host IDE's condition: only the members this project calls.
package com.intellij.openapi.util;

public interface Condition<T> {
  Condition TRUE = new Condition() {
    public boolean value(Object o) {
      return true;
    }
  };
  Condition FALSE = new Condition() {
    public boolean value(Object o) {
      return false;
    }
  };

  boolean value(T t);

}
