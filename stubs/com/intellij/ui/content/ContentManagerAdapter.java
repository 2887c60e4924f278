// Stand-in for the host IDE's content listener: only the members this project calls.
package com.intellij.ui.content;

public class ContentManagerAdapter {
  public void contentAdded(ContentManagerEvent event) {
  }

  public void contentRemoved(ContentManagerEvent event) {
  }

  public void selectionChanged(ContentManagerEvent event) {
  }
}
