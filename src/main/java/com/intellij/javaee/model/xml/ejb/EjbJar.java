package com.intellij.javaee.model.xml.ejb;

import com.intellij.javaee.model.xml.DisplayNameOwner;

/** The ejb-jar tag of ejb-jar.xml. */
public interface EjbJar extends DisplayNameOwner {
  EnterpriseBeans getEnterpriseBeans();

  AssemblyDescriptor getAssemblyDescriptor();
}
