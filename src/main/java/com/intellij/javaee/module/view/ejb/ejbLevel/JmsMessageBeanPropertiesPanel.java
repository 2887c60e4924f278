/*
 * Shows a message-driven bean's transaction type, message selector and acknowledge mode as
 * labelled fields, in that order, each bound to the bean's element through addField.
 */
package com.intellij.javaee.module.view.ejb.ejbLevel;

import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.model.xml.ejb.MessageDrivenBean;
import com.intellij.javaee.module.view.DomPropertiesPanel;

/** A message-driven bean of the old JMS-only style. */
public class JmsMessageBeanPropertiesPanel extends DomPropertiesPanel {
  public JmsMessageBeanPropertiesPanel(MessageDrivenBean bean) {
    addField(J2EEBundle.message("label.transaction.type"), bean.getTransactionType());
    addField(J2EEBundle.message("label.message.selector"), bean.getMessageSelector());
    addField(J2EEBundle.message("label.acknowledge.mode"), bean.getAcknowledgeMode());
  }
}
