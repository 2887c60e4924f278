package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.psi.impl.source.xml.XmlTagImpl;
import com.intellij.psi.jsp.JspDirectiveKind;
import com.intellij.psi.jsp.JspFile;
import com.intellij.psi.xml.XmlTag;

/**
 * The root of a JSP page (JSP syntax), spanning the whole file. It binds the "jsp" prefix and the prefixes
 * the taglib directives declare.
 */
public class JspXmlRootTag extends XmlTagImpl {
  public static final String JSP_URI = "http://java.sun.com/JSP/Page";

  public JspXmlRootTag() {
    super("jsp:root");
  }

  /**
   * The first match wins: prefixes bound in the tree, then the built-in "jsp" prefix, then taglib
   * directives, including those of included files. Null when none matches.
   */
  public String getNamespaceByPrefix(String prefix) {
    String namespace = super.getNamespaceByPrefix(prefix);
    if (namespace != null) return namespace;
    if (prefix.equals("jsp")) return JSP_URI;
    for (XmlTag directive : ((JspFile)getContainingFile()).getDirectiveTags(JspDirectiveKind.TAGLIB, true)) {
      if (prefix.equals(directive.getAttributeValue("prefix"))) return directive.getAttributeValue("uri");
    }
    return null;
  }

  /**
   * Only the JSP uri falls back to a prefix here. Taglib uris are not mapped back.
   */
  public String getPrefixByNamespace(String namespace) {
    String prefix = super.getPrefixByNamespace(namespace);
    return prefix == null && JSP_URI.equals(namespace) ? "jsp" : prefix;
  }
}
