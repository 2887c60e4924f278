// Stand-in for the host IDE's language file type: only the members this project calls.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;

public class LanguageFileType implements FileType {
  private final String myName;
  private final String myExtension;
  private final Language myLanguage;

  public LanguageFileType(String name, String extension) {
    this(name, extension, new Language(name));
  }

  public LanguageFileType(String name, String extension, Language language) {
    myName = name;
    myExtension = extension;
    myLanguage = language;
  }

  public String getName() {
    return myName;
  }

  public String getDefaultExtension() {
    return myExtension;
  }

  public Language getLanguage() {
    return myLanguage;
  }

  /** A blank placeholder of the usual size. */
  public javax.swing.Icon getIcon() {
    return com.intellij.openapi.util.IconLoader.getIcon("/fileTypes/" + myExtension + ".png");
  }

  public String toString() {
    return myName;
  }
}
