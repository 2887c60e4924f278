// Stand-in for the host IDE's balloon builder: only the members this project calls.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.MessageType;

public class BalloonBuilder {
  private final String myText;
  private final MessageType myType;

  public BalloonBuilder(String text, MessageType type) {
    myText = text;
    myType = type;
  }

  public Balloon createBalloon() {
    return new Balloon(myText, myType);
  }
}
