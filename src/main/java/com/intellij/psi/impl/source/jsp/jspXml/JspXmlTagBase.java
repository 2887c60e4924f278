package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.impl.source.xml.XmlTagImpl;

/** A JSP tag (directive or action) rather than a template (HTML/XML) tag. */
public class JspXmlTagBase extends XmlTagImpl {
  /**
   * Adds no behaviour over XmlTagImpl; the name is passed on unchanged.
   */
  public JspXmlTagBase(String name) {
    super(name);
  }
}
