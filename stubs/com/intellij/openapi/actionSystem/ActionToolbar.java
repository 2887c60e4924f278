// Stand-in for the host IDE's action toolbar: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.JComponent;

public interface ActionToolbar {
  JComponent getComponent();
}
