// Stand-in for the host IDE's pair: only the members this project calls.
package com.intellij.openapi.util;

import java.util.Objects;

public class Pair<A, B> {
  public final A first;
  public final B second;

  public Pair(A first, B second) {
    this.first = first;
    this.second = second;
  }

  public static <A, B> Pair<A, B> create(A first, B second) {
    return new Pair<A, B>(first, second);
  }

  public boolean equals(Object o) {
    return o instanceof Pair && Objects.equals(first, ((Pair)o).first) && Objects.equals(second, ((Pair)o).second);
  }

  public int hashCode() {
    return Objects.hash(first, second);
  }

  public String toString() {
    return "<" + first + "," + second + ">";
  }
}
