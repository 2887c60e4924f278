// Stand-in for the host IDE's collection helpers: only the members this project calls.
package com.intellij.util.containers;

import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContainerUtil {
  public static <T, V> List<V> map(Collection<? extends T> collection, Function<T, V> mapping) {
    List<V> result = new ArrayList<V>(collection.size());
    for (T t : collection) result.add(mapping.fun(t));
    return result;
  }
}
