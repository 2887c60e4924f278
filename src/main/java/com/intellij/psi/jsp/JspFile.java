package com.intellij.psi.jsp;

import com.intellij.psi.xml.XmlFile;

/** A JSP page. */
public interface JspFile extends XmlFile {
}
