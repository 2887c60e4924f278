package com.intellij.javaee.web;

import com.intellij.openapi.vfs.VirtualFile;

/** A folder whose contents are served from the web application's root. */
public class WebRoot {
  /**
   * Set once. No check is made that the folder exists or is a directory.
   */
  private final VirtualFile myFile;

  public WebRoot(VirtualFile file) {
    myFile = file;
  }

  public VirtualFile getFile() {
    return myFile;
  }
}
