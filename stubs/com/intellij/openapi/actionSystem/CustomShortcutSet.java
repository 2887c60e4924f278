// Stand-in for the host IDE's shortcut set: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

public class CustomShortcutSet implements ShortcutSet {
  private final KeyStroke[] myKeyStrokes;

  public CustomShortcutSet(KeyStroke... keyStrokes) {
    myKeyStrokes = keyStrokes;
  }

  /** Key strokes in the text form of KeyStroke.getKeyStroke, e.g. "alt O". */
  public static CustomShortcutSet fromString(String[] keyStrokes) {
    KeyStroke[] strokes = new KeyStroke[keyStrokes.length];
    for (int i = 0; i < strokes.length; i++) strokes[i] = KeyStroke.getKeyStroke(keyStrokes[i]);
    return new CustomShortcutSet(strokes);
  }

  public KeyStroke[] getKeyStrokes() {
    return myKeyStrokes;
  }
}
