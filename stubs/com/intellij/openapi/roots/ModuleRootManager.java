// Stand-in for the host IDE's module roots: only the members this project calls.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ModuleRootManager {
  private static final Map<Module, ModuleRootManager> ourManagers = new WeakHashMap<Module, ModuleRootManager>();
  private final List<VirtualFile> myContentRoots = new ArrayList<VirtualFile>();

  public static synchronized ModuleRootManager getInstance(Module module) {
    ModuleRootManager manager = ourManagers.get(module);
    if (manager == null) ourManagers.put(module, manager = new ModuleRootManager());
    return manager;
  }

  /**
   * Always null here; the platform returns the module's SDK when one is set.
   */
  public Sdk getSdk() {
    return null;
  }

  public VirtualFile[] getContentRoots() {
    return myContentRoots.toArray(VirtualFile.EMPTY_ARRAY);
  }

  public void addContentRoot(VirtualFile root) {
    myContentRoots.add(root);
  }
}
