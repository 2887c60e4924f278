// Stand-in for the host IDE's color scheme: only the members this project calls.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

public interface EditorColorsScheme {
  TextAttributes getAttributes(TextAttributesKey key);
}
