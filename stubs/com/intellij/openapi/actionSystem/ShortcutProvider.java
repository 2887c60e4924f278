// Stand-in for the host IDE's shortcut provider: only the members this project calls.
package com.intellij.openapi.actionSystem;

public interface ShortcutProvider {
  ShortcutSet getShortcut();
}
