package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.jsp.JspDirectiveKind;

/** A directive: <%@ taglib ... %> in JSP syntax or jsp:directive.taglib in XML syntax. */
public class JspDirective extends JspXmlTagBase {
  private final JspDirectiveKind myKind;

  /**
   * The kind is set once here and never changes.
   */
  public JspDirective(String name, JspDirectiveKind kind) {
    super(name);
    myKind = kind;
  }

  public JspDirectiveKind getDirectiveKind() {
    return myKind;
  }
}
