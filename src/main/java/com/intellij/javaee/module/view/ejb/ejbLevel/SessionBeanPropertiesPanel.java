/*
 * Shows a session bean's session type and transaction type as two labelled fields of a properties
 * panel.
 */
package com.intellij.javaee.module.view.ejb.ejbLevel;

import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.model.xml.ejb.SessionBean;
import com.intellij.javaee.module.view.DomPropertiesPanel;

public class SessionBeanPropertiesPanel extends DomPropertiesPanel {
  public SessionBeanPropertiesPanel(SessionBean bean) {
    addField(J2EEBundle.message("label.session.type"), bean.getSessionType());
    addField(J2EEBundle.message("label.transaction.type"), bean.getTransactionType());
  }
}
