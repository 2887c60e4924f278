package com.intellij.javaee.model.xml.ejb;

import com.intellij.javaee.model.xml.DisplayNameOwner;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

import java.util.List;

/** The ejb-jar tag of ejb-jar.xml; its sub-tags are declared in the order of the schema. */
public interface EjbJar extends DisplayNameOwner {
  List<DomElement> getIcons();

  GenericDomValue<String> getModuleName();

  /**
   * EnterpriseBeans holds the session, entity and message-driven tags.
   */
  EnterpriseBeans getEnterpriseBeans();

  DomElement getInterceptors();

  DomElement getRelationships();

  AssemblyDescriptor getAssemblyDescriptor();

  GenericDomValue<String> getEjbClientJar();
}
