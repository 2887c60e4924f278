// Stand-in for the host IDE's module roots: only the members this project calls.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

public class ModuleRootManager {
  private static final Map<Module, ModuleRootManager> ourManagers = new WeakHashMap<Module, ModuleRootManager>();
  private final List<VirtualFile> myContentRoots = new ArrayList<VirtualFile>();

  public static synchronized ModuleRootManager getInstance(Module module) {
    return ourManagers.computeIfAbsent(module, new Function<Module, ModuleRootManager>() {
      public ModuleRootManager apply(Module m) {
        return new ModuleRootManager();
      }
    });
  }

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
