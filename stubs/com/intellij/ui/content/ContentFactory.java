// Stand-in for the host IDE's content factory: only the members this project calls.
package com.intellij.ui.content;

import javax.swing.JComponent;

public class ContentFactory {
  public Content createContent(JComponent component, String displayName, boolean isLockable) {
    return new Content(component, displayName);
  }

  public static class SERVICE {
    private static final ContentFactory INSTANCE = new ContentFactory();

    public static ContentFactory getInstance() {
      return INSTANCE;
    }
  }
}
