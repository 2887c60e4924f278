// Stand-in for the host IDE's namespace prefix declaration: only the members this project calls.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;

public class SchemaPrefix {

  /**
   * Both arguments are dropped here; the IDE's prefix keeps its name.
   */
  public SchemaPrefix(XmlAttribute attribute, String name) {
  }

  private SchemaPrefix(XmlAttributeValue value, String name) {
  }

  /** A prefix declared by the value of a JSP taglib directive's prefix attribute. */
  public static SchemaPrefix createJspPrefix(XmlAttributeValue value, String prefix) {
    return new SchemaPrefix(value, prefix);
  }
}
