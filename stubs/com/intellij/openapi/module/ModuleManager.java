// Stand-in for the host IDE's module manager (the modules of a project): only the members this project calls.
package com.intellij.openapi.module;

import com.intellij.openapi.module.impl.ModuleImpl;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Modules live only in memory here, and newModule takes a bare name rather than a module file path
 * and type.
 */
public class ModuleManager {
  private static final Map<Project, ModuleManager> ourManagers = new WeakHashMap<Project, ModuleManager>();
  private final Project myProject;
  private final List<Module> myModules = new ArrayList<Module>();

  private ModuleManager(Project project) {
    myProject = project;
  }

  public static synchronized ModuleManager getInstance(Project project) {
    ModuleManager manager = ourManagers.get(project);
    if (manager == null) ourManagers.put(project, manager = new ModuleManager(project));
    return manager;
  }

  public Module[] getModules() {
    return myModules.toArray(new Module[0]);
  }

  public Module newModule(final String name) {
    Module module = new ModuleImpl(name, myProject);
    myModules.add(module);
    return module;
  }
}
