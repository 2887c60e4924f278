// Stand-in for the host IDE's module: only the members this project calls.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolder;

public interface Module extends UserDataHolder {
  Module[] EMPTY_ARRAY = new Module[0];

  Project getProject();

  String getName();

  boolean isDisposed();
}
