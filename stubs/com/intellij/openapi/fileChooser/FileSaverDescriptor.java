// Stand-in for the host IDE's save dialog descriptor: only the members this project calls.
package com.intellij.openapi.fileChooser;

public class FileSaverDescriptor {
  private final String myTitle;

  /**
   * The description is dropped, unlike the IDE.
   */
  public FileSaverDescriptor(String title, String description) {
    myTitle = title;
  }

  public String getTitle() {
    return myTitle;
  }
}
