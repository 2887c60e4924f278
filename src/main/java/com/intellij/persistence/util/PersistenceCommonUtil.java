package com.intellij.persistence.util;

import com.intellij.openapi.util.Condition;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.model.PersistentEntity;

public class PersistenceCommonUtil {
  private PersistenceCommonUtil() {
  }

  public static PersistenceModelBrowser createFacetAndUnitModelBrowser(PersistenceFacet facet, PersistencePackage unit,
                                                                       Condition<PersistentEntity> filter) {
    return new PersistenceModelBrowser(facet, unit, filter);
  }
}
