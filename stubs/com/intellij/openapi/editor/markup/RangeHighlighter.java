// Stand-in for the host IDE's range highlighter: only the members this project calls.
package com.intellij.openapi.editor.markup;

public class RangeHighlighter {
  private final Object myTag;

  public RangeHighlighter(Object tag) {
    myTag = tag;
  }

  public Object getTag() {
    return myTag;
  }
}
