// Stand-in for the host IDE's Java language level: only the members this project calls.
package com.intellij.pom.java;

public enum LanguageLevel {
  JDK_1_3, JDK_1_4, JDK_1_5, JDK_1_6, JDK_1_7;

  public static final LanguageLevel HIGHEST = JDK_1_7;

  public boolean hasEnumKeywordAndAutoboxing() {
    return compareTo(JDK_1_5) >= 0;
  }
}
