package com.intellij.javaee.model.xml.ejb;

import com.intellij.javaee.model.xml.SecurityRole;
import com.intellij.util.xml.DomElement;

import java.util.List;

/** The assembly-descriptor tag. */
public interface AssemblyDescriptor extends DomElement {
  List<SecurityRole> getSecurityRoles();

  SecurityRole addSecurityRole();
}
