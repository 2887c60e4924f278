// Stand-in for the host IDE's Java type: only the members this project calls.
package com.intellij.psi;

public class PsiType {
  private final String myText;

  public PsiType(String text) {
    myText = text;
  }

  public String getCanonicalText() {
    return myText;
  }

  public String toString() {
    return myText;
  }
}
