// Stand-in for the host IDE's help manager: only the members this project calls.
package com.intellij.openapi.help;

/** There is no help system here: a request shows nothing. */
public class HelpManager {
  private static final HelpManager INSTANCE = new HelpManager();

  public static HelpManager getInstance() {
    return INSTANCE;
  }

  public void invokeHelp(String id) {
  }
}
