// Stand-in for the host IDE's editor color keys: only the members this project calls.
package com.intellij.openapi.editor.colors;

public interface EditorColors {
  TextAttributesKey SEARCH_RESULT_ATTRIBUTES = TextAttributesKey.createTextAttributesKey("SEARCH_RESULT_ATTRIBUTES");
}
