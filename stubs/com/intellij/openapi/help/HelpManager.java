// Stand-in for the host IDE's help manager: only the members this project calls.
package com.intellij.openapi.help;

/** There is no help system here: a request only records the topic. */
public class HelpManager {
  private static final HelpManager INSTANCE = new HelpManager();
  private String myLastTopic;

  public static HelpManager getInstance() {
    return INSTANCE;
  }

  public void invokeHelp(String id) {
    myLastTopic = id;
  }

  public String getLastTopic() {
    return myLastTopic;
  }
}
