// Stand-in for the host IDE's editor (a text area in a scroll pane): only the members this project calls.
package com.intellij.openapi.editor.ex;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class EditorEx {
  private final JTextArea myTextArea = new JTextArea();
  private final JScrollPane myScrollPane = new JScrollPane(myTextArea);

  public JScrollPane getComponent() {
    return myScrollPane;
  }

  public JTextArea getContentComponent() {
    return myTextArea;
  }

  public void setVerticalScrollbarVisible(boolean visible) {
    // False still shows the bar when needed; the IDE hides it.
    myScrollPane.setVerticalScrollBarPolicy(visible ? ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS : ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
  }

  public void setHorizontalScrollbarVisible(boolean visible) {
    myScrollPane.setHorizontalScrollBarPolicy(visible ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS : ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  }
}
