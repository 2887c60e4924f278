// Stand-in for the host IDE's document listener adapter: only the members this project calls.
package com.intellij.openapi.editor.event;

public abstract class DocumentAdapter implements DocumentListener {
  public void beforeDocumentChange(DocumentEvent event) {
  }

  public void documentChanged(DocumentEvent event) {
  }
}
