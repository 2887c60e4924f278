// Stand-in for the host IDE's DOM form text panel (the slot a bound text control goes in): only the members this project calls.
package com.intellij.util.xml.ui;

import javax.swing.JPanel;
import java.awt.BorderLayout;

public class TextPanel extends JPanel {
  public TextPanel() {
    super(new BorderLayout());
    setOpaque(false);
  }
}
