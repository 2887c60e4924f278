// Stand-in for the host IDE's XML attribute: only the members this project calls.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;

public class XmlAttributeImpl extends XmlElementImpl implements XmlAttribute {
  /** The attribute of text name + equals + quoted value. */
  public XmlAttributeImpl(String name, String equals, String quotedValue) {
    addChild(new XmlElementImpl(name));
    addChild(new XmlElementImpl(equals));
    addChild(new ValueImpl(quotedValue));
  }

  public String getName() {
    return myChildren.get(0).getText();
  }

  public String getValue() {
    return getValueElement().getValue();
  }

  public XmlAttributeValue getValueElement() {
    return (XmlAttributeValue)myChildren.get(2);
  }

  public String toString() {
    return "XmlAttribute:" + getName();
  }

  private static class ValueImpl extends XmlElementImpl implements XmlAttributeValue {
    ValueImpl(String quoted) {
      super(quoted);
    }

    public String getValue() {
      String text = getText();
      return text.substring(1, text.length() - 1).replace("&quot;", "\"").replace("&apos;", "'")
        .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** Inside the quotes. */
    public int getTextOffset() {
      return getStartOffset() + 1;
    }
  }
}
