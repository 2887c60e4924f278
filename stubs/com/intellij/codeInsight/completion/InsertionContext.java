// Stand-in for the host IDE's insertion context of a chosen lookup item: only the members this project calls.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;

public class InsertionContext {
  private final Editor myEditor;
  private final int myStartOffset;
  private final int myTailOffset;

  public InsertionContext(Editor editor, int startOffset, int tailOffset) {
    myEditor = editor;
    myStartOffset = startOffset;
    myTailOffset = tailOffset;
  }

  public Editor getEditor() {
    return myEditor;
  }

  public Document getDocument() {
    return myEditor.getDocument();
  }

  public int getStartOffset() {
    return myStartOffset;
  }

  public int getTailOffset() {
    return myTailOffset;
  }
}
