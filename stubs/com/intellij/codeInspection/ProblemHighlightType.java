// Stand-in for the host IDE's problem highlight kinds: only the members this project calls.
package com.intellij.codeInspection;

public enum ProblemHighlightType {
  GENERIC_ERROR
}
