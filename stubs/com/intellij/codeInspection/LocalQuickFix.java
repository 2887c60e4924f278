// Stand-in for the host IDE's quick fix offered with a problem: only the members this project calls.
package com.intellij.codeInspection;

public interface LocalQuickFix {
}
