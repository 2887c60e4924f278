// Stand-in for the host IDE's multi map: only the members this project calls.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class MultiMap<K, V> {
  private final Map<K, Collection<V>> myMap = new LinkedHashMap<K, Collection<V>>();

  public void putValue(K key, V value) {
    myMap.computeIfAbsent(key, new Function<K, Collection<V>>() {
      public Collection<V> apply(K k) {
        return new ArrayList<V>();
      }
    }).add(value);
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
