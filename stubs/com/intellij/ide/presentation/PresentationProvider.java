// Stand-in for the host IDE's presentation provider: only the members this project calls.
package com.intellij.ide.presentation;

import javax.swing.Icon;

public abstract class PresentationProvider<T> {
  public Icon getIcon(T t) {
    return null;
  }
}
