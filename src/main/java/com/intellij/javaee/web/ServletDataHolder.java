package com.intellij.javaee.web;

import com.intellij.javaee.model.xml.web.Servlet;
import com.intellij.javaee.web.facet.WebFacet;

/** The values of a servlet gathered before they are written to web.xml. */
public class ServletDataHolder {
  private String myClassName;

  public ServletDataHolder(WebFacet webFacet) {
  }

  public void setClassName(String className) {
    myClassName = className;
  }

  public void installTo(Servlet servlet) {
    servlet.getJspFile().undefine();
    servlet.getServletClass().setStringValue(myClassName);
  }
}
