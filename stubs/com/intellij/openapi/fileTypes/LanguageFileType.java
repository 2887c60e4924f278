// Stand-in for the host IDE's language file type: only the members this project calls.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;

public class LanguageFileType implements FileType {
  private final String myName;
  private final Language myLanguage;

  public LanguageFileType(String name, Language language) {
    myName = name;
    myLanguage = language;
  }

  public String getName() {
    return myName;
  }

  public Language getLanguage() {
    return myLanguage;
  }
}
