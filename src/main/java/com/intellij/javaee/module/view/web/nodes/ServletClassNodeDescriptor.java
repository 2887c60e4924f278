package com.intellij.javaee.module.view.web.nodes;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/** The servlet class node of the web module view. */
public class ServletClassNodeDescriptor {
  /**
   * Loaded once, when the class is first used.
   */
  public static final Icon ICON = IconLoader.getIcon("/javaee/servlet.png");
}
