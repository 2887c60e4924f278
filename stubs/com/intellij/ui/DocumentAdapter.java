// Stand-in for the host IDE's document listener adapter: only the members this project calls.
package com.intellij.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class DocumentAdapter implements DocumentListener {
  protected abstract void textChanged(DocumentEvent e);

  public void insertUpdate(DocumentEvent e) {
    textChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
    textChanged(e);
  }

  public void changedUpdate(DocumentEvent e) {
    textChanged(e);
  }
}
