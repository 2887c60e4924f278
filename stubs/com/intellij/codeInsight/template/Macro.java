// Stand-in for the host IDE's template macro: only the members this project calls.
package com.intellij.codeInsight.template;

public class Macro {

  public Macro(String name) {
  }
}
