// Stand-in for the host IDE's language file type: only the members this project calls.
package com.intellij.openapi.fileTypes;

public class LanguageFileType implements FileType {
  private final String myName;
  private final String myExtension;

  public LanguageFileType(String name, String extension) {
    myName = name;
    myExtension = extension;
  }

  public String getName() {
    return myName;
  }

  public String getDefaultExtension() {
    return myExtension;
  }

  public String toString() {
    return myName;
  }
}
