package com.intellij.javaee.model.xml;

import com.intellij.util.xml.GenericDomValue;

/** A descriptor element with display-name and description sub-tags. */
public interface DisplayNameOwner extends DescriptionOwner {
  /**
   * Edited together with the description by DisplayNameDescriptionPanel.
   */
  GenericDomValue<String> getDisplayName();
}
