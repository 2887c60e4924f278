// Stand-in for the host IDE's container utilities: only the members this project calls.
package com.intellij.util.containers;

import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContainerUtil {
  public static <T, V> List<V> map2List(Collection<? extends T> collection, Function<T, V> mapper) {
    List<V> result = new ArrayList<V>(collection.size());
    for (T t : collection) result.add(mapper.fun(t));
    return result;
  }

  public static <T> List<T> concat(List<? extends T>... lists) {
    List<T> result = new ArrayList<T>();
    for (List<? extends T> list : lists) result.addAll(list);
    return result;
  }
}
