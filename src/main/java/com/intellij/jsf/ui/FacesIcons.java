/*
 * Holds the shared JSF icons, loaded once from resource paths when the class is first initialized.
 */
package com.intellij.jsf.ui;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class FacesIcons {
  public static final Icon COMPONENT_BIG_ICON = IconLoader.getIcon("/resources/icons/facesComponentBig.png");
  public static final Icon MANAGED_BEAN_ICON = IconLoader.getIcon("/resources/icons/managedBean.png");
}
