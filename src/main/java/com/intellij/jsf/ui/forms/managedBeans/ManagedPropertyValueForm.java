/*
 * Edits a managed property's value and switches it between a plain value element and an explicit
 * null-value element, keeping only one of the two present.
 */
package com.intellij.jsf.ui.forms.managedBeans;

import com.intellij.jsf.model.xml.managedBean.ManagedProperty;
import com.intellij.util.xml.ui.DomUIControl;
import com.intellij.util.xml.ui.DomUIFactory;

/** The value of a managed property: a &lt;value&gt; or a &lt;null-value/&gt;. */
public class ManagedPropertyValueForm extends BasicValuableFormClass<ManagedProperty> {
  public ManagedPropertyValueForm(ManagedProperty property) {
    super(property);
  }

  protected DomUIControl createValueTextControl() {
    return DomUIFactory.createTextControl(getDomElement().getValue());
  }

  protected boolean isNullValue() {
    // Null mode is found by whether the null-value tag exists, not by its content.
    return getDomElement().getNullValue().getXmlTag() != null;
  }

  protected void setNullValue() {
    // Undefines the value element first so it is not left beside the null-value; setting an empty
    // string creates the null-value tag.
    getDomElement().getValue().undefine();
    getDomElement().getNullValue().setValue("");
  }

  protected void setValue() {
    // The reverse switch: removes the null-value, then creates an empty value element for the text
    // control to fill.
    getDomElement().getNullValue().undefine();
    getDomElement().getValue().setValue("");
  }
}
