/*
 * Lists the beans of the descriptor by kind, each as its own typed interface.
 */
package com.intellij.javaee.model.xml.ejb;

import com.intellij.util.xml.DomElement;

import java.util.List;

/** The enterprise-beans tag. */
public interface EnterpriseBeans extends DomElement {
  List<SessionBean> getSessions();

  List<EntityBean> getEntities();

  List<MessageDrivenBean> getMessageDrivens();
}
