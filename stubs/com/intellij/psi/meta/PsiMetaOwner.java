// Stand-in for the host IDE's owner of PSI meta data: only the members this project calls.
package com.intellij.psi.meta;

public interface PsiMetaOwner {
  PsiMetaData getMetaData();
}
