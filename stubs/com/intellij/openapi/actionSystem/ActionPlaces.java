// Stand-in for the host IDE's action places: only the members this project calls.
package com.intellij.openapi.actionSystem;

public class ActionPlaces {
  public static final String UNKNOWN = "unknown";

  /** Places whose names end in "Toolbar" (e.g. the table editor's "EditorToolbar") are toolbars. */
  public static boolean isToolbarPlace(String place) {
    return place != null && place.endsWith("Toolbar");
  }
}
