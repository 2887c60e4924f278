// Stand-in for the host IDE's editor factory: only the members this project calls.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.impl.DocumentImpl;

public class EditorFactory {
  private static final EditorFactory ourInstance = new EditorFactory();

  public static EditorFactory getInstance() {
    return ourInstance;
  }

  public Document createDocument(CharSequence text) {
    return new DocumentImpl(text);
  }
}
