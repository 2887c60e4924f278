package com.intellij.javaee.model.xml.ejb;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

import java.util.List;

/** The message-driven tag; its sub-tags after ejb-class in the order of the schema. */
public interface MessageDrivenBean extends EjbBase {
  GenericDomValue<String> getMessagingType();

  DomElement getTimeoutMethod();

  List<DomElement> getTimers();

  GenericDomValue<String> getTransactionType();

  GenericDomValue<String> getMessageSelector();

  GenericDomValue<String> getAcknowledgeMode();

  /** The EJB 2.0 tag naming the JMS destination; later descriptors use messaging-type and activation-config instead. */
  DomElement getMessageDrivenDestination();

  /**
   * message-destination-type and message-destination-link follow message-driven-destination, as in
   * the schema.
   */
  GenericDomValue<String> getMessageDestinationType();

  GenericDomValue<String> getMessageDestinationLink();

  DomElement getActivationConfig();

  List<DomElement> getAroundInvokes();

  List<DomElement> getAroundTimeouts();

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

  /** An EJB 2.0 style bean: JMS only, described by message-driven-destination. */
  default boolean usesOldJmsOnlyStyle() {
    // exists() tells whether the tag is present in the XML. The DOM getter returns an element
    // whether or not the tag is written, so checking the getter for null would not work.
    return getMessageDrivenDestination().exists();
  }
}
