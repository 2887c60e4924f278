/*
 * A file chooser descriptor that passes the six standard choice flags to its superclass and also
 * carries a list of web roots. The list reference is stored as given and returned by the getter
 * unchanged.
 */
package com.intellij.javaee.web.ui;

import com.intellij.javaee.web.WebRoot;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;

import java.util.List;

/** Chooses a path inside the given web roots. */
public class WebPathChooserDescriptor extends FileChooserDescriptor {
  private final List<WebRoot> myWebRoots;

  public WebPathChooserDescriptor(boolean chooseFiles, boolean chooseFolders, boolean chooseJars, boolean chooseJarsAsFiles,
                                  boolean chooseJarContents, boolean chooseMultiple, List<WebRoot> webRoots) {
    super(chooseFiles, chooseFolders, chooseJars, chooseJarsAsFiles, chooseJarContents, chooseMultiple);
    myWebRoots = webRoots;
  }

  public List<WebRoot> getWebRoots() {
    return myWebRoots;
  }
}
