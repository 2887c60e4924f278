// Stand-in for the host IDE's config file kind (title and default file name): only the members this project calls.
package com.intellij.util.descriptors;

public class ConfigFileMetaData {
  private final String myTitle;
  private final String myFileName;

  public ConfigFileMetaData(String title, String fileName) {
    myTitle = title;
    myFileName = fileName;
  }

  public String getTitle() {
    return myTitle;
  }

  public String getFileName() {
    return myFileName;
  }
}
