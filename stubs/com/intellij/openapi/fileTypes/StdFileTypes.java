// Stand-in for the host IDE's standard file types: only the members this project calls.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;

public class StdFileTypes {
  public static final LanguageFileType XML = new LanguageFileType("XML", "xml");
  public static final LanguageFileType JSP = new LanguageFileType("JSP", "jsp");
  public static final LanguageFileType JSPX = new LanguageFileType("JSPX", "jspx");
  public static final LanguageFileType JAVA = new LanguageFileType("JAVA", "java");
  public static final LanguageFileType PLAIN_TEXT = new LanguageFileType("PLAIN_TEXT", "txt", new Language("TEXT"));
  private static final FileType[] ALL = {XML, JSP, JSPX, JAVA};

  private StdFileTypes() {
  }

  /** The type whose default extension the file name ends with; XML for any other name. */
  public static FileType getFileTypeByFileName(String name) {
    for (FileType type : ALL) {
      if (name.endsWith("." + type.getDefaultExtension())) return type;
    }
    // Unknown names give XML here, not the IDE's unknown type.
    return XML;
  }
}
