package com.intellij.persistence.model;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

/** An entity of a persistence unit. */
public interface PersistentEntity extends DomElement {
  /**
   * The entity's name, read and written through its DOM value.
   */
  GenericDomValue<String> getName();
}
