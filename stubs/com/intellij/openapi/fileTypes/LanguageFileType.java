// Stand-in for the host IDE's language file type: only the members this project calls.
package com.intellij.openapi.fileTypes;

public class LanguageFileType {
  private final String myName;

  public LanguageFileType(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }
}
