// Stand-in for the host IDE's command line parameter list: only the members this project calls.
package com.intellij.execution.configurations;

import java.util.ArrayList;
import java.util.List;

public class ParametersList {
  private final List<String> myParameters = new ArrayList<String>();

  public void add(String parameter) {
    myParameters.add(parameter);
  }

  /** Splits at white space outside double quotes; quotes are dropped. */
  public void addParametersString(String parameters) {
    if (parameters == null) return;
    StringBuilder current = null;
    boolean quoted = false;
    for (char c : parameters.toCharArray()) {
      if (c == '"') {
        quoted = !quoted;
        if (current == null) current = new StringBuilder();
      }
      else if (Character.isWhitespace(c) && !quoted) {
        if (current != null) myParameters.add(current.toString());
        current = null;
      }
      else {
        if (current == null) current = new StringBuilder();
        current.append(c);
      }
    }
    if (current != null) myParameters.add(current.toString());
  }

  public List<String> getList() {
    return myParameters;
  }
}
