// Stand-in for the host IDE's standard file types: only the members this project calls.
package com.intellij.openapi.fileTypes;

public class StdFileTypes {
  public static final LanguageFileType JAVA = new LanguageFileType("JAVA");
  public static final LanguageFileType JSP = new LanguageFileType("JSP");
}
