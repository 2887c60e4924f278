/*
 * Holds one shared helper, created when the class loads, with its single manipulator registry;
 * callers reach the registry through getHelper().
 */
package com.intellij.persistence;

import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.manipulators.PersistenceFacetManipulator;
import com.intellij.persistence.model.manipulators.PersistenceManipulator;

/** Entry to the persistence support's services. */
public class PersistenceHelper {
  private static final PersistenceHelper ourHelper = new PersistenceHelper();
  private final ManipulatorsRegistry myRegistry = new ManipulatorsRegistry();

  public static PersistenceHelper getHelper() {
    return ourHelper;
  }

  public ManipulatorsRegistry getManipulatorsRegistry() {
    return myRegistry;
  }

  public static class ManipulatorsRegistry {
    /** The manipulator of that kind for the element, or null when there is none. */
    @SuppressWarnings("unchecked")
    public <T, M extends PersistenceManipulator> PersistenceManipulator<T> getManipulator(T target, Class<M> manipulatorClass) {
      // Only one pairing is known: a PersistenceFacet target with a requested class that
      // PersistenceFacetManipulator can be assigned to, such as PersistenceManipulator itself.
      // Each match builds a new manipulator; any other pair gives null.
      if (target instanceof PersistenceFacet && manipulatorClass.isAssignableFrom(PersistenceFacetManipulator.class)) {
        return (PersistenceManipulator<T>)new PersistenceFacetManipulator((PersistenceFacet)target);
      }
      return null;
    }
  }
}
