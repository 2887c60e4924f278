package com.intellij.javaee.ejb.facet;

import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.openapi.module.Module;

/** The EJB side of a module: its ejb-jar.xml model. */
public class EjbFacet {
  private final Module myModule;
  private final EjbJar myXmlRoot;

  /**
   * Stores the module and its ejb-jar root as given; nothing is read or checked here.
   */
  public EjbFacet(Module module, EjbJar xmlRoot) {
    myModule = module;
    myXmlRoot = xmlRoot;
  }

  public Module getModule() {
    return myModule;
  }

  public EjbJar getXmlRoot() {
    return myXmlRoot;
  }
}
