// Stand-in for the host IDE's editor header (a panel above the editor): only the members this project calls.
package com.intellij.openapi.editor.impl;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class EditorHeaderComponent extends JPanel {
  public EditorHeaderComponent() {
    super(new BorderLayout());
    setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, java.awt.Color.GRAY));
  }
}
