package com.intellij.persistence.util;

import com.intellij.openapi.util.Condition;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.model.PersistentEntity;

/** The persistence model of one facet and unit, limited by an optional entity filter; callers only hand it on. */
public class PersistenceModelBrowser {
  public PersistenceModelBrowser(PersistenceFacet facet, PersistencePackage unit, Condition<PersistentEntity> filter) {
  }
}
