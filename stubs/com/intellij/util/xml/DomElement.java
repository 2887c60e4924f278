// Stand-in for the host IDE's DOM element (model interfaces over XML tags): only the members this project calls.
package com.intellij.util.xml;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlTag;

public interface DomElement {
  DomManager getManager();

  PsiManager getPsiManager();

  Module getModule();

  boolean isValid();

  boolean exists();

  void undefine();

  /** The XML tag behind the element, or null while it is not written. */
  org.jdom.Element getXmlElement();

  XmlTag getXmlTag();
}
