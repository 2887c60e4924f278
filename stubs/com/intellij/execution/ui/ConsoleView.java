// Stand-in for the host IDE's console view: only the members this project calls.
package com.intellij.execution.ui;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public interface ConsoleView extends Disposable {
  void print(String text, ConsoleViewContentType contentType);

  void clear();

  JComponent getComponent();
}
