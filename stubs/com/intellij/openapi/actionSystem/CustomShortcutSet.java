// Stand-in for the host IDE's shortcut set: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

public class CustomShortcutSet implements ShortcutSet {
  private final KeyStroke[] myKeyStrokes;

  public CustomShortcutSet(KeyStroke... keyStrokes) {
    myKeyStrokes = keyStrokes;
  }

  public KeyStroke[] getKeyStrokes() {
    return myKeyStrokes;
  }
}
