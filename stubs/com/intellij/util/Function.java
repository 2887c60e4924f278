// Stand-in for the host IDE's function: only the members this project calls.
package com.intellij.util;

public interface Function<Param, Result> {
  Function ID = new Function() {
    public Object fun(Object o) {
      return o;
    }
  };

  Result fun(Param param);
}
