// Stand-in for the host IDE's language: only the members this project calls.
package com.intellij.lang;

public class Language {
  private final String myID;

  public Language(String id) {
    myID = id;
  }

  public String getID() {
    return myID;
  }

  public String toString() {
    return "Language: " + myID;
  }
}
