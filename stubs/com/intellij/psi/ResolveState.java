// Stand-in for the host IDE's resolve state: only the members this project calls.
package com.intellij.psi;

public class ResolveState {
  private static final ResolveState ourInitial = new ResolveState();

  public static ResolveState initial() {
    return ourInitial;
  }
}
