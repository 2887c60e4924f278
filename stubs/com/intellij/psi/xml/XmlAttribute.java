// Stand-in for the host IDE's XML attribute: only the members this project calls.
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;

public interface XmlAttribute extends PsiElement {
  XmlAttribute[] EMPTY_ARRAY = new XmlAttribute[0];

  String getName();

  String getValue();

  XmlAttributeValue getValueElement();
}
