// Stand-in for the host IDE's case-insensitive string hashing: only the members this project calls.
package com.intellij.util.text;

import gnu.trove.TObjectHashingStrategy;

public class CaseInsensitiveStringHashingStrategy implements TObjectHashingStrategy<String> {
  public static final CaseInsensitiveStringHashingStrategy INSTANCE = new CaseInsensitiveStringHashingStrategy();

  public int computeHashCode(String s) {
    return s == null ? 0 : s.toLowerCase().hashCode();
  }

  public boolean equals(String s1, String s2) {
    return s1 == null ? s2 == null : s1.equalsIgnoreCase(s2);
  }
}
