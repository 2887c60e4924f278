// Stand-in for the host IDE's editor document: only the members this project calls.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.event.DocumentListener;

public interface Document {
  String getText();

  void addDocumentListener(DocumentListener listener);
}
