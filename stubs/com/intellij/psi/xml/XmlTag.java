// Stand-in for the host IDE's XML tag: only the members this project calls.
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;

public interface XmlTag extends PsiElement {
  String getName();

  String getSubTagText(String qname);

  XmlFile getContainingFile();
}
