package com.intellij.persistence.model;

/** The entity mappings of a persistence unit. */
public interface PersistenceMappings {
  /**
   * The helper that lists the persistent entities of these mappings.
   */
  PersistenceMappingsModelHelper getModelHelper();
}
