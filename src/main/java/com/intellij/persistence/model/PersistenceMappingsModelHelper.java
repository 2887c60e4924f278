/*
 * Gives the persistent entities of a set of mappings.
 */
package com.intellij.persistence.model;

import java.util.List;

public interface PersistenceMappingsModelHelper {
  List<? extends PersistentEntity> getPersistentEntities();
}
