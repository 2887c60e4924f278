// Stand-in for the host IDE's Java name helper: only the members this project calls.
package com.intellij.psi;

import javax.lang.model.SourceVersion;

public class PsiNameHelper {
  public boolean isIdentifier(String text) {
    return text != null && SourceVersion.isIdentifier(text) && !SourceVersion.isKeyword(text);
  }
}
