// Stand-in for the host IDE's shortcut set: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

public interface ShortcutSet {
  KeyStroke[] getKeyStrokes();
}
