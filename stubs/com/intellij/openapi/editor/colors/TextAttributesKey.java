// Stand-in for the host IDE's text attributes key: only the members this project calls.
package com.intellij.openapi.editor.colors;

public class TextAttributesKey {
  private final String myExternalName;

  private TextAttributesKey(String externalName) {
    myExternalName = externalName;
  }

  /**
   * A new key each call; the IDE reuses one key per name.
   */
  public static TextAttributesKey createTextAttributesKey(String externalName) {
    return new TextAttributesKey(externalName);
  }

  public String toString() {
    return myExternalName;
  }
}
