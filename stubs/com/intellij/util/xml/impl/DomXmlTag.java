// Stand-in for the host IDE's XML tag of a DOM model element (over its JDOM element): only the members this project calls.
package com.intellij.util.xml.impl;

import com.intellij.psi.impl.source.xml.XmlTagImpl;
import com.intellij.psi.xml.XmlFile;
import org.jdom.Element;

public class DomXmlTag extends XmlTagImpl {
  private final Element myElement;
  private final XmlFile myFile;

  public DomXmlTag(Element element, XmlFile file) {
    super(element.getName());
    myElement = element;
    myFile = file;
  }

  public String getName() {
    return myElement.getName();
  }

  public String getSubTagText(String qname) {
    Element child = myElement.getChild(qname, myElement.getNamespace());
    return child == null ? null : child.getTextTrim();
  }

  public XmlFile getContainingFile() {
    return myFile;
  }

  public boolean equals(Object o) {
    return o instanceof DomXmlTag && ((DomXmlTag)o).myElement == myElement;
  }

  public int hashCode() {
    return System.identityHashCode(myElement);
  }
}
