// Stand-in for the host IDE's stub-based PSI element: only the members this project calls.
package com.intellij.psi;

import com.intellij.psi.stubs.StubElement;

public interface StubBasedPsiElement<Stub extends StubElement> extends PsiElement {
  Stub getStub();
}
