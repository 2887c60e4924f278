// Stand-in for the host IDE's inspection problem: only the members this project calls.
package com.intellij.codeInspection;

public interface ProblemDescriptor {
}
