/*
 * Maps the root tag of application.xml to typed accessors. Single-valued sub-tags come back as
 * GenericDomValue and repeated ones as lists. Security roles can be both listed and added through
 * a typed creator, while most other repeated sub-tags stay plain DomElement lists.
 */
package com.intellij.javaee.model.xml.application;

import com.intellij.javaee.model.xml.DisplayNameOwner;
import com.intellij.javaee.model.xml.SecurityRole;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

import java.util.List;

/** The application tag of application.xml; its sub-tags are declared in the order of the schema. */
public interface JavaeeApplication extends DisplayNameOwner {
  List<DomElement> getIcons();

  GenericDomValue<String> getApplicationName();

  GenericDomValue<Boolean> getInitializeInOrder();

  List<DomElement> getModules();

  List<SecurityRole> getSecurityRoles();

  /**
   * Adds a new security-role sub-tag and returns it so the caller can fill it in.
   */
  SecurityRole addSecurityRole();

  GenericDomValue<String> getLibraryDirectory();

  List<DomElement> getEnvEntries();

  List<DomElement> getEjbRefs();

  List<DomElement> getEjbLocalRefs();

  List<DomElement> getServiceRefs();

  List<DomElement> getResourceRefs();

  List<DomElement> getResourceEnvRefs();

  List<DomElement> getMessageDestinationRefs();

  List<DomElement> getPersistenceContextRefs();

  List<DomElement> getPersistenceUnitRefs();

  List<DomElement> getMessageDestinations();

  List<DomElement> getDataSources();
}
