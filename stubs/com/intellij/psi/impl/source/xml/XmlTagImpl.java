// Stand-in for the host IDE's XML tag implementation (over a JDOM element): only the members this project calls.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import org.jdom.Element;

public class XmlTagImpl implements XmlTag {
  private final Element myElement;
  private final XmlFile myFile;

  public XmlTagImpl(Element element, XmlFile file) {
    myElement = element;
    myFile = file;
  }

  public Element getElement() {
    return myElement;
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
    return o instanceof XmlTagImpl && ((XmlTagImpl)o).myElement == myElement;
  }

  public int hashCode() {
    return System.identityHashCode(myElement);
  }
}
