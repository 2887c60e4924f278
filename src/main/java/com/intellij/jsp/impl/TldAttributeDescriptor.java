package com.intellij.jsp.impl;

import com.intellij.xml.XmlAttributeDescriptor;

/** An attribute a tag library declares for one of its tags. */
public interface TldAttributeDescriptor extends XmlAttributeDescriptor {
  /** True when the value may only be given as a jsp:attribute sub tag (a fragment), not in the start tag. */
  boolean isIndirectSyntax();
}
