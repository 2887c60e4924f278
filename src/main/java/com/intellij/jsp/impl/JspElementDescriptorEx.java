package com.intellij.jsp.impl;

import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlElementDescriptor;

/** A descriptor of a JSP tag that may supply required attributes in other ways (e.g. jsp:attribute sub tags). */
public interface JspElementDescriptorEx extends XmlElementDescriptor {
  /**
   * True when the attribute counts as given even though the start tag does not carry it.
   */
  boolean isRequiredAttributeImplicitlyPresent(XmlTag tag, String attributeName);
}
