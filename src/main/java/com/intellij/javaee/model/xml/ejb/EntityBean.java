/*
 * Maps an entity bean's tag on top of the home and component interfaces it inherits. Persistence
 * type, primary key class, CMP version, abstract schema name, CMP fields and primkey-field
 * describe its persistence setup. The rest are environment references, lifecycle callbacks,
 * security and query sub-tags, most as plain DomElement lists.
 */
package com.intellij.javaee.model.xml.ejb;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

import java.util.List;

/** The entity tag; its sub-tags after ejb-class in the order of the schema. */
public interface EntityBean extends EjbWithHome {
  GenericDomValue<String> getPersistenceType();

  GenericDomValue<String> getPrimKeyClass();

  GenericDomValue<Boolean> getReentrant();

  GenericDomValue<String> getCmpVersion();

  GenericDomValue<String> getAbstractSchemaName();

  List<DomElement> getCmpFields();

  GenericDomValue<String> getPrimkeyField();

  List<DomElement> getEnvEntries();

  List<DomElement> getEjbRefs();

  List<DomElement> getEjbLocalRefs();

  List<DomElement> getServiceRefs();

  List<DomElement> getResourceRefs();

  List<DomElement> getResourceEnvRefs();

  List<DomElement> getMessageDestinationRefs();

  List<DomElement> getPersistenceContextRefs();

  List<DomElement> getPersistenceUnitRefs();

  List<DomElement> getPostConstructs();

  List<DomElement> getPreDestroys();

  List<DomElement> getDataSources();

  List<DomElement> getSecurityRoleRefs();

  DomElement getSecurityIdentity();

  List<DomElement> getQueries();
}
