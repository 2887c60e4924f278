// Stand-in for the host IDE's platform icons (blank placeholders): only the members this project calls.
package com.intellij.util;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public interface PlatformIcons {
  Icon PARAMETER_ICON = IconLoader.getIcon("/nodes/parameter.png");
  Icon FOLDER_ICON = IconLoader.getIcon("/nodes/folder.png");
  Icon FUNCTION_ICON = IconLoader.getIcon("/nodes/function.png");

  Icon ADD_ICON = IconLoader.getIcon("/general/add.png");
  Icon DELETE_ICON = IconLoader.getIcon("/general/remove.png");
  Icon SYNCHRONIZE_ICON = IconLoader.getIcon("/actions/sync.png");
  Icon SELECT_ALL_ICON = IconLoader.getIcon("/actions/selectall.png");
  Icon UNSELECT_ALL_ICON = IconLoader.getIcon("/actions/unselectall.png");
  Icon EXPAND_ALL_ICON = IconLoader.getIcon("/actions/expandall.png");
  Icon COLLAPSE_ALL_ICON = IconLoader.getIcon("/actions/collapseall.png");

  Icon PROPERTIES_ICON = IconLoader.getIcon("/actions/properties.png");
}
