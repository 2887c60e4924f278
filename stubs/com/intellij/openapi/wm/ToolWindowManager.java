// Stand-in for the host IDE's tool window manager: only the members this project calls.
package com.intellij.openapi.wm;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.HashMap;
import java.util.Map;

public class ToolWindowManager {
  private static final Key<ToolWindowManager> KEY = Key.create("ToolWindowManager");
  private final Map<String, ToolWindow> myWindows = new HashMap<String, ToolWindow>();

  public static synchronized ToolWindowManager getInstance(Project project) {
    ToolWindowManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new ToolWindowManager());
    return manager;
  }

  public ToolWindow getToolWindow(String id) {
    return myWindows.get(id);
  }

  /**
   * All arguments but the id are ignored, and a window with the same id is replaced, while the
   * platform rejects a duplicate id.
   */
  public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor, Disposable parentDisposable, boolean canWorkInDumbMode) {
    ToolWindow window = new ToolWindow();
    myWindows.put(id, window);
    return window;
  }

  public void activateEditorComponent() {
  }
}
