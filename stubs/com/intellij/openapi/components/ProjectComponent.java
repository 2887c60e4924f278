// Stand-in for the host IDE's project component: only the members this project calls.
package com.intellij.openapi.components;

public interface ProjectComponent {
  void initComponent();

  void disposeComponent();

  void projectOpened();

  void projectClosed();
}
