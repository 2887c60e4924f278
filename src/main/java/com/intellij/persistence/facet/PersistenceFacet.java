/*
 * Keeps one module's persistence units in memory and hands out views over them. The constructor
 * registers each facet in a list kept in the project's user data under FACETS, and getFacets
 * returns a copy of that list. Units come only from addPersistenceUnit, which builds a
 * PersistenceUnit element through DomManager and appends it to myUnits. The two mappings methods
 * return objects that read the units' entities each time they are asked, so later additions show
 * up in views made earlier.
 */
package com.intellij.persistence.facet;

import com.intellij.javaee.model.xml.persistence.PersistenceUnit;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Key;
import com.intellij.persistence.model.PersistenceMappings;
import com.intellij.persistence.model.PersistenceMappingsModelHelper;
import com.intellij.persistence.model.PersistenceModelValidator;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.model.PersistentEntity;
import com.intellij.util.descriptors.ConfigFileMetaData;
import com.intellij.util.xml.DomManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The persistence settings of a module. */
public class PersistenceFacet {
  /**
   * A static key object, so one lock covers the facet lists of every project; each project's list
   * only grows, because nothing here removes an entry.
   */
  private static final Key<List<PersistenceFacet>> FACETS = Key.create("PersistenceFacets");
  public static final ConfigFileMetaData ORM_XML = new ConfigFileMetaData("ORM Mapping File", "orm.xml");
  private final Module myModule;
  private final List<PersistencePackage> myUnits = new ArrayList<PersistencePackage>();

  public PersistenceFacet(Module module) {
    myModule = module;
    // The null check and the put run under the lock so that two facets created at once in one
    // project cannot each install a list and lose the other's entry.
    synchronized (FACETS) {
      List<PersistenceFacet> facets = module.getProject().getUserData(FACETS);
      if (facets == null) module.getProject().putUserData(FACETS, facets = new ArrayList<PersistenceFacet>());
      facets.add(this);
    }
  }

  /** The facets made in the project's modules. */
  public static List<PersistenceFacet> getFacets(com.intellij.openapi.project.Project project) {
    synchronized (FACETS) {
      List<PersistenceFacet> facets = project.getUserData(FACETS);
      // A copy is returned, so callers may iterate while another thread registers a facet. A
      // project with no facet yet gets an empty list.
      return facets == null ? Collections.<PersistenceFacet>emptyList() : new ArrayList<PersistenceFacet>(facets);
    }
  }

  public Module getModule() {
    return myModule;
  }

  /** The mappings of a unit: the entities the unit lists. */
  public PersistenceMappings getEntityMappings(final PersistencePackage unit) {
    // The unit is not checked against myUnits. Its entities are fetched on every call, not
    // captured now.
    return new PersistenceMappings() {
      public PersistenceMappingsModelHelper getModelHelper() {
        return new PersistenceMappingsModelHelper() {
          public List<? extends PersistentEntity> getPersistentEntities() {
            return unit.getEntities();
          }
        };
      }
    };
  }

  public List<PersistencePackage> getPersistenceUnits() {
    // A read-only view of the live list, so units added later appear through it.
    return Collections.unmodifiableList(myUnits);
  }

  /** Adds a unit of that name, as a new persistence-unit tag. */
  public PersistencePackage addPersistenceUnit(String name) {
    // No name check is made, so adding the same name twice yields two separate units.
    final PersistencePackage unit = DomManager.getDomManager(myModule.getProject()).createMockElement(PersistenceUnit.class, myModule, true);
    unit.getName().setValue(name);
    myUnits.add(unit);
    return unit;
  }

  public Class<? extends PersistencePackage> getPersistenceUnitClass() {
    return PersistenceUnit.class;
  }

  public PersistenceModelValidator getModelValidator(PersistencePackage unit) {
    // The unit argument is ignored: every unit gets an equal validator bound to this module.
    return new PersistenceModelValidator(myModule);
  }

  /** The mappings written as annotations: the entities of all units. */
  public PersistenceMappings getAnnotationEntityMappings() {
    return new PersistenceMappings() {
      public PersistenceMappingsModelHelper getModelHelper() {
        return new PersistenceMappingsModelHelper() {
          public List<? extends PersistentEntity> getPersistentEntities() {
            // A fresh list on every call, in unit order; an entity listed by two units appears
            // twice.
            final List<PersistentEntity> entities = new ArrayList<PersistentEntity>();
            for (PersistencePackage unit : myUnits) entities.addAll(unit.getEntities());
            return entities;
          }
        };
      }
    };
  }

  public Map<ConfigFileMetaData, Class<? extends PersistenceMappings>> getSupportedDomMappingFormats() {
    // Only one format is offered: orm.xml, mapped to the PersistenceMappings interface itself.
    return Collections.<ConfigFileMetaData, Class<? extends PersistenceMappings>>singletonMap(ORM_XML, PersistenceMappings.class);
  }
}
