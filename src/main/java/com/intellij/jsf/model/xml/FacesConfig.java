package com.intellij.jsf.model.xml;

import com.intellij.jsf.model.xml.managedBean.ManagedBean;
import com.intellij.util.xml.DomElement;

import java.util.List;

/** The root of a faces-config.xml file. */
public interface FacesConfig extends DomElement {
  /**
   * Every managed-bean element directly under the root.
   */
  List<ManagedBean> getManagedBeans();
}
