// Stand-in for the host IDE's module: only the members this project calls.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

public interface Module {
  String getName();

  Project getProject();
}
