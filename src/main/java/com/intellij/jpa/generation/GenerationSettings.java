/*
 * Holds the entity generation options as one service instance obtained from ServiceManager, so
 * every caller of getInstance reads and writes the same values. Each option is a plain field with
 * a getter and setter. No getter or setter checks or derives anything. The field initializers
 * below give the defaults a fresh instance starts with.
 */
package com.intellij.jpa.generation;

import com.intellij.openapi.components.ServiceManager;

/** The options of entity generation, kept between uses of the import dialog. */
public class GenerationSettings {
  /**
   * Defaults to empty, so only the suffix applies until the user sets a prefix.
   */
  private String myEntityPrefix = "";
  /**
   * Defaults to "Entity".
   */
  private String myEntitySuffix = "Entity";
  /**
   * On by default, unlike the two XML options below.
   */
  private boolean myGenerateAnnotations = true;
  /**
   * Java's default false applies here and in the next two fields.
   */
  private boolean myGenerateSingleXml;
  private boolean myGenerateSeparateXml;
  private boolean myGenerateColumnProperties;
  /**
   * On by default, as are the next two options.
   */
  private boolean myAddToUnit = true;
  private boolean myPreferPrimitiveTypes = true;
  private boolean myGenerateDefaultRelationships = true;

  /**
   * Returns the service registered for this class; without that registration, callers get whatever
   * ServiceManager yields for an unknown service.
   */
  public static GenerationSettings getInstance() {
    return ServiceManager.getService(GenerationSettings.class);
  }

  public String getEntityPrefix() {
    return myEntityPrefix;
  }

  public void setEntityPrefix(String entityPrefix) {
    myEntityPrefix = entityPrefix;
  }

  public String getEntitySuffix() {
    return myEntitySuffix;
  }

  public void setEntitySuffix(String entitySuffix) {
    myEntitySuffix = entitySuffix;
  }

  public boolean isGenerateAnnotations() {
    return myGenerateAnnotations;
  }

  public void setGenerateAnnotations(boolean generateAnnotations) {
    myGenerateAnnotations = generateAnnotations;
  }

  public boolean isGenerateSingleXml() {
    return myGenerateSingleXml;
  }

  public void setGenerateSingleXml(boolean generateSingleXml) {
    myGenerateSingleXml = generateSingleXml;
  }

  public boolean isGenerateSeparateXml() {
    return myGenerateSeparateXml;
  }

  public void setGenerateSeparateXml(boolean generateSeparateXml) {
    myGenerateSeparateXml = generateSeparateXml;
  }

  public boolean isGenerateColumnProperties() {
    return myGenerateColumnProperties;
  }

  public void setGenerateColumnProperties(boolean generateColumnProperties) {
    myGenerateColumnProperties = generateColumnProperties;
  }

  public boolean isAddToUnit() {
    return myAddToUnit;
  }

  public void setAddToUnit(boolean addToUnit) {
    myAddToUnit = addToUnit;
  }

  public boolean isPreferPrimitiveTypes() {
    return myPreferPrimitiveTypes;
  }

  public void setPreferPrimitiveTypes(boolean preferPrimitiveTypes) {
    myPreferPrimitiveTypes = preferPrimitiveTypes;
  }

  public boolean isGenerateDefaultRelationships() {
    return myGenerateDefaultRelationships;
  }

  public void setGenerateDefaultRelationships(boolean generateDefaultRelationships) {
    myGenerateDefaultRelationships = generateDefaultRelationships;
  }
}
