// Stand-in for the host IDE's DOM form control: only the members this project calls.
package com.intellij.util.xml.ui;

import javax.swing.JComponent;

public interface DomUIControl {
  void reset();

  void commit();

  JComponent getComponent();

  void bind(JComponent component);
}
