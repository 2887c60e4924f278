// Stand-in for the host IDE's save dialog descriptor: only the members this project calls.
package com.intellij.openapi.fileChooser;

public class FileSaverDescriptor {
  private final String myTitle;
  private final String myDescription;

  public FileSaverDescriptor(String title, String description) {
    myTitle = title;
    myDescription = description;
  }

  public String getTitle() {
    return myTitle;
  }
}
