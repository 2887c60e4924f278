// Stand-in for the host IDE's standard languages: only the members this project calls.
package com.intellij.lang;

public class StdLanguages {
  public static final Language XML = new Language("XML");
  public static final Language JSP = new Language("JSP");
  public static final Language JSPX = new Language("JSPX");

  private StdLanguages() {
  }
}
