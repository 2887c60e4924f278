package com.intellij.javaee.model.xml.ejb;

import com.intellij.util.xml.GenericDomValue;

/** The entity tag. */
public interface EntityBean extends EjbWithHome {
  GenericDomValue<String> getPersistenceType();

  GenericDomValue<String> getPrimKeyClass();

  GenericDomValue<Boolean> getReentrant();

  GenericDomValue<String> getAbstractSchemaName();
}
