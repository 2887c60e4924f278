package com.intellij.psi.jsp;

/**
 * The kinds of JSP directives: <%@ page %>, <%@ include %> and <%@ taglib %>, or jsp:directive.page etc.
 */
public enum JspDirectiveKind {
  PAGE, INCLUDE, TAGLIB;

  /** The kind named by a directive name such as "taglib", or null. */
  public static JspDirectiveKind fromName(String name) {
    // Case-insensitive, so "TagLib" gives TAGLIB. A null name matches nothing and gives null.
    for (JspDirectiveKind kind : values()) {
      if (kind.name().equalsIgnoreCase(name)) return kind;
    }
    return null;
  }
}
