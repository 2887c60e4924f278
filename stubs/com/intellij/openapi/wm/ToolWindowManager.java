// Stand-in for the host IDE's tool window manager (one window per id and project): only the members this project calls.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ToolWindowManager {
  private static final Map<Project, ToolWindowManager> ourManagers = new WeakHashMap<Project, ToolWindowManager>();
  private final Map<String, ToolWindow> myWindows = new HashMap<String, ToolWindow>();

  public static synchronized ToolWindowManager getInstance(Project project) {
    return ourManagers.computeIfAbsent(project, p -> new ToolWindowManager());
  }

  public synchronized ToolWindow getToolWindow(String id) {
    return myWindows.computeIfAbsent(id, i -> new ToolWindow());
  }
}
