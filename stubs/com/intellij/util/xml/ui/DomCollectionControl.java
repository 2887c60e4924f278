// Stand-in for the host IDE's DOM collection control: only the members this project calls.
package com.intellij.util.xml.ui;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class DomCollectionControl {
  public static final Icon ADD_ICON = IconLoader.getIcon("/general/add.png");
  public static final Icon EDIT_ICON = IconLoader.getIcon("/actions/edit.png");
  public static final Icon REMOVE_ICON = IconLoader.getIcon("/general/remove.png");
}
