// Stand-in for the host IDE's action popup menu: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.JPopupMenu;

public interface ActionPopupMenu {
  JPopupMenu getComponent();
}
