// Stand-in for the host IDE's Java SDK type: only the members this project calls.
package com.intellij.openapi.projectRoots;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

public class SimpleJavaSdkType {
  public Sdk createJdk(final String name, final String home) {
    return new Sdk() {
      public String getName() {
        return name;
      }

      public String getHomePath() {
        return home;
      }

      public VirtualFile getHomeDirectory() {
        return LocalFileSystem.getInstance().findFileByIoFile(new File(home));
      }
    };
  }
}
