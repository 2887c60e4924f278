// Stand-in for the host IDE's editor: only the members this project calls.
package com.intellij.openapi.editor;

public interface Editor {
  Document getDocument();

  CaretModel getCaretModel();

  SelectionModel getSelectionModel();

  javax.swing.JComponent getContentComponent();

  javax.swing.JComponent getComponent();

  ScrollingModel getScrollingModel();
}
