package com.intellij.javaee.model.xml.ejb;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

/** The message-driven tag. */
public interface MessageDrivenBean extends EjbBase {
  GenericDomValue<String> getMessagingType();

  GenericDomValue<String> getTransactionType();

  GenericDomValue<String> getMessageSelector();

  GenericDomValue<String> getAcknowledgeMode();

  GenericDomValue<String> getMessageDestinationType();

  GenericDomValue<String> getMessageDestinationLink();

  /** The EJB 2.0 tag naming the JMS destination; later descriptors use messaging-type and activation-config instead. */
  DomElement getMessageDrivenDestination();

  /** An EJB 2.0 style bean: JMS only, described by message-driven-destination. */
  default boolean usesOldJmsOnlyStyle() {
    return getMessageDrivenDestination().exists();
  }
}
