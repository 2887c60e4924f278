// Stand-in for the host IDE's list popup: only the members this project calls.
package com.intellij.openapi.ui.popup;

import java.awt.Component;

public interface ListPopup {
  void setFinalRunnable(Runnable runnable);

  void showUnderneathOf(Component component);
}
