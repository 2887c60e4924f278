// Stand-in for the host IDE's XML attribute value: only the members this project calls.
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;

public interface XmlAttributeValue extends PsiElement {
  String getValue();
}
