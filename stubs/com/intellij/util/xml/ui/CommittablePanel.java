// Stand-in for the host IDE's committable panel: only the members this project calls.
package com.intellij.util.xml.ui;

import javax.swing.JComponent;

public interface CommittablePanel {
  void commit();

  void reset();

  JComponent getComponent();

  void dispose();
}
