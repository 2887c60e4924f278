// Stand-in for the host IDE's highlight info type: only the members this project calls.
package com.intellij.codeInsight.daemon.impl;

public class HighlightInfoType {
  public static final HighlightInfoType ERROR = new HighlightInfoType("ERROR");
  public static final HighlightInfoType WARNING = new HighlightInfoType("WARNING");
  private final String myName;

  private HighlightInfoType(String name) {
    myName = name;
  }

  public String toString() {
    return myName;
  }
}
