// Stand-in for the host IDE's XML document: only the members this project calls.
package com.intellij.psi.xml;

public interface XmlDocument {
  XmlTag getRootTag();
}
