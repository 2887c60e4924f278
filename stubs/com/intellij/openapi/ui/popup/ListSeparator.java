// Stand-in for the host IDE's list popup separator: only the members this project calls.
package com.intellij.openapi.ui.popup;

public class ListSeparator {

  /**
   * The text is dropped here; the IDE's separator keeps it.
   */
  public ListSeparator(String text) {
  }
}
