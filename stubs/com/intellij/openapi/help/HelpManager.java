// Stand-in for the host IDE's help manager (tells the help topic, no help viewer here): only the members this project calls.
package com.intellij.openapi.help;

import com.intellij.openapi.ui.Messages;

public class HelpManager {
  private static final HelpManager ourInstance = new HelpManager();

  public static HelpManager getInstance() {
    return ourInstance;
  }

  public void invokeHelp(String id) {
    Messages.showInfoMessage("Help topic: " + id, "Help");
  }
}
