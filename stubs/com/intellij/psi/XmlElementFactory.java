// Stand-in for the host IDE's XML element factory: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.xml.XmlAttributeImpl;
import com.intellij.psi.xml.XmlAttribute;

public class XmlElementFactory {
  private static final XmlElementFactory ourInstance = new XmlElementFactory();

  public static XmlElementFactory getInstance(Project project) {
    return ourInstance;
  }

  public XmlAttribute createXmlAttribute(String name, String value) {
    return new XmlAttributeImpl(name, "=", "\"" + value.replace("&", "&amp;").replace("\"", "&quot;") + "\"");
  }
}
