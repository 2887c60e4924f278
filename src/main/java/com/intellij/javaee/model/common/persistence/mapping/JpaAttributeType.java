package com.intellij.javaee.model.common.persistence.mapping;

/** The kinds of entity attributes. */
public enum JpaAttributeType {
  /**
   * BASIC is the only kind of attribute represented here.
   */
  BASIC
}
