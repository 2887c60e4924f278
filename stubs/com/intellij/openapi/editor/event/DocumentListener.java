// Stand-in for the host IDE's document listener: only the members this project calls.
package com.intellij.openapi.editor.event;

import java.util.EventListener;

public interface DocumentListener extends EventListener {
  void beforeDocumentChange(DocumentEvent event);

  void documentChanged(DocumentEvent event);
}
