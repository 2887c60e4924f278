/*
 * Shows an entity bean's persistence type, primary key class, reentrant flag and abstract schema
 * name as labelled fields of a properties panel, in the order they are added.
 */
package com.intellij.javaee.module.view.ejb.ejbLevel;

import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.model.xml.ejb.EntityBean;
import com.intellij.javaee.module.view.DomPropertiesPanel;

public class EntityBeanPropertiesPanel extends DomPropertiesPanel {
  public EntityBeanPropertiesPanel(EntityBean bean) {
    addField(J2EEBundle.message("label.entity.persistence.type"), bean.getPersistenceType());
    addField(J2EEBundle.message("label.entity.primary.key.class"), bean.getPrimKeyClass());
    addField(J2EEBundle.message("label.entity.reentrant"), bean.getReentrant());
    addField(J2EEBundle.message("label.entity.abstract.schema.name"), bean.getAbstractSchemaName());
  }
}
