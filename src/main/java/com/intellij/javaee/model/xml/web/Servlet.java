package com.intellij.javaee.model.xml.web;

import com.intellij.javaee.model.xml.DisplayNameOwner;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.NameValue;

/** The servlet tag of web.xml. */
public interface Servlet extends DisplayNameOwner {
  @NameValue
  GenericDomValue<String> getServletName();

  /**
   * Left unset when the servlet is a JSP page given by jsp-file.
   */
  GenericDomValue<PsiClass> getServletClass();

  /** A JSP page served instead of a class: a servlet has either this or servlet-class. */
  GenericDomValue<String> getJspFile();
}
