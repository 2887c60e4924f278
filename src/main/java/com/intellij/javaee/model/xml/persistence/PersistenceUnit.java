package com.intellij.javaee.model.xml.persistence;

import com.intellij.persistence.model.PersistencePackage;

/** A persistence-unit tag of persistence.xml. */
public interface PersistenceUnit extends PersistencePackage {
}
