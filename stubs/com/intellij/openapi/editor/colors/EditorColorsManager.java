// Stand-in for the host IDE's color scheme manager: only the members this project calls.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

import java.awt.Color;

public class EditorColorsManager {
  private static final EditorColorsManager INSTANCE = new EditorColorsManager();

  public static EditorColorsManager getInstance() {
    return INSTANCE;
  }

  public EditorColorsScheme getGlobalScheme() {
    return new EditorColorsScheme() {
      public TextAttributes getAttributes(TextAttributesKey key) {
        // Only search results have a background here, unlike the IDE's scheme.
        return new TextAttributes(key == EditorColors.SEARCH_RESULT_ATTRIBUTES ? Color.YELLOW : null);
      }
    };
  }
}
