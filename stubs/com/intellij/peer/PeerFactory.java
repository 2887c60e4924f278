// Stand-in for the host IDE's peer factory: only the members this project calls.
package com.intellij.peer;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.PackageChooser;

public class PeerFactory {
  private static final PeerFactory ourInstance = new PeerFactory();

  public static PeerFactory getInstance() {
    return ourInstance;
  }

  public UIHelper getUIHelper() {
    return new UIHelper();
  }

  public static class UIHelper {
    public PackageChooser createPackageChooser(String title, Project project) {
      return new PackageChooser(title);
    }
  }
}
