/*
 * Shows a message-driven bean's messaging type, transaction type, message destination type and
 * message destination link as labelled fields, in that order; unlike the JMS-only panel it has no
 * selector or acknowledge mode.
 */
package com.intellij.javaee.module.view.ejb.ejbLevel;

import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.model.xml.ejb.MessageDrivenBean;
import com.intellij.javaee.module.view.DomPropertiesPanel;

/** A message-driven bean with a messaging type and a message destination. */
public class NewMessageDrivenBeanPropertiesPanel extends DomPropertiesPanel {
  public NewMessageDrivenBeanPropertiesPanel(MessageDrivenBean bean) {
    addField(J2EEBundle.message("label.messaging.type"), bean.getMessagingType());
    addField(J2EEBundle.message("label.transaction.type"), bean.getTransactionType());
    addField(J2EEBundle.message("label.message.destination.type"), bean.getMessageDestinationType());
    addField(J2EEBundle.message("label.message.destination.link"), bean.getMessageDestinationLink());
  }
}
