package com.intellij.javaee.web;

import com.intellij.javaee.model.xml.web.Servlet;
import com.intellij.javaee.web.facet.WebFacet;

/** The values of a servlet gathered before they are written to web.xml. */
public class ServletDataHolder {
  /**
   * Null until setClassName; installTo writes whatever is held.
   */
  private String myClassName;

  public ServletDataHolder(WebFacet webFacet) {
  }

  public void setClassName(String className) {
    myClassName = className;
  }

  /** A servlet has a class or a jsp file: the class is written first, in the jsp file's place, and the jsp file removed. */
  public void installTo(Servlet servlet) {
    servlet.getServletClass().setStringValue(myClassName);
    // After this the servlet has a class and no jsp file, never both.
    servlet.getJspFile().undefine();
  }
}
