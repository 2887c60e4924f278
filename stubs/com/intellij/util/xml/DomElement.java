// Stand-in for the host IDE's DOM model element: only the members this project calls.
package com.intellij.util.xml;

import com.intellij.psi.xml.XmlTag;

public interface DomElement {
  XmlTag getXmlTag();

  void undefine();
}
