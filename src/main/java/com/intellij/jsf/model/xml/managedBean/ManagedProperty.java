package com.intellij.jsf.model.xml.managedBean;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

/** A managed property: its name and either a value or a null value. */
public interface ManagedProperty extends DomElement {
  GenericDomValue<String> getValue();

  /**
   * The form treats the property as null whenever this tag exists.
   */
  GenericDomValue<String> getNullValue();
}
