package com.intellij.persistence.facet;

import com.intellij.openapi.module.Module;
import com.intellij.persistence.model.PersistenceMappings;
import com.intellij.persistence.model.PersistencePackage;

/** The persistence settings of a module. */
public class PersistenceFacet {
  private final Module myModule;

  public PersistenceFacet(Module module) {
    myModule = module;
  }

  public Module getModule() {
    return myModule;
  }

  /** The mappings of a unit: the entities the unit lists. */
  public PersistenceMappings getEntityMappings(final PersistencePackage unit) {
    return () -> () -> unit.getEntities();
  }
}
