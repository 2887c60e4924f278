// Stand-in for the host IDE's XML document: only the members this project calls.
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;
import com.intellij.psi.meta.PsiMetaData;

public interface XmlDocument extends PsiElement {
  XmlTag getRootTag();

  PsiMetaData getMetaData();
}
