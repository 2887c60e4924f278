// Stand-in for the host IDE's stub tree element: only the members this project calls.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;

import java.util.List;

public interface StubElement<T extends PsiElement> {
  StubElement getParentStub();

  List<StubElement> getChildrenStubs();
}
