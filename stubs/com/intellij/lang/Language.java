// Stand-in for the host IDE's language: only the members this project calls.
package com.intellij.lang;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class Language {
  private final String myID;

  protected Language(@NotNull @NonNls String id) {
    myID = id;
  }

  @NotNull
  public String getID() {
    return myID;
  }

  @NotNull
  public String getDisplayName() {
    return myID;
  }

  public String toString() {
    return "Language: " + myID;
  }
}
