package com.intellij.jsp.impl;

import com.intellij.xml.XmlNSDescriptor;

/** A namespace descriptor of JSP tags: a tag library. */
public interface JspNsDescriptor extends XmlNSDescriptor {
}
