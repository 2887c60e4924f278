// Stand-in for the host IDE's multi map: only the members this project calls.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MultiMap<K, V> {
  /**
   * Keeps key insertion order, unlike the IDE's default MultiMap, which hashes keys.
   */
  private final Map<K, Collection<V>> myMap = new LinkedHashMap<K, Collection<V>>();

  public void putValue(K key, V value) {
    Collection<V> values = myMap.get(key);
    if (values == null) myMap.put(key, values = new ArrayList<V>());
    values.add(value);
  }

  public Collection<V> get(K key) {
    Collection<V> values = myMap.get(key);
    return values == null ? Collections.<V>emptyList() : values;
  }

  public Set<K> keySet() {
    return myMap.keySet();
  }

  public int size() {
    return myMap.size();
  }
}
