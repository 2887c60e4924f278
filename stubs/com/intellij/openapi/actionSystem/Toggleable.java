// Stand-in for the host IDE's toggleable action marker: only the members this project calls.
package com.intellij.openapi.actionSystem;

public interface Toggleable {
  /** Presentation client property holding whether the action shows as pressed. */
  String SELECTED_PROPERTY = "selected";
}
