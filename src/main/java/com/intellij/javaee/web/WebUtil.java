package com.intellij.javaee.web;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.util.xml.DomElement;

public class WebUtil {
  private WebUtil() {
  }

  /** The web facet of the module the element belongs to, or null. */
  public static WebFacet getWebFacet(DomElement element) {
    // Null both for an element outside any module and for a module with no WebFacet stored under
    // KEY.
    return element.getModule() == null ? null : element.getModule().getUserData(WebFacet.KEY);
  }
}
