// Stand-in for the host IDE's file types: only the members this project calls.
package com.intellij.openapi.fileTypes;

public class FileTypes {
  public static final LanguageFileType PLAIN_TEXT = StdFileTypes.PLAIN_TEXT;
}
