// Stand-in for the host IDE's form layout spacer: only the members this project calls.
package com.intellij.uiDesigner.core;

import javax.swing.JComponent;
import java.awt.Dimension;

public class Spacer extends JComponent {
  public Dimension getPreferredSize() {
    return new Dimension(0, 0);
  }

  public Dimension getMinimumSize() {
    return new Dimension(0, 0);
  }
}
