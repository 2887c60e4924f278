// Stand-in for the host IDE's standard file types: only the members this project calls.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;

public class StdFileTypes {
  public static final LanguageFileType PLAIN_TEXT = new LanguageFileType("PLAIN_TEXT", new Language("TEXT") {});
}
