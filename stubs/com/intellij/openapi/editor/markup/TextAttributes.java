// Stand-in for the host IDE's text attributes: only the members this project calls.
package com.intellij.openapi.editor.markup;

import java.awt.Color;

public class TextAttributes {
  private final Color myBackgroundColor;

  public TextAttributes(Color backgroundColor) {
    myBackgroundColor = backgroundColor;
  }

  public Color getBackgroundColor() {
    return myBackgroundColor;
  }
}
