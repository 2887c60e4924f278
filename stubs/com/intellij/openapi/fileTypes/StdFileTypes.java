// Stand-in for the host IDE's standard file types: only the members this project calls.
package com.intellij.openapi.fileTypes;

public class StdFileTypes {
  public static final FileType XML = new Std("XML", "xml");
  public static final FileType JSP = new Std("JSP", "jsp");
  public static final FileType JSPX = new Std("JSPX", "jspx");
  private static final FileType[] ALL = {XML, JSP, JSPX};

  private StdFileTypes() {
  }

  /** The type whose default extension the file name ends with; XML for any other name. */
  public static FileType getFileTypeByFileName(String name) {
    for (FileType type : ALL) {
      if (name.endsWith("." + type.getDefaultExtension())) return type;
    }
    return XML;
  }

  private static class Std implements FileType {
    private final String myName;
    private final String myExtension;

    Std(String name, String extension) {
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
}
