// Stand-in for the host IDE's collection utilities: only the members this project calls.
package com.intellij.util.containers;

import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContainerUtil {
  public static <T, V extends T> List<V> findAll(T[] array, Class<V> instanceOf) {
    List<V> result = new java.util.ArrayList<V>();
    for (T t : array) if (instanceOf.isInstance(t)) result.add(instanceOf.cast(t));
    return result;
  }

  public static <T> List<T> findAll(T[] array, com.intellij.openapi.util.Condition<? super T> condition) {
    List<T> result = new java.util.ArrayList<T>();
    for (T t : array) if (condition.value(t)) result.add(t);
    return result;
  }

  public static <T, V extends T> V findInstance(T[] array, Class<V> instanceOf) {
    for (T t : array) if (instanceOf.isInstance(t)) return instanceOf.cast(t);
    return null;
  }

  public static <T> void addIfNotNull(T element, Collection<T> result) {
    if (element != null) result.add(element);
  }

  private ContainerUtil() {
  }

  public static <T, V> List<V> map2List(T[] array, Function<T, V> mapper) {
    List<V> result = new ArrayList<V>(array.length);
    for (T t : array) {
      result.add(mapper.fun(t));
    }
    return result;
  }

  public static <T> T find(T[] array, com.intellij.openapi.util.Condition<T> condition) {
    for (T t : array) {
      if (condition.value(t)) return t;
    }
    return null;
  }

  public static <T, V> List<V> map(Collection<? extends T> collection, Function<T, V> mapping) {
    List<V> result = new ArrayList<V>(collection.size());
    for (T t : collection) result.add(mapping.fun(t));
    return result;
  }

  public static <T, V> List<V> map2List(Collection<? extends T> collection, Function<T, V> mapper) {
    return map(collection, mapper);
  }

  public static <T> List<T> concat(List<? extends T>... lists) {
    List<T> result = new ArrayList<T>();
    for (List<? extends T> list : lists) result.addAll(list);
    return result;
  }

  public static <T> CopyOnWriteArrayList<T> createEmptyCOWList() {
    return new CopyOnWriteArrayList<T>();
  }

  public static <T> T getFirstItem(Collection<T> items) {
    return getFirstItem(items, null);
  }

  public static <T> T getFirstItem(Collection<T> items, T defaultResult) {
    return items == null || items.isEmpty() ? defaultResult : items.iterator().next();
  }

  public static <T> boolean process(java.util.List<? extends T> list, com.intellij.util.Processor<? super T> processor) {
    for (T t : list) {
      if (!processor.process(t)) return false;
    }
    return true;
  }

  public static <T> List<T> findAll(Collection<? extends T> collection, com.intellij.openapi.util.Condition<? super T> condition) {
    List<T> result = new ArrayList<T>();
    for (T t : collection) if (condition.value(t)) result.add(t);
    return result;
  }

  public static <T> T find(Iterable<? extends T> iterable, com.intellij.openapi.util.Condition<? super T> condition) {
    for (T t : iterable) if (condition.value(t)) return t;
    return null;
  }

  @SuppressWarnings("unchecked")
  public static <T, V> V[] map2Array(Collection<? extends T> collection, Class<? super V> aClass, Function<T, V> mapper) {
    V[] result = (V[])java.lang.reflect.Array.newInstance(aClass, collection.size());
    int i = 0;
    for (T t : collection) result[i++] = mapper.fun(t);
    return result;
  }

  public static <T, V> List<V> mapNotNull(Collection<? extends T> collection, Function<T, V> mapper) {
    List<V> result = new ArrayList<V>();
    for (T t : collection) {
      V v = mapper.fun(t);
      if (v != null) result.add(v);
    }
    return result;
  }

  public static <T> void addAll(Collection<T> collection, T... elements) {
    for (T t : elements) collection.add(t);
  }
}
