package com.intellij.jsf.generation;

import com.intellij.openapi.module.Module;
import com.intellij.persistence.model.PersistentEntity;
import com.intellij.persistence.util.PersistenceModelBrowser;

/** What is generated for one entity: its templates and, once set in the table, its own managed bean name. */
public class EntityGenerateInfo {
  private final PersistentEntity myEntity;
  /**
   * Null until a name is typed into the table. The template fill then uses the entity name plus
   * the suffix.
   */
  private String myManagedBeanName;

  public EntityGenerateInfo(PersistentEntity entity, Module module, PersistenceModelBrowser browser) {
    myEntity = entity;
  }

  public String getEntityName() {
    return myEntity.getName().getValue();
  }

  public String getManagedBeanName() {
    return myManagedBeanName;
  }

  public void setManagedBeanName(String name) {
    myManagedBeanName = name;
  }

  /** Nothing was set for this entity yet: its previews show the templates as they are. */
  public boolean isDefaultSettings() {
    // Any name that was set counts as custom, even one equal to the default.
    return myManagedBeanName == null;
  }

  public String getViewTemplate() {
    // The template names are resource names under fileTemplates/jsf, and they are the same for
    // every entity.
    return "view_template.jsp";
  }

  public String getEditTemplate() {
    return "edit_template.jsp";
  }

  public String getCreateTemplate() {
    return "create_template.jsp";
  }

  public String getListTemplate() {
    return "list_template.jsp";
  }

  public String getManagedBeanTemplate() {
    return "managed_bean_template.java";
  }
}
