// Stand-in for the host IDE's node comparator (by weight, then by name): only the members this project calls.
package com.intellij.ui.treeStructure;

import java.util.Comparator;

public class WeightBasedComparator implements Comparator<SimpleNode> {
  public static final WeightBasedComparator INSTANCE = new WeightBasedComparator();

  public int compare(SimpleNode o1, SimpleNode o2) {
    int byWeight = Integer.compare(o1.getWeight(), o2.getWeight());
    return byWeight != 0 ? byWeight : String.valueOf(o1.getName()).compareToIgnoreCase(String.valueOf(o2.getName()));
  }
}
