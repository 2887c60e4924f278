// Stand-in for the host IDE's project roots (the content roots of the project's modules): only the members this project calls.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProjectRootManager {
  private final Project myProject;

  private ProjectRootManager(Project project) {
    myProject = project;
  }

  public static ProjectRootManager getInstance(Project project) {
    return new ProjectRootManager(project);
  }

  public VirtualFile[] getContentRoots() {
    List<VirtualFile> roots = new ArrayList<VirtualFile>();
    for (Module module : ModuleManager.getInstance(myProject).getModules()) {
      roots.addAll(Arrays.asList(ModuleRootManager.getInstance(module).getContentRoots()));
    }
    return roots.toArray(VirtualFile.EMPTY_ARRAY);
  }
}
