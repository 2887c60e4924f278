// Stand-in for the host IDE's action places: only the members this project calls.
package com.intellij.openapi.actionSystem;

public class ActionPlaces {
  public static final String UNKNOWN = "unknown";
}
