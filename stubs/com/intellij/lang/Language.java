// Stand-in for the host IDE's language: only the members this project calls.
package com.intellij.lang;

public abstract class Language {
  private final String myId;

  protected Language(String id) {
    myId = id;
  }

  public String getID() {
    return myId;
  }
}
