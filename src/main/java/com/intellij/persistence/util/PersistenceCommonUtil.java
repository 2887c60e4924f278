/*
 * Helpers for the persistence model: creating a model browser for a facet and unit, and splitting
 * a Java type's text into its collection kind and element type.
 */
package com.intellij.persistence.util;

import com.intellij.openapi.util.Condition;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.model.PersistentEntity;
import com.intellij.psi.PsiType;

public class PersistenceCommonUtil {
  private PersistenceCommonUtil() {
  }

  public static PersistenceModelBrowser createFacetAndUnitModelBrowser(PersistenceFacet facet, PersistencePackage unit,
                                                                       Condition<PersistentEntity> filter) {
    return new PersistenceModelBrowser(facet, unit, filter);
  }

  /** For "java.util.Map<Long,Order>": MAP and "Order"; for a plain type no container and the type itself. */
  public static JavaTypeInfo getTypeInfo(PsiType type) {
    final String text = type.getCanonicalText();
    final JavaContainerType container = JavaContainerType.fromTypeText(text);
    // A raw collection such as "java.util.List" gets Object as its element type; a type that is no
    // collection keeps its whole text, with a null container.
    if (container == null || text.indexOf('<') < 0) return new JavaTypeInfo(container, container == null ? text : "java.lang.Object");
    final String args = text.substring(text.indexOf('<') + 1, text.lastIndexOf('>'));
    // For a map the element is the text after the last comma, e.g. "Long,Order" gives "Order";
    // other containers take the whole argument text.
    return new JavaTypeInfo(container, container == JavaContainerType.MAP ? args.substring(args.lastIndexOf(',') + 1) : args);
  }
}
