package com.intellij.psi.jsp;

import com.intellij.lang.jsp.JspxFileViewProvider;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

/**
 * A JSP page (JSP syntax) or JSP document (JSPX, XML syntax).
 */
public interface JspFile extends XmlFile {
  /**
   * Narrows the XmlFile view provider to the JSP one.
   */
  JspxFileViewProvider getViewProvider();

  /**
   * The directives of that kind in document order; with searchInIncludes, those of the files it includes follow.
   */
  XmlTag[] getDirectiveTags(JspDirectiveKind kind, boolean searchInIncludes);
}
