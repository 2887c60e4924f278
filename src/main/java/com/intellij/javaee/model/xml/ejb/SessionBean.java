package com.intellij.javaee.model.xml.ejb;

import com.intellij.util.xml.GenericDomValue;

/** The session tag. */
public interface SessionBean extends EjbWithHome {
  GenericDomValue<String> getSessionType();

  GenericDomValue<String> getTransactionType();
}
