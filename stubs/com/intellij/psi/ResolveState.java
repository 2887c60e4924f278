// Stand-in for the host IDE's resolve state: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.util.Key;

import java.util.HashMap;
import java.util.Map;

/** Values handed along a resolve walk; put gives a new state, this one stays as it is. */
public class ResolveState {
  private static final ResolveState ourInitial = new ResolveState(new HashMap<Object, Object>());
  private final Map<Object, Object> myValues;

  private ResolveState(Map<Object, Object> values) {
    myValues = values;
  }

  public static ResolveState initial() {
    return ourInitial;
  }

  @SuppressWarnings("unchecked")
  public <T> T get(Key<T> key) {
    return (T)myValues.get(key);
  }

  public <T> ResolveState put(Key<T> key, T value) {
    Map<Object, Object> values = new HashMap<Object, Object>(myValues);
    values.put(key, value);
    return new ResolveState(values);
  }
}
