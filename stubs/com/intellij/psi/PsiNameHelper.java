// Stand-in for the host IDE's Java name helper: only the members this project calls.
package com.intellij.psi;

import javax.lang.model.SourceVersion;

public class PsiNameHelper {
  public boolean isIdentifier(String text) {
    return text != null && SourceVersion.isIdentifier(text) && !SourceVersion.isKeyword(text, SourceVersion.RELEASE_8);
  }

  /** Keywords count from the level that brought them ("assert" from 1.4, "enum" from 1.5). */
  public boolean isIdentifier(String text, com.intellij.pom.java.LanguageLevel level) {
    if ("assert".equals(text)) return level.compareTo(com.intellij.pom.java.LanguageLevel.JDK_1_4) < 0;
    if ("enum".equals(text)) return !level.hasEnumKeywordAndAutoboxing();
    return isIdentifier(text);
  }

  public boolean isQualifiedName(String text) {
    if (text == null || text.length() == 0) return false;
    for (String part : text.split("\\.", -1)) if (!isIdentifier(part)) return false;
    return true;
  }
}
