// Stand-in for the host IDE's PSI scope processor: only the members this project calls.
package com.intellij.psi.scope;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;

public interface PsiScopeProcessor {
  boolean execute(PsiElement element, ResolveState state);

  /** Something the walk tells the processor besides candidates. */
  default void handleEvent(Event event, Object associated) {
  }

  interface Event {
  }
}
