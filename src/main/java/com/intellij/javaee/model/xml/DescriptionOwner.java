package com.intellij.javaee.model.xml;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

/** A descriptor element with a description sub-tag. */
public interface DescriptionOwner extends DomElement {
  /**
   * The description sub-tag, which DisplayNameDescriptionPanel edits as plain text.
   */
  GenericDomValue<String> getDescription();
}
