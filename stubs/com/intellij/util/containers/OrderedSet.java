// Stand-in for the host IDE's ordered set (insertion order, optional hashing strategy): only the members this project calls.
package com.intellij.util.containers;

import gnu.trove.THashSet;
import gnu.trove.TObjectHashingStrategy;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderedSet<T> extends AbstractSet<T> {
  private final THashSet<T> mySet;
  private final List<T> myList = new ArrayList<T>();

  public OrderedSet() {
    mySet = new THashSet<T>();
  }

  public OrderedSet(TObjectHashingStrategy<T> strategy) {
    mySet = new THashSet<T>(strategy);
  }

  public boolean add(T t) {
    if (!mySet.add(t)) return false;
    myList.add(t);
    return true;
  }

  public Iterator<T> iterator() {
    return myList.iterator();
  }

  public int size() {
    return myList.size();
  }
}
