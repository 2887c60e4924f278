/*
 * DOM view of a managed-bean element in faces-config.xml: its name value and its list of managed
 * properties.
 */
package com.intellij.jsf.model.xml.managedBean;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

import java.util.List;

public interface ManagedBean extends DomElement {
  GenericDomValue<String> getManagedBeanName();

  List<ManagedProperty> getManagedProperties();
}
