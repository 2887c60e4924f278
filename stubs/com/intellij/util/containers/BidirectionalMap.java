// Stand-in for the host IDE's map that also finds the keys of a value: only the members this project calls.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BidirectionalMap<K, V> {
  private final Map<K, V> myKeyToValue = new java.util.HashMap<K, V>();
  private final Map<V, List<K>> myValueToKeys = new java.util.HashMap<V, List<K>>();

  public V put(K key, V value) {
    V old = remove(key);
    myKeyToValue.put(key, value);
    List<K> keys = myValueToKeys.get(value);
    if (keys == null) myValueToKeys.put(value, keys = new ArrayList<K>());
    keys.add(key);
    return old;
  }

  public V remove(K key) {
    V value = myKeyToValue.remove(key);
    List<K> keys = value == null ? null : myValueToKeys.get(value);
    if (keys != null && keys.remove(key) && keys.isEmpty()) myValueToKeys.remove(value);
    return value;
  }

  /** The keys mapped to the value, or null when there are none. */
  public List<K> getKeysByValue(V value) {
    return myValueToKeys.get(value);
  }

  public void clear() {
    myKeyToValue.clear();
    myValueToKeys.clear();
  }
}
