package com.intellij.persistence.model.manipulators;

import java.util.List;

/** Changes one element of the persistence model. */
public interface PersistenceManipulator<T> {
  /**
   * Actions that create new elements here, each with its group id.
   */
  List<PersistenceAction> getCreateActions();
}
