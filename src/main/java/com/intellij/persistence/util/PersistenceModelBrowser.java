package com.intellij.persistence.util;

import com.intellij.openapi.util.Condition;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.model.PersistentEntity;

/** Browses the persistence model of one facet and unit, limited by an optional entity filter. */
public class PersistenceModelBrowser {
  private final PersistenceFacet myFacet;
  private final PersistencePackage myUnit;
  private final Condition<PersistentEntity> myFilter;

  public PersistenceModelBrowser(PersistenceFacet facet, PersistencePackage unit, Condition<PersistentEntity> filter) {
    myFacet = facet;
    myUnit = unit;
    myFilter = filter;
  }
}
