// Stand-in for the host IDE's XML attribute value implementation: only the members this project calls.
package com.intellij.psi.impl.source.xml;

import com.intellij.openapi.util.UserDataHolderBase;

import com.intellij.psi.xml.XmlAttributeValue;

public class XmlAttributeValueImpl extends UserDataHolderBase implements XmlAttributeValue {
  private final String myValue;

  public XmlAttributeValueImpl(String value) {
    myValue = value;
  }

  public String getValue() {
    return myValue;
  }
}
