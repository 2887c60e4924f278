// Stand-in for the host IDE's GUI utilities ('&' marks a mnemonic, "&&" is a plain '&'): only the members this project calls.
package com.intellij.ui;

public class GuiUtils {
  public static String getTextWithoutMnemonicEscaping(String text) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&' && ++i == text.length()) break;
      result.append(text.charAt(i));
    }
    return result.toString();
  }

  public static char getDisplayedMnemonic(String text) {
    int index = getDisplayedMnemonicIndex(text);
    return index < 0 ? '\0' : getTextWithoutMnemonicEscaping(text).charAt(index);
  }

  public static int getDisplayedMnemonicIndex(String text) {
    int shown = 0;
    for (int i = 0; i < text.length(); i++, shown++) {
      if (text.charAt(i) == '&') {
        if (++i == text.length()) break;
        if (text.charAt(i) != '&') return shown;
      }
    }
    return -1;
  }
}
