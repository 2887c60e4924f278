// Stand-in for the host IDE's unique name generator: only the members this project calls.
package com.intellij.util.text;

import com.intellij.util.Function;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class UniqueNameGenerator {
  private final Set<String> myExistingNames = new HashSet<String>();

  public <T> UniqueNameGenerator(Collection<T> elements, Function<T, String> namer) {
    for (T element : elements) {
      myExistingNames.add(namer.fun(element));
    }
  }

  /** prefix + name + suffix when that is free, else the first free prefix + name + beforeNumber + i + afterNumber + suffix, i = 1, 2, ... */
  public String generateUniqueName(String defaultName, String prefix, String suffix, String beforeNumber, String afterNumber) {
    String candidate = prefix + defaultName + suffix;
    for (int i = 1; myExistingNames.contains(candidate); i++) {
      candidate = prefix + defaultName + beforeNumber + i + afterNumber + suffix;
    }
    myExistingNames.add(candidate);
    return candidate;
  }
}
