package com.intellij.javaee.model.xml.ejb;

import com.intellij.javaee.model.xml.SecurityRole;
import com.intellij.util.xml.DomElement;

import java.util.List;

/** The assembly-descriptor tag; its sub-tags are declared in the order of the schema. */
public interface AssemblyDescriptor extends DomElement {
  /**
   * Security roles come first in the assembly descriptor, as the schema orders them.
   */
  List<SecurityRole> getSecurityRoles();

  /**
   * Adds a new security-role sub-tag and returns it.
   */
  SecurityRole addSecurityRole();

  List<DomElement> getMethodPermissions();

  List<DomElement> getContainerTransactions();

  List<DomElement> getInterceptorBindings();

  List<DomElement> getMessageDestinations();

  DomElement getExcludeList();

  List<DomElement> getApplicationExceptions();
}
