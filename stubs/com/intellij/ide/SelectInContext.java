// Stand-in for the host IDE's "select in" context: only the members this project calls.
package com.intellij.ide;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface SelectInContext {
  Project getProject();

  VirtualFile getVirtualFile();
}
