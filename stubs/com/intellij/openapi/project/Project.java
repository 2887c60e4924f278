// Stand-in for the host IDE's project: only the members this project calls.
package com.intellij.openapi.project;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.UserDataHolder;

public interface Project extends UserDataHolder, Disposable {
  String getName();

  String getLocationHash();

  boolean isDisposed();

  boolean isDefault();

  Condition getDisposed();

  <T> T getComponent(Class<T> interfaceClass);
}
