package com.intellij.persistence.model;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

import java.util.List;

/** A persistence unit and the entities it lists. */
public interface PersistencePackage extends DomElement {
  GenericDomValue<String> getName();

  /**
   * The entities listed by this unit, as DOM elements.
   */
  List<PersistentEntity> getEntities();
}
