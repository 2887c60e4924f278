// Stand-in for the host IDE's common icons (blank placeholders): only the members this project calls.
package com.intellij.util;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public interface PlatformIcons {
  Icon FUNCTION_ICON = IconLoader.getIcon("/nodes/function.png");
}
