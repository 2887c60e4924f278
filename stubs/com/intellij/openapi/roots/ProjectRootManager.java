// Stand-in for the host IDE's project root manager: only the members this project calls.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Key;

/** No project SDK (the stand-in has none) and the content roots of the project's modules. */
public class ProjectRootManager {
  private static final Key<ProjectRootManager> KEY = Key.create("ProjectRootManager");
  private final Project myProject;

  private ProjectRootManager(Project project) {
    myProject = project;
  }

  public static synchronized ProjectRootManager getInstance(Project project) {
    ProjectRootManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new ProjectRootManager(project));
    return manager;
  }

  public Sdk getProjectSdk() {
    return null;
  }

  public VirtualFile[] getContentRoots() {
    List<VirtualFile> roots = new ArrayList<VirtualFile>();
    for (Module module : ModuleManager.getInstance(myProject).getModules()) {
      roots.addAll(Arrays.asList(ModuleRootManager.getInstance(module).getContentRoots()));
    }
    return roots.toArray(VirtualFile.EMPTY_ARRAY);
  }
}
