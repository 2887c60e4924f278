// Stand-in for the host IDE's content event: only the members this project calls.
package com.intellij.ui.content;

public class ContentManagerEvent {
  private final Content myContent;

  public ContentManagerEvent(Content content) {
    myContent = content;
  }

  public Content getContent() {
    return myContent;
  }
}
