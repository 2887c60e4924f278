// Stand-in for the host IDE's XML tag: only the members this project calls.
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlNSDescriptor;

public interface XmlTag extends PsiElement {
  XmlTag[] EMPTY = new XmlTag[0];

  String getName();

  String getLocalName();

  String getNamespacePrefix();

  String getNamespace();

  String getNamespaceByPrefix(String prefix);

  String getPrefixByNamespace(String namespace);

  XmlTag getParentTag();

  XmlAttribute[] getAttributes();

  XmlAttribute getAttribute(String name);

  String getAttributeValue(String name);

  XmlTag[] getSubTags();

  XmlTag[] findSubTags(String name);

  String getSubTagText(String name);

  XmlElementDescriptor getDescriptor();

  XmlNSDescriptor getNSDescriptor(String namespace, boolean strict);

  XmlTag createChildTag(String localName, String namespace, String bodyText, boolean enforceNamespacesDeep) throws IncorrectOperationException;
}
