// Stand-in for the host IDE's platform icons (blank placeholders): only the members this project calls.
package com.intellij.util;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public interface PlatformIcons {
  Icon ADD_ICON = IconLoader.getIcon("/general/add.png");
  Icon SYNCHRONIZE_ICON = IconLoader.getIcon("/actions/sync.png");
  Icon SELECT_ALL_ICON = IconLoader.getIcon("/actions/selectall.png");
  Icon UNSELECT_ALL_ICON = IconLoader.getIcon("/actions/unselectall.png");
  Icon EXPAND_ALL_ICON = IconLoader.getIcon("/actions/expandall.png");
  Icon COLLAPSE_ALL_ICON = IconLoader.getIcon("/actions/collapseall.png");
}
