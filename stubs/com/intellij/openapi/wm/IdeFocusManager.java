// Stand-in for the host IDE's focus manager: only the members this project calls.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;

import java.awt.Component;

public class IdeFocusManager {
  private static final IdeFocusManager INSTANCE = new IdeFocusManager();

  public static IdeFocusManager getInstance(Project project) {
    return INSTANCE;
  }

  /**
   * The forced flag is ignored in this stub.
   */
  public ActionCallback requestFocus(Component component, boolean forced) {
    return component.requestFocusInWindow() ? new ActionCallback.Done() : new ActionCallback.Rejected();
  }
}
