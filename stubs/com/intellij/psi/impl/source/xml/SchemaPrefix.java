// Stand-in for the host IDE's namespace prefix declaration: only the members this project calls.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;

public class SchemaPrefix {
  private final XmlAttribute myAttribute;
  private final XmlAttributeValue myValue;
  private final String myName;

  public SchemaPrefix(XmlAttribute attribute, String name) {
    myAttribute = attribute;
    myValue = null;
    myName = name;
  }

  private SchemaPrefix(XmlAttributeValue value, String name) {
    myAttribute = null;
    myValue = value;
    myName = name;
  }

  /** A prefix declared by the value of a JSP taglib directive's prefix attribute. */
  public static SchemaPrefix createJspPrefix(XmlAttributeValue value, String prefix) {
    return new SchemaPrefix(value, prefix);
  }
}
