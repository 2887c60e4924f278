package com.intellij.javaee.module.view;

import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.model.xml.DisplayNameOwner;

/** The display name and description of a descriptor element. */
public class DisplayNameDescriptionPanel extends DomPropertiesPanel {
  public DisplayNameDescriptionPanel(DisplayNameOwner owner) {
    // Adds two rows, display name first, each bound to the owner's sub-tag value.
    addField(J2EEBundle.message("label.display.name"), owner.getDisplayName());
    addField(J2EEBundle.message("label.description"), owner.getDescription());
  }
}
