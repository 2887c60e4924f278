// Stand-in for the host IDE's quick fix of an inspection problem: only the members this project calls.
package com.intellij.codeInspection;

public interface LocalQuickFix {
  String getName();
}
